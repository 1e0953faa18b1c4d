/*
 * Retrofit definitions of the club robot endpoints, each returning an Observable of a BaseResult.
 * The POST calls send their map as form fields.
 */
package com.calvoria.rungroup.miniclub.robot;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubRobotInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IClubRobotModel {


    /**
     * 解绑群
     */
    @FormUrlEncoded
    @POST("miniclub/un_bind_group")
    Observable<BaseResult<Object>> unbindWXGroup(@FieldMap Map<String, Object> map);

    /**
     * Form-posts the push request built by ClubRobotSendWXPresenter.sendToWX.
     */
    @FormUrlEncoded
    @POST("miniclub/push_activity_wechat")
    Observable<BaseResult<Object>> sendToWX(@FieldMap Map<String, Object> map);

    /**
     * Unlike the other calls this is a GET, so the map is sent as URL query parameters.
     */
    @GET("miniclub/get_wechat_bind_info")
    Observable<BaseResult<ClubRobotInfoBean>> getRobotInfo(@QueryMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("miniclub/edit_bind_info")
    Observable<BaseResult<Object>> editRobot(@FieldMap Map<String,Object> map);

}
