/*
 * Handles two run-group actions against a Retrofit service created in init(): claiming a task's
 * points and signing in for a company. Each builds its parameters with the inherited login key,
 * runs the call on the io scheduler and reports on the main thread. Claiming passes the reward,
 * count and link from the reply to the view and closes the loading dialog either way. Signing in
 * notifies the view on success and shows a toast on network failure, without touching the dialog.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.RunGroupReceiveIntegralBean;
import com.calvoria.rungroup.rungroupmain.main.model.IRunGroupReceiveIntegralModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupReceiveIntegralView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 跑团主页
 */
public class RunGroupReceiveIntegralPresenter extends BasePresenter<IRunGroupReceiveIntegralView> {

    /**
     * Set only by init(); both request methods need it.
     */
    private IRunGroupReceiveIntegralModel mModel;

    public RunGroupReceiveIntegralPresenter(IRunGroupReceiveIntegralView IRunGroupReceiveIntegralView) {
        super(IRunGroupReceiveIntegralView);
    }

    @Override public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IRunGroupReceiveIntegralModel.class);
    }

    /**
     * 领取跑团积分
     */
    public void receiveIntegral(int companyId, int tid,int receiveType) {
        // The task id arrives as tid and is sent as "task_id" next to the company id and receive
        // type.
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", companyId);
        params.put("task_id", tid);
        params.put("receive_type", receiveType);
        params.put("token", mLoginKey);
        mModel.receiveIntegral(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RunGroupReceiveIntegralBean>>() {
                    @Override public void onFail(Throwable throwable) {
                        // Closed before the view check so the dialog never stays open after a
                        // failure, even if the view has gone.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (null == getView()) return;
                        ToastUtil.showLong(AppUtils.getApp(), "获取失败");
                    }

                    @Override public void onSuccess(BaseResult<RunGroupReceiveIntegralBean> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (null == getView()) return;
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            // Unpacks three fields of the reply's data into separate arguments, so
                            // the view never receives the bean itself.
                            getView().receiveRunGroupIntegral(result.data.reward, result.data.count,result.data.link);
                        }
                    }
                });
    }    /**
     * 跑团签到
     */
    public void runGroupSignIn(int companyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", companyId);
        params.put("token", mLoginKey);
        mModel.runGroupSignIn(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override public void onFail(Throwable throwable) {
                        if (null == getView()) return;
                        // Unlike receiveIntegral, neither callback here dismisses the loading
                        // dialog.
                        ToastUtil.showLong(AppUtils.getApp(), "签到失败");
                    }

                    @Override public void onSuccess(BaseResult<Object> result) {
                        if (null == getView()) return;
                        // The view hears only of a success; a rejected reply produces no view
                        // call.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().rungroupSignInSuccess();
                        }
                    }
                });
    }

}
