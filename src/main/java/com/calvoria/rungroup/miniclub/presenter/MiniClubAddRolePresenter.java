/*
 * Sends a request that adds a user to a club role group and tells the view when the server accepts
 * it. init builds mModel from the application's Retrofit instance, so it must run before
 * addUserRole. addUserRole fills a parameter map with the inherited login token and three ids. It
 * runs the call on an IO thread and handles the answer on the Android main thread.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniClubAddRoleModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubAddRoleView;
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

public class MiniClubAddRolePresenter extends BasePresenter<IMiniClubAddRoleView> {

    private IMiniClubAddRoleModel mModel;

    public MiniClubAddRolePresenter(IMiniClubAddRoleView v) {
        super(v);
    }

    @Override
    public void init() {
        // mModel is assigned only here, and addUserRole dereferences it, so calling addUserRole
        // before init throws a NullPointerException.
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubAddRoleModel.class);
    }

    public void addUserRole(int companyId, int groupId, int userId) {
        // companyId goes under the key club_id. The map then passes through
        // WillRequestUtil.getAppCommParams, and its result is what the model sends.
        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("token",mLoginKey);
        parameters.put("club_id",companyId);
        parameters.put("group_id",groupId);
        parameters.put("user_id",userId);
        mModel.addUserRole(WillRequestUtil.getAppCommParams(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> data) {
                        // The answer can arrive after the view is gone; when getView() is null,
                        // nothing is delivered.
                        if (getView() == null) {
                            return;
                        }
                        boolean success = ServerErrorUtil.isSuccess(data, true);
                        if (success) {
                            getView().addUserRoleSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        // A transport failure dismisses the shared loading dialog only while the
                        // view is attached; onSuccess never touches the dialog.
                        if (getView() == null) {
                            return;
                        }
                        LoadingDialogUtil.getInstance().dismiss();
                    }
                });
    }
}
