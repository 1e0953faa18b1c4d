/*
 * Retrofit service with one form-encoded POST that fetches a user's profile as a BaseResult of
 * PersonDataBean. PersonInfoPresenter.init creates it.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.PersonDataBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PersonInfoApi {
    @FormUrlEncoded
    @POST("user/userInfo")
    Observable<BaseResult<PersonDataBean>> getPersonData(@FieldMap Map<String, Object> map);
}
