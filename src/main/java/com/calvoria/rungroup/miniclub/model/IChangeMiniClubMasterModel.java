/*
 * Retrofit service that posts a club manager change as form fields to change_manage; the result is
 * a BaseResult whose payload is plain Object.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IChangeMiniClubMasterModel {

    @FormUrlEncoded
    @POST("miniclub/change_manage")
    Observable<BaseResult<Object>> changeClubMaster(@FieldMap Map<String, Object> map);
}
