/*
 * Fetches one wallet transaction's detail by id through a Retrofit service created in init(),
 * sending the login token along with the id. The call runs on the IO scheduler and reports back on
 * the Android main thread. It hands the view either the HistoryDetailBean or a failure signal.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.bean.HistoryDetailBean;
import com.calvoria.will.mine.wallet.model.IHistoryDetailModel;
import com.calvoria.will.mine.wallet.view.IHistoryDetailView;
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

public class HistoryDetailPresenter extends BasePresenter<IHistoryDetailView> {

    private IHistoryDetailModel mModel;

    public HistoryDetailPresenter(IHistoryDetailView view){
        super(view);
    }

    /**
     * 获取记录详情
     * @param id 交易记录 id
     */
    public void getWalletHistoryDetail(int id){
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("id", id);
        mModel.getHistoryDetail(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<HistoryDetailBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // When no view is attached, the result is discarded.
                        if (getView() == null){
                            return;
                        }
                        getView().getWalletDetailFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<HistoryDetailBean> historyDetailBeanBaseResult) {
                        if (getView() == null){
                            return;
                        }
                        // This check passes false as the second argument to isSuccess, where the
                        // other wallet presenters pass true; a rejected result and a network error
                        // both reach getWalletDetailFailed.
                        if (ServerErrorUtil.isSuccess(historyDetailBeanBaseResult, false)){
                            getView().setWalletDetail(historyDetailBeanBaseResult.data);
                        }else {
                            getView().getWalletDetailFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IHistoryDetailModel.class);
    }
}
