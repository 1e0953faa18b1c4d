/*
 * Submits sex, username, birthday, face and a caller-supplied token to the server and reports the
 * outcome to the view. init creates the IUpdateUserModel service, which register needs before it
 * can run. The request runs on the io scheduler and its callbacks on the main thread. A result
 * accepted by ServerErrorUtil hands its BindUser data to updateUserSuccess, while a network
 * failure or any other result calls updateUserFailed.
 */
package com.calvoria.will.login.data.presenter;

import com.calvoria.will.login.data.model.IUpdateUserModel;
import com.calvoria.will.login.data.view.IUpdateUser;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 *  修改用户相关信息
 */
public class RegisterUserPresenter extends BasePresenter<IUpdateUser> {


    private IUpdateUserModel mIUpdateUserModel;

    public RegisterUserPresenter(IUpdateUser view) {
        super(view);
    }

    @Override
    public void init() {
        mIUpdateUserModel = BaseApplication.instance().getApiRetrofit().create(IUpdateUserModel.class);
    }


    /**
     *   提交用户数据
     *
     * @param sex
     * @param username
     * @param birthday
     * @param face
     * @param token 登录Key
     */
    public void register(final int sex ,String username, String birthday, String face, String token) {
        // Values are typed Object so sex can go in as an int, and the map goes through
        // WillRequestUtil.getAppCommParams rather than the getAppCommParamsASecurity variant used
        // by MotionTargetPresenter.
        Map<String, Object> strMap = new HashMap<>();
        strMap.put("sex", sex);
        strMap.put("username", username);
        strMap.put("birthday", birthday);
        strMap.put("face", face);
        strMap.put("token", token);
        mIUpdateUserModel.register(WillRequestUtil.getAppCommParams(strMap)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BindUser>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // Skipped when the view has already detached.
                        if (null == getView()) return;
                        getView().updateUserFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BindUser> msgStringBaseResult) {
                        if (null == getView()) return;
                        // Both branches report to the view, so while it is attached it always
                        // learns the outcome.
                        if (ServerErrorUtil.isSuccess(msgStringBaseResult, true)) {
                            getView().updateUserSuccess(msgStringBaseResult.data);
                        } else {
                            getView().updateUserFailed();
                        }

                    }
                });
    }

}
