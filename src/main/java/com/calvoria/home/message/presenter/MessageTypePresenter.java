/*
 * Uses one endpoint in two ways for its view. getMessageTopNumber sends is_list as 0 without
 * paging, while getMessageType sends the page counter with a limit of 10 and advances it on
 * success. Both deliver the MessageTypeBean through setMessageType, so the callback alone does not
 * tell the view which request answered. page is the only state shared across calls, and setPage
 * resets it. Requests run on the io scheduler, results arrive on the main thread, and failures
 * reach no callback.
 */
package com.calvoria.home.message.presenter;

import com.calvoria.home.message.model.IMessageTypeModel;
import com.calvoria.home.message.view.IMessageTypeView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MessageTypeBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MessageTypePresenter extends BasePresenter<IMessageTypeView> {

    private IMessageTypeModel mModel;
    /**
     * Starts at 1 and is advanced only by getMessageType, never by getMessageTopNumber.
     */
    private int page=1;

    public MessageTypePresenter(IMessageTypeView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(IMessageTypeModel.class);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void getMessageTopNumber(int type,int small_type){
        HashMap<String,Object> params=new HashMap<>();
        params.put("token",mLoginKey);
        params.put("type",type);
        params.put("small_type",small_type);
        // is_list is sent only by this method; getMessageType leaves it out and sends page and
        // limit instead.
        params.put("is_list",0);
        mModel.getMessageType(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MessageTypeBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(BaseResult<MessageTypeBean> result) {
                        if(getView()==null) return;
                        boolean isSuccess= ServerErrorUtil.isSuccess(result,true);
                        // The page is not advanced here, so a count request made between list
                        // loads does not shift the paging.
                        if(isSuccess){
                            getView().setMessageType(result.data);
                        }
                    }
                });
    }

    public void getMessageType(int type,int smallType){
        HashMap<String,Object> params=new HashMap<>();
        params.put("token",mLoginKey);
        params.put("type",type);
        params.put("small_type",smallType);
        params.put("page",page);
        // Ten items per page; after two accepted loads, page is 3.
        params.put("limit",10);
        mModel.getMessageType(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MessageTypeBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(BaseResult<MessageTypeBean> result) {
                        if(getView()==null) return;
                        boolean isSuccess= ServerErrorUtil.isSuccess(result,true);
                        if(isSuccess){
                            // The counter is incremented before setMessageType, so a load started
                            // from that callback requests the next page.
                            page++;
                            getView().setMessageType(result.data);
                        }
                    }
                });
    }
}
