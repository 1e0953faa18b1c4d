/*
 * Finds the device's public IP and resolves a position for it, reporting to an IGetPositionByKey
 * view. getIpByNet does a blocking HTTP read of an IP lookup page and returns the address, or an
 * empty string on any failure. getPositionByKey takes such an IP and queries the map IP endpoint
 * through a Retrofit service built in init.
 */
package com.calvoria.home.train.main.today.presenter;

import com.calvoria.home.train.main.today.bean.GetPositionBean;
import com.calvoria.home.train.main.today.model.IGetPositionByKeyModel;
import com.calvoria.home.train.main.today.view.IGetPositionByKey;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.net.CallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class GetPositionByKeyPresenter extends BasePresenter<IGetPositionByKey> {

    private IGetPositionByKeyModel mModel;

    public GetPositionByKeyPresenter(IGetPositionByKey view) {
        super(view);
    }

    @Override
    public void init() {
        // Copies the shared Retrofit setup with only the base URL changed, so v5/ip resolves
        // against the map host without affecting other services.
        mModel = BaseApplication.instance().getApiRetrofit().newBuilder().baseUrl("https://restapi.amap.com/").build().create(IGetPositionByKeyModel.class);
    }

    /**
     * This is a blocking network call, and Android rejects it on the main thread, so call it from
     * a background thread. It returns an empty string when the status is not 200 or anything
     * throws.
     */
    public String getIpByNet() {
        String url = "https://pv.sohu.com/cityjson?ie=utf-8";
        String ip = "";
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL urlObj = new URL(url);//获取URL对象
            conn = (HttpURLConnection) urlObj.openConnection();//连接
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();//获取输入流
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {//遍历每一行
                    sb.append(line);
                    sb.append("\n");
                }
                is.close();
                String result = sb.toString();
                // The body wraps a flat JSON object in other text, and only the span from the
                // first '{' to the first '}' is parsed. If a brace is missing, indexOf gives -1
                // and substring throws, which the catch absorbs.
                int indexStart = result.indexOf("{");
                int indexEnd = result.indexOf("}");
                JSONObject jsonObject = new JSONObject(result.substring(indexStart, indexEnd + 1));
                // A missing cip key also yields the empty string.
                ip = jsonObject.optString("cip", "");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Covers exits where an exception skipped the close inside the try; closing twice is
            // harmless.
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return ip;
    }
    /**
     * 高德地图
     */
    public void getPositionByKey(String ip) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", "YOUR_AMAP_KEY");
        params.put("type",4);
        params.put("ip", ip);
        // This service has no BaseResult wrapper and no common parameters, so the map is sent
        // as-is.
        mModel.getPositionByKey(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<GetPositionBean>() {
                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) return;
                        getView().setPositionByKeyFailed();
                    }

                    @Override
                    public void onSuccess(GetPositionBean response) {
                        if (getView() == null) return;
                        getView().setPositionByKey(response);
                    }


                });
    }
}
