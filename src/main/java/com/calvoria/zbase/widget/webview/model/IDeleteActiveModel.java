/*
 * Retrofit interface with one form-encoded POST that deletes an activity; field values are
 * Objects, so callers may pass ints.
 */
package com.calvoria.zbase.widget.webview.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IDeleteActiveModel {
    /**
     * 删除活动
     */
    @FormUrlEncoded
    @POST("activity/delActivity")
    Observable<BaseResult<Object>> delete(@FieldMap Map<String, Object> map);
}
