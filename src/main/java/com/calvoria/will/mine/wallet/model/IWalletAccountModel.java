package com.calvoria.will.mine.wallet.model;

import com.calvoria.will.mine.wallet.bean.WithDrawWeChatBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Binds or unbinds the WeChat account used for withdrawals, both by form POST. Binding returns the
 * bound account's nickname and avatar as WithDrawWeChatBean; unbinding returns an untyped payload.
 */
public interface IWalletAccountModel {
    /**
     * 绑定微信提现账号
     *
     * @param params code 微信授权token
     */
    @FormUrlEncoded
    @POST("balance/bindWx")
    Observable<BaseResult<WithDrawWeChatBean>> bindWxCashAccount(@FieldMap Map<String, Object> params);


    /**
     * 解绑微信提现账号
     */
    @FormUrlEncoded
    @POST("balance/removeBindWx")
    Observable<BaseResult<Object>> unBindWxCashAccount(@FieldMap Map<String, Object> params);
}
