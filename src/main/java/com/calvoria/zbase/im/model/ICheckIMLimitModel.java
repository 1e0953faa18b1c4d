/*
 * Form POST calls used by CheckIMLimitPresenter: get_chat_status returns a CheckIMLimitBean, and
 * im_callback returns an untyped Object body.
 */
package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CheckIMLimitBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description: 检查IM限制
 */
public interface ICheckIMLimitModel {


    @FormUrlEncoded
    @POST("es/user_exchange/get_chat_status")
    Observable<BaseResult<CheckIMLimitBean>> get_chat_status(@FieldMap Map<String, Object> map);

    /**
     * This path lacks the es/ prefix that the other call uses.
     */
    @FormUrlEncoded
    @POST("user_exchange/im_callback")
    Observable<BaseResult<Object>> im_callback(@FieldMap Map<String, Object> map);
}
