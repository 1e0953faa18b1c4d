/*
 * Sends the create_gather request for a club and returns the id from the server's ClubHeJiIDBean
 * to an ICreateHeJiView. init builds the Retrofit model. create_gather packs the token, club id,
 * name, description, activity ids and an id into one map, runs it on the IO scheduler and observes
 * it on the main thread. An accepted response passes o.data.id to creteHeJiSuccess. A rejected
 * response shows the server's msg as a short toast and then calls creteHeJiFailed.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.ICreateHeJiModel;
import com.calvoria.rungroup.miniclub.view.ICreateHeJiView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubHeJiIDBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CreateHeJiPresenter extends BasePresenter<ICreateHeJiView> {

    private ICreateHeJiModel mModel;

    public CreateHeJiPresenter(ICreateHeJiView view) {
        super(view);
    }

    /**
     * activity_ids goes out as one string under the singular key activity_id, and id is sent
     * exactly as given. The shown code checks none of the arguments, so any format or range rule
     * is the caller's to keep.
     */
    public void create_gather(int club_id,String name,String desc,String activity_ids,int id){

        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("club_id",club_id);
        params.put("name",name);
        params.put("desc",desc);
        params.put("activity_id",activity_ids);
        params.put("id",id);
        mModel.create_gather(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubHeJiIDBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null){
                            return;
                        }
                        // A thrown error calls creteHeJiFailed with no toast, because there is no
                        // server msg to show in that case.
                        getView().creteHeJiFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<ClubHeJiIDBean> o) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(o,false)){
                            // o.data is read without a null check, so an accepted response has to
                            // carry a data object.
                            getView().creteHeJiSuccess(o.data.id);
                        }else{
                            // The toast is shown before the failure callback, so the user sees the
                            // server's reason whatever the view then does.
                            ToastUtil.showShort(o.msg);
                            getView().creteHeJiFailed();
                        }
                    }
                });
    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICreateHeJiModel.class);
    }
}
