/*
 * Requests payment data for an existing shop order, and flags an order through setNewPeople. Both
 * calls go through the Retrofit service that init stores in mModel, so init has to run first.
 * Requests run on the io scheduler and their callbacks on the main thread. Each callback returns
 * early once the view is gone.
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

public class OrderPayPresenter extends BasePresenter<IOrderPayView> {

	private IOrderPayModel mModel;

	public OrderPayPresenter(IOrderPayView view) {
		super(view);
	}


	/**
	 * @param type 支付类型
	 * @param order_no 订单编号
	 */
	public void getOrderPay(final int type,final String order_no) {
		Map<String, Object> temp = new HashMap<>();
		temp.put("token", mLoginKey);
		// This endpoint takes the pay type under the key "type", while the shopMall payOrder
		// request uses "payType".
		temp.put("type", type);
		temp.put("order_no", order_no);
		mModel.getOrderPay(WillRequestUtil.getAppCommParams(temp))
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
						// Codes are routed the same way as in NewOrderPayPresenter, except that
						// payType in the returned bean is left as the response set it.
						if (code == 200) {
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
							// For an unrecognised code, the server's msg is shown as a toast using
							// the application context taken from AppUtils.
							ToastUtil.showShort(AppUtils.getApp(),o.msg);
						}
					}
				});
	}

	@Override
	public void init() {
		mModel = BaseApplication.instance().getApiRetrofit().create(IOrderPayModel.class);
	}

	/**
	 * 标记更改新用户首单支付
	 */
	public void setNewPeople(final String orderNo) {
		Map<String, Object> temp = new HashMap<>();
		temp.put("token", mLoginKey);
		temp.put("order_no", orderNo);
		// Neither callback passes anything to the view; each one only checks whether the view has
		// detached.
		mModel.setNewPeople(WillRequestUtil.getAppCommParams(temp))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallBack<BaseResult<Object>>() {

					@Override
					public void onSuccess(BaseResult<Object> o) {
						if (getView() == null) {
							return;
						}

					}

					@Override
					public void onFail(Throwable e) {
						if (getView() == null) {
							return;
						}
					}
				});
	}
}
