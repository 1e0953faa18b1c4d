/*
 * Runs the fans screen's two requests, loading a page of fans and following a user. Each runs on
 * the io scheduler and delivers its result to IFansView on the Android main thread. init must run
 * before either request, because it creates the Retrofit service both of them use. The page
 * counter is shared state: it advances only after a successful page, and callers reset it with
 * setCurrentPage to reload from the start.
 */
package com.calvoria.mine.message.fragment.chat.fragment.fans.presenter;

import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.Fans;
import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.FollowBean;
import com.calvoria.mine.message.fragment.chat.fragment.fans.model.IFansModel;
import com.calvoria.mine.message.fragment.chat.fragment.fans.view.IFansView;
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

public class FansPresenter extends BasePresenter<IFansView> {

    /**
     * Next page to request. Starting at 1, a successful first load leaves it at 2, and the page
     * size is fixed at 15.
     */
    private int currentPage = 1;
    private IFansModel mIFansModel;
    private int limit = 15;

    public FansPresenter(IFansView channelManagerView) {
        super(channelManagerView);
    }

    /**
     * The friend id is sent as a decimal string next to the login key, and the params pass through
     * WillRequestUtil before sending. A reply that fails isSuccess produces no view callback; only
     * a transport failure calls followFail.
     */
    public void follow(int friendId, final int dataPosition) {
        HashMap<String,String> params = new HashMap();
        params.put("token",mLoginKey);
        params.put("friend_id",friendId+"");
        mIFansModel.followUser(WillRequestUtil.getAppCommParamsASecurity(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<FollowBean>>() {
            @Override
            public void onFail(Throwable e) {
                getView().followFail();
            }

            @Override
            public void onSuccess(BaseResult<FollowBean> result) {
                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().followSucess(result.data,dataPosition);
                }
            }
        });
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public void getFansData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", this.mLoginKey);
        hashMap.put("page", "" + this.currentPage);
        hashMap.put("limit", "" + this.limit);
        this.mIFansModel.fansData(WillRequestUtil.getAppCommParamsASecurity(hashMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<Fans>>>() {
            public void onFail(Throwable e) {
                getView().getFansFail();
            }

            public void onSuccess(BaseResult<List<Fans>> result) {
                // On failure currentPage stays unchanged, so the next call asks for the same page
                // again.
                if (ServerErrorUtil.isSuccess(result, true)) {
                    FansPresenter.this.currentPage++;
                    FansPresenter.this.getView().getFansSucess(result.data);
                    return;
                }
                FansPresenter.this.getView().getFansFail();
            }
        });
    }

    public void init() {
        mIFansModel = BaseApplication.instance().getApiRetrofit().create(IFansModel.class);
    }

    public void setCurrentPage(int i) {
        this.currentPage = i;
    }
}
