/*
 * Decides whether a decoded BaseResult counts as success and gives the user feedback when it does
 * not. It shows toasts, and on code 1001 it also routes to the login screen and clears stored user
 * info.
 */
package com.calvoria.zbase.net;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.data.StartLoginActivity;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.LoginInfoUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;

public class ServerErrorUtil {

    /**
     * baseResult is dereferenced at once, so it must be non-null. isToast only gates the toast for
     * codes other than 200, 500 and 1001, and those three toast regardless of it. Example: code
     * 403 with msg "denied" and isToast false returns false with no toast.
     */
    public static boolean isSuccess(BaseResult baseResult, boolean isToast) {
        if (baseResult.code == 200) {
            //保证成功时候data不能为空
            if (baseResult.data == null) {
                WillLogger.e("ServerErrorUtil", "服务器返回data为null");
                if (AppUtils.isDebug()) {
                    ToastUtil.showLong(AppUtils.getApp(), "服务器返回data为null");
                } else {
                    ToastUtil.showLong(AppUtils.getApp(), "服务器走丢了，再试一下吧");
                }
                return false;
            }
            return true;
        }
        if (baseResult.code == 500) {
            if (AppUtils.isDebug()) {
                ToastUtil.showLong(AppUtils.getApp(), "服务器内部错误：500");
            } else {
                ToastUtil.showLong(AppUtils.getApp(), "服务器走丢了，再试一下吧");
            }
            return false;
        }
        String tip = tipMsg(baseResult.code, baseResult.msg);
        if (baseResult.code == 1001) {
            startLogin(tip);
            ToastUtil.showLong(AppUtils.getApp(), tip);
        } else if (isToast && !TextUtils.isEmpty(tip)) {
            ToastUtil.showLong(AppUtils.getApp(), tip);
        }
        return false;
    }

    /**
     * Routes from the latest activity to the login screen, passing the tip in the
     * StartLoginActivity bean, then clears the saved login info.
     */
    private static void startLogin(String tip) {
        StartLoginActivity startLoginActivity = new StartLoginActivity();
        startLoginActivity.msg = tip;
        WillUriRouter.startActForFlags(ActivityUtils.getLatestActivity(), "com.calvoria.will.other.LoginActivity", startLoginActivity);
        LoginInfoUtils.clearUserInfo();
    }

    /**
     * Code 1001 gets a fixed login-expired text. Any other code returns the server's msg
     * unchanged, which may be null or empty.
     */
    private static String tipMsg(int core, String msg) {
        String result = "";
        switch (core) {
            case 1001:
                result = "登录过期请重新登录";
                break;
            default:
                result = msg;
                break;
        }
        return result;
    }
}
