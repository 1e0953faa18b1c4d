/*
 * Requests the area list that ends up in the view's setBankAreaList, sending only the login token
 * through a Retrofit service created in init(). The call runs on the IO scheduler, and on success
 * it hands over the list inside the response's data wrapper on the Android main thread.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.model.IMiniClubGetAreaListModel;
import com.calvoria.will.mine.wallet.view.IMiniCLubGetAreaListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListResultBean;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubAreaListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiniClubGetAreaListPresenter extends BasePresenter<IMiniCLubGetAreaListView> {
    private IMiniClubGetAreaListModel mModel;

    public MiniClubGetAreaListPresenter(IMiniCLubGetAreaListView view) {
        super(view);
    }

    public void get_area() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        mModel.get_area(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListResultBean<List<MiniClubAreaListBean>>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A failed request produces no view callback, so the view receives nothing
                        // and any list it got earlier stays as it was.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListResultBean<List<MiniClubAreaListBean>>> baseListResultBeanBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // A rejected response is also silent; only a result that passes isSuccess
                        // reaches the view, with the entries taken from data.list.
                        if (ServerErrorUtil.isSuccess(baseListResultBeanBaseResult, true)) {
                            getView().setBankAreaList(baseListResultBeanBaseResult.data.list);
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubGetAreaListModel.class);
    }
}
