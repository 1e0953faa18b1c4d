/*
 * Sends a single privacy setting change to the server and, once the server confirms it, reports
 * the same type and status back to the view. init must run first, because it creates the Retrofit
 * service that the request uses.
 */
package com.calvoria.setting.personaldata.presenter;

import com.calvoria.setting.personaldata.model.ISetPersonPrivacyModel;
import com.calvoria.setting.personaldata.view.ISetPersonPrivacyView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SetPersonPrivacyPresenter extends BasePresenter<ISetPersonPrivacyView> {
    private ISetPersonPrivacyModel mISetPersonPrivacyModel;

    public SetPersonPrivacyPresenter(ISetPersonPrivacyView view) {
        super(view);
    }

    @Override
    public void init() {
        mISetPersonPrivacyModel = BaseApplication.instance().getApiRetrofit().create(ISetPersonPrivacyModel.class);
    }

    /**
     * type and status are final so the callback can echo the values that were sent; the view is
     * not told of failures or unsuccessful results, so its shown setting only moves after a
     * confirmed change.
     */
    public void setPersonPrivacy(final int type, final int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("type", type);
        map.put("status", status);
        mISetPersonPrivacyModel.setPersonPrivacy(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (getView() == null) return;
                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().setPrivacy(type, status);
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (getView() == null) return;
            }
        });
    }


}
