/*
 * Applies or removes a custom AMap style: setMapStyle reads a style asset and an extra asset into
 * byte arrays, closes both streams, then enables a custom style built from the two arrays, while
 * clearMapStyle installs options with the style disabled.
 */
package com.calvoria.zbase.utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CustomMapStyleOptions;

import java.io.IOException;
import java.io.InputStream;

public class MapStyleUtils {
    public static void clearMapStyle(AMap map) {
        CustomMapStyleOptions options = new CustomMapStyleOptions();
        options.setEnable(false);
        map.setCustomMapStyle(options);
    }

    public static void setMapStyle(Context context, AMap map, String fileName, String extraName) {
        InputStream stylefileIS = null;
        InputStream extraFileIS = null;
        byte[] b = null;
        byte[] extraB = null;
        try {
            stylefileIS = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read call.
            b = new byte[stylefileIS.available()];
            stylefileIS.read(b);

            extraFileIS = context.getAssets().open(extraName);
            extraB = new byte[extraFileIS.available()];
            extraFileIS.read(extraB);
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Both streams are closed whether or not reading succeeded; a stream that never opened
            // is skipped.
            try {
                if (stylefileIS != null) {
                    stylefileIS.close();
                }
                if (extraFileIS != null) {
                    extraFileIS.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        CustomMapStyleOptions options = new CustomMapStyleOptions();
        options.setEnable(true);
        options.setStyleData(b);
        options.setStyleExtraData(extraB);
        map.setCustomMapStyle(options);
    }
}
