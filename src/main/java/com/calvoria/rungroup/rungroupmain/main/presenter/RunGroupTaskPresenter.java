/*
 * Fetches the list of run-group tasks for a company through a Retrofit service created in init()
 * and hands it to the view on the main thread. Success and failure both dismiss the loading dialog
 * first. A network failure also tells the view through getRungroupTaskFailed and shows a toast,
 * while a rejected reply does neither.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.IRunGroupTaskModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupTaskView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupTaskBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跑团主页
 */
public class RunGroupTaskPresenter extends BasePresenter<IRungroupTaskView> {

    private IRunGroupTaskModel mModel;
    /**
     * Counter starting at 1 that setPage can reset; getRunGroupTask advances it on each successful
     * load.
     */
    private int page = 1;

    public void setPage(int page) {
        this.page = page;
    }

    public RunGroupTaskPresenter(IRungroupTaskView IRungroupTaskView) {
        super(IRungroupTaskView);
    }

    @Override public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IRunGroupTaskModel.class);
    }

    /**
     * 获取跑团任务
     */
    public void getRunGroupTask(int companyId) {
        // The request carries the company id and token.
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", companyId);
        params.put("token", mLoginKey);
        mModel.getRunGroupTask(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<RunGroupTaskBean>>>() {
                    @Override public void onFail(Throwable throwable) {
                        // Dismissed ahead of the view check so a detached view cannot leave the
                        // dialog showing.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (null == getView()) return;
                        getView().getRungroupTaskFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "获取任务失败");
                    }

                    @Override public void onSuccess(BaseResult<List<RunGroupTaskBean>> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (null == getView()) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // Example: after two successful loads from a fresh presenter, page
                            // holds 3.
                            page++;
                            getView().getRungroupTask(result.data);
                        }
                    }
                });
    }


}
