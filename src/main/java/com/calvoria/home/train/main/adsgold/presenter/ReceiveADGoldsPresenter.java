/*
 * Sends the three gold-claim requests and reports each outcome to one shared view. init must run
 * before any request, because it creates the Retrofit service. Each request runs on the IO
 * scheduler, and its callback runs on the main thread, where it first checks that the view still
 * exists. Across all three methods, a transport failure and a reply rejected by ServerErrorUtil
 * both end in receiveGoldsFailed, so the view handles both kinds of failure the same way.
 */
package com.calvoria.home.train.main.adsgold.presenter;

import com.calvoria.home.train.main.adsgold.bean.ReceiveAdGoldsBean;
import com.calvoria.home.train.main.adsgold.model.IReceiveADGoldsModel;
import com.calvoria.home.train.main.adsgold.view.IReceiveADGoldsView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ReceiveADGoldsPresenter extends BasePresenter<IReceiveADGoldsView> {
    private IReceiveADGoldsModel mRunModel;

    public ReceiveADGoldsPresenter(IReceiveADGoldsView obj) {
        super(obj);
    }

    @Override
    public void init() {
        // Creates the service from the shared Retrofit instance; until this runs, mRunModel is
        // null.
        this.mRunModel = BaseApplication.instance().getApiRetrofit().create(IReceiveADGoldsModel.class);
    }

    //    领取任务金币
    public void receiveTaskAdGolds(int days, int num, int isAdv) {
        // The four values are sent as form fields together with whatever
        // WillRequestUtil.getAppCommParams returns for this map.
        final HashMap<String, Object> mParamsValue = new HashMap<>();
        mParamsValue.put("token", mLoginKey);
        mParamsValue.put("days", days);
        mParamsValue.put("num", num);
        // isAdv is passed through unchanged; this presenter does not check its value.
        mParamsValue.put("is_adv", isAdv);

        mRunModel.receiveTaskAdGolds(WillRequestUtil.getAppCommParams(mParamsValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ReceiveAdGoldsBean>>() {
                    // A transport failure, such as a dropped connection, is reported to the view
                    // as a failed claim.
                    @Override
                    public void onFail(Throwable mThrowable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().receiveGoldsFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<ReceiveAdGoldsBean> mBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // A reply that ServerErrorUtil does not accept is reported as a failure,
                        // the same way a transport error is.
                        if (!ServerErrorUtil.isSuccess(mBaseResult, true)) {
                            getView().receiveGoldsFailed();
                            return;
                        }
                        // Task claims report through the same success callback as
                        // receiveSignAdGolds, so the view receives one ReceiveAdGoldsBean type for
                        // both kinds of claim.
                        getView().receiveSignGoldsSuccess(mBaseResult.data);

                    }
                });
    }

    //领取普通签到金币
    public void receiveSignAdGolds(int id, int isAdv) {
        // The id is the sign-in entry to claim, and is_adv is sent alongside it; no other field is
        // added here.
        final HashMap<String, Object> mParamsValue = new HashMap<>();
        mParamsValue.put("token", mLoginKey);
        mParamsValue.put("id", id);
        mParamsValue.put("is_adv", isAdv);
        // The map goes to the gold/user_gold_sign endpoint as form fields after passing through
        // getAppCommParams.
        mRunModel.receiveSignAdGolds(WillRequestUtil.getAppCommParams(mParamsValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ReceiveAdGoldsBean>>() {
                    @Override
                    public void onFail(Throwable mThrowable) {
                        if (getView() == null) {
                            return;
                        }
                        // Failure handling matches receiveTaskAdGolds, so the view cannot tell
                        // which claim failed.
                        getView().receiveGoldsFailed();

                    }

                    @Override
                    public void onSuccess(BaseResult<ReceiveAdGoldsBean> mBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        if (!ServerErrorUtil.isSuccess(mBaseResult, true)) {
                            getView().receiveGoldsFailed();
                            return;
                        }
                        // The reply data is passed to the view as it is, without any check for
                        // null.
                        getView().receiveSignGoldsSuccess(mBaseResult.data);

                    }
                });
    }


    //点击领取金币,累计任务金币
    public void clickReceiveTaskAdGolds(int index) {
        // Only the token and one id are sent, and the caller's index becomes the id field
        // unchanged.
        final HashMap<String, Object> mParamsValue = new HashMap<>();
        mParamsValue.put("token", mLoginKey);
        mParamsValue.put("id", index);
        // The reply carries no typed payload, so only its success status is used.
        mRunModel.clickReceiveTaskAdGolds(WillRequestUtil.getAppCommParams(mParamsValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> mBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // A rejected reply still calls receiveGoldsFailed, so the view reacts to
                        // all three claim methods through the same failure path.
                        if (!ServerErrorUtil.isSuccess(mBaseResult, true)) {
                            getView().receiveGoldsFailed();
                            return;
                        }
                        // Success carries no data, so the view has to refresh or update its own
                        // state after this callback.
                        getView().clickReceiveGoldsSuccess();
                    }

                    @Override
                    public void onFail(Throwable mThrowable) {
                        // The view check comes first here too, because the failure can arrive
                        // after the view has been detached.
                        if (getView() == null) {
                            return;
                        }
                        getView().receiveGoldsFailed();
                    }
                });
    }


}
