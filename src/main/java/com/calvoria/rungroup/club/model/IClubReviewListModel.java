/*
 * Form POST to club/club_list that reuses ClubListResultBean, the same payload type the club list
 * service returns.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubListResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubReviewListModel {
    @FormUrlEncoded
    @POST("club/club_list")
    Observable<BaseResult<ClubListResultBean>> getClubReviewList(@FieldMap Map<String,Object> map);
}
