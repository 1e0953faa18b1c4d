/*
 * Runs a company search for a view. init creates the Retrofit service from the application's
 * shared instance, and searchCompany posts the login token and keys along with the common app
 * parameters. The request runs on an IO thread, and the result is delivered on the main thread to
 * the view's callbacks. mModel stays null until init runs, so searchCompany depends on init having
 * been called first.
 */
package com.calvoria.rungroup.fragment.presenter;

import com.calvoria.rungroup.fragment.bean.FindRunGroupBean;
import com.calvoria.rungroup.fragment.model.IFindRunGroupModel;
import com.calvoria.rungroup.fragment.view.IFindRunGroupView;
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

public class FindRunGroupPresenter extends BasePresenter<IFindRunGroupView> {

    private IFindRunGroupModel mModel;

    public FindRunGroupPresenter(IFindRunGroupView view) {
        super(view);
    }

    @Override
    public void init() {
        this.mModel = BaseApplication.instance().getApiRetrofit().create(IFindRunGroupModel.class);
    }

    /**
     * 搜索公司
     */
    public void searchCompany(String keys) {
        // The request carries the inherited mLoginKey as token and the search keys, and this map
        // is passed through WillRequestUtil.getAppCommParams before it is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("keys", keys);
        mModel.searchCompany(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<FindRunGroupBean>>>() {
                    @Override
                    public void onFail(Throwable tr) {
                        // The response is asynchronous, so it is dropped when getView() returns
                        // null at arrival and no callback is made.
                        if(getView() == null) return;
                        getView().searchCompanyFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<FindRunGroupBean>> result) {
                        // The same null check applies on success, before the result is inspected.
                        if(getView() == null) return;
                        // Server errors end in searchCompanyFail, the same as network failures;
                        // only a successful result reaches setRunGroupList.
                        if(ServerErrorUtil.isSuccess(result, false)){
                            getView().setRunGroupList(result.data);
                        } else {
                            getView().searchCompanyFail();
                        }
                    }
                });
    }
}
