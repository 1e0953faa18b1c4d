/*
 * Reads and updates a company's application requirements. The read returns a list of
 * ApplyLimitListBean, and the update posts changed values and returns an untyped payload.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ApplyLimitListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IApplyLimitModel {

    /**
     * Every map entry becomes one form field, and Retrofit rejects a null key or null value in the
     * map with an exception.
     */
    @FormUrlEncoded
    @POST("company/getCompanyRequired")
    Observable<BaseResult<List<ApplyLimitListBean>>> getCompanyRequired(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("company/updateCompanyRequired")
    Observable<BaseResult<Object>> updateCompanyRequired(@FieldMap Map<String, Object> options);
}
