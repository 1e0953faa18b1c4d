/*
 * Retrofit interface for activity ranking data, where every call is a GET that sends its params
 * map as a query string. Results come wrapped in BaseResult2, whose code field the presenter
 * checks directly. The company, organization and user rank endpoints all parse into the same
 * OrgRankResultBean.
 */
package com.calvoria.rungroup.organization.model;

import com.calvoria.zbase.base.BaseResult2;
import com.calvoria.zbase.bean.OrgListBean;
import com.calvoria.zbase.bean.OrgListResultBean;
import com.calvoria.zbase.bean.OrgRankResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IOrganizationRankModel {

    @GET("ai_map_seven/get_org_list")
    Observable<BaseResult2<OrgListResultBean>> getOrgList(@QueryMap Map<String, Object> params);

    @GET("ai_map_seven/get_next_list")
    Observable<BaseResult2<List<OrgListBean>>> getNextList(@QueryMap Map<String, Object> params);

    @GET("ai_map_seven/get_company_rank")
    Observable<BaseResult2<OrgRankResultBean>> getCompanyRank(@QueryMap Map<String, Object> params);

    @GET("ai_map_seven/get_org_rank")
    Observable<BaseResult2<OrgRankResultBean>> getOrgRank(@QueryMap Map<String, Object> params);

    @GET("ai_map_seven/get_user_rank")
    Observable<BaseResult2<OrgRankResultBean>> getUserRank(@QueryMap Map<String, Object> params);

}
