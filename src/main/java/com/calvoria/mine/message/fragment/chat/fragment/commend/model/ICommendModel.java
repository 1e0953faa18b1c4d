/*
 * Retrofit service with three form-encoded POST endpoints: a comment page, one video by id, and
 * posting a reply. Each takes its parameters as one field map and returns an RxJava Observable of
 * BaseResult. Retrofit only builds the call here; nothing goes over the network until a caller
 * subscribes.
 */
package com.calvoria.mine.message.fragment.chat.fragment.commend.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.Commend;
import com.calvoria.zbase.bean.Video;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Instances come from Retrofit.create. The presenter sends every map through
 * WillRequestUtil.getAppCommParamsASecurity before passing it in.
 */
public interface ICommendModel {
    /***
     * 请求评论数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("center/getMessageComment")
    Observable<BaseResult<List<Commend>>> commendData(@FieldMap Map<String, String> params);

    /***
     * 请求视频数据 为了显示
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("find/getDynamicByDid")
    Observable<BaseResult<Video>> requestVideo(@FieldMap Map<String, String> params);

    /***
     * 发送回复
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("find/addDynamicComment")
    Observable<BaseResult> report(@FieldMap Map<String, String> params);
}
