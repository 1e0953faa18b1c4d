/*
 * Fetches task reward data, a TaskRewardPopBean, for the logged-in user and passes it to an
 * ITaskReward view. init() sits at the end of the class and creates the Retrofit model that
 * getTaskReward() needs, so it must run first. getTaskReward sends only the token and runs on an
 * IO thread. On the main thread it calls getTaskReward with the response data, or
 * getTaskRewardFailed.
 */
package com.calvoria.home.train.main.today.presenter;

import com.calvoria.home.train.main.today.model.ITaskRewardModel;
import com.calvoria.home.train.main.today.view.ITaskReward;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.taskrewardpop.TaskRewardPopBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class TaskRewardPresenter extends BasePresenter<ITaskReward> {
    /**
     * Null until init() runs.
     */
    private ITaskRewardModel mModel;

    public TaskRewardPresenter(ITaskReward mView) {
        super(mView);
    }


    /**
     * 获取任务奖励信息
     */
    public void getTaskReward() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", mLoginKey);
        mModel.getTaskReward(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<TaskRewardPopBean>>() {
            @Override
            public void onFail(Throwable e) {
                // Skips the view when getView() is null, since the reply can arrive after the view
                // is gone.
                if (getView() == null) return;
                getView().getTaskRewardFailed();
            }

            @Override
            public void onSuccess(BaseResult<TaskRewardPopBean> result) {
                if (getView() == null) return;
                // Rejected responses and network errors both end in getTaskRewardFailed.
                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().getTaskReward(result.data);
                } else {
                    getView().getTaskRewardFailed();
                }
            }
        });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ITaskRewardModel.class);
    }
}
