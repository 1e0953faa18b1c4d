/*
 * Fetches an application count for a company and hands the number to an IApplyCountView.
 * getApplyCount() sends the company id and inherited mLoginKey through
 * WillRequestUtil.getAppCommParams, runs the call on an IO thread and delivers the result on the
 * main thread. On success the view receives only result.data.count. A network error calls
 * getApplyCountFailed and shows a toast, while a result rejected by ServerErrorUtil.isSuccess
 * calls getApplyCountFailed without one.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.bean.ApplyCountBean;
import com.calvoria.rungroup.rungroupmain.manage.model.IApplyCountModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IApplyCountView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请名单数量
 */
public class ApplyCountPresenter extends BasePresenter<IApplyCountView> {

    private IApplyCountModel mIApplyCountModel;

    public ApplyCountPresenter(IApplyCountView iView) {
        super(iView);
    }

    /**
     * 获取申请数量
     */
    public void getApplyCount(int companyid) {
        // This endpoint takes the key "companyid" without an underscore.
        Map<String, Object> map = new HashMap<>();
        map.put("companyid", companyid);
        map.put("token", mLoginKey);

        mIApplyCountModel.getApplyCount(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ApplyCountBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Nothing is reported if the view was detached before the response
                        // arrived.
                        if(getView() == null){
                            return;
                        }
                        getView().getApplyCountFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "信息获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<ApplyCountBean> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().getApplyCountSuccess(result.data.count);
                        } else {
                            getView().getApplyCountFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Must run before getApplyCount(), which calls the model without checking it for null.
        mIApplyCountModel = BaseApplication.instance().getApiRetrofit().create(IApplyCountModel.class);
    }
}
