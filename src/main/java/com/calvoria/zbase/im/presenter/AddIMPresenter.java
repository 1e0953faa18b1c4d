/*
 * Joins a chat with another user: join_chat posts the login token and target id through
 * IAddIMModel and, on success, calls addIMSuccess on the view. The request runs on the io
 * scheduler and is observed on the Android main thread. mModel is assigned only in init, so init
 * has to have run first.
 */
package com.calvoria.zbase.im.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.UserSigBean;
import com.calvoria.zbase.im.model.IAddIMModel;
import com.calvoria.zbase.im.view.IAddIMView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AddIMPresenter extends BasePresenter<IAddIMView> {
    private IAddIMModel mModel;

    public AddIMPresenter(IAddIMView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IAddIMModel.class);
    }

    //join_chat
    public void join_chat(final String to_user_id) {
        Map<String, Object> map = new HashMap<String, Object>();
        // mLoginKey is inherited from BasePresenter.
        map.put("token", mLoginKey);
        map.put("to_user_id", to_user_id);

        mModel.join_chat(
                WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<UserSigBean>>() {
                    @Override
                    public void onSuccess(BaseResult<UserSigBean> stringBaseResult) {
                        // The view may be detached before the reply arrives, and then the callback
                        // stops here.
                        if (getView() == null) {
                            return;
                        }
                        // The returned UserSigBean is never read.
                        getView().addIMSuccess();
                    }

                    // Failures reach no view method.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });

    }

}
