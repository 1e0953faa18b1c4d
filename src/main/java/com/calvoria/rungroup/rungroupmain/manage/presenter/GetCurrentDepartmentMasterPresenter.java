/*
 * Reads the current administrator record for a department and sets the department's upper-limit
 * settings. getCurrentDepartmentMaster and limitSwitch each send a token-based map through the
 * endpoint created in init on the io scheduler. Replies are handled on the Android main thread.
 * Only successful replies reach the view: transport failures show a toast, and rejected replies
 * produce no view callback. init must run before either request, because model is assigned only
 * there.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.IGetCurrentDepartmentMasterModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IGetCurrentDepartmentMasterView;
import com.calvoria.rungroup.rungroupmain.permission.bean.DepartmentManagerBean;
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

public class GetCurrentDepartmentMasterPresenter extends BasePresenter<IGetCurrentDepartmentMasterView> {
    public GetCurrentDepartmentMasterPresenter(IGetCurrentDepartmentMasterView currentDepartmentMasterView) {
        super(currentDepartmentMasterView);
    }

    private IGetCurrentDepartmentMasterModel model;

    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(IGetCurrentDepartmentMasterModel.class);
    }

    /**
     * Uses the company_id and dept_id spelling, unlike the companyid key of the department-list
     * endpoints.
     */
    public void getCurrentDepartmentMaster(int companyId, int deptId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", companyId);
        params.put("dept_id", deptId);
        model.getCurrentDepartmentMaster(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<DepartmentManagerBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        // A transport failure shows a toast but calls nothing on the view, so the
                        // view gets no failure signal.
                        ToastUtil.showLong(AppUtils.getApp(), "信息获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<DepartmentManagerBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getCurrentDepartmentMaster(result.data);
                        }
                    }
                });
    }

    /**
     * No company id is sent; the department is identified by dept_id alone. type goes to
     * is_upper_limit and num to upper_limit_people, the same pair that
     * EditDepartmentPresenter.update sends.
     */
    public void limitSwitch(int deptId, int type, int num) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("dept_id", deptId);
        params.put("is_upper_limit", type);
        params.put("upper_limit_people", num);
        model.limitSwitch(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(), "信息获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        // limitSwitchSuccess carries no data, so the view must keep its own copy
                        // of the type and num it sent if it needs them afterwards.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().limitSwitchSuccess();
                        }
                    }
                });
    }
}
