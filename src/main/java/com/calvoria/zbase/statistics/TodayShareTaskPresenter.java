/*
 * Fires two share-task reports and discards their outcome. init creates the ITodayShareTaskModel.
 * finishShare and miniClubShare each add the login token to their arguments, pass the map through
 * WillRequestUtil.getAppCommParams, and subscribe on the io scheduler with empty callbacks.
 */
package com.calvoria.zbase.statistics;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The view type is Object and the view is never read, so any object can be passed in.
 */
public class TodayShareTaskPresenter extends BasePresenter<Object> {
    /**
     * Set by init, which must run before either report method.
     */
    private ITodayShareTaskModel mModel;

    public TodayShareTaskPresenter(Object iView) {
        super(iView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(ITodayShareTaskModel.class);
    }

    /**
     * 分享任务
     *
     * @param shareType
     */
    public void finishShare(String shareType) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("share_type", shareType);
        mModel.finishShare(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    // The callbacks are empty, so neither the caller nor the view learns whether
                    // the share was recorded.
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * 小队分享
     *
     * @param teamId
     * @param taskId
     */
    public void miniClubShare(int teamId, int taskId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        // teamId and taskId go in as Integers and leave as their decimal strings.
        map.put("team_id", teamId);
        map.put("task_id", taskId);

        mModel.miniClubShare(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

}
