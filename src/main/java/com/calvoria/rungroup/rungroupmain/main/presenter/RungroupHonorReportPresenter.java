/*
 * Fetches an honor report for one team and delivers it to an IRungroupHonorReportView. init()
 * creates the Retrofit model and must come before getRungroupHonorReport, which otherwise finds
 * mModel null. The request is made on the io scheduler and handled on the Android main thread. A
 * thrown error is logged and, like a result that ServerErrorUtil.isSuccess rejects, is reported
 * through getRungroupHonorReportFailed.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorReportBean;
import com.calvoria.rungroup.rungroupmain.main.model.IRungroupHonorReportModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupHonorReportView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RungroupHonorReportPresenter extends BasePresenter<IRungroupHonorReportView> {

    private IRungroupHonorReportModel mModel;

    public RungroupHonorReportPresenter(IRungroupHonorReportView view) {
        super(view);
    }


    /**
     * Sends only the login token and team_id, wrapped by getAppCommParams before the map reaches
     * the model.
     */
    public void getRungroupHonorReport(int teamId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("team_id", teamId);
        mModel.getRungroupHonorReport(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RungroupHonorReportBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        WillLogger.e("getRungroupHonorReport", throwable.toString());
                        // Logging happens first, so the error is recorded even when getView() is
                        // null.
                        if (getView() == null) {
                            return;
                        }
                        getView().getRungroupHonorReportFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<RungroupHonorReportBean> baseResult) {
                        // Skips all handling of the result when getView() is null.
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().getRungroupHonorReport(baseResult.data);
                        } else {
                            getView().getRungroupHonorReportFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Retrofit builds the model implementation from the interface. Calling init() again
        // replaces the earlier instance.
        mModel = BaseApplication.instance().getApiRetrofit().create(IRungroupHonorReportModel.class);
    }
}
