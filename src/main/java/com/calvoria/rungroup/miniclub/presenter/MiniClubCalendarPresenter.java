/*
 * Loads a club's activity calendar and resolves a link for an activity page, passing each result
 * to the calendar view. Both requests put the inherited login token in a parameter map and send it
 * through WillRequestUtil.getAppCommParams. They go via the Retrofit model that init creates, and
 * the answer arrives on the Android main thread. getMiniClubCalendar gives the view only a
 * successful result. getSchemeLink gives the view one of two callbacks, setMiniclubActiveUrl or
 * setMiniclubActiveUrlFailed, whenever the view is still attached.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniClubCalendarModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubCalendarView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubCalendarActiveResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MiniClubCalendarPresenter extends BasePresenter<IMiniClubCalendarView> {

    private IMiniClubCalendarModel mModel;

    public MiniClubCalendarPresenter(final IMiniClubCalendarView v) {
        super(v);
    }

    @Override
    public void init() {
        // Both request methods call mModel, which is set only here, so init must come first.
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubCalendarModel.class);
    }

    public void getMiniClubCalendar(int nClubId) {
        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("token",mLoginKey);
        parameters.put("club_id",nClubId);
        // is_new is always sent as 1 alongside the club id under club_id.
        parameters.put("is_new",1);
        // subscribeOn moves the network call to an IO thread, and observeOn brings both callbacks
        // back to the main thread, so view methods run on the UI thread.
        mModel.getMiniClubCalendar(WillRequestUtil.getAppCommParams(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubCalendarActiveResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<MiniClubCalendarActiveResultBean> data) {
                        // A response that arrives after the view has been detached is dropped
                        // here.
                        if (getView() == null) {
                            return;
                        }
                        boolean success = ServerErrorUtil.isSuccess(data, true);
                        if (success) {
                            // data.data is handed to the view only when ServerErrorUtil.isSuccess
                            // accepts the result; a rejected result produces no view call.
                            getView().setMiniCLubCalendar(data.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        // A transport failure produces no calendar callback on the view.
                        if (getView() == null) {
                            return;
                        }
                    }
                });
    }

    public void getSchemeLink(String nPageRules,String nActivityId) {
        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("token",mLoginKey);
        // nPageRules is sent under url, and nActivityId under params, with from fixed at 1. For
        // example, nActivityId "42" goes out as params="42".
        parameters.put("url",nPageRules);
        parameters.put("params",nActivityId);
        parameters.put("from",1);
        mModel.getSchemeLink(WillRequestUtil.getAppCommParams(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResult<String> data) {
                        if (getView() == null) {
                            return;
                        }

                        // A result the server rejects reaches setMiniclubActiveUrlFailed, as a
                        // transport failure does.
                        boolean success = ServerErrorUtil.isSuccess(data, true);
                        if (success) {
                            getView().setMiniclubActiveUrl(data.data);
                        } else {
                            getView().setMiniclubActiveUrlFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) {
                            return;
                        }
                        // A transport failure ends in the same view callback as a server
                        // rejection.
                        getView().setMiniclubActiveUrlFailed();
                    }
                });
    }
}
