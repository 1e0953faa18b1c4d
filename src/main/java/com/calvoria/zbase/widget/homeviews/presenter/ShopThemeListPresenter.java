/*
 * Loads the new shop theme list for an IShopThemeListView. init creates the Retrofit model and
 * must run before getNewShopThemeList. The request carries only the login key plus the common app
 * parameters, runs on the IO scheduler and reports back on the main thread.
 */
package com.calvoria.zbase.widget.homeviews.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.NewShopThemeBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.homeviews.model.IShopThemeListModel;
import com.calvoria.zbase.widget.homeviews.view.IShopThemeListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopThemeListPresenter extends BasePresenter<IShopThemeListView> {
	private IShopThemeListModel model;
	
	public ShopThemeListPresenter(IShopThemeListView view) {
		super(view);
	}
	
	public void getNewShopThemeList() {
		Map<String, Object> param = new HashMap<>();
		param.put("token", mLoginKey);
		model.getNewShopThemeList(WillRequestUtil.getAppCommParams(param))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallBack<BaseResult<List<NewShopThemeBean>>>() {
					@Override
					public void onFail(Throwable e) {
						if (getView() == null) return;
						getView().setShopThemeFailed();
					}
					
					@Override
					public void onSuccess(BaseResult<List<NewShopThemeBean>> listBaseResult) {
						if (getView() == null) return;
						// Unlike ShopListPresenter, a non-success server result here also reports
						// failure, so an attached view always hears either the list or
						// setShopThemeFailed after a successful response.
						if (ServerErrorUtil.isSuccess(listBaseResult, true)) {
							getView().setNewShopThemeList(listBaseResult.data);
						} else {
							getView().setShopThemeFailed();
						}
					}
				});
	}
	
	
	@Override
	public void init() {
		model = BaseApplication.instance().getApiRetrofit().create(IShopThemeListModel.class);
	}
}
