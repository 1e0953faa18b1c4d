package com.cynora.pbj.http;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Answer of an HttpClient request, delivered on the main thread. A reply other than 2xx reaches
 * both onFailure(Response, ...) and onError(Response, ...), a failed call both onError(Request,
 * ...) and onFailure(Request, ...); override the ones you need.
 */
public abstract class JsonResponseCallback<T> {

    public void onSuccess(Response response, T body) {
    }

    public void onFailure(Response response, int code, String body) {
    }

    public void onError(Response response, int code, String body) {
    }

    public void onError(Request request, Exception e) {
    }

    public void onFailure(Request request, Exception e) {
    }
}
