/*
 * Fetches the message home list for its view, sending the token plus the common app parameters.
 * The request runs on the io scheduler and the result is handled on the main thread. A transport
 * failure calls setMessageHomeFailed, and a response that ServerErrorUtil accepts passes its list
 * to setMessageHomeList. A response it rejects reaches neither callback. init must create the
 * model before getMessageHome is called.
 */
package com.calvoria.home.message.presenter;

import com.calvoria.home.message.model.IMessageHomeModel;
import com.calvoria.home.message.view.IMessageHomeView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MessageHomeListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MessageHomePresenter extends BasePresenter<IMessageHomeView> {
    private IMessageHomeModel mModel;

    public MessageHomePresenter(IMessageHomeView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(IMessageHomeModel.class);
    }
    public void getMessageHome(){
        String key=mLoginKey;
        HashMap<String,Object> params=new HashMap<>();
        params.put("token",key);
        mModel.getMessageHome(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MessageHomeListBean>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // If the view is already gone, the failure is dropped.
                        if(getView()==null) return;
                        getView().setMessageHomeFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MessageHomeListBean>> result) {
                        if(getView()==null) return;
                        // A rejected result gets no view callback here, unlike a transport
                        // failure.
                        boolean isSuccess= ServerErrorUtil.isSuccess(result,true);
                        if(isSuccess){
                            getView().setMessageHomeList(result.data);
                        }
                    }
                });
    }
}
