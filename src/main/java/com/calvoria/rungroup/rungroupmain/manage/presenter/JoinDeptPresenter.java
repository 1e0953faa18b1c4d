/*
 * Sends a request to join a department of a company and reports the outcome to a view. joinDept
 * sends the token with company_id and dept_id through the endpoint built in init on the io
 * scheduler. It handles the reply on the Android main thread. init must run first, since mModel is
 * assigned only there.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.IJoinDeptModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IJoinDeptView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class JoinDeptPresenter extends BasePresenter<IJoinDeptView> {
    private IJoinDeptModel mModel;

    public JoinDeptPresenter(IJoinDeptView joinDeptView) {
        super(joinDeptView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IJoinDeptModel.class);
    }

    public void joinDept(int companyId, int departmentId) {
        // Declared as Map rather than HashMap; getAppCommParams accepts it here just as it accepts
        // the HashMap used by the other presenters.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", companyId);
        params.put("dept_id", departmentId);
        mModel.joinDept(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        // A failure shows no toast; joinDeptFailed is the view's only signal.
                        getView().joinDeptFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        // When no view is attached, this branch dismisses the LoadingDialogUtil
                        // singleton before returning. It is the only place in this class that
                        // touches the dialog.
                        if (getView() == null) {
                            LoadingDialogUtil.getInstance().dismiss();
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().joinDeptSuccess();
                        } else {
                            getView().joinDeptFailed();
                        }
                    }
                });
    }
}
