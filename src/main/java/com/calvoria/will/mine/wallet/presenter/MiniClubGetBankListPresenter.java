/*
 * Looks up banks, optionally filtered by a search string, through a Retrofit service created in
 * init(). On success it passes the returned list straight to the view on the Android main thread.
 * Failures and rejected responses produce no view callback.
 */
package com.calvoria.will.mine.wallet.presenter;

import android.text.TextUtils;

import com.calvoria.will.mine.wallet.model.IMiniClubGetBankListModel;
import com.calvoria.will.mine.wallet.view.IMiniCLubGetBankListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BankListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiniClubGetBankListPresenter extends BasePresenter<IMiniCLubGetBankListView> {
    private IMiniClubGetBankListModel mModel;

    public MiniClubGetBankListPresenter(IMiniCLubGetBankListView view) {
        super(view);
    }

    public void bank_list(String keys) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        // TextUtils.isEmpty is true for both null and an empty string, so the keys field is sent
        // only when there is text. For example, bank_list(null) or bank_list("") posts just the
        // token, while any non-empty value adds a keys entry.
        if (!TextUtils.isEmpty(keys)) {
            map.put("keys", keys);
        }
        mModel.bank_list(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<BankListBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<BankListBean>> listBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // The payload is the list itself with no wrapper, so data goes to
                        // setBankList as it is.
                        if (ServerErrorUtil.isSuccess(listBaseResult, true)) {
                            getView().setBankList(listBaseResult.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubGetBankListModel.class);
    }
}
