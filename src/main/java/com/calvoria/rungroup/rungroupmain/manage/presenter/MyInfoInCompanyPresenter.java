/*
 * Fetches the current user's own record within one group and passes it to the view. init has to
 * run before getMyInfo, since that is where mModel is created from the application's Retrofit
 * instance. The request carries only the inherited mLoginKey and the group id, runs on the io
 * scheduler and returns on the main thread.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.IMyInfoInCompanyModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IMyInfoInCompanyView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MyInfoInCompanyBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyInfoInCompanyPresenter extends BasePresenter<IMyInfoInCompanyView> {

    private IMyInfoInCompanyModel mModel;

    public MyInfoInCompanyPresenter(IMyInfoInCompanyView view) {
        super(view);
    }

    public void getMyInfo(int company_id){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("companyid",company_id);
        mModel.getMyInfo(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MyInfoInCompanyBean>>() {
            @Override
            public void onFail(Throwable e) {
                // On this failure path, and on a server-side error in onSuccess, no view method is
                // called, so the view gets a callback only when the data arrives.
                if (getView() == null){
                    return;
                }
            }

            @Override
            public void onSuccess(BaseResult<MyInfoInCompanyBean> result) {
                if (getView() == null){
                    // The loading dialog is dismissed here only when the view has detached; with a
                    // live view this presenter does not dismiss it.
                    LoadingDialogUtil.getInstance().dismiss();
                    return;
                }
                if (ServerErrorUtil.isSuccess(result,true)){
                    getView().getMyInfoSuccess(result.data);
                }
            }
        });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMyInfoInCompanyModel.class);
    }
}
