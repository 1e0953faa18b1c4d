/*
 * Loads a club wallet's transaction history page by page, and a separate total for the same
 * filters, and passes both to the attached view. Each request builds a map from the inherited
 * login key and the filter arguments, runs on the IO scheduler and delivers on the main thread.
 * The only state shared between calls is the page counter: the history request reads it and
 * advances it on success, and setPages resets it.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.model.IMiniClubWalletHistoryModel;
import com.calvoria.will.mine.wallet.view.IMiniCLubWalletHistoryView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubWalletHistoryBean;
import com.calvoria.zbase.bean.MiniClubWalletSumBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   ：小俱乐部钱包历史记录Presenter
 * </pre>
 */
public class MiniClubWalletHistoryPresenter extends BasePresenter<IMiniCLubWalletHistoryView> {

    /**
     * Retrofit service for both endpoints, created in init; calling either request before init
     * throws a NullPointerException.
     */
    private IMiniClubWalletHistoryModel mModel;
    /**
     * Number of the next history page to request, starting at 1.
     */
    private int pages = 1;
    public MiniClubWalletHistoryPresenter(IMiniCLubWalletHistoryView baseView) {
        super(baseView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubWalletHistoryModel.class);
    }


    /**
     * 小俱乐部钱包历史记录
     */
    public void miniClubWalletHistory(int type,int clubId,int startTime,int endTime,int source){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("type",type);
        map.put("club_id",clubId);
        map.put("source",source);
        // The counter is read here, when the request is built, but advanced only in onSuccess, so
        // a second call made before the first answers asks for the same page again.
        map.put("pages",pages);
        map.put("limit",10);
        map.put("start_time",startTime);
        map.put("end_time",endTime);
        mModel.miniClubWalletHistory(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniClubWalletHistoryBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A failed call does nothing beyond this check, so the view is not told
                        // and the counter stays put, letting a later call retry the same page.
                        if(getView()==null){
                            return;
                        }

                    }

                    @Override
                    public void onSuccess(BaseResult<List<MiniClubWalletHistoryBean>> info) {
                        if(getView()==null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(info,true)){
                            // The counter is advanced before the view gets the data: after a first
                            // success that sent pages=1 it holds 2, so the next call fetches the
                            // following page. A non-success reply leaves it unchanged.
                            pages = pages+1;
                            getView().setMiniClubWalletHistory(info.data);
                        }
                    }
                });
    }


    /**
     * 查询钱包金额合计
     */
    public void money_sum(int type,int clubId,int startTime,int endTime,int source){
        // Sends the same filters as the history request, but without pages or limit.
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("type",type);
        map.put("club_id",clubId);
        map.put("source",source);
        map.put("start_time",startTime);
        map.put("end_time",endTime);
        mModel.money_sum(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubWalletSumBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView()==null){
                            return;
                        }

                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubWalletSumBean> info) {
                        if(getView()==null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(info,true)){
                            getView().setSum(info.data);
                        }
                    }
                });
    }


    /**
     * Lets the view restart paging, for example setPages(1) before a refresh, so the next history
     * call sends page 1.
     */
    public void setPages(int pages) {
        this.pages = pages;
    }
}
