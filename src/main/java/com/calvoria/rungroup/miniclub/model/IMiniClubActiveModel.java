/*
 * Retrofit service with two form POSTs that both return lists of MiniClubActiveListBean, so
 * callers can handle either reply with the same code.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubActiveListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubActiveModel {

    @FormUrlEncoded
    @POST("miniclub/my_join_activity")
    Observable<BaseResult<List<MiniClubActiveListBean>>> my_join_activity(@FieldMap Map<String, Object> map);

    /**
     * Same body format and reply type as my_join_activity; only the path differs.
     */
    @FormUrlEncoded
    @POST("miniclub/my_club_activity")
    Observable<BaseResult<List<MiniClubActiveListBean>>> my_club_activity(@FieldMap Map<String, Object> map);

}
