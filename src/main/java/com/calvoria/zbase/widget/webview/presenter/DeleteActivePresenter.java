/*
 * Presenter that deletes a team's activity on the server and tells the view when it is gone. init
 * must run before delete, since it creates the Retrofit service mModel uses. The request runs on
 * an IO thread and its result is handled on the main thread.
 */
package com.calvoria.zbase.widget.webview.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.webview.model.IDeleteActiveModel;
import com.calvoria.zbase.widget.webview.view.IDeleteActiveView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DeleteActivePresenter extends BasePresenter<IDeleteActiveView> {
    private IDeleteActiveModel mModel;

    public DeleteActivePresenter(IDeleteActiveView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IDeleteActiveModel.class);
    }


    public void delete(int teamId, int activeId) {
        // Sent fields: token from mLoginKey, companyid from teamId and activityid from activeId,
        // passed through WillRequestUtil.getAppCommParams before the call.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("token", mLoginKey);
        parameter.put("companyid", teamId);
        parameter.put("activityid", activeId);
        mModel.delete(WillRequestUtil.getAppCommParams(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> objectBaseResult) {
                        // The view may be detached when the response arrives; the result is then
                        // dropped.
                        if (getView() == null) {
                            return;
                        }
                        boolean isSuccess = ServerErrorUtil.isSuccess(objectBaseResult, true);
                        // When ServerErrorUtil rejects the result, the view gets no call here.
                        if (isSuccess) {
                            getView().deleteActive();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Request failures show a toast instead of a view callback.
                        ToastUtil.showLong(AppUtils.getApp(), "操作失败");
                    }
                });

    }


}
