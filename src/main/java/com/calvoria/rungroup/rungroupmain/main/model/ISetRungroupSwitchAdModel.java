/*
 * Declares one form-encoded POST whose options map becomes the request body fields, with the reply
 * parsed into an AdRungroupSwitchBean inside BaseResult.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.AdRungroupSwitchBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISetRungroupSwitchAdModel {

    @FormUrlEncoded
    @POST("team/open_team_user_adv")
    Observable<BaseResult<AdRungroupSwitchBean>> setSwitchAd(@FieldMap Map<String, Object> options);
}
