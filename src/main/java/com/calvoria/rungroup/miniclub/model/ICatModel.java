/*
 * Retrofit service with one form-encoded POST to get_club_book; the caller's map supplies the body
 * fields, and the reply is parsed into QDYcatDetailBean.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.QDYcatDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICatModel {
    @FormUrlEncoded
    @POST("miniclub/get_club_book")
    Observable<BaseResult<QDYcatDetailBean>> get_club_book(@FieldMap Map<String,Object> map);

}
