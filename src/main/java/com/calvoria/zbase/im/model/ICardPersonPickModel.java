package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description: 卡片式喜欢
 */
public interface ICardPersonPickModel {

    /**
     * 卡片式喜欢
     * @param stringObjectMap
     * @return
     */
    @FormUrlEncoded
    @POST("es/user_exchange/pick_user")
    Observable<BaseResult<Object>> pick_user(@FieldMap Map<String, Object> stringObjectMap);
}
