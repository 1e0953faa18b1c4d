/*
 * Retrofit service that fetches the club manager's info with a form POST to manage_user_info,
 * sending the caller's map and parsing the reply into ClubMasterInfoBean.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubMasterInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubMasterModel {

    @FormUrlEncoded
    @POST("miniclub/manage_user_info")
    Observable<BaseResult<ClubMasterInfoBean>> getClubMasterInfo(@FieldMap Map<String, Object> map);
}
