/*
 * Marks a single message as read on the server and reports back to the view which list row it
 * belonged to. The model comes from the app's Retrofit instance in `init`, which must run before
 * `readMessage`. The request is sent on an IO thread with the token, message id and type. Success
 * is delivered on the main thread only if `ServerErrorUtil` accepts the result.
 */
package com.calvoria.home.message.presenter;

import com.calvoria.home.message.model.IReadMessageModel;
import com.calvoria.home.message.view.IReadMessageView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ReadMessagePresenter extends BasePresenter<IReadMessageView> {

    private IReadMessageModel mModel;

    public ReadMessagePresenter(IReadMessageView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IReadMessageModel.class);
    }

    /**
     * `position` is never sent to the server. It is captured by the callback and handed back
     * unchanged, so the view can update the matching row.
     */
    public void readMessage(final int position, int id, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("id", id);
        map.put("type", type);
        mModel.readMessage(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> objectBaseResult) {
                        // A detached view makes the response a no-op.
                        if (getView() == null) {
                            return;
                        }
                        // A rejected result or a failure in `onFail` leaves the view unnotified,
                        // so the row keeps its unread state.
                        if (ServerErrorUtil.isSuccess(objectBaseResult, true)) {
                            getView().readMessageSuccess(position);
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }
}
