/*
 * Drives the shopMall purchase flow. submitImVipOrder creates an order, and getNewOrderPay
 * requests the payment data for an order number. Both calls use the Retrofit service that init
 * stores in mModel, run on the io scheduler and report back on the main thread. Each copies the
 * caller's pay type into the returned bean before passing it to the view, so the view sees the
 * type it requested with.
 */
package com.calvoria.zbase.pay.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class NewOrderPayPresenter extends BasePresenter<IOrderPayView> {

	private INewOrderPayModel mModel;

	public NewOrderPayPresenter(IOrderPayView view) {
		super(view);
	}


	/**
	 * 商品订单支付
	 * @param payType 支付类型
	 * @param order_no 订单编号
	 */
	public void getNewOrderPay(final int payType, final String order_no) {
		Map<String, Object> temp = new HashMap<>();
		temp.put("token", mLoginKey);
		temp.put("payType", payType);
		temp.put("order_no", order_no);
		mModel.getNewOrderPay(WillRequestUtil.getAppCommParams(temp))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallBack<BaseResult<OrderPayBean>>() {
					@Override
					public void onFail(Throwable e) {
						if (getView() == null) {
							return;
						}
						getView().getOrderPayFailed();
					}
					@Override
					public void onSuccess(BaseResult<OrderPayBean> o) {
						if (getView() == null) {
							return;
						}
						int code = o.code;
						// Only code 200 counts as success. Codes 90002, 90006, 90008 and 90009
						// each go to their own view method. Any other code only shows the server's
						// msg as a short toast, and no view method is called.
						if (code == 200) {
							// The requested payType overwrites whatever the response bean held, so
							// getOrderPaySuccess receives the caller's type.
							o.data.payType = payType;
							getView().getOrderPaySuccess(o.data, order_no);
						} else if(code == 90002){
							getView().integralLow();
						}else if(code == 90006){
							getView().stocksLow();
						}else if (code==90008){
							getView().error9008(o.msg);
						}else if (code==90009){//余额不足
							getView().goldsLow();
						} else{
							ToastUtil.showShort(AppUtils.getApp(),o.msg);
						}
					}
				});
	}

	@Override
	public void init() {
		mModel = BaseApplication.instance().getApiRetrofit().create(INewOrderPayModel.class);
	}

	/**
	 * 提交订单
	 */
	public void submitImVipOrder(final int goodsId, int shopMallId,final int pay_type) {
		Map<String, Object> temp = new HashMap<>();
		temp.put("token", mLoginKey);
		temp.put("goods_id", goodsId);
		temp.put("shop_mall_id", shopMallId);
		temp.put("pay_type", pay_type);
		// Every order sent here has a quantity of 1, with 0 integral and 0 gold.
		temp.put("num", 1);
		temp.put("integral", 0);
		temp.put("gold", 0);
		mModel.submitOrder(WillRequestUtil.getAppCommParams(temp))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallBack<BaseResult<SubmitOrderBean>>() {
					@Override
					public void onFail(Throwable e) {
						if (getView() == null) {
							return;
						}
						getView().getSubmitOrderFailed();
					}
					@Override
					public void onSuccess(BaseResult<SubmitOrderBean> o) {
						if (getView() == null) {
							return;
						}
						int code = o.code;
						if (code == 200) {
							// The bean carries the requested pay_type, so the view can start the
							// matching payment from the order number it receives.
							o.data.payType = pay_type;
							getView().getSubmitOrder(o.data);
						} else{
							// Any code other than 200 is reported through getSubmitOrderFailed,
							// the same way as a network failure.
							getView().getSubmitOrderFailed();
						}
					}
				});
	}
}
