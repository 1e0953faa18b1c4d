/*
 * Retrofit service that loads club info with a form-encoded POST to club_info, sending the
 * caller's map as body fields and parsing the reply into MiniClubInfoBean.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubInfoModel {

    @FormUrlEncoded
    @POST("miniclub/club_info")
    Observable<BaseResult<MiniClubInfoBean>> getMiniClubInfo(@FieldMap Map<String, Object> map);

}
