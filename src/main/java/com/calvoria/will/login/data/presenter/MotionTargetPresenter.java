/*
 * Sends the user's profile and exercise target to the server and reports the outcome. init builds
 * the IMotionTargetModel service from the application's Retrofit instance. completeUserInfo then
 * packs the values with the login key into a string map, runs the request on the io scheduler and
 * delivers the result on the Android main thread. A failure shows a toast, while a result accepted
 * by ServerErrorUtil tells the view through completeUserInfoSuccess.
 */
package com.calvoria.will.login.data.presenter;

import com.calvoria.will.R;
import com.calvoria.will.login.data.model.IMotionTargetModel;
import com.calvoria.will.login.data.view.IMotionTargetView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 *  运动目标设置
 */
public class MotionTargetPresenter extends BasePresenter<IMotionTargetView> {


    /**
     * Null until init runs, and completeUserInfo dereferences it, so calling that method first
     * throws a NullPointerException.
     */
    private IMotionTargetModel mIMotionTargetModel;


    public MotionTargetPresenter(IMotionTargetView view) {
        super(view);
    }

    /**
     *  提交用户信息
     *
     * @param username
     * @param face
     * @param sex
     * @param age
     * @param height
     * @param weight
     * @param target
     */
    public void completeUserInfo(String username,String face, String sex, String age, String height, String weight, String target) {

        HashMap<String, String> strMap = new HashMap<>();
        // mLoginKey is inherited from BasePresenter and is sent under the token key alongside the
        // user's own values.
        strMap.put("token", mLoginKey);
        strMap.put("username", username);
        strMap.put("face", face);
        strMap.put("sex", sex);
        strMap.put("age", age);
        strMap.put("height", height);
        strMap.put("weight", weight);
        strMap.put("target", target);

        // The map passes through WillRequestUtil.getAppCommParamsASecurity before the call, and
        // observing on the main thread lets both callbacks touch the view and show a toast.
        mIMotionTargetModel.completeUserInfo(WillRequestUtil.getAppCommParamsASecurity(strMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // The view may have detached before the response arrives, in which case
                        // nothing is shown.
                        if (null == getView()) return;
                        ToastUtil.showLong(AppUtils.getApp(), R.string.update_fail);
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> msgStringResult) {
                        if (null == getView()) return;
                        // Only a result that passes ServerErrorUtil.isSuccess reaches the view;
                        // for any other result this code calls nothing else.
                        if (ServerErrorUtil.isSuccess(msgStringResult, true)) {
                            getView().completeUserInfoSuccess();
                        }
                    }
                });
    }


    @Override
    public void init() {
        mIMotionTargetModel = BaseApplication.instance().getApiRetrofit().create(IMotionTargetModel.class);
    }
}
