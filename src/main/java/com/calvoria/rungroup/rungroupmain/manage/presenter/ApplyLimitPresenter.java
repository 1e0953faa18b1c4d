/*
 * Reads and updates a company's application requirements for an IApplyLimitView.
 * getCompanyRequired() loads a list of ApplyLimitListBean and passes it to setApplyLimitList.
 * updateCompanyRequired() sends the new requirement value and calls updateSuccess when the server
 * accepts it. Both calls add the inherited mLoginKey, go through WillRequestUtil.getAppCommParams,
 * run on an IO thread and deliver results on the main thread. The update path also dismisses the
 * shared LoadingDialogUtil dialog when it fails.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.IApplyLimitModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IApplyLimitView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ApplyLimitListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyLimitPresenter extends BasePresenter<IApplyLimitView> {

    private IApplyLimitModel mIApplyLimitModel;

    public ApplyLimitPresenter(IApplyLimitView iView) {
        super(iView);
    }

    /**
     * 获取申请条件
     */
    public void getCompanyRequired(int companyId) {
        // Both requests in this class send the company as "company_id".
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        mIApplyLimitModel.getCompanyRequired(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ApplyLimitListBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A failed load is not reported to the view. onFail only returns, and a
                        // non-success result in onSuccess calls nothing.
                        if(getView() == null){
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ApplyLimitListBean>> result) {
                        if(getView() == null){
                            return;
                        }
                        // Only an accepted result reaches the view, and the list is passed on from
                        // result.data as it is.
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().setApplyLimitList(result.data);
                        }
                    }
                });
    }

    /**
     * 修改申请条件
     * @param required 条件值
     */
    public void updateCompanyRequired(int companyId, String required){
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        // The requirement goes to the server as one string, in whatever form the caller built it.
        map.put("required",required);
        mIApplyLimitModel.updateCompanyRequired(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Dismissed before the view check, so the dialog closes even when the view
                        // has been detached.
                        LoadingDialogUtil.getInstance().dismiss();
                        if(getView() == null){
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(),"操作失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView() == null){
                            return;
                        }
                        // On acceptance the view is told through updateSuccess, and this branch
                        // leaves the dialog alone. A rejected result only dismisses the dialog,
                        // with no toast and no view callback.
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().updateSuccess();
                        } else {
                            LoadingDialogUtil.getInstance().dismiss();
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Must run before either request method, because both use this model directly.
        mIApplyLimitModel = BaseApplication.instance().getApiRetrofit().create(IApplyLimitModel.class);

    }
}
