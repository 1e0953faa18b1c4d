/*
 * Sends run-group sharing requests through a Retrofit service created in init(). Each request
 * builds a parameter map with the inherited login key, passes it through
 * WillRequestUtil.getAppCommParams, runs the call on the RxJava io scheduler and delivers the
 * outcome on the Android main thread. newsShare is the one method here that reports back to the
 * view. mModel stays null until init() runs, so init() has to come before any request method.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.IRunGroupNewsShareModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupNewsShareView;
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
public class RunGroupNewsSharePresenter extends BasePresenter<IRunGroupNewsShareView> {

    /**
     * Retrofit-generated service that is assigned only in init(), so every request method depends
     * on init() having run first.
     */
    private IRunGroupNewsShareModel mModel;

    public RunGroupNewsSharePresenter(IRunGroupNewsShareView IRunGroupNewsShareView) {
        super(IRunGroupNewsShareView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IRunGroupNewsShareModel.class);
    }

    /**
     * Posts a share with its type and body. On success it notifies the view through newsShare();
     * on failure it only shows a toast. The loading dialog is dismissed in both cases.
     */
    public void newsShare(int shareType, String body) {
        Map<String, Object> params = new HashMap<>();
        params.put("share_type", shareType);
        params.put("body", body);
        params.put("token", mLoginKey);
        mModel.newsShare(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override public void onFail(Throwable throwable) {
                        // Dismissed before the view check so the dialog closes even when the view
                        // is gone and the rest of the callback is skipped.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (null == getView()) return;
                        ToastUtil.showLong(AppUtils.getApp(), "获取失败");
                    }

                    @Override public void onSuccess(BaseResult<Object> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (null == getView()) return;
                        // A reply that isSuccess rejects leaves the view untouched; only the
                        // dialog has been closed.
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            getView().newsShare();
                        }
                    }
                });
    }
    /**
     * 跑团互动---分享任务赚积分
     */
    public void share_task(int id) {
        // The request map holds just the token and the task id before it is passed to
        // getAppCommParams.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("task_id", id);
        mModel.share_task(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override public void onFail(Throwable throwable) {

                    }

                    @Override public void onSuccess(BaseResult<Object> result) {
                    }
                });
    }
    /**
     * 分享任务后赚的积分
     */
    public void news_receive(int teamId, int taskId) {
        // Sends the token with both the team id and the task id, so callers need both identifiers.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("team_id", teamId);
        params.put("task_id", taskId);
        mModel.news_receive(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override public void onFail(Throwable throwable) {
                    }

                    @Override public void onSuccess(BaseResult<Object> result) {
                    }
                });
    }
}
