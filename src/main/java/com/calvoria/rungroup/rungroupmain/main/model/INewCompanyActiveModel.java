/*
 * Retrofit form POST declaration to activity/get_company_activity_v2 that parses the payload as a
 * MyActivityBean list; INewCompanyActiveModel2 posts to the same path but parses
 * MiniClubActiveListBean items.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface INewCompanyActiveModel {
    @FormUrlEncoded
    @POST("activity/get_company_activity_v2")
    Observable<BaseResult<List<MyActivityBean>>> myActivity(@FieldMap Map<String, Object> params);
}
