/*
 * Sends a chat-info request of a given type with the login token, and passes the returned ChatInfo
 * to the view on the main thread. init must run before set_chat_info, since it creates the
 * Retrofit service held in mModel.
 */
package com.calvoria.zbase.im.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.im.model.IIMChatCountModel;
import com.calvoria.zbase.im.view.IIMChatCountView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class IMChatCountPresenter extends BasePresenter<IIMChatCountView> {
    private IIMChatCountModel mModel;
    public IMChatCountPresenter(IIMChatCountView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel=BaseApplication.instance().getApiRetrofit().create(IIMChatCountModel.class);

    }

    public void set_chat_info(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        // The type is passed through unchanged, with no range check.
        params.put("type", type);
        mModel.set_chat_info(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MessageTopBanner.ChatInfo>>() {
                    @Override
                    public void onSuccess(BaseResult<MessageTopBanner.ChatInfo> result) {
                        // The callback stops here once the view has detached, so no update arrives
                        // after that.
                        if (getView() == null) {
                            return;
                        }
                        // There is no success-status check, so the view gets result.data exactly
                        // as the response returns it.
                        getView().setChatInfo(result.data);
                    }

                    // Errors are dropped here; the view is not notified.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }
}
