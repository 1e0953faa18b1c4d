/*
 * Fetches the user's run groups from the server and passes the list or a failure to an
 * IMyRunGroupView. init() creates the Retrofit service stored in mModel, so getCompanySportGroup
 * must not be called before it. The request runs on an io thread and both callbacks run on the
 * Android main thread.
 */
package com.calvoria.rungroup.rungroupmain.myrungroup.presenter;

import com.calvoria.rungroup.rungroupmain.myrungroup.model.IMyRunGroupModel;
import com.calvoria.rungroup.rungroupmain.myrungroup.view.IMyRunGroupView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MyRunGroupBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的跑团
 */

public class MyRunGroupPresenter extends BasePresenter<IMyRunGroupView> {

    private IMyRunGroupModel mModel;

    public MyRunGroupPresenter(IMyRunGroupView v) {
        super(v);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMyRunGroupModel.class);
    }

    public void getCompanySportGroup() {
        // Only the inherited login token is put here; the map then goes through
        // WillRequestUtil.getAppCommParams before being sent as form fields.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("token", mLoginKey);
        mModel.getCompanySportGroup(WillRequestUtil.getAppCommParams(stringObjectMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MyRunGroupBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Both callbacks return early when getView() gives null, so no view method
                        // runs on a missing view.
                        if (getView() == null) return;
                        getView().getMyCompanyListFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MyRunGroupBean>> result) {
                        if (getView() == null) return;
                        // A response that arrives but fails ServerErrorUtil.isSuccess is reported
                        // the same way as a network error, through getMyCompanyListFail.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // result.data is handed over as it is, with no null or empty check
                            // here.
                            getView().setMyCompanyList(result.data);
                        } else {
                            getView().getMyCompanyListFail();
                        }
                    }
                });
    }

}
