/*
 * Loads the detail of one gather entry, a CLubHeJiInfoBean, for an IGetHeJiDetailView. init
 * creates the Retrofit model. gather_info sends the token, club_id and gather_id, subscribing on
 * the IO scheduler and observing on the Android main thread. The result goes either to
 * getHeJiDetailSuccess or to getHeJiDetailFailed, and both failure routes share the second.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IGetHeJiDetailModel;
import com.calvoria.rungroup.miniclub.view.IGetHeJiDetailView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CLubHeJiInfoBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetHeJiDetailPresenter extends BasePresenter<IGetHeJiDetailView> {


    /**
     * Assigned only in init; gather_info dereferences it directly.
     */
    private IGetHeJiDetailModel mModel;

    public GetHeJiDetailPresenter(IGetHeJiDetailView view) {
        super(view);
    }

    /**
     * Both ids are sent as given. The entry is addressed by club_id together with gather_id, so
     * each request needs both.
     */
    public void gather_info(int club_id,int gather_id){
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("club_id",club_id);
        params.put("gather_id",gather_id);
        mModel.gather_info(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CLubHeJiInfoBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null){
                            return;
                        }
                        // A thrown error reports the same failure as a rejected response, so the
                        // view gets one callback per request when a view is present.
                        getView().getHeJiDetailFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<CLubHeJiInfoBean> o) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(o,false)){
                            // o.data is handed over as received; whether it can be null is decided
                            // by the server response, not checked here.
                            getView().getHeJiDetailSuccess(o.data);
                        }else{
                            getView().getHeJiDetailFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IGetHeJiDetailModel.class);
    }
}
