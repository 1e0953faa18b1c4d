/*
 * Sends the SDK's HTTP requests through one shared OkHttpClient with 15-second connect and read
 * timeouts. Each public method only builds a Request and hands it to enqueue. enqueue runs it
 * asynchronously and passes the outcome to the JsonResponseCallback through ThreadUtils.post. A
 * transport failure calls onError then onFailure with the request. A reply outside 2xx calls
 * onFailure then onError with response, code and body. A 2xx reply calls onSuccess with the body
 * text.
 */
package com.cynora.pbj.http;

import androidx.annotation.NonNull;

import com.cynora.pbj.util.ThreadUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP calls of the treadmill SDK (developer check, firmware lookup, privilege and chip
 * reports). Bodies are passed on as text.
 */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /** Developer check: package name and app secret as headers. */
    public void request(String url, String packageName, String appSecret, JsonResponseCallback<String> callback) {
        enqueue(new Request.Builder().url(url).header("packageName", packageName)
                .header("appSecret", appSecret).build(), callback);
    }

    public void request(String url, JsonResponseCallback<String> callback) {
        enqueue(new Request.Builder().url(url).build(), callback);
    }

    public void requestPrivilege(String hardwareId, String packageName, String firmwareId,
                                 JsonResponseCallback<String> callback) {
        // A null id is sent as an empty field instead of being handed to the form builder.
        FormBody body = new FormBody.Builder()
                .add("hardwareId", hardwareId == null ? "" : hardwareId)
                .add("packageName", packageName == null ? "" : packageName)
                .add("firmwareId", firmwareId == null ? "" : firmwareId).build();
        enqueue(new Request.Builder().url("http://api.example/api/developers/privilege").post(body).build(), callback);
    }

    public void reportChipStatus(String url, String token, JsonResponseCallback<String> callback) {
        // A missing token goes out as an empty header; the empty form body makes the request a
        // POST.
        enqueue(new Request.Builder().url(url).header("token", token == null ? "" : token)
                .post(new FormBody.Builder().build()).build(), callback);
    }

    private void enqueue(final Request request, final JsonResponseCallback<String> callback) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e);
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                final String body;
                try {
                    // The body is read to a string here, on OkHttp's thread, so the callback
                    // receives text; a missing body counts as empty.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // A read failure takes the same path as a failed call, so the callback gets
                    // the Request form.
                    onFailure(call, e);
                    return;
                }
                // The status is taken before posting; isSuccessful means a code from 200 to 299.
                final int code = response.code();
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response, body);
                        } else {
                            callback.onFailure(response, code, body);
                            callback.onError(response, code, body);
                        }
                    }
                });
            }
        });
    }
}
