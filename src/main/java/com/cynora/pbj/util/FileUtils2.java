/*
 * File helpers: delete a file, hash one with MD5, and download a URL to a path with a blocking
 * OkHttp call. The hash and download methods report failure by their return value, null or false,
 * instead of throwing.
 */
package com.cynora.pbj.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileUtils2 {

    public static boolean delete(File file) {
        // False for null, for a path that does not exist, and when the delete itself fails.
        return file != null && file.exists() && file.delete();
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    /** Lower-case hex MD5 of a file; null when it cannot be read. */
    public static String getMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Two hex digits per byte, so the MD5 always gives 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Downloads url into path, blocking; call it off the main thread.
     *
     * @param timeoutMinutes read timeout in minutes
     * @param append         keep what the file holds and add to it
     */
    public static boolean download(Context context, String url, String path, int timeoutMinutes, boolean append) {
        // A new client for each call; the read timeout is at least one minute, so 0 or a negative
        // value becomes 1.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(Math.max(1, timeoutMinutes), TimeUnit.MINUTES).build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // With append false the file is truncated first; a failure during the copy leaves the
            // bytes already written in place.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            // Any error, network or file, is logged and reported as false.
            Logger.warn("FileUtils2", "download failed: " + e);
            return false;
        }
    }
}
