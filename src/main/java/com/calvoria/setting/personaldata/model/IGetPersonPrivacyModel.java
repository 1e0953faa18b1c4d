/*
 * Retrofit contract that fetches privacy settings by GET, turning each map entry into a query
 * parameter and parsing the reply as a PersonPrivacyBean.
 */
package com.calvoria.setting.personaldata.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.PersonPrivacyBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetPersonPrivacyModel {

    @GET("user/get_user_privacy_set")
    Observable<BaseResult<PersonPrivacyBean>> getPersonPrivacy(@QueryMap Map<String, Object> params);
}
