/*
 * Fetches the current user's VIP purchase records and hands the list to the view on the main
 * thread. The request sends only the login token plus the common app parameters. init must be
 * called first, because it creates the Retrofit service held in mModel.
 */
package com.calvoria.zbase.im.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.VipBuyRecordBean;
import com.calvoria.zbase.im.model.IIMBuyVipRecordModel;
import com.calvoria.zbase.im.view.IIMBuyVipRecordView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class IMBuyVipRecordPresenter extends BasePresenter<IIMBuyVipRecordView> {
    private IIMBuyVipRecordModel mModel;
    public IMBuyVipRecordPresenter(IIMBuyVipRecordView view) {
        super(view);
    }

    public void getRecord() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        mModel.getRecord(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<VipBuyRecordBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<VipBuyRecordBean>> result) {
                        // If the view is already detached, the callback returns here and delivers
                        // nothing.
                        if (getView() == null) {
                            return;
                        }
                        // The data is forwarded without a ServerErrorUtil.isSuccess check, so the
                        // view receives result.data whatever the result status is.
                        getView().getRecord(result.data);

                    }

                    // A thrown error gives the view no callback, so the view is not told about
                    // network failures.
                    @Override
                    public void onFail(Throwable e) {


                    }
                });
    }

    @Override
    public void init() {
        mModel=BaseApplication.instance().getApiRetrofit().create(IIMBuyVipRecordModel.class);

    }
}
