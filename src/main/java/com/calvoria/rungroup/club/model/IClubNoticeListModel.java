/*
 * Form POST to club/notice_list; the reply payload is parsed into ClubNoticeListResultBean, and
 * map entries travel as url-encoded form fields.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubNoticeListResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubNoticeListModel {
    @FormUrlEncoded
    @POST("club/notice_list")
    Observable<BaseResult<ClubNoticeListResultBean>> getClubNoticeList(@FieldMap Map<String,Object> map);
}
