/*
 * Retrofit service with one GET that sends its map as query parameters and returns a ShowChatBean
 * wrapped in BaseResult.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ShowChatBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ShowChatApi {
    @GET("user/show_chat")
    Observable<BaseResult<ShowChatBean>> show_chat(@QueryMap Map<String, Object> map);
}
