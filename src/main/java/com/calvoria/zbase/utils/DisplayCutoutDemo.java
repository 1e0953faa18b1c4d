/*
 * Switches the given activity to a title-less full-screen layout that also draws into the display
 * cutout on the short edges.
 */
package com.calvoria.zbase.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DisplayCutoutDemo {
    private Activity mAc;
    public DisplayCutoutDemo(Activity ac){
        this.mAc = ac;
    }

    /**
     * Call this before the activity's content is set, because requestWindowFeature throws once
     * content has been added.
     */
    public void openFullScreenModel(){
        //隐藏标题
        mAc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //允许内容延伸到短边的刘海区域
        final WindowManager.LayoutParams lp = mAc.getWindow().getAttributes();
        // The cutout mode exists only from Android P, so older versions get just the full-screen
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            mAc.getWindow().setAttributes(lp);
        }
        //设置页面全屏显示
        int flag = mAc.getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        mAc.getWindow().getDecorView().setSystemUiVisibility(flag);
    }
}
