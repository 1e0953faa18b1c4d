/*
 * Declares a Retrofit endpoint that form-posts a map to hh/get_user_token and emits the reply as a
 * BaseResult wrapping a CheckVideoDoctorBean; CheckVideoDoctorPresenter builds the proxy and
 * subscribes to it.
 */
package com.calvoria.mine.doctor.model;

import com.calvoria.mine.doctor.bean.CheckVideoDoctorBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICheckVideoDoctorModel {

    /**
     * 获取用户是否是签约医生接口
     *
     * @param param 请求参数
     * @return 消息实体
     */
    @FormUrlEncoded
    @POST("hh/get_user_token")
    Observable<BaseResult<CheckVideoDoctorBean>> checkVideoDoctor(@FieldMap Map<String, Object> param);
}
