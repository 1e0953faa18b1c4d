package com.calvoria.zbase.utils;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    /** Closes each stream that is not null, ignoring errors. */
    public static void closeIO(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
