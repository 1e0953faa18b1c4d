/*
 * Three form POSTs acting on a club through review_club, cancel_club and del_club; each returns
 * BaseResult with an untyped payload, so only the envelope has a fixed shape.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubReviewModel {
    @FormUrlEncoded
    @POST("club/review_club")
    Observable<BaseResult<Object>> review(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("club/cancel_club")
    Observable<BaseResult<Object>> cancelReview(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("club/del_club")
    Observable<BaseResult<Object>> deleteReview(@FieldMap Map<String,Object> map);
}
