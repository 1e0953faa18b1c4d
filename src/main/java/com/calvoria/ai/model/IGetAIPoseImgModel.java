/*
 * Declares one GET to ai/get_coordinate that returns a list of WillImgPoseResultBean, with params
 * sent as URL query pairs.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.WillImgPoseResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetAIPoseImgModel {

    @GET("ai/get_coordinate")
    Observable<BaseResult<List<WillImgPoseResultBean>>> getAIPoseImg(@QueryMap Map<String, Object> params);

}
