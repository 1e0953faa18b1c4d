/*
 * Retrofit form POST declaration that sends the map as url-encoded fields and yields a List of
 * UnionListBean inside BaseResult as an RxJava Observable.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.UnionListBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IOrganizationListModel {

    @FormUrlEncoded
    @POST("company/joinOrganizationList")
    Observable<BaseResult<List<UnionListBean>>> joinOrganizationList(@FieldMap Map<String, Object> params);
}
