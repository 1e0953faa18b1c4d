package com.calvoria.zbase.dowload;

import com.zhy.http.okhttp.request.RequestCall;

/**
 * Entry points for file downloads (course media, pose images, ad pictures, web saves). Both save
 * url into dir/name through HttpManager; downloadFile2 also hands back a handle that cancels it.
 */
public class DownloadFileUtils {

    public static void downloadFile(String url, String dir, String name, HttpManager.DownloadFileCallback callback) {
        HttpManager.download(url, dir, name, callback);
    }

    public static RequestCall downloadFile2(String url, String dir, String name, HttpManager.DownloadFileCallback callback) {
        return new RequestCall(HttpManager.download(url, dir, name, callback));
    }
}
