package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.UserSigBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description: 添加会话
 */
public interface IAddIMModel {

    /**
     * 添加会话
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("chat/join_chat")
    Observable<BaseResult<UserSigBean>> join_chat(@FieldMap Map<String, Object> map);
}
