/*
 * Fetches the bank information the server returns for the login token, sending only that token
 * through a Retrofit service created in init(). The request runs on the IO scheduler. A successful
 * result's MiniClubMyBankResultBean is handed to the view on the Android main thread.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.model.IMiniClubMyBankModel;
import com.calvoria.will.mine.wallet.view.IMiniCLubMyBankView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubMyBankResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MiniClubMyBankPresenter extends BasePresenter<IMiniCLubMyBankView> {
    /**
     * Set in init(), which must run before miniClubMyBank.
     */
    private IMiniClubMyBankModel mModel;

    public MiniClubMyBankPresenter(IMiniCLubMyBankView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubMyBankModel.class);
    }

    public void miniClubMyBank() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        mModel.miniClubMyBank(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubMyBankResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Failures never reach the view, because the view has only a success
                        // callback here.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubMyBankResultBean> miniClubMyBankResultBeanBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // Rejected responses are dropped as well, so the view is updated only when
                        // isSuccess passes, with the data delivered through setMiniClubMyBank.
                        if (ServerErrorUtil.isSuccess(miniClubMyBankResultBeanBaseResult, true)) {
                            getView().setMiniClubMyBank(miniClubMyBankResultBeanBaseResult.data);
                        }
                    }
                });
    }


}
