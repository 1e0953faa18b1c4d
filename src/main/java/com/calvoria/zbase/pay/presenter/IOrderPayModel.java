/*
 * Declares the payment request for a shop order, which returns an OrderPayBean, and a GET call
 * that flags an order number. The POST sends form fields and the GET sends query parameters.
 */
package com.calvoria.zbase.pay.presenter;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 订单支付
 */
public interface IOrderPayModel {

	@FormUrlEncoded
	@POST("shop/order/pay")
	Observable<BaseResult<OrderPayBean>> getOrderPay(@FieldMap Map<String, Object> temp);

	//标记更改新用户首单支付
	@GET("shopMall/setNewPeople")
	Observable<BaseResult<Object>> setNewPeople(@QueryMap Map<String, Object> param);

}
