/*
 * Declares the two shopMall endpoints that NewOrderPayPresenter uses. One submits an order and
 * returns its order number; the other requests payment data for an order number. Both post
 * form-encoded fields.
 */
package com.calvoria.zbase.pay.presenter;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface INewOrderPayModel {

	@FormUrlEncoded
	@POST("shopMall/payOrder")
	Observable<BaseResult<OrderPayBean>> getNewOrderPay(@FieldMap Map<String, Object> temp);

	@FormUrlEncoded
	@POST("shopMall/submitOrder")
	Observable<BaseResult<SubmitOrderBean>> submitOrder(@FieldMap Map<String, Object> params);

}
