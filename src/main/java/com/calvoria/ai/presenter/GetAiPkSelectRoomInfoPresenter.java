/*
 * Drives the AiPk room flow over one Retrofit service that init() creates: fetching selection info
 * for an ai_id, creating a room, joining one by group number and clearing the current one. Every
 * request carries the login token, runs on the io scheduler and calls back on the main thread.
 * Fetch, create and join each pair a success view method with a failure one, which fires on both
 * transport errors and rejected responses; clearRoom reports nothing to the view. Nothing here
 * tracks whether a room was created or joined, so the order of calls is left to the caller.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IAiPkSelectRoomInfoModel;
import com.calvoria.ai.view.IAiPkSelectRoomInfoView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AiPkCreateRoomBean;
import com.calvoria.zbase.bean.AiPkSelectRoomInfo;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetAiPkSelectRoomInfoPresenter extends BasePresenter<IAiPkSelectRoomInfoView> {

    /**
     * Shared by all four requests and null until init() assigns it.
     */
    private IAiPkSelectRoomInfoModel model;

    public GetAiPkSelectRoomInfoPresenter(IAiPkSelectRoomInfoView view) {
        super(view);
    }

    /**
     * The view's getSelectRoomInfo receives the data and getSelectRoomInfoFailed receives any
     * failure. Exactly one of them runs per response unless getView() is null.
     */
    public void getSelectRoomInfo(int aiId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("ai_id", aiId);
        model.getSelectRoomInfo(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AiPkSelectRoomInfo>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getSelectRoomInfoFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AiPkSelectRoomInfo> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getSelectRoomInfo(result.data);
                        } else {
                            getView().getSelectRoomInfoFailed();
                        }
                    }
                });
    }

    /**
     * The three arguments are sent under snake_case keys. For example, createRoom(2, 4, 10) sends
     * sport_module_type 2, user_top_count 4 and minute 10, together with sport_type 1 and the
     * token.
     */
    public void createRoom(int sportModuleType, int userTopCount, int minute) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        // sport_type is fixed at 1 for every room created here; callers cannot change it.
        map.put("sport_type", 1);
        map.put("sport_module_type", sportModuleType);
        map.put("user_top_count", userTopCount);
        map.put("minute", minute);
        model.createRoom(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AiPkCreateRoomBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().createRoomFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AiPkCreateRoomBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Unlike the other checks in these presenters, isSuccess is called with
                        // false here. A rejected response is followed by this presenter's own
                        // short toast, shown through the application context, before
                        // createRoomFailed runs.
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            getView().createRoomSuccess(result.data);
                        } else {
                            ToastUtil.showShort(AppUtils.getApp(), "请重试");
                            getView().createRoomFailed();
                        }
                    }
                });
    }

    /**
     * Joins by group number. Success passes an AiPkCreateRoomBean to joinRoomSuccess, the same
     * data type that createRoom returns.
     */
    public void joinRoom(int groupNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("group_num", groupNum);
        model.joinRoom(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AiPkCreateRoomBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().joinRoomFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AiPkCreateRoomBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A rejected response calls joinRoomFailed without this presenter showing
                        // a toast, unlike createRoom.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().joinRoomSuccess(result.data);
                        } else {
                            getView().joinRoomFailed();
                        }
                    }
                });
    }

    /**
     * Sends no room id, only the token. Neither callback calls the view, so the caller gets no
     * confirmation that the room was cleared.
     */
    public void clearRoom() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        model.clearRoom(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Creates the service from the application's shared Retrofit instance.
        model = BaseApplication.instance().getApiRetrofit().create(IAiPkSelectRoomInfoModel.class);
    }
}
