/*
 * Requests run group task data for a team and passes the parsed results to an
 * INewRungroupTaskView: the task list, a top information block, and the result of receiving a
 * task, either normally or through the double variant. Each public request method builds a HashMap
 * with the inherited mLoginKey as "token" and the team id as "team_id". It passes that map through
 * WillRequestUtil.getAppCommParams and calls the matching method on mModel. RxJava runs each call
 * on the IO scheduler and delivers its CallBack on the Android main thread, so view methods always
 * run on the UI thread. init is the only place mModel is set, so it must run before any request.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.NewRungroupTaskDoubleReciveBean;
import com.calvoria.rungroup.rungroupmain.main.bean.NewRungroupTaskReciveBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupTaskTopInfo;
import com.calvoria.rungroup.rungroupmain.main.model.INewRungroupTaskModel;
import com.calvoria.rungroup.rungroupmain.main.view.INewRungroupTaskView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.NewRungroupTask;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class NewRungroupTaskPresenter extends BasePresenter<INewRungroupTaskView> {
    /**
     * Retrofit-built client for the task endpoints; it is null until init assigns it.
     */
    private INewRungroupTaskModel mModel;

    public NewRungroupTaskPresenter(INewRungroupTaskView mView) {
        super(mView);
    }

    /**
     * Requests the team's task data from the model's getClubTask endpoint. A successful result
     * goes to the view's getNewRungroupTask, the same handler the next method uses, so both
     * requests end up in one view method.
     */
    public void getClubTask(int teamId){
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", mLoginKey);
        data.put("team_id", teamId);
        mModel.getClubTask(WillRequestUtil.getAppCommParams(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<NewRungroupTask>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // On failure the view gets no callback; the error is only written to the
                        // log under the tag "getNewRungroupTask".
                        WillLogger.e("getNewRungroupTask", e.toString());
                    }

                    @Override
                    public void onSuccess(BaseResult<NewRungroupTask> data) {
                        // The response can arrive after the view has gone away; when getView()
                        // returns null there is nothing to update, so the result is dropped.
                        if (getView() == null) {
                            return;
                        }
                        // Only results that ServerErrorUtil.isSuccess accepts reach the view; a
                        // rejected result produces no view callback here.
                        if(ServerErrorUtil.isSuccess(data, true)){
                            getView().getNewRungroupTask(data.data);
                        }
                    }
                });
    }
    /**
     * Same request and callback shape as getClubTask, but it calls the model's getNewRungroupTask
     * endpoint.
     */
    public void getNewRungroupTask(int teamId){
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", mLoginKey);
        data.put("team_id", teamId);
        mModel.getNewRungroupTask(WillRequestUtil.getAppCommParams(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<NewRungroupTask>>() {
                    @Override
                    public void onFail(Throwable e) {
                        WillLogger.e("getNewRungroupTask", e.toString());
                    }

                    @Override
                    public void onSuccess(BaseResult<NewRungroupTask> data) {
                        if (getView() == null) {
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(data, true)){
                            getView().getNewRungroupTask(data.data);
                        }
                    }
                });
    }

    /**
     * The data arrives through the view's getNewRungroupTaskTopInfo; failures and rejected results
     * only reach the log or are dropped.
     */
    public void getNewRungroupTaskTopInfo(int teamId, int inviteUserId){
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", mLoginKey);
        data.put("team_id", teamId);
        // An inviteUserId of zero or below means there is no inviter, and the key is left out
        // instead of being sent as 0. For example, (7, 0) sends only token and team_id, while (7,
        // 42) also sends invite_user_id=42.
        if(inviteUserId > 0){
            data.put("invite_user_id", inviteUserId);
        }

        mModel.getNewRungroupTaskTopInfo(WillRequestUtil.getAppCommParams(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RungroupTaskTopInfo>>() {
                    @Override
                    public void onFail(Throwable e) {
                        WillLogger.e("getNewRungroupTaskTopInfo", e.toString());
                    }

                    @Override
                    public void onSuccess(BaseResult<RungroupTaskTopInfo> data) {
                        if (getView() == null) {
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(data, true)){
                            getView().getNewRungroupTaskTopInfo(data.data);
                        }
                    }
                });

    }
    /**
     * taskType is sent under the key task_id. Unlike the getters, both a thrown error and a result
     * that isSuccess rejects lead to receiveTaskFailed, so an attached view hears back in either
     * case.
     */
    public void receiveTask(int teamId, int taskType){
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", mLoginKey);
        data.put("team_id", teamId);
        data.put("task_id", taskType);
        mModel.receiveTask(WillRequestUtil.getAppCommParams(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<NewRungroupTaskReciveBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The error is logged before the view check, so it is recorded even when
                        // no view is attached.
                        WillLogger.e("receiveTask", e.toString());

                        if (getView() == null) {
                            return;
                        }
                        getView().receiveTaskFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<NewRungroupTaskReciveBean> data) {
                        if (getView() == null) {
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(data, true)){
                            getView().receiveTask(data.data);
                        }else{
                            getView().receiveTaskFailed();
                        }

                    }
                });

    }

    /**
     * Both callbacks are empty, so neither the outcome nor any error of this request reaches the
     * view or the log.
     */
    public void news_receive(int teamId, int taskId){
        Map<String, Object> data2 = new HashMap<>();
        data2.put("token", mLoginKey);
        data2.put("team_id", teamId);
        data2.put("task_id", taskId);

        mModel.news_receive(WillRequestUtil.getAppCommParams(data2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> data) {
                    }
                });
    }

    /**
     * Same parameters as receiveTask against the model's receiveTaskDouble endpoint. Here a
     * failure is only logged and a rejected result is ignored; the view gets no failure callback.
     */
    public void receiveTaskDouble(int teamId, int taskType){
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", mLoginKey);
        data.put("team_id", teamId);
        data.put("task_id", taskType);
        mModel.receiveTaskDouble(WillRequestUtil.getAppCommParams(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<NewRungroupTaskDoubleReciveBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        WillLogger.e("receiveTaskDouble", e.toString());
                    }

                    @Override
                    public void onSuccess(BaseResult<NewRungroupTaskDoubleReciveBean> data) {
                        if (getView() == null) {
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(data, true)){
                            getView().receiveTaskDouble(data.data);
                        }
                    }
                });

    }

    @Override
    public void init() {
        // Retrofit's create builds an implementation of the interface from its annotations. A
        // request made before this line runs would throw a NullPointerException on mModel.
        mModel = BaseApplication.instance().getApiRetrofit().create(INewRungroupTaskModel.class);
    }
}
