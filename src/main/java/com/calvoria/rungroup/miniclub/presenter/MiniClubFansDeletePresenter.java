/*
 * Sends two write operations for a club member, removing the member and setting a member discount,
 * and reports success to an IMiniClubFansDeleteView. Each method puts the inherited mLoginKey, the
 * club id and the user id into a parameter map, with the discount method adding its own fields.
 * The map goes through WillRequestUtil.getAppCommParams to the Retrofit model built in init, the
 * call runs on the io scheduler and the result is handled on the main thread. Neither method keeps
 * state between calls. The view is only called back when ServerErrorUtil.isSuccess accepts the
 * response, and a failure produces no callback. init must run before either method.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniClubFansDeleteModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubFansDeleteView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Description : Presenter:删除会员
 */
public class MiniClubFansDeletePresenter extends BasePresenter<IMiniClubFansDeleteView> {
    /**
     * Retrofit client for the delete and discount endpoints; it is null until init runs.
     */
    private IMiniClubFansDeleteModel mModel;

    /**
     * Description  构造函数
     * Param view
     */
    public MiniClubFansDeletePresenter(IMiniClubFansDeleteView view) {
        super(view);
    }

    /**
     * Description  初始化Model
     * Param
     */
    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubFansDeleteModel.class);
    }

    /**
     * Description  删除会员
     * Param clubId  俱乐部id
     * Param userId  用户id
     */
    public void deleteUser(int clubId, int userId) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", mLoginKey);
        parameter.put("club_id", clubId);
        parameter.put("user_id", userId);
        mModel.deleteUser(WillRequestUtil.getAppCommParams(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable error) {
                        // On an error nothing reaches the view, so a screen that shows progress
                        // cannot rely on a failure callback from deleteUser.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        // The response body is typed Object and ignored; only the success check
                        // decides whether deleteSuccess is called.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().deleteSuccess();
                        }
                    }
                });
    }
    /**
     * Description  设置会员折扣
     * Param  clubId  俱乐部id
     * Param  userId  用户id
     * Param isDiscount 是否改变折扣
     * Param discount  折扣
     * Param isImposeType 折扣类型
     * Param imposeCount 指定折扣
     * Param  startTime  折扣开始时间
     * Param  endTime    折扣结束时间
     */
    public void setVipDiscount(int clubId, int userId, int isDiscount, String discount, int isImposeType, int imposeCount, String startTime, String endTime) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", mLoginKey);
        parameter.put("club_id", clubId);
        parameter.put("user_id", userId);
        // isDiscount, isImposeType and imposeCount are sent as the ints the caller gives, with no
        // range checks here.
        parameter.put("is_discount", isDiscount);
        // discount, startTime and endTime go into the map as the caller gives them, unparsed and
        // unchecked, and a null value is still put under its key.
        parameter.put("discount", discount);
        parameter.put("is_impose_type", isImposeType);
        parameter.put("impose_count", imposeCount);
        parameter.put("discount_start_time", startTime);
        parameter.put("discount_end_time", endTime);
        mModel.setVipDiscount(WillRequestUtil.getAppCommParams(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable error) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        // The view's setVipDiscount takes no data and only signals that the server
                        // accepted the change.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setVipDiscount();
                        }
                    }
                });
    }

}
