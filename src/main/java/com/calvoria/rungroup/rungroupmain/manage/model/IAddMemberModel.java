/*
 * Checks a phone number before a member is added, posting it with token, version and app_channel
 * and emitting a BaseResult holding a CommonSuccessBean.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonSuccessBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAddMemberModel {

    /**
     * Each parameter maps to one named form field, and Retrofit leaves out any field whose
     * argument is null instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("department/add_user_check")
    Observable<BaseResult<CommonSuccessBean>> check(
            @Field("phone") String phone,
            @Field("token") String token,
            @Field("version") String version,
            @Field("app_channel") String channel
    );
}
