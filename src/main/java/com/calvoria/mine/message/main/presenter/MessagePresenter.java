/*
 * Runs the message screen's network calls. Each call builds a parameter map that carries the
 * token, sends it through the Retrofit model on an IO thread and delivers the outcome to
 * IMessageView on the Android main thread. init must create the model before any request method is
 * used. Every callback returns early when the view is gone, so results that arrive after the
 * screen detaches are dropped. Only the private-message list keeps paging state between calls.
 */
package com.calvoria.mine.message.main.presenter;

import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;
import com.calvoria.mine.message.fragment.system.model.SystemMessageBean;
import com.calvoria.mine.message.main.model.IMessageModel;
import com.calvoria.mine.message.main.view.IMessageView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagePresenter extends BasePresenter<IMessageView> {

    /**
     * Assigned in init and null until then, so a request made earlier throws a
     * NullPointerException.
     */
    private IMessageModel mModel;
    /**
     * Next private-message page to request. It starts at 1 and advances only after a non-empty
     * page: the first call sends page=1, rows come back, and the next call sends page=2.
     */
    private int currentPage = 1;
    /**
     * Page size sent with both list requests.
     */
    private int limit = 15;

    public MessagePresenter(IMessageView view) {
        super(view);
    }

    /**
     * 获取私信列表
     */
    public void getPrivateMessage(){

        Map<String,String> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("page",currentPage+"");
        map.put("limit",limit+"");
        // The private-list and report requests go through getAppCommParamsASecurity, while the
        // delete and system calls use getAppCommParams.
        mModel.requestData(WillRequestUtil.getAppCommParamsASecurity(map)).subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<PrivateMessage>>>() {
            @Override
            public void onSuccess(BaseResult<List<PrivateMessage>> result) {
                if(getView() == null)return;
                // A response that isSuccess rejects goes to getPrivateMessageFail, the same as a
                // network error.
                if(ServerErrorUtil.isSuccess(result,true)){
                    // An empty page calls no view method and leaves currentPage unchanged, so the
                    // next call asks for the same page again.
                    if(result.data.size() != 0) {
                        currentPage++;
                        getView().setPrivateMessage(result.data);
                    }
                }else {
                    getView().getPrivateMessageFail();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if(getView() == null)return;
                getView().getPrivateMessageFail();
            }
        });

    }
    /**
     * Deletes one private message. uid is sent as message_id, and position is only passed back to
     * deleteSucess so the view knows which row to remove.
     */
    public void delPrivateMessage(int uid, final int position){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("message_id",uid+"");
        mModel.delete(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if(getView() == null)return;
                if(ServerErrorUtil.isSuccess(result,true)){
                    getView().deleteSucess(position);
                }else {
                    getView().deleteFail();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if(getView() == null)return;
                getView().deleteFail();

            }
        });

    }

    /**
     * 获取系统通知
     */
    public void getSystemMessage(){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("limit",limit+"");
        // Every call asks for page 1 with the same limit; this list keeps no paging state.
        map.put("page","1");
        mModel.requestSystemData(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<SystemMessageBean>>>() {
            @Override
            public void onSuccess(BaseResult<List<SystemMessageBean>> result) {
                if(getView() == null)return;
                if(ServerErrorUtil.isSuccess(result,true)){
                    getView().getSysetmSucess(result.data);
                }else {
                    getView().getSystemFail();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if(getView() == null)return;
                getView().getSystemFail();
            }
        });

    }
    /**
     * Clears all system messages for the token. Only a network failure reaches delSystemFail; a
     * response that isSuccess rejects calls no view method.
     */
    public void delAllSystemMessage(){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        mModel.requestDelSystem(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
              if(getView() == null)return;
                if(ServerErrorUtil.isSuccess(result,true)){
                    getView().delSystemSuccess();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if(getView() == null)return;
                getView().delSystemFail();

            }
        });



    }
    @Override
    public void init() {
        // Builds the model from the application's shared Retrofit instance. This must run before
        // any request method.
        mModel = BaseApplication.instance().getApiRetrofit().create(IMessageModel.class);
    }

    /**
     * 举报用户
     */
    public void reportUser(PrivateMessage mSquareTrend) {

        // The sender uid, the report text and the refer id are read from the bean into other_uid,
        // context and refer_id.
        Map<String,String> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("other_uid",mSquareTrend.getFrom_uid());
        map.put("context",mSquareTrend.getReport_content());
        map.put("refer_id",mSquareTrend.getRefer_id());
        mModel.report(WillRequestUtil.getAppCommParamsASecurity(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if(getView() == null)return;
                if (ServerErrorUtil.isSuccess(result, true)) {
                    //举报成功
                    getView().reportSucess();
                }else {
                    getView().reportFail();
                }

            }

            @Override
            public void onFail(Throwable e) {
                if(getView() == null)return;
                getView().reportFail();
            }
        });

    }
}
