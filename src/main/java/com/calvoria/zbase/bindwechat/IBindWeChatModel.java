/*
 * Retrofit service for the WeChat bind call: a form-encoded POST to user/bind_wechat. Its fields
 * come from the map, and it returns an Observable of the wrapped result.
 */
package com.calvoria.zbase.bindwechat;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindWeChatBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IBindWeChatModel {
    @POST("user/bind_wechat")
    @FormUrlEncoded
    Observable<BaseResult<BindWeChatBean>> bindWeChat(@FieldMap Map<String, Object> params);
}
