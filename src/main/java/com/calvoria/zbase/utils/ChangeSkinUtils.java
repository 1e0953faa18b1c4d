/*
 * Switches the app between two skins through the skin-support library and then notifies the rest
 * of the app. After each switch the status bar is recolored with color_FFFFFF unless it is
 * transparent. An EventChangeSkin carrying SKIN_BLACK or SKIN_WHITE is posted on the default
 * EventBus, and the ChangeSkinListener is called. isSupportDarkMode separately decides, by device
 * brand and API level, whether dark mode is offered.
 */
package com.calvoria.zbase.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.eventbus.EventChangeSkin;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import skin.support.SkinCompatManager;

public class ChangeSkinUtils {

    public static final String SKIN_BLACK = "black";
    public static final String SKIN_WHITE = "white";

    public static void changeToBlack(final Activity activity, final ChangeSkinListener changeSkinListener){
        // No skin is loaded here: restoring the library's default theme is how the black skin is
        // applied.
        SkinCompatManager.getInstance().restoreDefaultTheme();
        // new Handler() binds to the calling thread's Looper, so the caller needs one, normally
        // the main thread. The follow-up work runs 50 ms after the restore is started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.getWindow().getStatusBarColor() != Color.TRANSPARENT) {
                    StatusBarUtils.setStatusBarForColor(activity, ContextCompat.getColor(activity, R.color.color_FFFFFF));
                }
                EventBus.getDefault().post(new EventChangeSkin(SKIN_BLACK));
                changeSkinListener.changeSkinSuccess();
            }
        }, 50);
    }

    public static void changeToWhite(final Activity activity,  final ChangeSkinListener changeSkinListener){
        // 1: 内置皮肤加载策略
        SkinCompatManager.getInstance().loadSkin(SKIN_WHITE, new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                // The shared loading dialog is dismissed first. Here the event is posted before
                // the status bar is recolored, which is the reverse of the order in changeToBlack.
                LoadingDialogUtil.getInstance().dismiss();
                EventBus.getDefault().post(new EventChangeSkin(SKIN_WHITE));
                if (activity.getWindow().getStatusBarColor() != Color.TRANSPARENT) {
                    StatusBarUtils.setStatusBarForColor(activity, ContextCompat.getColor(activity, R.color.color_FFFFFF));
                }
                changeSkinListener.changeSkinSuccess();
            }

            @Override
            public void onFailed(String errMsg) {
                // On failure only the dialog is dismissed: no event is posted and the listener is
                // never called.
                LoadingDialogUtil.getInstance().dismiss();
            }
        }, 1);
    }

    public interface ChangeSkinListener {
        void changeSkinSuccess();
    }

    public static boolean isSupportDarkMode(){
        int sdk = android.os.Build.VERSION.SDK_INT;
        boolean temp = false;
        if(sdk >= Build.VERSION_CODES.Q)
            temp = true;
        List<String> brands = Arrays.asList("xiaomi", "redmi","vivo","oppo");
        // The brand is lowercased before it is compared with the list.
        String deviceBrand = AppInfo.getDeviceBrand().toLowerCase();
        // For the four listed brands only the API level counts: true from P (28) up, false below,
        // overriding the earlier Q check. Other brands need Q (29), so API 28 gives true for a
        // listed brand and false for any other.
        if (brands.contains(deviceBrand)) {
            if (sdk >= Build.VERSION_CODES.P) {
                temp = true;
            } else {
                temp = false;
            }
        } else {
            if(sdk >= Build.VERSION_CODES.Q)
                temp = true;
        }
        return temp;
    }

}
