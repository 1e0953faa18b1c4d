/*
 * Fetches the VIP card goods data and passes it to the view when the server accepts the request.
 * init creates the Retrofit model. getVipCardGoods sends only the token, runs on the IO scheduler,
 * and delivers its result on the main thread. The presenter keeps no state except the model.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.GetVipCardGoodsModel;
import com.calvoria.rungroup.rungroupmain.main.view.IGetVipCardGoodsView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.VipCardGoodsBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GetVipCardGoodsPresenter extends BasePresenter<IGetVipCardGoodsView> {

    private GetVipCardGoodsModel mModel;

    public GetVipCardGoodsPresenter(IGetVipCardGoodsView view) {
        super(view);
    }

    @Override
    public void init() {
        // getVipCardGoods dereferences mModel, so this must run first.
        mModel = BaseApplication.instance().getApiRetrofit().create(GetVipCardGoodsModel.class);
    }

    public void getVipCardGoods() {
        HashMap<String, Object> params = new HashMap<>();
        // The inherited mLoginKey is the only request-specific parameter. The rest comes from
        // getAppCommParams.
        params.put("token", mLoginKey);
        mModel.getVipCardGoods(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<VipCardGoodsBean>>() {
                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSuccess(BaseResult<VipCardGoodsBean> result) {
                        if (getView() == null)
                            return;
                        // The view receives result.data only after ServerErrorUtil.isSuccess
                        // passes. Otherwise nothing is called.
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            getView().getVipCardGoods(result.data);
                        }
                    }
                });
    }
}
