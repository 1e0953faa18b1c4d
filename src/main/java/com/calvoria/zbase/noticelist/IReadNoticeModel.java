/*
 * Declares the Retrofit endpoint that marks a notice as read, posting each map entry as a
 * form-encoded field in the request body.
 */
package com.calvoria.zbase.noticelist;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IReadNoticeModel {
	//阅读消息
	@FormUrlEncoded
	@POST("user/read_notice")
	Observable<BaseResult<Object>> readNotice(@FieldMap Map<String, Object> param);
}
