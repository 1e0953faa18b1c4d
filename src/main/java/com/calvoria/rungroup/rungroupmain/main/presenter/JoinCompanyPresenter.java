/*
 * Submits a request to join a company with the user's personal details and reports the returned
 * join status to an IJoinCompanyView. init creates the Retrofit proxy that joinCompany needs. The
 * required fields are always sent, while the optional ones are sent only when non-empty. Both
 * callbacks dismiss the shared loading dialog singleton before anything else.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import android.text.TextUtils;

import com.calvoria.rungroup.rungroupmain.main.bean.ApplyJoinCompanyBean;
import com.calvoria.rungroup.rungroupmain.main.model.IJoinCompanyModel;
import com.calvoria.rungroup.rungroupmain.main.view.IJoinCompanyView;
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

public class JoinCompanyPresenter extends BasePresenter<IJoinCompanyView> {

    private IJoinCompanyModel mModel;

    public JoinCompanyPresenter(IJoinCompanyView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(IJoinCompanyModel.class);
    }

    /**
     * Required values are put into the map even when null or empty. clubId, idno and email are
     * optional and go out under the keys member_id, id_no and email.
     */
    public void joinCompany(String realname, int companyid, String birthday, int departmentid,
                            String code, String phone, String clubId,String idno,String email) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("companyid", companyid);
        params.put("departmentid", departmentid);
        params.put("phone", phone);
        params.put("code", code);
        params.put("realname", realname);
        params.put("birthday", birthday);
        // TextUtils.isEmpty is true for both null and an empty string, so email = "" leaves the
        // email key out entirely instead of sending an empty value.
        if(!TextUtils.isEmpty(clubId)){
            params.put("member_id",clubId);
        }
        if(!TextUtils.isEmpty(idno)){
            params.put("id_no",idno);
        }

        if(!TextUtils.isEmpty(email)){
            params.put("email",email);
        }



        mModel.joinCompany(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ApplyJoinCompanyBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ApplyJoinCompanyBean> result) {
                        // Dismissed before the view check, so the dialog closes even when the view
                        // has gone away.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // Only join_status from the response body is forwarded to the view.
                            getView().joinCompany(result.data.join_status);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On an observable error the user sees a long toast with a fixed message,
                        // built from the application context, so it does not depend on the view
                        // still being attached.
                        LoadingDialogUtil.getInstance().dismiss();
                        ToastUtil.showLong(AppUtils.getApp(), "出现问题，请联系客服");
                    }
                });
    }
}
