/*
 * Retrofit description of six form-encoded POST endpoints: recording a share, fetching a share
 * URL, and deleting, changing the power level of, reporting or disliking a dynamic. Each method
 * sends its map as form fields and returns an RxJava Observable of a BaseResult; the request runs
 * only when that Observable is subscribed to, and each path is resolved against the base URL of
 * the Retrofit instance that creates the proxy.
 */
package com.calvoria.zbase.widget.dialog.share.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.share.ShareUrlBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IShareVideoModel {
    @POST("share/addShareRecords")
    @FormUrlEncoded
    Observable<BaseResult<CommonResBean>> requestAddShareRecord(@FieldMap Map<String, String> params);

    @POST("share/getShareUrl")
    @FormUrlEncoded
    Observable<BaseResult<ShareUrlBean>> requestShareUrl(@FieldMap Map<String, String> params);

    @POST("find/delDynamic")
    @FormUrlEncoded
    Observable<BaseResult<CommonResBean>> requestDelete(@FieldMap Map<String, String> params);

    @POST("find/updateDynamicPowerLevel")
    @FormUrlEncoded
    Observable<BaseResult<CommonResBean>> requestPrivate(@FieldMap Map<String, String> params);

    @POST("find/addDynamicReport")
    @FormUrlEncoded
    Observable<BaseResult<CommonResBean>> requestReport(@FieldMap Map<String, String> params);

    @POST("find/addDynamicDislike")
    @FormUrlEncoded
    Observable<BaseResult<CommonResBean>> requestUnInterest(@FieldMap Map<String, String> params);

}
