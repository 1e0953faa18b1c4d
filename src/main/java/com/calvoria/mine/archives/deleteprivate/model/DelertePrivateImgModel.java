package com.calvoria.mine.archives.deleteprivate.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 删除照片
 */
public interface DelertePrivateImgModel {

    /**
     * 删除照片
     */
    @FormUrlEncoded
    @POST("user/delPhoto")
    Observable<BaseResult<Object>> requestDelete(
            @FieldMap Map<String, Object> fieldMap);
}
