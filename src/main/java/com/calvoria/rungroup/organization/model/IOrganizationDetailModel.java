/*
 * Retrofit interface for an organization's detail screen. One form POST fetches the organization's
 * info. Two GETs send their params map as a query string: one fetches the label list and one
 * fetches a paged news list.
 */
package com.calvoria.rungroup.organization.model;

import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.OrganizationDetailBean;
import com.calvoria.zbase.bean.OrganizationLabelBean;
import com.calvoria.zbase.bean.OrganizationNewsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IOrganizationDetailModel {

    @FormUrlEncoded
    @POST("organization/getInfo")
    Observable<BaseResult<OrganizationDetailBean>> getOrganizationDetail(@FieldMap Map<String, Object> params);

    @GET("all_org/get_label_list")
    Observable<BaseResult<List<OrganizationLabelBean>>> getOrgLabelList(@QueryMap Map<String, Object> params);

    /**
     * The result nests twice: BaseResult's data holds a BaseListDataBean, whose own data is the
     * news list.
     */
    @GET("all_org/get_list")
    Observable<BaseResult<BaseListDataBean<List<OrganizationNewsBean>>>> getOrgNewsList(@QueryMap Map<String, Object> params);
}
