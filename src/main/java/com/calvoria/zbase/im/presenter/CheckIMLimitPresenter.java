/*
 * Wraps the two ICheckIMLimitModel calls: get_chat_status posts the token and target user id and
 * hands the returned CheckIMLimitBean to the view, while im_callback posts the sender and receiver
 * accounts and ignores the reply. Both run on the io scheduler, are observed on the main thread
 * and drop failures. mModel is set only in init, which has to run first.
 */
package com.calvoria.zbase.im.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CheckIMLimitBean;
import com.calvoria.zbase.im.model.ICheckIMLimitModel;
import com.calvoria.zbase.im.view.ICheckIMLimitView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 检查IM限制
 */
public class CheckIMLimitPresenter extends BasePresenter<ICheckIMLimitView> {
    private ICheckIMLimitModel mModel;

    public CheckIMLimitPresenter(ICheckIMLimitView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICheckIMLimitModel.class);
    }

    //get_chat_status
    public void get_chat_status(final String to_user_id) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", mLoginKey);
        map.put("to_user_id", to_user_id);
        // The map passes through WillRequestUtil.getAppCommParams, and the map it returns is what
        // gets posted.
        mModel.get_chat_status(
                WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CheckIMLimitBean>>() {
                    @Override
                    public void onSuccess(BaseResult<CheckIMLimitBean> stringBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // There is no ServerErrorUtil check here, so any response that reaches
                        // onSuccess goes to the view with its data as is.
                        getView().checkIMLimitSuccess(stringBaseResult.data);
                    }

                    // On failure the view gets no callback.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });

    }


    //im_callback
    public void im_callback(String fromAccount, String toAccount) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", mLoginKey);
        map.put("SdkAppid", "YOUR_SDK_APP_ID");
        // These keys are the capitalised From_Account and To_Account, unlike the snake_case keys
        // of the other requests, and they are sent as written.
        map.put("From_Account", fromAccount);
        map.put("To_Account", toAccount);
        mModel.im_callback(
                WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> stringBaseResult) {
                        // Only the view check runs; the response is not read.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });

    }


}
