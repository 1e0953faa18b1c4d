/*
 * Presenter for the mine screen that requests the user's latest record through MineApi and hands
 * it to IMineView. init() must create mMineApi before getLatestRecord is called. The request
 * carries the login key plus the common parameters, runs on the IO scheduler and reports on the
 * main thread.
 */
package com.calvoria.mine.main.presenter;

import android.content.Context;

import com.calvoria.mine.main.model.MineApi;
import com.calvoria.mine.main.view.IMineView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.LatestRecordResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenter<IMineView> {
    public Context mContext;
    public MineApi mMineApi;
    public MinePresenter(IMineView iBaseDataView) {
        super(iBaseDataView);
        // The context is read from the view right away, so the view given to the constructor must
        // already be able to supply one.
        mContext=getView().getContext();
    }


    @Override
    public void init() {
        mMineApi = BaseApplication.instance().getApiRetrofit().create(MineApi.class);
    }

    public void getLatestRecord() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        mMineApi.getLatestRecord(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<LatestRecordResult>>() {
            @Override
            public void onFail(Throwable e) {
                getView();
            }

            @Override
            public void onSuccess(BaseResult<LatestRecordResult> result) {
                // Skips delivery if the view has gone before the response arrives; otherwise the
                // record reaches the view only when the server reports success.
                if (getView() == null) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().getLatestRecord(result.data);
                }
            }
        });
    }
}
