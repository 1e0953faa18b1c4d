/*
 * Loads a run group's details for a company id and passes them to an IRunGroupDetailView.
 * getRunGroupMain sends companyid and the token through WillRequestUtil.getAppCommParams to the
 * Retrofit-built IRunGroupDetailModel, which init must create first. Both outcomes dismiss the
 * shared loading dialog before checking the view, and every failure path ends in
 * setRunGroupMainFail with a code.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.IRunGroupDetailModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupDetailView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupDetailBean;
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

public class RunGroupDetailPresenter extends BasePresenter<IRunGroupDetailView> {

    private IRunGroupDetailModel mModel;

    public RunGroupDetailPresenter(IRunGroupDetailView mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IRunGroupDetailModel.class);
    }

    public void getRunGroupMain(int companyId) {
        Map<String, Object> data = new HashMap<>();
        data.put("companyid", companyId);
        data.put("token", mLoginKey);
        mModel.getRunGroupMain(WillRequestUtil.getAppCommParams(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RunGroupDetailBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The dialog is dismissed before the null check, so it closes even when
                        // the view has gone.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        // The toast is shown only for a failed call, not for a rejected response.
                        ToastUtil.showShort(AppUtils.getApp(), "运动团信息获取失败");
                        // A failed call has no server code, so 0 is passed.
                        getView().setRunGroupMainFail(0);
                    }

                    @Override
                    public void onSuccess(BaseResult<RunGroupDetailBean> data) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(data, true)) {
                            getView().setRunGroupMain(data.data);
                        } else {
                            // A rejected response passes the server's data.code, so the view can
                            // react to the specific code.
                            getView().setRunGroupMainFail(data.code);
                        }
                    }
                });
    }
}
