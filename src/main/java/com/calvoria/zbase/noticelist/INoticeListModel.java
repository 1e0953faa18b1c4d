/*
 * Declares the Retrofit endpoint that fetches the notice list with a GET request, sending each map
 * entry as a URL query parameter.
 */
package com.calvoria.zbase.noticelist;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface INoticeListModel {
	//获取消息列表
	@GET("user/get_notice_list")
	Observable<BaseResult<List<NoticeListBean>>> getNoticeList(@QueryMap Map<String, Object> param);
}
