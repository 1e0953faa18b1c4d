/*
 * Retrofit endpoint declaration for a form-encoded POST to sport/getmytrain whose fields come from
 * the given map, returning the user's course list.
 */
package com.calvoria.home.train.train.model;

import com.calvoria.home.train.train.bean.MyTrainBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMyTrainModel {

    /**
     * 我的课程
     */
    @FormUrlEncoded
    @POST("sport/getmytrain")
    Observable<BaseResult<List<MyTrainBean>>> getmytrain(@FieldMap()Map<String,String> map);

}
