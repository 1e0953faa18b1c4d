/*
 * Launches a tiny activity whose window is shrunk to one pixel in the top-left corner, then
 * registers itself with ScreenManager's setSingleActivity. The description calls it a keep-alive
 * activity. The static startActivity can be called from any Context and swallows launch errors, so
 * callers need no error handling.
 */
package com.calvoria.run.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calvoria.zbase.utils.WillLogger;

/**
 * <p>description： 保活1像素的activity</p>
 */
public class OnePixelActivity extends AppCompatActivity {

    private static final String TAG = "OnePixelActivity";

    public static void startActivity(Context context) {
        try {
            Intent intent = new Intent(context, OnePixelActivity.class);
            // NEW_TASK is required when the Context passed in is not an Activity, such as a
            // Service or receiver context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 不显示在最近任务列表中
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        } catch (Exception e) {

            // Launch failures are only logged, so the caller never sees an exception.
            WillLogger.e("启动1像素activity", "" + e.getMessage());
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WillLogger.d("currentactivity", getClass().getName());
        WillLogger.d(TAG, "onCreate--->启动1像素保活");
        Window window = getWindow();
        // 放在左上角
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 宽高,坐标
        attributes.x = 0;
        attributes.y = 0;
        // With START|TOP gravity and x, y of 0, a 1x1 size leaves the window effectively invisible
        // while the activity is still shown.
        attributes.height = 1;
        attributes.width = 1;
        window.setAttributes(attributes);
        ScreenManager instance = ScreenManager.getScreenManagerInstance(this);
        instance.setSingleActivity(this);
    }

    @Override
    public void onDestroy() {
        WillLogger.d(TAG, "onDestroy--->1像素保活被终止");
        super.onDestroy();
    }
}
