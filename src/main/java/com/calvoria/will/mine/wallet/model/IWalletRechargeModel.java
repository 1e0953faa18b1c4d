/*
 * Two form-POST recharge calls. recharge returns an OrderPayBean, while rechargeOrder returns only
 * a WalletRechargeBean with the order number.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.will.mine.wallet.bean.WalletRechargeBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.pay.presenter.OrderPayBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IWalletRechargeModel {
    /**
     * 用户充值接口
     */
    @FormUrlEncoded
    @POST("balance/recharge")
    Observable<BaseResult<OrderPayBean>> recharge(@FieldMap Map<String, Object> params);

    /**
     * Creates a recharge order and returns just its order number, separate from recharge above.
     */
    @FormUrlEncoded
    @POST("balance/rechargeOrder")
    Observable<BaseResult<WalletRechargeBean>> rechargeOrder(@FieldMap Map<String, Object> params);
}
