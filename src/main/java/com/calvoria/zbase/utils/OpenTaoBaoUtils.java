/*
 * Opens a product link inside one specific shopping app by pinning the intent to that app's
 * browser activity by class name. When starting fails, for instance if the app is absent, it logs
 * the message and toasts a request to install the app.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenTaoBaoUtils {
    public static void openTaoBaoGoods(Context context, String taoBaoUrl) {
        try {
            Intent tbIntent = new Intent();
            tbIntent.setAction("Android.intent.action.VIEW");
            Uri uri = Uri.parse(taoBaoUrl);
            tbIntent.setData(uri);
            tbIntent.setClassName("com.taobao.taobao",
                    "com.taobao.browser.BrowserActivity");
            tbIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(tbIntent);
        } catch (Exception e) {
            // Appending "" keeps a null exception message from reaching the logger as null.
            WillLogger.e("打开淘宝失败", e.getMessage() + "");
            ToastUtil.showLong(AppUtils.getApp(),"请先安装淘宝");
        }
    }
}
