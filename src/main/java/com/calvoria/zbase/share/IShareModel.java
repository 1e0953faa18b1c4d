/*
 * Retrofit declarations for the two share endpoints. Each one posts a form-encoded string map and
 * emits a single BaseResult; SharePresenter builds the map and picks the threads.
 */
package com.calvoria.zbase.share;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonResBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each entry of the field map becomes one form field of the POST body.
 */
public interface IShareModel {

    /**
     * 添加分享记录
     * @param map
     * @return
     */
    @POST("share/addShareRecords")
    @FormUrlEncoded
    Observable<BaseResult<CommonResBean>> requestAddShareRecord(
            @FieldMap Map<String, String> map);

    /**
     * 获取分享url
     * @param map
     * @return
     */
    @POST("share/getShareUrl")
    @FormUrlEncoded
    Observable<BaseResult<ShareUrlBean>> requestShareUrl(
            @FieldMap Map<String, String> map);

}
