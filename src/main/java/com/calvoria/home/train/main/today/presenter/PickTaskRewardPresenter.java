/*
 * Claims task rewards for the logged-in user and reports the result to an IPickTaskReward view.
 * init() creates the Retrofit model that both requests use. pickTaskReward claims a task's reward
 * for the current date, while taskDoubleReward asks for a multiplied gold award. Each request runs
 * on an IO thread and answers on the main thread. The two success paths call different view
 * methods, but every failure, whether network or server-side, ends in the shared
 * pickTaskRewardFailed.
 */
package com.calvoria.home.train.main.today.presenter;

import com.calvoria.home.train.main.today.bean.PickIntegralResultBean;
import com.calvoria.home.train.main.today.model.IPickTaskRewardModel;
import com.calvoria.home.train.main.today.view.IPickTaskReward;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PickTaskRewardPresenter extends BasePresenter<IPickTaskReward> {
    private IPickTaskRewardModel mModel;

    public PickTaskRewardPresenter(IPickTaskReward mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IPickTaskRewardModel.class);
    }


    /**
     * gold_switch is never sent to the server; the callback holds it and hands it back unchanged
     * to the view with the result, e.g. 1 in gives 1 out alongside the reward data.
     */
    public void pickTaskReward(int taskId, int gold_switch) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", mLoginKey);
        paramsMap.put("task_id", taskId);
        // The date is computed on the device from System.currentTimeMillis() through
        // TimeUtils.mil2yyyyMMdd, so it follows the device clock at the moment of the call.
        paramsMap.put("date", TimeUtils.mil2yyyyMMdd(System.currentTimeMillis()));
        mModel.pickTaskReward(WillRequestUtil.getAppCommParams(paramsMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<PickIntegralResultBean>>() {
            @Override
            public void onFail(Throwable e) {
                if (getView() == null) {
                    return;
                }
                getView().pickTaskRewardFailed();
            }

            @Override
            public void onSuccess(BaseResult<PickIntegralResultBean> result) {
                if (getView() == null) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().pickTaskReward(gold_switch, result.data);
                } else {
                    getView().pickTaskRewardFailed();
                }
            }
        });
    }

    /**
     * Requests a multiplied award for a task. award_type is fixed to gold, and awardAmount and
     * multi are passed through unchecked, e.g. taskId 5, awardAmount 20 and multi 2 are sent as
     * those three numbers.
     */
    public void taskDoubleReward(int taskId, int awardAmount, int multi) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", mLoginKey);
        paramsMap.put("task_id", taskId);
        paramsMap.put("award_type", "gold");
        paramsMap.put("award_amount", awardAmount);
        paramsMap.put("multi", multi);
        mModel.doubleTaskReward(WillRequestUtil.getAppCommParams(paramsMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<PickIntegralResultBean>>() {
            @Override
            public void onFail(Throwable e) {
                if (getView() == null) {
                    return;
                }
                getView().pickTaskRewardFailed();
            }

            @Override
            public void onSuccess(BaseResult<PickIntegralResultBean> result) {
                if (getView() == null) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().doubleTaskReward(result.data);
                } else {
                    // Failures here reuse pickTaskRewardFailed, so the view cannot tell which of
                    // the two requests failed.
                    getView().pickTaskRewardFailed();
                }
            }
        });
    }
}
