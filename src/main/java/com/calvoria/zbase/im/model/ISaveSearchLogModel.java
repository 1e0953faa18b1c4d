package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description: 保存搜索条件
 */
public interface ISaveSearchLogModel {

    /**
     * 保存搜索条件
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("es/user_exchange/set_search")
    Observable<BaseResult<Object>> set_search(@FieldMap Map<String, Object> map);
}
