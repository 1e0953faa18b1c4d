/*
 * Drives the today-task screen of an ITodayTask view with four token-based requests made through
 * one Retrofit model created in init(). getTodayTask loads the task list, optionally tagged with
 * an inviter. getTodaySignList loads sign-in data, getTimerBoxTask loads one task item, and
 * finishBrowseTask reports a finished browse task. Each request runs on an IO thread and answers
 * on the main thread. The list and sign-in requests share getTodayTaskFailed as their failure
 * callback.
 */
package com.calvoria.home.train.main.today.presenter;

import com.calvoria.home.train.main.today.bean.TodaySignListBean;
import com.calvoria.home.train.main.today.model.ITodayTaskModel;
import com.calvoria.home.train.main.today.view.ITodayTask;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.NewTodayTaskBean;
import com.calvoria.zbase.bean.NewTodayTaskListItemBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class TodayTaskPresenter extends BasePresenter<ITodayTask> {
    /**
     * Null until init() runs; every request method dereferences it.
     */
    private ITodayTaskModel mModel;

    public TodayTaskPresenter(ITodayTask mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ITodayTaskModel.class);
    }

    /**
     * 完成浏览任务
     */
    public void finishBrowseTask(int taskId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", mLoginKey);
        // Sends the token and the task id; the response body is typed as Object.
        hashMap.put("task_id", taskId);
        mModel.finishBrowseTask(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onFail(Throwable e) {
                getView();
            }

            @Override
            public void onSuccess(BaseResult<Object> result) {
                getView();
            }
        });
    }

    /**
     * 获取带倒计时的宝箱任务
     */
    public void getTimerBoxTask() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", mLoginKey);
        // Only a result accepted by isSuccess is passed to the view, through getTimerBoxTask.
        mModel.getTimerBoxTask(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<NewTodayTaskListItemBean>>() {
            @Override
            public void onFail(Throwable e) {
                getView();
            }

            @Override
            public void onSuccess(BaseResult<NewTodayTaskListItemBean> result) {
                if (null == getView()) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().getTimerBoxTask(result.data);
                }
            }
        });
    }

    public void getTodaySignList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", mLoginKey);
        mModel.getTodaySignList(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<TodaySignListBean>>() {
            @Override
            public void onFail(Throwable e) {
                if (null == getView()) {
                    return;
                }
                // Uses the same failure callback as getTodayTask, so the view cannot tell from
                // this call alone which request failed.
                getView().getTodayTaskFailed();
            }

            @Override
            public void onSuccess(BaseResult<TodaySignListBean> result) {
                if (null == getView()) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(result, true)) {
                    // Passes the sign-in data straight through; no shaping happens in this class.
                    getView().getTodaySignList(result.data);
                } else {
                    getView().getTodayTaskFailed();
                }
            }
        });
    }

    public void getTodayTask(int inviteUser) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", mLoginKey);
        // The inviter is sent only when it is positive, e.g. 0 or -1 sends just the token, while
        // 42 also adds inviteUser=42.
        if (inviteUser > 0) {
            hashMap.put("inviteUser", inviteUser);
        }
        mModel.getTodayTask(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<NewTodayTaskBean>>>() {

            @Override
            public void onFail(Throwable e) {
                // Skips the view when getView() is null, as the response may arrive after the view
                // is gone.
                if (null == getView()) {
                    return;
                }
                getView().getTodayTaskFailed();
            }

            @Override
            public void onSuccess(BaseResult<List<NewTodayTaskBean>> result) {
                if (null == getView()) {
                    return;
                }
                // A rejected response is treated like a network failure and is reported through
                // getTodayTaskFailed.
                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().getTodayTask(result.data);
                } else {
                    getView().getTodayTaskFailed();
                }
            }
        });
    }
}
