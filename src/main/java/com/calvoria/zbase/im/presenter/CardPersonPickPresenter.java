/*
 * Posts a pick of one user through ICardPersonPickModel and, on success, calls pickUser on the
 * view with the same three arguments it was given. The request runs on the io scheduler and the
 * result is observed on the main thread, while failures are dropped. init must run before
 * pick_user, since only init assigns mModel.
 */
package com.calvoria.zbase.im.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.im.model.ICardPersonPickModel;
import com.calvoria.zbase.im.view.ICardPersonPickView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 卡片式喜欢
 */
public class CardPersonPickPresenter extends BasePresenter<ICardPersonPickView> {
    private ICardPersonPickModel mModel;

    public CardPersonPickPresenter(ICardPersonPickView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICardPersonPickModel.class);
    }

    /**
     * 卡片式喜欢
     */
    public void pick_user(final int to_user_id, final int pick_type, final int is_pick) {
        // The parameters are final so that the anonymous callback below can read them.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", mLoginKey);
        map.put("to_user_id", to_user_id);
        map.put("pick_type", pick_type);
        // status is fixed at 1 and is_pick is not sent; is_pick only travels back to the view.
        map.put("status", 1);
        mModel.pick_user(
                WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> stringBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // Nothing from the response body is used here.
                        getView().pickUser(to_user_id, pick_type, is_pick);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

}
