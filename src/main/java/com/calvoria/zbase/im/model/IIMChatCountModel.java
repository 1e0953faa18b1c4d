package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MessageTopBanner;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description: 获取对话打字框上面的数据
 */
public interface IIMChatCountModel {

    /**
     * 获取对话打字框上面的数据
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("es/user_exchange/set_chat_info")
    Observable<BaseResult<MessageTopBanner.ChatInfo>> set_chat_info(@FieldMap Map<String, Object> map);
}
