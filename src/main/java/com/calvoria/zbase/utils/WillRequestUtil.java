package com.calvoria.zbase.utils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.data.CommParamsModel;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Adds the common request params (device id, platform, app version) to a request's map.
 */
public class WillRequestUtil {

    public static HashMap getAppCommParams(Map params) {
        HashMap result = params instanceof HashMap ? (HashMap) params : new HashMap(params);
        CommParamsModel model = CommParamsModel.instance();
        // Filled once the device id is known (set during start-up).
        if (model.getAppImei() == null) {
            model.initCommParams(BaseApplication.instance().getIMEI(), "android", AppInfo.getVersionName());
        }
        result.put("app_imei", model.getAppImei() == null ? "" : model.getAppImei());
        result.put("app_type", model.getAppType());
        result.put("app_version", model.getAppVersion());
        return result;
    }

    /**
     * The common params plus a timestamp and a sign: the MD5 of all key=value pairs sorted by key,
     * joined as "k1=v1&k2=v2&".
     */
    public static HashMap getAppCommParamsASecurity(Map params) {
        params = getAppCommParams(params);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Object o : new TreeMap<Object, Object>(params).entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        params.put("sign", MD5Util.md5(sb.toString()));
        return (HashMap) params;
    }
}
