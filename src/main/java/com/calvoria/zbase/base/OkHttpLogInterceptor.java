/*
 * Logs each request made through the client once its answer arrives, with the method, URL, answer
 * code and elapsed milliseconds.
 */
package com.calvoria.zbase.base;

import com.calvoria.zbase.utils.WillLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug builds: logs each request's method, URL, answer code and time taken.
 */
public class OkHttpLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Integer division truncates, so 2,750,000 ns logs as 2ms and anything under a millisecond
        // logs as 0ms.
        long ms = (System.nanoTime() - start) / 1000000;
        WillLogger.d("OkHttp", request.method() + " " + request.url() + " -> " + response.code() + " (" + ms + "ms)");
        return response;
    }
}
