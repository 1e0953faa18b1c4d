/*
 * Retrofit service with the company search call, a form-encoded POST to company/searchCompany that
 * sends the map entries as form fields and returns an Observable of a BaseResult list.
 */
package com.calvoria.rungroup.fragment.model;

import com.calvoria.rungroup.fragment.bean.FindRunGroupBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IFindRunGroupModel {

    /**
     * 搜索公司
     */
    @FormUrlEncoded
    @POST("company/searchCompany")
    Observable<BaseResult<List<FindRunGroupBean>>> searchCompany(@FieldMap Map<String, Object> params);

}
