/*
 * Creates or edits an activity and loads an existing activity's details, reporting to an
 * IActiveDetailView. createActivivity() fills a map from its arguments, adds fields that depend on
 * sport_type, and sends it through WillRequestUtil.getAppCommParams. detail() sends only the
 * activity id, company id and inherited mLoginKey. Both requests run on an IO thread with results
 * on the main thread, and both callbacks first dismiss the shared LoadingDialogUtil dialog,
 * whether or not the view is still attached. init() must run before either method, because mModel
 * is used without a null check.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.bean.ActiveDetailBean;
import com.calvoria.rungroup.rungroupmain.manage.bean.CreateActiveSuccessBean;
import com.calvoria.rungroup.rungroupmain.manage.model.ICreateActiveModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IActiveDetailView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 *  活动创建保存
 */
public class CreateActivePresenter extends BasePresenter<IActiveDetailView> {

    private ICreateActiveModel mModel;

    public CreateActivePresenter(IActiveDetailView iView) {
        super(iView);
    }

    /**
     * 活动创建保存
     * @param operate 操作 2 编辑，其他为新增
     * @param start_time 活动开始时间
     * @param end_time 活动结束时间
     * @param showtime 显示的时间
     * @param title 活动名称
     * @param desc 活动简介
     * @param jointype 报名方式
     * @param bg_style 背景样式
     * @param params 信息项集合
     */
    public void createActivivity(int company_id, int operate, String start_time, String end_time, String showtime,
                           String title, String desc, int sport_type, int jointype, int bg_style, String params,
                           int activityid, int userType, int goal, int limit, String source) {
        // The same request serves create and edit, and activityid is sent in both cases. operate
        // itself is not sent; it only picks the success toast.
        Map<String, Object> map = new HashMap<>();
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("showtime", showtime);
        map.put("title", title);
        map.put("desc", desc);
        // logo is always sent empty and act_type is always 1, whatever the arguments.
        map.put("logo", "");
        map.put("act_type", 1);
        map.put("sport_type", sport_type);
        map.put("jointype", jointype);
        map.put("bg_style", bg_style);
        map.put("params", params);
        map.put("activityid", activityid);
        map.put("user_type", userType);

        // goal and limit are sent as target and upper_limit only for sport_type 3 or 4, and source
        // is sent as source_types only for sport_type 1. Example: sport_type 2 sends neither set,
        // so goal, limit and source are ignored.
        if (sport_type == 3 || sport_type == 4) {
            map.put("target", goal);
            map.put("upper_limit", limit);
        }
        if (sport_type == 1) {
            map.put("source_types", source);
        }

        map.put("token", mLoginKey);
        map.put("companyid", company_id);
        mModel.createActivivity(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CreateActiveSuccessBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        getView().createDetailFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "操作失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<CreateActiveSuccessBean> result) {
                        // Dismissed before the view check, so the loading dialog closes even if
                        // the screen is gone.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // The view gets result.data before the toast. operate 2 shows the edit
                            // message, and any other value shows the create message.
                            getView().createActiveSuccess(result.data);
                            if (operate == 2) {
                                ToastUtil.showLong(AppUtils.getApp(), "活动修改成功");
                            } else {
                                ToastUtil.showLong(AppUtils.getApp(), "活动创建成功");
                            }
                        } else {
                            // A rejected result notifies the view without a toast, unlike onFail
                            // and unlike the rejected branch in detail().
                            getView().createDetailFailed();
                        }
                    }
                });

    }

    /**
     *  活动详情
     */
    public void detail(int company_id, int activityid) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityid", activityid);
        map.put("token", mLoginKey);
        map.put("companyid", company_id);
        mModel.detail(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ActiveDetailBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        getView().activeDetailFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<ActiveDetailBean> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().activeDetail(result.data);
                        } else {
                            // Here a rejected result shows the same toast as a network failure.
                            getView().activeDetailFailed();
                            ToastUtil.showLong(AppUtils.getApp(), "获取失败");
                        }
                    }
                });

    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICreateActiveModel.class);
    }
}
