/*
 * Retrofit service that loads club users with a form POST to user_list, sending the caller's map
 * as body fields and parsing the reply into MiniClubFansResultBean.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubFansResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubFansModel {

    @FormUrlEncoded
    @POST("miniclub/user_list")
    Observable<BaseResult<MiniClubFansResultBean>> getMiniClubFans(@FieldMap Map<String, Object> map);

}
