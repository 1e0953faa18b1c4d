/*
 * Fetches two kinds of content for a club shown to a visitor, a list of advertisements and a
 * random set of new goods, and forwards them to an IMiniClubInfoOtherView. Both requests carry the
 * inherited mLoginKey and the club id, go through WillRequestUtil.getAppCommParams and the
 * Retrofit model from init, run on the io scheduler and are handled on the main thread. The two
 * calls are independent and share no state. Only the goods request reports failure: it calls
 * setNewGoodsListFailed both on a network error and on a response the success check rejects. The
 * ad request stays silent on either kind of failure.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniClubInfoOtherModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubInfoOtherView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveADBean;
import com.calvoria.zbase.bean.ClubNewGoodsBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Description : Presenter:Mini俱乐部信息(visit)
 */
public class MiniClubInfoOtherPresenter extends BasePresenter<IMiniClubInfoOtherView> {
    /**
     * Retrofit client for the ad and goods endpoints; it is null until init runs.
     */
    private IMiniClubInfoOtherModel mModel;

    /**
     * Description  构造函数
     * Param view
     */
    public MiniClubInfoOtherPresenter(IMiniClubInfoOtherView view) {
        super(view);
    }

    /**
     * Description  初始化Model
     * Param
     */
    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubInfoOtherModel.class);
    }

    /**
     * Description Mini俱乐部 获取广告
     * Param clubId  俱乐部id
     */
    public void getActiveAD(int clubId) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", mLoginKey);
        parameter.put("club_id", clubId);
        // The ad type is put as a String value, unlike the int ids, and is the same for every
        // call.
        parameter.put("type", "6");
        mModel.getAD(WillRequestUtil.getAppCommParams(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ActiveADBean>>>() {
                    @Override
                    public void onFail(Throwable error) {
                        // An ad failure gives no callback, so the view keeps whatever ads it
                        // already shows.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ActiveADBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // result.data is passed on as received; this code does not check the
                            // list for null or empty.
                            getView().setAd(result.data);
                        }
                    }
                });
    }

    /**
     * Description Mini俱乐部 随机获取最新商品
     * Param clubId  俱乐部id
     */
    public void getClubVisitRandGoods(int clubId) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", mLoginKey);
        parameter.put("club_id", clubId);
        mModel.getClubVisitRandGoods(WillRequestUtil.getAppCommParams(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubNewGoodsBean>>() {
                    @Override
                    public void onFail(Throwable error) {
                        if (getView() == null) {
                            return;
                        }
                        // A network error is reported through the same failure callback as a
                        // rejected response, so the view handles both cases the same way.
                        getView().setNewGoodsListFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<ClubNewGoodsBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setNewGoodsList(result.data);
                        } else {
                            // A response that ServerErrorUtil.isSuccess rejects also ends in
                            // setNewGoodsListFailed, so each handled response reaches one of the
                            // two goods callbacks.
                            getView().setNewGoodsListFailed();
                        }
                    }
                });
    }

}
