/*
 * Fetches the instant-messaging blacklist for the logged-in user and hands it to the view. init
 * builds the Retrofit service into mIIMBlackListModel, so it must run before get_black_list. The
 * request sends the login key merged with the common app parameters, runs on the IO scheduler and
 * delivers its result on the Android main thread.
 */
package com.calvoria.setting.presenter;

import com.calvoria.setting.model.IIMBlackListModel;
import com.calvoria.setting.view.IIMBlackListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.IMBlackListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMBlackListPresenter extends BasePresenter<IIMBlackListView> {
    private IIMBlackListModel mIIMBlackListModel;

    public IMBlackListPresenter(IIMBlackListView proxyView) {
        super(proxyView);
    }

    public void get_black_list() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        HashMap<String, Object> appCommParams = WillRequestUtil.getAppCommParams(map);
        mIIMBlackListModel.get_black_list(appCommParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<IMBlackListBean>>>() {
            @Override
            public void onSuccess(BaseResult<List<IMBlackListBean>> baseResult) {
                // The view may have been detached while the request was in flight; in that case
                // the result is dropped.
                if (getView() == null) {
                    return;
                }
                // Only a result that ServerErrorUtil accepts reaches the view.
                if (ServerErrorUtil.isSuccess(baseResult, true)) {
                    getView().getBlackList(baseResult.data);
                }
            }

            @Override
            public void onFail(Throwable error) {
                getView();
            }
        });


    }


    @Override
    public void init() {
        mIIMBlackListModel = BaseApplication.instance().getApiRetrofit().create(IIMBlackListModel.class);
    }
}
