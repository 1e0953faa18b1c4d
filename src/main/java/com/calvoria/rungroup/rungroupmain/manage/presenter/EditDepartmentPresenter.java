/*
 * Deletes or edits a department and reports the outcome to an edit-department view. delete and
 * update each build a token-based parameter map and send it through the Retrofit endpoint created
 * in init on the io scheduler. The reply is received on the Android main thread. Each operation
 * has its own success and failure view callbacks, and every callback skips the view when none is
 * attached. init must come before either request, since it is the only place model is assigned.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.IEditDepartmentModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IEditDepartmentView;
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

public class EditDepartmentPresenter extends BasePresenter<IEditDepartmentView>{
    public EditDepartmentPresenter(IEditDepartmentView iEditDepartmentView) {
        super(iEditDepartmentView);
    }

    private IEditDepartmentModel model;
    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(IEditDepartmentModel.class);
    }

    /**
     * companyid and id identify the department to remove; the keys use the companyid spelling, not
     * company_id.
     */
    public void delete(int companyid, int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("companyid", companyid);
        params.put("id", id);
        model.delete(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    // A transport failure shows a toast and then calls deleteFailed. A server-side
                    // rejection, handled below, calls deleteFailed without that toast, so the view
                    // cannot rely on the toast to learn that delete failed.
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(), "删除失败");
                        getView().deleteFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().deleteSuccess();
                        } else {
                            getView().deleteFailed();
                        }
                    }
                });
    }

    /**
     * Besides the new name, type goes under is_upper_limit and num under upper_limit_people. Both
     * cap fields are sent on every call, so callers must always supply them.
     */
    public void update(int companyId, int id, String name, int type, int num) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("companyid", companyId);
        params.put("id", id);
        params.put("name", name);
        params.put("is_upper_limit", type);
        params.put("upper_limit_people", num);
        model.update(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(), "添加失败");
                        getView().updateFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        // updateSuccess fires only when ServerErrorUtil accepts the reply; every
                        // other outcome reaches updateFailed.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().updateSuccess();
                        } else {
                            getView().updateFailed();
                        }
                    }
                });
    }
}
