package com.calvoria.rungroup.rungroupmain.myrungroup.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 我参与的操作
 */

public interface IMyJoinModel {

    //再次加入，取消加入
    @FormUrlEncoded
    @POST("user/changeMyJoin")
    Observable<BaseResult<Object>> changeMyJoin(@FieldMap Map<String, Object> stringObjectMap);
}
