/*
 * Deletes gather entries of one club and tells an IDeleteHeJiView whether the request worked. init
 * creates the Retrofit model. del_gather sends the token, club_id and the ids string, running on
 * the IO scheduler and observing on the main thread. The response body is typed Object and is
 * never read; only the outcome of ServerErrorUtil.isSuccess picks the success or failure callback.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IDeleteHeJiModel;
import com.calvoria.rungroup.miniclub.view.IDeleteHeJiView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DeleteHeJiPresenter extends BasePresenter<IDeleteHeJiView> {

    private IDeleteHeJiModel mModel;

    public DeleteHeJiPresenter(IDeleteHeJiView view) {
        super(view);
    }

    /**
     * ids is sent unchanged as one string under gather_ids, so the separator and format of several
     * ids are set by the caller, not here.
     */
    public void del_gather(int club_id,String ids){

        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("club_id",club_id);
        params.put("gather_ids",ids);
        mModel.del_gather(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null){
                            return;
                        }
                        // A thrown error and a rejected response both reach deleteHeJiFailed, so
                        // the view gets exactly one callback per request whenever a view is
                        // present.
                        getView().deleteHeJiFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> o) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(o,false)){
                            getView().deleteHeJiSuccess();
                        }else{
                            getView().deleteHeJiFailed();
                        }
                    }
                });
    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IDeleteHeJiModel.class);
    }
}
