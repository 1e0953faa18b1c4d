/*
 * Retrofit POST to user/change_company, form-encoded so that each map entry is sent as a form
 * field. The reply body is read only as a generic BaseResult.
 */
package com.calvoria.zbase.rungroup;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IChangeCompanyModel {

    /**
     * 切换公司
     */
    @FormUrlEncoded
    @POST("user/change_company")
    Observable<BaseResult<Object>> changeCompany(@FieldMap Map<String, Object> params);
}
