/*
 * Declares the three Retrofit POST calls used to claim gold; each one sends its map as
 * form-encoded body fields and returns an Observable of the wrapped server reply.
 */
package com.calvoria.home.train.main.adsgold.model;

import com.calvoria.home.train.main.adsgold.bean.ReceiveAdGoldsBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IReceiveADGoldsModel {

    @FormUrlEncoded
    @POST("gold/task_receive")
    Observable<BaseResult<ReceiveAdGoldsBean>> receiveTaskAdGolds(@FieldMap Map<String, Object> paramsValue);

    @FormUrlEncoded
    @POST("gold/user_gold_sign")
    Observable<BaseResult<ReceiveAdGoldsBean>> receiveSignAdGolds(@FieldMap Map<String, Object> paramsValue);

    /**
     * The reply data is typed Object, so callers can only check whether the call succeeded and
     * cannot read a payload.
     */
    @FormUrlEncoded
    @POST("gold/user_receive_gold")
    Observable<BaseResult<Object>> clickReceiveTaskAdGolds(@FieldMap Map<String, Object> paramsValue);


}
