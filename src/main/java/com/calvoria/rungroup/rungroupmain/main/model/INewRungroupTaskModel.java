/*
 * Retrofit declarations for the task calls: the GET methods send their map as URL query
 * parameters, the POST methods are @FormUrlEncoded and send it as form fields, and every method
 * returns an RxJava Observable of BaseResult.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.NewRungroupTaskDoubleReciveBean;
import com.calvoria.rungroup.rungroupmain.main.bean.NewRungroupTaskReciveBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupTaskTopInfo;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.NewRungroupTask;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface INewRungroupTaskModel {
    @GET("team/get_today_task_list_new")
    Observable<BaseResult<NewRungroupTask>> getNewRungroupTask(@QueryMap Map<String, Object> params);

    /**
     * Shares the NewRungroupTask payload type with getNewRungroupTask but reads it from a separate
     * path.
     */
    @GET("team/get_today_task_list_club")
    Observable<BaseResult<NewRungroupTask>>  getClubTask(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("team/receive_task")
    Observable<BaseResult<NewRungroupTaskReciveBean>> receiveTask(@FieldMap Map<String, Object> params);


    /**
     * Same form-POST shape as receiveTask, with its own path and a NewRungroupTaskDoubleReciveBean
     * payload.
     */
    @FormUrlEncoded
    @POST("team/receive_task_adv")
    Observable<BaseResult<NewRungroupTaskDoubleReciveBean>> receiveTaskDouble(@FieldMap Map<String, Object> params);


    /**
     * The same path and signature are also declared in IRunGroupNewsShareModel.
     */
    @FormUrlEncoded
    @POST("team/news_receive")
    Observable<BaseResult<Object>> news_receive(@FieldMap Map<String, Object> params);


    @GET("team/get_vitality_list")
    Observable<BaseResult<RungroupTaskTopInfo>> getNewRungroupTaskTopInfo(@QueryMap Map<String, Object> params);

}
