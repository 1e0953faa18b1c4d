/*
 * Declares the Retrofit form-post calls for private messages; the presenter creates this interface
 * from the app's Retrofit instance and passes each call a field map.
 */
package com.calvoria.mine.message.fragment.chat.fragment.privatemessage.model;

import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IPrivateMessageModel {
    @FormUrlEncoded
    @POST("center/getUserChat")
    Observable<BaseResult<List<PrivateMessage>>> requestData(@FieldMap Map<String, String> map);

    /**
     * The result has no declared data type, so only its success status can be checked.
     */
    @FormUrlEncoded
    @POST("chat/add")
    Observable<BaseResult> report(@FieldMap Map<String, String> map);
}
