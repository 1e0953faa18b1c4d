/*
 * Reports a single statistics event to the server. buriedPoint builds a form from device details,
 * the saved login token, the joined company id and the given point_id. It then posts the form
 * asynchronously. Nothing is returned to the caller, no retry is made, and the outcome is only
 * written to the log.
 */
package com.calvoria.zbase.buriedpoint;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.net.URLConfig;
import com.calvoria.zbase.utils.AppInfo;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillLogger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BuriedPointUtils {
    public static void buriedPoint(final int point_id) {
        WillLogger.d("数据统计", "类型：" + point_id);
        String url = URLConfig.getHost() + "map_activity/buriedPoint";
        // A new client is built for each event, so calls share no connection pool or settings.
        OkHttpClient client = new OkHttpClient();
        // Unset preferences fall back to an empty token and company id 0, and those values are
        // still sent.
        FormBody body = new FormBody.Builder()
                .add("app_imei", BaseApplication.instance().getIMEI())
                .add("app_type", "1")
                .add("os_version", AppInfo.getDeviceOSVision())
                .add("model", AppInfo.getDeviceModel())
                .add("brand", AppInfo.getDeviceBrand())
                .add("token", SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", ""))
                .add("company_id", String.valueOf(SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0)))
                .add("point_id", String.valueOf(point_id))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                WillLogger.d("数据统计", "失败：" + point_id);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                WillLogger.d("数据统计", "成功：" + point_id);
                // Closing the body releases the connection. The response status and content are
                // not examined, so any HTTP reply is logged as a success.
                response.body().close();
            }
        });
    }
}
