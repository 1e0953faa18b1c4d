/*
 * Sends one request that either creates or edits a splash entry, then reports the outcome to the
 * view. init must set up the Retrofit model before createSplash is called. The request runs on the
 * IO scheduler, and its callbacks run on the Android main thread. Every response that finds the
 * view still present ends in exactly one callback: createSplashSuccess or createSplashFailed.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.ICreateSplashModel;
import com.calvoria.rungroup.rungroupmain.main.view.ICreateSplashView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CreateSplashPresenter extends BasePresenter<ICreateSplashView> {
    private ICreateSplashModel mModel;
    public CreateSplashPresenter(ICreateSplashView companyDataView) {
        super(companyDataView);
    }

    @Override
    public void init() {
        // createSplash dereferences mModel, so this must have run first.
        mModel = BaseApplication.instance().getApiRetrofit().create(ICreateSplashModel.class);
    }

    public void createSplash(int company_id, String title, int start_time, int end_time, int view_type,
            String view_link, int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", company_id);
        params.put("title", title);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("view_type", view_type);
        params.put("view_link", view_link);
        // id is sent only when it is positive. For example, id = 0 sends seven keys with no id key
        // at all, and id = 12 sends eight keys.
        if (id > 0) {
            params.put("id", id);
        }
        mModel.createSplash(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A transport failure is reported as createSplashFailed, the same callback
                        // used for a server rejection.
                        if (getView() == null)
                            return;
                        getView().createSplashFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null)
                            return;
                        // A rejected response also calls createSplashFailed, so the view never
                        // waits without an answer.
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            getView().createSplashSuccess();
                        } else {
                            getView().createSplashFailed();
                        }
                    }
                });
    }
}
