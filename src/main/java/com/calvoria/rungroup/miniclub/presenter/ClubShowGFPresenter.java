/*
 * Loads one club's ClubShowGFBean for an ICLubShowGFView and reports either the data or a failure.
 * init creates the Retrofit model. getClubShowGF sends the token and club_id, subscribing on the
 * IO scheduler and observing on the Android main thread, so the view callbacks run there. A thrown
 * error and a response that ServerErrorUtil rejects both end in the same getCLubShowGFFailed call,
 * so the view cannot tell them apart.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IClubShowGFModel;
import com.calvoria.rungroup.miniclub.view.ICLubShowGFView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubShowGFBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ClubShowGFPresenter extends BasePresenter<ICLubShowGFView> {


    /**
     * Set only by init; getClubShowGF uses it without a null check.
     */
    private IClubShowGFModel mModel;

    public ClubShowGFPresenter(ICLubShowGFView view) {
        super(view);
    }

    public void getClubShowGF(int club_id){

        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("club_id", club_id);
        mModel.getClubShowGF(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubShowGFBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // getView() is checked before every view call, so a response that arrives
                        // while the presenter holds no view is dropped rather than dereferencing
                        // null.
                        if (getView() == null){
                            return;
                        }
                        getView().getCLubShowGFFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<ClubShowGFBean> o) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(o,false)){
                            getView().getCLubShowGF(o.data);
                        }else{
                            getView().getCLubShowGFFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubShowGFModel.class);
    }
}
