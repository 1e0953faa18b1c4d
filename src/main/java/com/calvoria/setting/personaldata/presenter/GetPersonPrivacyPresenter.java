/*
 * Fetches a user's privacy settings as a PersonPrivacyBean through a Retrofit service that init
 * creates, and hands them to the view's getPrivacy. The request carries the token and, for a
 * positive id, view_user_id. It runs on an IO thread and the result is delivered on the main
 * thread.
 */
package com.calvoria.setting.personaldata.presenter;

import com.calvoria.setting.personaldata.model.IGetPersonPrivacyModel;
import com.calvoria.setting.personaldata.view.IGetPersonPrivacyView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.PersonPrivacyBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetPersonPrivacyPresenter extends BasePresenter<IGetPersonPrivacyView> {
    private IGetPersonPrivacyModel mIGetPersonPrivacyModel;

    public GetPersonPrivacyPresenter(IGetPersonPrivacyView iView) {
        super(iView);
    }

    @Override
    public void init() {
        mIGetPersonPrivacyModel = BaseApplication.instance().getApiRetrofit().create(IGetPersonPrivacyModel.class);
    }

    public void getPersonPrivacy(int userId){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        // A zero or negative id sends no view_user_id, so the request then carries only the token
        // and the common parameters.
        if(userId > 0){
            map.put("view_user_id",userId);
        }
        mIGetPersonPrivacyModel.getPersonPrivacy(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<PersonPrivacyBean>>() {
                    @Override
                    public void onSuccess(BaseResult<PersonPrivacyBean> result) {
                        // Guards against a view that was detached while the request was in flight.
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // Delivered only when the server result passes
                            // ServerErrorUtil.isSuccess.
                            getView().getPrivacy(result.data);

                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }
}
