/*
 * Retrofit service with one form-encoded POST to wallet/myWallet. The map's entries become form
 * fields, and the reply arrives as an Observable of a BaseResult wrapping a MyWalletBean list.
 */
package com.calvoria.zbase.withdrawapi;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MyWalletBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMyWalletModel {
    @FormUrlEncoded
    @POST("wallet/myWallet")
    Observable<BaseResult<List<MyWalletBean>>> getMyWallet(@FieldMap Map<String, Object> params);
}
