package com.yolanda.health.qnblesdk.utils;

import com.yolanda.health.qnblesdk.bean.FileDataBean;

import org.json.JSONObject;

/**
 * Reads the decrypted init file, a JSON object with appId, version, mode and packageNames
 * (comma separated).
 */
public class DataParser {

    public static FileDataBean parse(String data) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            FileDataBean bean = new FileDataBean();
            bean.setAppId(json.getString("appId"));
            bean.setVersion(json.optInt("version"));
            bean.setMode(json.optInt("mode"));
            bean.setPackageNames(json.optString("packageNames", ""));
            return bean;
        } catch (Exception e) {
            return null;
        }
    }
}
