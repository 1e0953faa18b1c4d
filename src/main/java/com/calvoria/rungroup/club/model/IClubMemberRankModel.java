/*
 * Form POST to club/sort_list whose payload is parsed into ClubMemberRankResultBean; map entries
 * become url-encoded form fields.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubMemberRankResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubMemberRankModel {
    @FormUrlEncoded
    @POST("club/sort_list")
    Observable<BaseResult<ClubMemberRankResultBean>> getClubMemberRank(@FieldMap Map<String,Object> map);
}
