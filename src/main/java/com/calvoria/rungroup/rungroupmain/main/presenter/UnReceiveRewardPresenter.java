/*
 * Fetches two lists for the bound view: pending reward entries, and notice entries for one
 * company. Each request puts the inherited login token (plus the company id for notices) into a
 * map and passes it through WillRequestUtil.getAppCommParams. It then runs the call from the
 * Retrofit-created model on the io scheduler and delivers the result on the Android main thread.
 * init must run before either request method, because it is the only place the model is assigned.
 * Both callbacks dismiss the shared loading dialog first, then hand data to the view only while it
 * is still attached and ServerErrorUtil.isSuccess accepts the result.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.IUnReceiveRewardModel;
import com.calvoria.rungroup.rungroupmain.main.view.IUnReceiveRewardView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupNoticeListBean;
import com.calvoria.zbase.bean.UnReceiveRewardListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnReceiveRewardPresenter extends BasePresenter<IUnReceiveRewardView> {

    /**
     * Retrofit proxy for IUnReceiveRewardModel; it stays null until init runs, so a request made
     * earlier would fail on this field.
     */
    private IUnReceiveRewardModel mModel;

    public UnReceiveRewardPresenter(IUnReceiveRewardView view) {
        super(view);
    }

    public void getUnReceiveReward() {
        Map<String,Object> params = new HashMap<String,Object>();
        // mLoginKey is inherited from BasePresenter; the map returned by getAppCommParams, not
        // this one, is what the model receives.
        params.put("token", mLoginKey);
        Map<String, Object> appCommParams = WillRequestUtil.getAppCommParams(params);
        mModel.getUnReceiveReward(appCommParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<UnReceiveRewardListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<UnReceiveRewardListBean>> listBaseResult) {
                        // Dismissed before the view check so the loading dialog closes even when
                        // the view has already gone.
                        LoadingDialogUtil.getInstance().dismiss();
                        // The response can arrive after the view has detached; returning here
                        // keeps the callback from calling into a missing view.
                        if(getView() == null) {
                            return;
                        }
                        // Data reaches the view only when isSuccess accepts the result; any other
                        // result leaves the view unchanged.
                        if (ServerErrorUtil.isSuccess(listBaseResult, true)) {
                            getView().setUnReceiveReward(listBaseResult.data);
                        }
                    }
                    @Override
                    public void onFail(Throwable throwable) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if(getView() == null) {
                            return;
                        }
                    }
                });
    }

    /**
     * Same flow as getUnReceiveReward, but company_id is added to the request and the list goes to
     * setUnReceiveNotice.
     */
    public void get_notice_dialog(int companyId) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("token", mLoginKey);
        params.put("company_id", companyId);
        Map<String, Object> appCommParams = WillRequestUtil.getAppCommParams(params);
        mModel.get_notice_dialog(appCommParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<RunGroupNoticeListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<RunGroupNoticeListBean>> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if(getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setUnReceiveNotice(result.data);
                        }
                    }
                    @Override
                    public void onFail(Throwable throwable) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if(getView() == null) {
                            return;
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Builds the model from the application-wide Retrofit instance; this must happen before
        // any request method is called.
        mModel = BaseApplication.instance().getApiRetrofit().create(IUnReceiveRewardModel.class);
    }
}
