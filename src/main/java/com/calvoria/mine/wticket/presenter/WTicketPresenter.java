/*
 * Presenter that fetches the ticket list for WTicketActivity and drives its prompt states. The
 * constructor builds the API client from the application's shared Retrofit instance. getActionList
 * sends the login token, runs the call on an IO thread and delivers the result on the main thread.
 * There each outcome maps to view calls: error panel, empty state, list data, or hiding the
 * prompt.
 */
package com.calvoria.mine.wticket.presenter;

import android.content.Context;
import android.content.Intent;

import com.calvoria.mine.R;
import com.calvoria.mine.wticket.model.WTicketApi;
import com.calvoria.mine.wticket.model.WTicketBean;
import com.calvoria.mine.wticket.view.IWTicketView;
import com.calvoria.mine.wticket.view.WTicketActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class WTicketPresenter extends BasePresenter<IWTicketView> {

    private WTicketApi mModel;

    public WTicketPresenter(IWTicketView view) {
        super(view);
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(WTicketApi.class);
    }

    /**
     * Opens WTicketActivity from any context; the activity creates its own presenter.
     */
    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, WTicketActivity.class));
    }

    @Override
    public void init() {
    }

    public void getActionList() {
        HashMap<String, String> map = new HashMap<>();
        // mLoginKey is inherited from BasePresenter, not set here.
        map.put("token", mLoginKey);
        mModel.getActionList(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ArrayList<WTicketBean>>>() {

                    @Override
                    public void onFail(Throwable e) {
                        // The error panel shows only when the device is offline; the toast below
                        // appears on every failure.
                        if (!NetworkUtils.isConnected()) {
                            getView().showNetError();
                        }
                        ToastUtil.showLong(AppUtils.getApp(), R.string.tips_net_error);
                    }

                    @Override
                    public void onSuccess(BaseResult<ArrayList<WTicketBean>> data) {
                        if (ServerErrorUtil.isSuccess(data, true)) {
                            // An empty list returns early, so hiddenPrompt is skipped and the
                            // empty-state prompt stays visible.
                            if (data.data.size() == 0) {
                                getView().showDataNull();
                                return;
                            }
                            getView().setActionData(data.data);
                        }
                        // Also runs when the result is not a success, hiding the loading prompt
                        // without showing data.
                        getView().hiddenPrompt();
                    }
                });
    }
}
