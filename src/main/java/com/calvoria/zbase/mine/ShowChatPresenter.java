/*
 * Asks the server for chat display data about one other user and passes the decoded ShowChatBean
 * to the view. mApi stays null until init builds it from the application's Retrofit instance, so
 * show_chat depends on init having run first. The request is subscribed on the IO scheduler and
 * its callbacks arrive on the Android main thread. A transport failure is dropped, and data
 * reaches the view only when ServerErrorUtil.isSuccess accepts the result.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ShowChatBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShowChatPresenter extends BasePresenter<IShowChatView>{
    public ShowChatPresenter(IShowChatView view) {
        super(view);
    }

    public ShowChatApi mApi;

    @Override
    public void init() {
        mApi= BaseApplication.instance().getApiRetrofit().create(ShowChatApi.class);
    }
    public void show_chat(int to_user_id){
        Map<String,Object> map=new HashMap<>();
        // mLoginKey comes from BasePresenter and is sent as the token alongside the target user
        // id.
        map.put("token",mLoginKey);
        map.put("to_user_id",to_user_id);
        mApi.show_chat(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ShowChatBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // getView() can return null by the time the response arrives, and this
                        // early return is the whole failure handling, so the view is not told the
                        // request failed.
                        if (getView()==null){
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<ShowChatBean> result) {
                        if (getView()==null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result,true)){
                            getView().setShowChat(result.data);
                        }
                    }
                });
    }
}
