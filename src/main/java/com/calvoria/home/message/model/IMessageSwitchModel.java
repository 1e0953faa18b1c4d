/*
 * Retrofit GETs that read and write message switch settings. getMsgStatus returns a
 * MessageSwitchBean list and setMsgStatus returns an untyped payload; both send the map's entries
 * as query parameters.
 */
package com.calvoria.home.message.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MessageSwitchBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IMessageSwitchModel {

    @GET("es/msg/setMsgStatus")
    Observable<BaseResult<Object>> setMsgStatus(@QueryMap Map<String, Object> params);

    @GET("es/msg/getMsgStatus")
    Observable<BaseResult<List<MessageSwitchBean>>> getMsgStatus(@QueryMap Map<String, Object> params);
}
