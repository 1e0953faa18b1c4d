/*
 * Loads wallet history one page at a time. getWalletHistoryList requests the current page with a
 * fixed size of 10 and type 0. On success it passes the list to the view and then advances the
 * page counter. The counter is the state shared between requests, and setPage lets the caller move
 * it, for example back to 1 before reloading from the top.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.bean.WalletHistoryBean;
import com.calvoria.will.mine.wallet.model.IWalletHistoryModel;
import com.calvoria.will.mine.wallet.view.IWalletHistoryView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletHistoryPresenter extends BasePresenter<IWalletHistoryView> {

    public WalletHistoryPresenter(IWalletHistoryView view) {
        super(view);
    }

    private IWalletHistoryModel mModel;
    /**
     * Next page to request, starting at 1; it advances only after a successful response, so a
     * failed load asks for the same page again.
     */
    private int page = 1;

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IWalletHistoryModel.class);
    }

    public void getWalletHistoryList() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("type", 0);
        // page is read when the request is built, so two calls made before the first response both
        // ask for the same page.
        params.put("page", page);
        params.put("size", 10);

        mModel.getWalletList(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<WalletHistoryBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }

                        getView().getWalletHistoryFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<WalletHistoryBean>> result) {
                        if (getView() == null) {
                            return;
                        }

                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setWalletHistoryList(result.data);
                            // Incremented after the view has the data: after loads of pages 1 and
                            // 2 succeed, page is 3.
                            page++;
                        } else {
                            getView().getWalletHistoryFail();
                        }
                    }
                });
    }

    public void setPage(int page) {
        this.page = page;
    }
}
