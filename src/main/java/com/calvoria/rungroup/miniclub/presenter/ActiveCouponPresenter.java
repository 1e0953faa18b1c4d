/*
 * Fetches and redeems coupons for an order on behalf of the logged-in user. init creates the
 * Retrofit service that both request methods use, so it must run first or mModel is null. Each
 * method builds a parameter map with the login token, passes it through
 * WillRequestUtil.getAppCommParams, runs the call on the io scheduler and reports to the view on
 * the Android main thread. Neither method stores state, so overlapping calls each report on their
 * own.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IActiveCouponModel;
import com.calvoria.rungroup.miniclub.view.IActiveCouponView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveCouponBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 赛事抵用券
 */
public class ActiveCouponPresenter extends BasePresenter<IActiveCouponView> {

    private IActiveCouponModel mModel;

    public ActiveCouponPresenter(IActiveCouponView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IActiveCouponModel.class);
    }

    /**
     * 获取抵用券
     * @param order_num 订单号
     */
    public void getActiveCoupon(String order_num) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("order_num", order_num);

        mModel.getActiveCoupon(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ActiveCouponBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        // A transport failure has no server message, so the view gets an empty
                        // string; a rejected result in the else branch passes result.msg instead.
                        getView().getActiveCouponFailed("");
                    }

                    @Override
                    public void onSuccess(BaseResult<ActiveCouponBean> result) {
                        if (getView() == null) return;
                        // Passes false where useActiveCoupon passes true as the second isSuccess
                        // argument, so the two result checks are not configured the same way.
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            getView().getActiveCoupon(result.data);
                        } else {
                            getView().getActiveCouponFailed(result.msg);
                        }
                    }
                });
    }

    /**
     * 使用抵用券
     * @param activity_id    活动ID
     * @param order_num      订单号
     * @param count          数量
     */
    public void useActiveCoupon(int activity_id, String order_num, int count) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("activity_id", activity_id);
        map.put("order_num", order_num);
        map.put("count", count);

        // Unlike getActiveCoupon, both failure paths here call useActiveCouponFailed with no
        // message, and success carries no data, only the fact that the server accepted the
        // request.
        mModel.useActiveCoupon(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().useActiveCouponFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        // The response may arrive after the view is released; in that case it
                        // returns silently.
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().useActiveCouponSuccess();
                        } else {
                            getView().useActiveCouponFailed();
                        }
                    }
                });
    }

}
