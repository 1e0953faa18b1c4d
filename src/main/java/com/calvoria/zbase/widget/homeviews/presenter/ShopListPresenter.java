/*
 * Requests goods for a shop label through a Retrofit-created model and hands the result to an
 * IShopListView on the main thread. init must run before either fetch method, because it creates
 * the model. Each fetch builds a parameter map with the login key and wraps it with the common app
 * parameters. It then runs the call on the IO scheduler and delivers the callbacks on the Android
 * main thread. Both callbacks drop the result when the view is no longer attached.
 */
package com.calvoria.zbase.widget.homeviews.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeShopResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.homeviews.model.IShopListModel;
import com.calvoria.zbase.widget.homeviews.view.IShopListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShopListPresenter extends BasePresenter<IShopListView> {
	private IShopListModel model;
	
	public ShopListPresenter(IShopListView view) {
		super(view);
	}
	
	@Override
	public void init() {
		model = BaseApplication.instance().getApiRetrofit().create(IShopListModel.class);
	}
	
	/**
	 * Asks for page 1 of `limit` goods with is_random set to 1. A non-success server result
	 * reaches the view only as nothing at all, while a transport failure calls
	 * setShopLabelGoodsFailed.
	 */
	public void getShopLabelGoods(String shopMallId, String labelId, int limit) {
		Map<String, Object> param = new HashMap<>();
		param.put("token", mLoginKey);
		param.put("shop_mall_id", shopMallId);
		param.put("label_id", labelId);
		param.put("is_random", 1);
		param.put("page", 1);
		param.put("limit", limit);
		model.getShopLabelGoods(WillRequestUtil.getAppCommParams(param))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallBack<BaseResult<HomeShopResultBean>>() {
					@Override
					public void onFail(Throwable e) {
						if (getView() == null) return;
						getView().setShopLabelGoodsFailed();
					}

					@Override
					public void onSuccess(BaseResult<HomeShopResultBean> homeShopResultBeanBaseResult) {
						if (getView() == null) return;
						if (ServerErrorUtil.isSuccess(homeShopResultBeanBaseResult, true)) {
							getView().setShopLabelGoods(homeShopResultBeanBaseResult.data);
						}
						
					}
				});
	}
	
	/**
	 * Fetches up to 100 goods for the label without the is_random flag. It writes the requested
	 * labelId onto the returned data, so the view can match the response to its label.
	 */
	public void getShopLabelGoods(String shopMallId, String labelId) {
		Map<String, Object> param = new HashMap<>();
		param.put("token", mLoginKey);
		param.put("shop_mall_id", shopMallId);
		param.put("label_id", labelId);
		param.put("page", 1);
		param.put("limit", 100);
		model.getShopLabelGoods(WillRequestUtil.getAppCommParams(param))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallBack<BaseResult<HomeShopResultBean>>() {
					@Override
					public void onFail(Throwable e) {
						if (getView() == null) return;
						getView().setShopLabelGoodsFailed();
					}
					
					@Override
					public void onSuccess(BaseResult<HomeShopResultBean> homeShopResultBeanBaseResult) {
						if (getView() == null) return;
						if (ServerErrorUtil.isSuccess(homeShopResultBeanBaseResult, true)) {
							homeShopResultBeanBaseResult.data.label_id = labelId;
							getView().setShopLabelGoods(homeShopResultBeanBaseResult.data);
						}
					}
				});
	}
}
