/*
 * Reads and updates message switch settings for its view through the model created in init.
 * getMsgStatus sends the token and a type and hands the returned MessageSwitchBean list to the
 * view. setMsgStatus sends type, small_type and status and only signals success. Both requests
 * merge the common app parameters, run on the io scheduler and call back on the main thread.
 * Failures and rejected results produce no view callback.
 */
package com.calvoria.home.message.presenter;

import com.calvoria.home.message.model.IMessageSwitchModel;
import com.calvoria.home.message.view.IMessageSwitchView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MessageSwitchBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MessageSwitchPresenter extends BasePresenter<IMessageSwitchView> {

    private IMessageSwitchModel mModel;

    public MessageSwitchPresenter(IMessageSwitchView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(IMessageSwitchModel.class);
    }

    public void getMsgStatus(int type){
        HashMap<String,Object> params=new HashMap<>();
        // mLoginKey is read when the call is made, so each request carries the login key current
        // at that moment.
        params.put("token",mLoginKey);
        params.put("type",type);
        mModel.getMsgStatus(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MessageSwitchBean>>>() {
                    // Network errors are ignored, so the view keeps whatever switch list it
                    // already shows.
                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(BaseResult<List<MessageSwitchBean>> result) {
                        if(getView()==null) return;
                        boolean isSuccess= ServerErrorUtil.isSuccess(result,true);
                        if(isSuccess){
                            getView().getMessageSwitch(result.data);
                        }
                    }
                });
    }

    /**
     * The three ints are passed to the server unchanged; nothing here checks their ranges.
     */
    public void setMsgStatus(int type,int small_type,int status){
        HashMap<String,Object> params=new HashMap<>();
        params.put("token",mLoginKey);
        params.put("type",type);
        params.put("small_type",small_type);
        params.put("status",status);

        mModel.setMsgStatus(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView()==null) return;
                        boolean isSuccess= ServerErrorUtil.isSuccess(result,true);
                        if(isSuccess){
                            // The new state is not returned, so the view must keep its own copy or
                            // call getMsgStatus again to see it.
                            getView().setMessageSwitchSuccess();
                        }
                    }
                });

    }
}
