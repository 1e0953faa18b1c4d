/*
 * Fetches the VIP status for a company and hands the parsed VipStatusBean to an IGetVipStatusView.
 * getVipStatus sends the login key and company id through WillRequestUtil.getAppCommParams. It
 * runs the Retrofit call on the IO scheduler and delivers results on the Android main thread. init
 * creates mModel and must run first.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IGetVipStatusModel;
import com.calvoria.rungroup.club.view.IGetVipStatusView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.VipStatusBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GetVipStatusPresenter extends BasePresenter<IGetVipStatusView> {

    private IGetVipStatusModel mModel;

    public GetVipStatusPresenter(IGetVipStatusView view) {
        super(view);
    }

    /**
     * 获取vip状态
     */
    public void getVipStatus(int companyId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);


        mModel
                .getVipStatus(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<VipStatusBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // No view method is called on failure, so the view keeps whatever VIP
                        // state it already shows.
                        if (getView() == null) {
                            return;
                        }

                    }

                    @Override
                    public void onSuccess(BaseResult<VipStatusBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // result.data is handed over unchecked, so a success response whose
                            // data field is null reaches setVipStatus as null.
                            getView().setVipStatus(result.data);
                        }
                    }
                });

    }



    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IGetVipStatusModel.class);
    }

}
