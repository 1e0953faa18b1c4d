/*
 * Retrofit form POST declarations; both send their map as url-encoded fields and return an RxJava
 * Observable of BaseResult.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.HotActiveBean;
import com.calvoria.rungroup.rungroupmain.main.bean.NewHotActiveResultBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IHotActiveModel {
    @FormUrlEncoded
    @POST("index/hotList")
    Observable<BaseResult<List<HotActiveBean>>> getHotActive(@FieldMap Map<String, Object> params);


    /**
     * Unlike getHotActive, this call reads its payload as one NewHotActiveResultBean rather than a
     * list.
     */
    @FormUrlEncoded
    @POST("index/hotListTwo")
    Observable<BaseResult<NewHotActiveResultBean>> getNewHotActive(@FieldMap Map<String, Object> params);
}
