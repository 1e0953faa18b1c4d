/*
 * Loads one company's department data for a view. init builds the endpoint from the shared
 * Retrofit instance, then getCompanyDepartment sends the token and company id and hands the
 * outcome to the view. The request runs on the RxJava io scheduler and the reply is delivered on
 * the Android main thread, so the view methods are called on the UI thread. init must run before
 * any request, because the model field is assigned only there.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.IDepartmentModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IAllDepartmentView;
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

public class DepartmentPresenter extends BasePresenter<IAllDepartmentView>{

    public DepartmentPresenter(IAllDepartmentView allDepartmentView) {
        super(allDepartmentView);
    }

    /**
     * Retrofit-generated endpoint; it stays null until init runs.
     */
    private IDepartmentModel mIDepartmentModel;

    @Override
    public void init() {
        mIDepartmentModel = BaseApplication.instance().getApiRetrofit().create(IDepartmentModel.class);
    }

    public void getCompanyDepartment(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("companyid", id);
        // The map passes through WillRequestUtil.getAppCommParams, and the endpoint receives
        // whatever that returns. The company key is spelled companyid here, not the company_id
        // used by some other endpoints in this package.
        mIDepartmentModel.getCompanyDepartment(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CompanyDepartmentBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // Both callbacks return early when no view is attached, so a late response
                        // is dropped instead of touching a missing view.
                        if (getView() == null) {
                            return;
                        }
                        getView().getCompanyDepartmentFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "信息获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<CompanyDepartmentBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A reply that fails ServerErrorUtil.isSuccess reports failure to the view
                        // without the toast that a transport failure shows.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getCompanyDepartmentSuccess(result.data);
                        } else {
                            getView().getCompanyDepartmentFailed();
                        }
                    }
                });
    }

}
