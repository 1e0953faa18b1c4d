/*
 * Changes a department's administrator and its related switches in one request, then tells the
 * view to refresh on success. addDeptAdmin picks which admin ids to send from push and flag. It
 * then adds the company, the department and four switch values, and posts them through the
 * Retrofit endpoint built in init. The network call runs on the io scheduler and callbacks arrive
 * on the Android main thread. init has to run first, because the model field is assigned only
 * there.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.IEditDepartmentMasterModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IEditDepartmentMasterView;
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

public class EditDepartmentMasterPresenter extends BasePresenter<IEditDepartmentMasterView> {
    public EditDepartmentMasterPresenter(IEditDepartmentMasterView iEditDepartmentMasterView) {
        super(iEditDepartmentMasterView);
    }

    private IEditDepartmentMasterModel model;

    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(IEditDepartmentMasterModel.class);
    }

    /**
     * Id selection, traced: push true with flag 0 sends only new_dept_admin_id. Push true with
     * flag 1 sends both new_dept_admin_id and old_dept_admin_id. Push true with any other flag
     * sends neither id. Push false with flag 2 sends only old_dept_admin_id.
     */
    public void addDeptAdmin(int flag, boolean push, int companyId, int departmentId, int newAdminUserId, int oldAdminUserId, int isOpenDept, int isNotice, int isCal, int isDeptActivity) {
        HashMap<String, Object> params = new HashMap<>();
        if (push) {
            if (flag == 0) {
                params.put("new_dept_admin_id", newAdminUserId);
            }
            if (flag == 1) {
                params.put("new_dept_admin_id", newAdminUserId);
                params.put("old_dept_admin_id", oldAdminUserId);
            }
        } else {
            if (flag == 2) {
                params.put("old_dept_admin_id", oldAdminUserId);
            } else {
                params.put("new_dept_admin_id", oldAdminUserId);
            }
        }
        // The four int switches go out unchanged, so callers pass whatever values the server
        // expects for dept_user_approval, invitation_user, admin_dept_user and dept_activity.
        params.put("token", mLoginKey);
        params.put("company_id", companyId);
        params.put("dept_id", departmentId);
        params.put("dept_user_approval", isOpenDept);
        params.put("invitation_user", isNotice);
        params.put("admin_dept_user", isCal);
        params.put("dept_activity", isDeptActivity);
        model.addDeptAdmin(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        // A transport failure only shows a toast; the view gets no failure
                        // callback.
                        ToastUtil.showLong(AppUtils.getApp(), "操作失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A reply rejected by ServerErrorUtil gets no view callback, so
                        // updateDepartmentMaster fires only on success.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().updateDepartmentMaster();
                        }
                    }
                });

    }
}
