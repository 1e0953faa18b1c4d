/*
 * Saves single profile fields (interest, real name and the AI image saving flag) through one
 * saveUserInfo call on an ISaveUserInfoModel Retrofit service. Each request carries the token plus
 * one field. init must run before any setter, because it creates that service. Results arrive on
 * the Android main thread; a success calls saveSuccess on the ISaveUserInfoView, and the callbacks
 * do nothing once the view is gone.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SaveUserInfoPresenter extends BasePresenter<ISaveUserInfoView> {

    private ISaveUserInfoModel mISaveUserInfoModel;

    public SaveUserInfoPresenter(ISaveUserInfoView iView) {
        super(iView);
    }

    /**
     * Success is judged only by result.code being 200. Any other code shows the same short failure
     * toast as a network error and leaves the view untouched.
     */
    public void setInterest(String oneInterest) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("interest", oneInterest);
        mISaveUserInfoModel.saveUserInfo(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onFail(Throwable e) {
                if (getView() == null) {
                    return;
                }
                ToastUtil.showShort("保存失败");
            }

            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (getView() == null) {
                    return;
                }
                if (result.code == 200) {
                    getView().saveSuccess();
                } else {
                    ToastUtil.showShort("保存失败");
                }
            }
        });
    }

    /**
     * Follows the same flow as setInterest, using the field "realname". The name is sent as given,
     * with no empty or null check here.
     */
    public void setRealName(String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("realname", name);
        mISaveUserInfoModel.saveUserInfo(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onFail(Throwable e) {
                if (getView() == null) {
                    return;
                }
                ToastUtil.showShort("保存失败");
            }

            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (getView() == null) {
                    return;
                }
                if (result.code == 200) {
                    getView().saveSuccess();
                } else {
                    ToastUtil.showShort("保存失败");
                }
            }
        });
    }

    @Override
    public void init() {
        mISaveUserInfoModel = BaseApplication.instance().getApiRetrofit().create(ISaveUserInfoModel.class);
    }

    /**
     * Unlike the two setters above, the response is checked with ServerErrorUtil.isSuccess(result,
     * true) instead of code 200. This presenter shows no toast of its own when that check fails,
     * though a network failure still shows the failure toast. The value is the open_save_ai_img
     * flag that PersonInfoPresenter caches as KEY_MY_SAVE_AI_IMG.
     */
    public void changeAiSaveImg(int open_save_ai_img) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("open_save_ai_img", open_save_ai_img);
        mISaveUserInfoModel.saveUserInfo(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onFail(Throwable e) {
                if (getView() == null) {
                    return;
                }
                ToastUtil.showShort("保存失败");
            }

            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (getView() == null) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().saveSuccess();
                }
            }
        });
    }
}
