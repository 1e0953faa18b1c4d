/*
 * Pages through a company's integral records for an IRungroupIntegralView, asking for 10 per
 * request. The page field is the cursor: getRungroupIntegral sends it, and it advances only after
 * an accepted response. setPage resets it, for example to 1 before reloading. Each response
 * dismisses the shared loading dialog, and a failed call also notifies the view and shows a toast.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.RunGroupIntegralBean;
import com.calvoria.rungroup.rungroupmain.main.model.IRunGroupIntegralModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupIntegralView;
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

public class RunGroupIntegralPresenter extends BasePresenter<IRungroupIntegralView> {

    private IRunGroupIntegralModel mModel;
    /**
     * Next page to request, starting at 1. After two accepted pages, it holds 3.
     */
    private int page = 1;

    public RunGroupIntegralPresenter(IRungroupIntegralView mView) {
        super(mView);
    }
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IRunGroupIntegralModel.class);
    }

    public void getRungroupIntegral(int companyId) {
        Map<String, Object> data2 = new HashMap<>();
        // This endpoint takes the key company_id, while the detail and organization requests use
        // companyid.
        data2.put("company_id", companyId);
        data2.put("token", mLoginKey);
        data2.put("page", page);
        // The page size is fixed at 10 and is sent under limit, not size.
        data2.put("limit", 10);
        mModel.getRunGroupIntegral(WillRequestUtil.getAppCommParams(data2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RunGroupIntegralBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }

                        // The view is told about the failure before the toast appears. A failed
                        // call leaves page unchanged.
                        getView().getRungroupIntegralFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<RunGroupIntegralBean> data) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(data, true)) {
                            // page advances before the view gets the data. A rejected result
                            // neither advances page nor calls the view; only the dialog is
                            // dismissed.
                            page++;
                            getView().getRungroupIntegral(data.data);
                        }
                    }
                });
    }
}
