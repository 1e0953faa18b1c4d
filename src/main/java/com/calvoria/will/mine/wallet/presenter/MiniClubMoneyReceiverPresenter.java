/*
 * Changes which account receives a club's money by posting the login token, the club id and a type
 * value through a Retrofit service created in init(). The call runs on the IO scheduler and
 * notifies the view on the Android main thread only when the server reports success.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.model.IMiniClubMoneyReceiverModel;
import com.calvoria.will.mine.wallet.view.IMiniClubMoneyReceiverView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MiniClubMoneyReceiverPresenter extends BasePresenter<IMiniClubMoneyReceiverView> {
    private IMiniClubMoneyReceiverModel mModel;

    public MiniClubMoneyReceiverPresenter(IMiniClubMoneyReceiverView view) {
        super(view);
    }

    public void changeMoneyAccount(int clubId, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("club_id", clubId);
        map.put("type", type);
        mModel.changeMoneyAccount(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // On failure the view hears nothing, so it gets no signal that the change
                        // did not take place.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // A rejected response is likewise silent, so changeMoneyAccountSuccess is
                        // the only outcome the view ever receives.
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().changeMoneyAccountSuccess();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubMoneyReceiverModel.class);
    }
}
