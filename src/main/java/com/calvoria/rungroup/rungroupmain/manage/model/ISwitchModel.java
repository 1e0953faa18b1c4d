/*
 * Saves company settings and refreshes the company code through two form-encoded POST calls.
 * Saving returns an untyped payload, and refreshing returns a ModifyCompanyPwdBean.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.rungroup.rungroupmain.manage.bean.ModifyCompanyPwdBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISwitchModel {

    @FormUrlEncoded
    @POST("company/saveCompany")
    Observable<BaseResult<Object>> saveCompany(@FieldMap Map<String, Object> options);

    /**
     * The refresh returns a typed bean, so the new value can be read from the response without a
     * separate fetch.
     */
    @FormUrlEncoded
    @POST("company/refreshCode")
    Observable<BaseResult<ModifyCompanyPwdBean>> refreshCode(@FieldMap Map<String, Object> options);
}
