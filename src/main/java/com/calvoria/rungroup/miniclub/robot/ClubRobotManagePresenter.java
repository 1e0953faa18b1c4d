/*
 * Presenter for the robot settings screen. Each public method builds a parameter map with the
 * login token, passes it through WillRequestUtil.getAppCommParams, calls the matching
 * IClubRobotModel endpoint on an I/O thread and delivers the outcome on the main thread. A
 * response counts as success only when ServerErrorUtil.isSuccess accepts it. Anything else,
 * including a transport error, goes to the matching failure callback on IClubRobotMangeView. Every
 * callback first checks getView() and does nothing when it is null.
 */
package com.calvoria.rungroup.miniclub.robot;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubRobotInfoBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ClubRobotManagePresenter extends BasePresenter<IClubRobotMangeView> {

    /**
     * Retrofit service created in init(); the request methods below rely on it being set.
     */
    private IClubRobotModel mModel;

    public ClubRobotManagePresenter(IClubRobotMangeView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubRobotModel.class);
    }

    /**
     * The map keys are the server's parameter names. All eight values go out on every call, so the
     * caller must pass the full current settings.
     */
    public void editRobot(int club_id, int is_auto_push_wechat, int auto_push_wechat_times, int push_wechat_type, int is_open_no_excuse, String auto_push_wechat_end_time, String auto_push_wechat_start_time, int start_push_time) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("club_id", club_id);
        map.put("is_auto_push_wechat", is_auto_push_wechat);
        map.put("auto_push_wechat_times", auto_push_wechat_times);
        map.put("push_wechat_type", push_wechat_type);
        map.put("is_open_no_excuse", is_open_no_excuse);
        map.put("auto_push_wechat_end_time", auto_push_wechat_end_time);
        map.put("auto_push_wechat_start_time", auto_push_wechat_start_time);
        map.put("start_push_time", start_push_time);
        mModel.editRobot(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A null view means the screen is gone, so the result is dropped.
                        if (getView() == null) {
                            return;
                        }
                        getView().editRobotFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> bean) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(bean, true)) {
                            getView().editRobotSuccess();
                        } else {
                            getView().editRobotFailed();
                        }
                    }
                });
    }

    public void getRobotInfo(int club_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("club_id", club_id);
        // On success it hands bean.data to the view, which copies every field from it.
        mModel.getRobotInfo(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubRobotInfoBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getRobotInfoFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<ClubRobotInfoBean> bean) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(bean, true)) {
                            getView().getRobotInfoSuccess(bean.data);
                        } else {
                            getView().getRobotInfoFailed();
                        }
                    }
                });
    }

    /**
     * position is not sent to the server. It is carried in the closure to unbindWXGroupSuccess so
     * the view knows which row to remove; id identifies the bound group.
     */
    public void unbindWXGroup(final int position, int id, int club_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("id", id);
        map.put("club_id", club_id);
        mModel.unbindWXGroup(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().unbindWXGroupFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> bean) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(bean, true)) {
                            getView().unbindWXGroupSuccess(position);
                        } else {
                            getView().unbindWXGroupFailed();
                        }
                    }
                });
    }
}
