/*
 * Loads a member card's balance records page by page for a club and a target user. The presenter
 * keeps the page number between calls, so repeated getMyMemberCardLog calls walk forward through
 * the records. init must run first to create mModel.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.ICardBalanceRecordModel;
import com.calvoria.rungroup.miniclub.view.ICardBalanceRecordView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CardBalanceRecordBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardBalanceRecordPresenter extends BasePresenter<ICardBalanceRecordView> {

    private ICardBalanceRecordModel mModel;
    /**
     * Next page to request, starting at 1; only a successful response moves it on.
     */
    private int page = 1;

    public CardBalanceRecordPresenter(ICardBalanceRecordView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICardBalanceRecordModel.class);
    }

    /**
     * 获取余额记录
     */
    public void getMyMemberCardLog(int club_id, int to_user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("club_id", club_id);
        map.put("to_user_id", to_user_id);
        map.put("page", page);
        map.put("limit", 20);

        mModel.getMyMemberCardLog(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<CardBalanceRecordBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<CardBalanceRecordBean>> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // Advances even when the returned list is empty. After page 1
                            // succeeds, the next call asks for page 2 with limit 20. A failed or
                            // rejected call leaves page unchanged, so a repeat fetches the same
                            // page again.
                            page++;
                            getView().getRecordSuccess(result.data);
                        }
                    }
                });
    }

}
