/*
 * Loads the user's recharge history one page of 10 at a time and passes each page to the view.
 * getRechargeHistoryList sends the inherited login key with the current page, runs on the IO
 * scheduler and delivers on the main thread. The page counter advances only after a successful
 * page, and setPage lets the view reset it. init must run first to create the service.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.bean.RechargeHistory;
import com.calvoria.will.mine.wallet.model.IRechargeHistoryModel;
import com.calvoria.will.mine.wallet.view.IRechargeHistoryView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   ：充值记录
 * </pre>
 */
public class RechargeHistoryPresenter extends BasePresenter<IRechargeHistoryView> {


    private IRechargeHistoryModel mModel;
    /**
     * Next page to request, starting at 1.
     */
    private int page=1;

    public RechargeHistoryPresenter(IRechargeHistoryView baseView) {
        super(baseView);
    }


    /**
     * 充值记录，分页加载
     */
    public void getRechargeHistoryList(){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("page",page);
        map.put("limit", 10);

        mModel.getRechargeHistory(WillRequestUtil.getAppCommParams(map)).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RechargeHistory>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView()==null){
                            return;
                        }
                        // A failed call and an unsuccessful reply both go to
                        // rechargeHistoryFailed. Neither moves the page, so calling again retries
                        // the same page.
                        getView().rechargeHistoryFailed();

                    }

                    @Override
                    public void onSuccess(BaseResult<RechargeHistory> info) {
                        if(getView()==null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(info,true)){
                            getView().rechargeHistory(info.data);
                            // Incremented after the view gets the data: a first success that sent
                            // page=1 leaves page at 2 for the next call.
                            page++;
                        }else {
                            getView().rechargeHistoryFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IRechargeHistoryModel.class);
    }

    /**
     * Calling setPage(1) before a reload makes the next request start from the first page again.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
