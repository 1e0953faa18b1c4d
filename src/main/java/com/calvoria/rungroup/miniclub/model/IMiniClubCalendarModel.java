/*
 * Retrofit service with two form POSTs: week_activity returns calendar data as
 * MiniClubCalendarActiveResultBean, and getSchemeLink returns a plain string.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubCalendarActiveResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubCalendarModel {

    @FormUrlEncoded
    @POST("miniclub/week_activity")
    Observable<BaseResult<MiniClubCalendarActiveResultBean>> getMiniClubCalendar(@FieldMap Map<String, Object> map);

    /**
     * The payload is bound as a String rather than to a bean.
     */
    @FormUrlEncoded
    @POST("miniclub/getSchemeLink")
    Observable<BaseResult<String>> getSchemeLink(@FieldMap Map<String, Object> map);

}
