/*
 * Declares a Retrofit service with one form-encoded POST that turns the map into form fields and
 * emits the club and venue list result, wrapped in BaseResult, as an RxJava Observable.
 */
package com.calvoria.zbase.widget.homeviews.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HotMiniClubResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IHotMiniClubModel {
    /**
     * 获取热门俱乐部和场馆列表
     */
    @FormUrlEncoded
    @POST("miniclub/all_club_list")
    Observable<BaseResult<HotMiniClubResultBean>> getHotMiniClubList(@FieldMap Map<String, Object> map);
}
