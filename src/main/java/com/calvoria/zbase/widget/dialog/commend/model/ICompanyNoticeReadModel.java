/*
 * Retrofit service with a single form POST. Its field map takes Object values rather than String.
 */
package com.calvoria.zbase.widget.dialog.commend.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICompanyNoticeReadModel {

    @FormUrlEncoded
    @POST("user/inform_notice_dialog")
    Observable<BaseResult<Object>> inform_notice_dialog(@FieldMap Map<String, Object> map);
}
