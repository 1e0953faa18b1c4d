/*
 * Streams an HTTP GET body into dir/name on an OkHttp worker thread and relays results through
 * posts to the main looper. download calls onBefore synchronously on the caller's thread, queues
 * the call and returns it so the caller can cancel it. The response path writes 8 KB chunks, posts
 * progress in whole percents, then posts the final progress and onResponse together in one
 * Runnable.
 */
package com.calvoria.zbase.dowload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file over OkHttp into dir/name. Every callback runs on the main thread; progress is
 * a fraction 0..1 of the file's total size and reaches 1 exactly once, just before onResponse.
 */
public class HttpManager {
    /**
     * One client shared by every download, so its connection pool and threads are reused.
     */
    private static final OkHttpClient sClient = new OkHttpClient();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadFileCallback {
        void onBefore();

        void onProgress(float progress, long total);

        void onError(String msg);

        void onResponse(File file);
    }

    public static Call download(String url, String dir, String name, DownloadFileCallback callback) {
        callback.onBefore();
        Call call = sClient.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sMainHandler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Built before the try so the catch block can delete whatever was written.
                File file = new File(dir, name);
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status takes the same path as an I/O error, so no file is kept
                        // and onError receives the code.
                        throw new IOException("HTTP " + response.code());
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    // contentLength is -1 when the server sends no length; then every percent
                    // stays 0, no intermediate progress is posted, and the final size falls back
                    // to the bytes read.
                    long total = response.body().contentLength();
                    long read = 0;
                    int lastPercent = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            read += n;
                            // Only whole-percent steps below 100 are posted; 1 is posted at the end.
                            int percent = total > 0 ? (int) (read * 100 / total) : 0;
                            // Example: with total 200000, a first read of 8192 bytes gives
                            // 8192*100/200000 = 4, so 0.04 is posted; later reads within the same
                            // percent post nothing.
                            if (percent > lastPercent && percent < 100) {
                                lastPercent = percent;
                                float progress = percent / 100f;
                                long size = total;
                                sMainHandler.post(() -> callback.onProgress(progress, size));
                            }
                        }
                    }
                    long size = total > 0 ? total : read;
                    sMainHandler.post(() -> {
                        callback.onProgress(1f, size);
                        callback.onResponse(file);
                    });
                } catch (IOException e) {
                    // Removes the partial file on any I/O failure, including a failed directory
                    // creation, which surfaces as FileNotFoundException when the stream opens.
                    file.delete();
                    sMainHandler.post(() -> callback.onError(e.getMessage()));
                } finally {
                    // Closing the response releases its connection after both success and failure.
                    response.close();
                }
            }
        });
        return call;
    }
}
