/*
 * Sends WeChat profile fields to the server to log in, then reports the bound user or a failure to
 * an ILoginView. init creates the Retrofit model, and wxLogin needs it, so init must run first.
 * wxLogin copies the profile strings into the request map unchanged, except sex, which it turns
 * into an integer. The request runs on io, and the callbacks run on the main thread; each callback
 * is skipped if the view is gone.
 */
package com.calvoria.will.login.other.presenter;

import com.calvoria.will.login.other.model.IWXLoginModel;
import com.calvoria.will.login.other.view.ILoginView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WXLoginPresenter extends BasePresenter<ILoginView> {
    /**
     * Null until init runs.
     */
    private IWXLoginModel mIWXLoginModel;
    public WXLoginPresenter(ILoginView view) {
        super(view);
    }
    @Override
    public void init() {
        mIWXLoginModel = BaseApplication.instance().getApiRetrofit().create(IWXLoginModel.class);
    }

    /**
     * 微信登录
     * @param openid
     * @param nickname
     * @param headimgurl
     * @param unionid
     * @param sex
     * @param language
     * @param country
     * @param province
     * @param city
     */
    public void wxLogin(String openid,String nickname,String headimgurl,String unionid,String sex,
                        String language,String country,String province,String city) {

        Map<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        map.put("nickname",nickname);
        map.put("headimgurl",headimgurl);
        map.put("unionid",unionid);

//        sex(1男，2女）
        map.put("sex", !(sex.equals("0"))?!(sex.equals("1"))?!sex.contains("男")?!sex.contains("male")? 2: 1:1:1:1);
        map.put("language",language);
        map.put("country",country);
        map.put("province",province);
        map.put("city",city);

        mIWXLoginModel.wechatLogin(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BindUser>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(),"微信录失败，请重试");
                        getView().loginFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BindUser> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Server rejections and network errors both end in loginFailed, but only
                        // the network path shows the toast from this method.
                        if (ServerErrorUtil.isSuccess(result,true)) {
                            getView().loginSuccess(result.data);
                        } else {
                            getView().loginFailed();
                        }
                    }
                });
    }
}
