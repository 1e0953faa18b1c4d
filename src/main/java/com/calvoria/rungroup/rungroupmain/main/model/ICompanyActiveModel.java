/*
 * Retrofit form POST declaration that sends the map as url-encoded fields and yields a
 * MyActivityBean list inside BaseResult; INewCompanyActiveModel posts for the same bean list to
 * the _v2 path.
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

public interface ICompanyActiveModel {
    @FormUrlEncoded
    @POST("activity/get_company_activity")
    Observable<BaseResult<List<MyActivityBean>>> myActivity(@FieldMap Map<String, Object> params);
}
