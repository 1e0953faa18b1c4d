/*
 * Fetches a list of treadmills for the view. getList posts the login token with the
 * security-variant common parameters, then passes either the returned data or a failure signal to
 * the view. init must be called before getList, because it creates the Retrofit service the
 * request uses. The request runs on an IO thread and its callbacks run on the main thread.
 */
package com.calvoria.run.treadmill.presenter;

import com.calvoria.run.bean.UnSearchTreadmillListBean;
import com.calvoria.run.treadmill.view.IUnSearchTreadmillListView;
import com.calvoria.run.treadmill.view.UnSearchTreadmillListModel;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnSearchTreadmillListPresenter extends BasePresenter<IUnSearchTreadmillListView> {
    private UnSearchTreadmillListModel model;

    public UnSearchTreadmillListPresenter(IUnSearchTreadmillListView view) {
        super(view);
    }

    public void getList(){
        Map<String, String> params = new HashMap<>();
        params.put("token", mLoginKey);
        model.getList(WillRequestUtil.getAppCommParamsASecurity(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<UnSearchTreadmillListBean>>>() {

                    @Override
                    public void onSuccess(BaseResult<List<UnSearchTreadmillListBean>> result) {
                        // A reply that is not judged successful is reported through getListFailed,
                        // the same as a network error. On success, result.data goes straight to
                        // the view.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getList(result.data);
                        }else{
                            getView().getListFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView().getListFailed();
                    }
                });
    }

    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(UnSearchTreadmillListModel.class);
    }
}
