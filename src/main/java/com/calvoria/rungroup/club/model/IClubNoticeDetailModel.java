/*
 * Notice detail service: notice_info returns a single ClubNoticeListBean, and del_notice deletes a
 * notice with an untyped reply; both send the map as form fields.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubNoticeListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubNoticeDetailModel {
    @FormUrlEncoded
    @POST("club/notice_info")
    Observable<BaseResult<ClubNoticeListBean>> getClubNoticeDetail(@FieldMap Map<String,Object> map);
    @FormUrlEncoded
    @POST("club/del_notice")
    Observable<BaseResult<Object>> deleteClubNotice(@FieldMap Map<String,Object> map);

}
