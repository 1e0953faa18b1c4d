/*
 * Sends the cancel_audit_club request with the login token and a club id, and calls the view's
 * cancelCreate once the server reports success. The call runs on the RxJava IO scheduler and
 * answers on the Android main thread. init must already have created the Retrofit service.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniCreateClubCancelModel;
import com.calvoria.rungroup.miniclub.view.IMiniCreateClubCancelView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MiniCreateClubCancelPresenter extends BasePresenter<IMiniCreateClubCancelView> {

    private IMiniCreateClubCancelModel mModel;

    public MiniCreateClubCancelPresenter(IMiniCreateClubCancelView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniCreateClubCancelModel.class);
    }

    public void cancle_audit_club(int club_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("club_id", club_id);
        mModel.cancle_audit_club(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Failures and unsuccessful results leave the view unchanged; only success
                        // reaches cancelCreate.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().cancelCreate();
                        }
                    }
                });
    }
}
