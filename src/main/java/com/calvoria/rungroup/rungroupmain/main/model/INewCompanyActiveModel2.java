/*
 * Retrofit form POST declaration that shares its path and map argument with
 * INewCompanyActiveModel, differing only in parsing each list item as MiniClubActiveListBean.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubActiveListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface INewCompanyActiveModel2 {
    @FormUrlEncoded
    @POST("activity/get_company_activity_v2")
    Observable<BaseResult<List<MiniClubActiveListBean>>> myActivity(@FieldMap Map<String, Object> params);
}
