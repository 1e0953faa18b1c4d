/*
 * Declares the Retrofit HTTP GET calls for club rankings: the user rank, the club activity rank,
 * the club type list and a user's activity rank records. Each call takes a query map whose entries
 * become URL query parameters, and returns an Observable of a BaseResult wrapper that sends
 * nothing until it is subscribed.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubActiveRankRecordBean;
import com.calvoria.zbase.bean.MiniClubActiveRankResultBean;
import com.calvoria.zbase.bean.MiniClubActiveRankResultBean2;
import com.calvoria.zbase.bean.MiniClubTypeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IMiniClubRankModel {

    @GET("club_rank/get_user_rank")
    Observable<BaseResult<MiniClubActiveRankResultBean>> getMiniClubRank(@QueryMap Map<String, Object> map);

    /**
     * Returns the second rank result bean, not the one getMiniClubRank yields, so the two calls
     * can't be swapped by callers.
     */
    @GET("miniclub_arc/getClubActivityRank")
    Observable<BaseResult<MiniClubActiveRankResultBean2>> getActivityRank(@QueryMap Map<String, Object> map);

    @GET("miniclub_arc/get_club_type")
    Observable<BaseResult<List<MiniClubTypeBean>>> getTClubActiveType(@QueryMap Map<String, Object> map);

    /**
     * 用户的活动排行记录
     */
    @GET("miniclub_arc/getClubActivityRankByUserId")
    Observable<BaseResult<List<ClubActiveRankRecordBean>>> getRecord(@QueryMap Map<String, Object> map);

}
