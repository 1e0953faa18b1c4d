/*
 * Retrofit form POST declaration that names each form field as its own argument instead of taking
 * a map, returning CommonSuccessBean inside BaseResult.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonSuccessBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICheckCompanyPwdModel {
    /**
     * The int company id is sent as its decimal text, and a null String argument drops that field
     * from the body rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("run_group/check_company_pwd")
    Observable<BaseResult<CommonSuccessBean>> checkCompanyPwd(@Field("company_id") int companyId,
                                                          @Field("company_pwd") String companyPwd,
                                                          @Field("token") String token,
                                                          @Field("version") String version,
                                                          @Field("app_channel") String appChannel);
}
