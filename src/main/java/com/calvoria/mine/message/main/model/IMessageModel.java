/*
 * Retrofit declarations for the message endpoints. Each method posts a form-encoded field map to a
 * relative path and returns an RxJava Observable of BaseResult, and the list calls are typed to
 * private or system message beans. MessagePresenter creates the implementation from the app's
 * Retrofit and adds the common parameters before it calls.
 */
package com.calvoria.mine.message.main.model;

import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;
import com.calvoria.mine.message.fragment.system.model.SystemMessageBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMessageModel {

    //获取私信列表
    @FormUrlEncoded
    @POST("center/getUserChat")
    Observable<BaseResult<List<PrivateMessage>>> requestData(@FieldMap Map<String,String> map);
    //删除私信
    @FormUrlEncoded
    @POST("userMsg/delMsg")
    Observable<BaseResult<Object>> delete(@FieldMap Map<String,Object> map);
    /**
     * The raw BaseResult leaves the report response payload untyped.
     */
    @FormUrlEncoded
    @POST("chat/add")
    Observable<BaseResult> report(@FieldMap Map<String,String> map);
    @FormUrlEncoded
    @POST("userMsg/getMsgList")
    Observable<BaseResult<List<SystemMessageBean>>> requestSystemData(@FieldMap Map<String,Object> map);
    @FormUrlEncoded
    @POST("userMsg/delAllMsg")
    Observable<BaseResult<Object>> requestDelSystem(@FieldMap Map<String,Object> map);


}
