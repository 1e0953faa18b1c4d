/*
 * Loads all member cards of the logged-in user into the view. init must run before getMyMemberCard
 * because it creates the Retrofit service mModel. The call runs on the io scheduler and the list
 * is delivered on the Android main thread.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IAllCardModel;
import com.calvoria.rungroup.miniclub.view.IAllCardView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AllCardBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCardPresenter extends BasePresenter<IAllCardView> {

    private IAllCardModel mModel;

    public AllCardPresenter(IAllCardView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IAllCardModel.class);
    }

    /**
     * 获取我的所有会员卡
     */
    public void getMyMemberCard() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);

        mModel.getMyMemberCard(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<AllCardBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A failed request produces no view callback, so the view gets no signal
                        // that loading failed.
                        getView();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<AllCardBean>> result) {
                        if (getView() == null) return;
                        // Only a result accepted by ServerErrorUtil reaches setCardList. A
                        // rejected result, like a failure, calls nothing on the view, and a null
                        // view skips the result.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setCardList(result.data);
                        }
                    }
                });
    }

}
