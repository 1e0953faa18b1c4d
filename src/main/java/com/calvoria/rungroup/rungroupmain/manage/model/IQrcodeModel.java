/*
 * Fetches the company invite QR code data by posting the options map as form fields, and emits a
 * BaseResult wrapping an InviteQRCodeBean.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.rungroup.rungroupmain.manage.bean.InviteQRCodeBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IQrcodeModel {

    @FormUrlEncoded
    @POST("company/qrCode")
    Observable<BaseResult<InviteQRCodeBean>> getQrcode(@FieldMap Map<String, Object> options);
}
