/*
 * Loads step records page by page and submits a new step target, passing each outcome to an
 * IHealthView. Both requests send the inherited login token plus their own fields through
 * WillRequestUtil's common-parameter step. They run on the IO scheduler and report back on the
 * main thread. Paging state lives in page and isCanLoadMore, and only successful page loads change
 * it. The Retrofit service is built in init, so init must run before either request.
 */
package com.calvoria.mine.datacenter.steprecord.presenter;

import android.app.Activity;
import android.content.Intent;

import com.calvoria.mine.datacenter.steprecord.StepRecordActivity;
import com.calvoria.mine.datacenter.steprecord.bean.HealthTotal;
import com.calvoria.mine.datacenter.steprecord.model.IHealthModel;
import com.calvoria.mine.datacenter.steprecord.view.IHealthView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class HealthPresenter extends BasePresenter<IHealthView> {
    private IHealthModel mIHealthModel;
    /**
     * Next page to request; starts at 1 and goes up by one after each successful response.
     */
    private int page = 1;
    /**
     * Cleared once a page comes back empty; after that, getHealthTotal sends nothing.
     */
    private boolean isCanLoadMore = true;

    public HealthPresenter(IHealthView view) {
        super(view);
    }

    /**
     * Opens StepRecordActivity from the given activity, with no extras.
     */
    public static void startSelf(Activity activity) {
        Intent intent = new Intent(activity, StepRecordActivity.class);
        activity.startActivity(intent);
    }

    /**
     * des: 分页获取步数记录数据
     **/
    public void getHealthTotal() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("page", "" + page);
        params.put("num", "20");
        // When loading has stopped, the method returns without a request, so none of the view
        // callbacks fire.
        if (isCanLoadMore) {
            mIHealthModel.getHealthTotal(WillRequestUtil.getAppCommParamsASecurity(params)).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallBack<BaseResult<HealthTotal>>() {
                        @Override
                        public void onFail(Throwable e) {
                            if (getView() == null) return;
                            getView().onFailed();
                        }

                        @Override
                        public void onHttpError() {
                            super.onHttpError();
                            if (getView() == null) return;
                            getView().onHttpError();
                        }

                        @Override
                        public void onSuccess(BaseResult<HealthTotal> result) {
                            // A detached view drops the result without advancing page, so the same
                            // page is requested again next time.
                            if (getView() == null) return;
                            if (ServerErrorUtil.isSuccess(result, true)) {
                                getView().setHealthTotal(result.data);
                                // page advances even for an empty list. For example, if pages 1
                                // and 2 are full and page 3 is empty, page ends at 4 and loading
                                // is switched off.
                                page++;
                                if (result.data.list.size() == 0) {
                                    //没有更多数据了
                                    isCanLoadMore = false;
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void init() {
        mIHealthModel = BaseApplication.instance().getApiRetrofit().create(IHealthModel.class);
    }

    //步数
    public void setStepTarget(String step_aim) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("step_aim", step_aim);
        mIHealthModel.setStepTarget(WillRequestUtil.getAppCommParamsASecurity(params)).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                    // A network failure reports both the general failure and the target-specific
                    // failure to the view.
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().onFailed();
                        getView().setStepTargetFailed();
                    }

                    // HTTP errors report only the target-specific failure.
                    @Override
                    public void onHttpError() {
                        super.onHttpError();
                        if (getView() == null)
                            return;
                        getView().setStepTargetFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<CommonResBean> result) {
                        if (getView() == null) return;
                        // A response that fails the server check reaches neither the success nor
                        // the failure callback of the view.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setStepTargetSuccess();
                        }
                    }
                });
    }

}
