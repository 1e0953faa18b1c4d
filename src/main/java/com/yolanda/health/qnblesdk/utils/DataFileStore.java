/*
 * Locates, reads and writes the SDK's init file. A path given by the app opens from the APK assets
 * when it carries the asset prefix, and from the file system otherwise. The server copy lives
 * under a fixed name in the app's files folder. exists and readFirstData both go through open, and
 * save and hasLocalData both build on getFirstDataPath.
 */
package com.yolanda.health.qnblesdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The SDK init file: the one the app names (a file path, or an asset as
 * "file:///android_asset/name") and the copy last fetched from the server, kept in the app's
 * files folder.
 */
public class DataFileStore {

    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final String LOCAL_NAME = "qn_first_data.qn";

    private static InputStream open(Context context, String path) throws Exception {
        if (path.startsWith(ASSET_PREFIX)) {
            return context.getAssets().open(path.substring(ASSET_PREFIX.length()));
        }
        return new FileInputStream(path);
    }

    public static boolean exists(Context context, String path) {
        if (path == null) {
            return false;
        }
        // Existence is tested by opening the stream and closing it at once. Any exception, such as
        // a missing asset or file, counts as absent.
        try (InputStream in = open(context, path)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The file's text, trimmed; null when it cannot be read. */
    public static String readFirstData(Context context, String path) {
        try (InputStream in = open(context, path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            // A null path also ends here, because open throws when it calls startsWith on null.
            return null;
        }
    }

    public static String getFirstDataPath(Context context) {
        return new File(context.getFilesDir(), LOCAL_NAME).getAbsolutePath();
    }

    public static boolean save(Context context, String content) {
        // FileOutputStream truncates an existing file, so each save replaces the previous copy
        // whole.
        try (FileOutputStream out = new FileOutputStream(getFirstDataPath(context))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasLocalData(Context context) {
        File file = new File(getFirstDataPath(context));
        // An empty file counts as having no local data.
        return file.isFile() && file.length() > 0;
    }
}
