/*
 * Sends delete and never-tip requests for one message and tells the view which list position to
 * update. The position is never sent to the server; each callback captures it and returns it on
 * success. Both requests carry the token and the message id, and never-tip also carries
 * dynamic_id. Both merge the common app parameters, run on the io scheduler and call back on the
 * main thread. init must create the model first.
 */
package com.calvoria.home.message.presenter;

import com.calvoria.home.message.model.IOperateMessageModel;
import com.calvoria.home.message.view.IOperateMessageView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class OperateMessagePresenter extends BasePresenter<IOperateMessageView> {
    private IOperateMessageModel mModel;

    public OperateMessagePresenter(IOperateMessageView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(IOperateMessageModel.class);
    }

    public void delete(int position,int id){
        HashMap<String,Object> params=new HashMap<>();
        params.put("token",mLoginKey);
        // Only the id identifies the message to the server; position stays on the client.
        params.put("id",id);
        mModel.delete(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    // On failure the view is not told, so the item stays where it was.
                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView()==null) return;
                        boolean isSuccess= ServerErrorUtil.isSuccess(result,true);
                        if(isSuccess){
                            // The view gets back the same position it passed in.
                            getView().delete(position);
                        }
                    }
                });
    }

    //不再提醒
    public void neverTip(int position,int id,int dynamicId){
        // Same flow as delete, but dynamic_id is added and success is reported through neverTip
        // instead of delete.
        HashMap<String,Object> params=new HashMap<>();
        params.put("token",mLoginKey);
        params.put("id",id);
        params.put("dynamic_id",dynamicId);
        mModel.neverTip(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    // Failures are ignored here as well, so the view is told nothing.
                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView()==null) return;
                        boolean isSuccess= ServerErrorUtil.isSuccess(result,true);
                        if(isSuccess){
                            getView().neverTip(position);
                        }
                    }
                });
    }
}
