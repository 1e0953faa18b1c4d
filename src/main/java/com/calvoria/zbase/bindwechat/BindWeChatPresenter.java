/*
 * Sends a WeChat account binding request and reports the outcome to an IBindWeChat view. init()
 * must run before either bindWeChat overload, because it creates the Retrofit service both of them
 * use. Each overload builds a form parameter map and passes it through
 * WillRequestUtil.getAppCommParams. It then issues the POST on the io scheduler and delivers the
 * result on the Android main thread. Each callback dismisses the shared loading dialog and then,
 * if getView() is non-null, calls bindWXSuccess with the result data or bindWXFailed.
 */
package com.calvoria.zbase.bindwechat;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindWeChatBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BindWeChatPresenter extends BasePresenter<IBindWeChat> {
    /**
     * Created in init() and null until then, so calling bindWeChat earlier throws
     * NullPointerException.
     */
    private IBindWeChatModel mIBindWeChatModel;


    public BindWeChatPresenter(IBindWeChat view) {
        super(view);
    }

    @Override
    public void init() {
        mIBindWeChatModel = BaseApplication.instance().getApiRetrofit().create(IBindWeChatModel.class);
    }

    public void bindWeChat(String openId, String nickName, String head, String unionId, String sex,
                           String language, String country, String province, String city) {
        Map<String, Object> params = new HashMap<>();
        params.put("openid", openId);
        params.put("nickname", nickName);
        params.put("headimgurl", head);
        params.put("unionid", unionId);
        // Sex code is 0 when sex is null or empty. It is 1 when sex equals "0" or "1" or contains
        // 男 or "male". Anything else gives 2, so "F" gives 2.
        int _sex = 0;
        if (!TextUtils.isEmpty(sex)) {
            _sex = sex.equals("0")
                    || sex.equals("1")
                    || sex.contains("男")
                    || sex.contains("male") ? 1 : 2;
        }
        params.put("sex", _sex);
        params.put("language", language);
        params.put("country", country);
        params.put("province", province);
        params.put("city", city);
        // The token comes from the inherited mLoginKey field, unlike the overload that takes
        // loginKey.
        params.put("token", mLoginKey);
        mIBindWeChatModel.bindWeChat(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BindWeChatBean>>() {
                    @Override
                    public void onFail(Throwable t) {
                        // The dialog is dismissed before the view check, so it closes even when no
                        // view is attached.
                        LoadingDialogUtil.getInstance().dismiss();
                        // Without this check, a detached view would cause a NullPointerException
                        // on the next call.
                        if (getView() == null) {
                            return;
                        }
                        getView().bindWXFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BindWeChatBean> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().bindWXSuccess(result.data);
                        } else {
                            getView().bindWXFailed();
                        }
                        LoadingDialogUtil.getInstance().dismiss();
                    }
                });
    }

    /**
     * Differs from the overload above in three ways. The nickname is trimmed and left out when
     * empty, sex defaults to 1 instead of 0, and the token is the loginKey argument.
     */
    public void bindWeChat(String openId, String nickName, String head, String unionId, String sex,
                           String language, String country, String province, String city, String loginKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("openid", openId);
        if (!TextUtils.isEmpty(nickName)) {
            params.put("nickname", nickName.trim());
        }
        params.put("headimgurl", head);
        params.put("unionid", unionId);
        // With sex null or empty this sends 1; with "2" it sends 2.
        int _sex = 1;
        if (!TextUtils.isEmpty(sex)) {
            _sex = sex.equals("1")
                    || sex.equals("0")
                    || sex.contains("男")
                    || sex.contains("male")
                    ? 1
                    : 2;
        }
        params.put("sex", _sex);
        params.put("language", language);
        params.put("country", country);
        params.put("province", province);
        params.put("city", city);
        params.put("token", loginKey);
        mIBindWeChatModel.bindWeChat(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BindWeChatBean>>() {
                    @Override
                    public void onFail(Throwable t) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        getView().bindWXFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BindWeChatBean> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) {
                            return;
                        }
                        // A result rejected by ServerErrorUtil.isSuccess goes to bindWXFailed, the
                        // same as a network failure.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().bindWXSuccess(result.data);
                        } else {
                            getView().bindWXFailed();
                        }
                    }
                });
    }
}
