/*
 * Two form POSTs that both return ClubListResultBean, one for the index list and one for the full
 * list, so both can be parsed with the same bean.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubListResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubListModel {
    //获取俱乐部列表
    @FormUrlEncoded
    @POST("club/index_club_list")
    Observable<BaseResult<ClubListResultBean>> getClubListIndex(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("club/all_club_list")
    Observable<BaseResult<ClubListResultBean>> getClubList(@FieldMap Map<String, Object> map);

}
