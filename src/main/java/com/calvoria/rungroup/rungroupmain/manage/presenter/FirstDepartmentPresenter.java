/*
 * Fetches a company's list of departments for a view. getDepartments sends the token and company
 * id through the endpoint created in init off the main thread. It delivers a List of
 * CompanyDepartmentBean back on the Android main thread. init must run first, because
 * mIDepartmentModel is assigned only there.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.IFirstDepartmentModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IFirstDepartmentView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class FirstDepartmentPresenter extends BasePresenter<IFirstDepartmentView>{

    public FirstDepartmentPresenter(IFirstDepartmentView firstDepartmentView) {
        super(firstDepartmentView);
    }

    /**
     * Typed as IFirstDepartmentModel, even though the field name matches the one in
     * DepartmentPresenter, which holds an IDepartmentModel.
     */
    private IFirstDepartmentModel mIDepartmentModel;

    @Override
    public void init() {
        mIDepartmentModel = BaseApplication.instance().getApiRetrofit().create(IFirstDepartmentModel.class);
    }

    public void getDepartments(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("companyid", id);
        mIDepartmentModel.getDepartments(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<CompanyDepartmentBean>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        // Failure reuses the view's getCompanyDepartmentFailed callback while
                        // success goes to getDepartmentSuccess, so the view pairs two differently
                        // named methods. A transport failure also shows a toast; a rejected reply
                        // does not.
                        getView().getCompanyDepartmentFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "信息获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<List<CompanyDepartmentBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        // The list is handed over with no null or empty check, so the view
                        // receives whatever data the reply holds.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getDepartmentSuccess(result.data);
                        } else {
                            getView().getCompanyDepartmentFailed();
                        }
                    }
                });
    }

}
