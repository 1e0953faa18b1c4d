/*
 * Shared base for configuring the UMVerifyHelper one-tap login page. The static init factory
 * returns the dialog-style portrait configuration. Subclasses call updateScreenSize to fill the
 * screen width and height in dp before laying out the page. initSwitchView builds an extra text
 * label, and release clears the listeners and registered view configs on the helper. The helper,
 * activity and computed sizes are public fields shared with subclasses.
 */
package com.calvoria.will.login.other.umlogin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.zbase.utils.SizeUtils;
import com.umeng.umverify.UMVerifyHelper;

public abstract class BaseUIConfig implements AuthPageConfig {
    /**
     * The activity's application context, used for size lookups and for creating views.
     */
    public Context               mContext;
    public Activity              mActivity;
    public UMVerifyHelper mAuthHelper;
    /**
     * Screen size in dp for the resolved orientation; zero until updateScreenSize runs.
     */
    public int mScreenWidthDp;
    public int mScreenHeightDp;


    public BaseUIConfig(Activity activity, UMVerifyHelper verifyHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = verifyHelper;
    }

    /**
     * Always returns a DialogPortConfig. Building the page is a separate call to configAuthPage on
     * the result.
     */
    public static AuthPageConfig init(Activity activity, UMVerifyHelper verifyHelper) {
        return new DialogPortConfig(activity, verifyHelper);
    }

    /**
     * Builds a label 50 dp tall, centred horizontally and placed offY dp below the top of its
     * RelativeLayout parent. The caller adds it to a layout.
     */
    public View initSwitchView(int offY){
        TextView view = new TextView(mContext);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(50));
        lp.setMargins(0,SizeUtils.dp2px(offY),0,0);

        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        view.setText("其他方式登录");
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void release() {
        //重置监听
        mAuthHelper.releasePreLoginResultListener();
        // Clears the auth and click listeners and then both kinds of registered custom views,
        // reversing what a page setup attaches to the helper.
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }

    public void updateScreenSize(int orientation) {
        int screenH = SizeUtils.px2dp(SizeUtils.getPhoneHeightPixels(mContext));
        int screenW = SizeUtils.px2dp(SizeUtils.getPhoneWidthPixels(mContext));
        //横屏与竖屏width、height值相反，下面根据竖屏重新赋值
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        // BEHIND follows the activity underneath, so the activity's own requested orientation is
        // looked up and used instead.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            orientation = mActivity.getRequestedOrientation();
        }
        // An explicit landscape value forces ROTATION_90 and an explicit portrait value forces
        // ROTATION_180, overriding the display's real rotation. Any other value keeps the rotation
        // read from the display.
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE://横屏
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                rotation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT://竖屏
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                rotation = Surface.ROTATION_180;
                break;
            default:
                break;
        }
        // ROTATION_90 and ROTATION_270 swap the measured sides. For example, a measured 360 by 780
        // dp screen with a landscape orientation gives width 780 and height 360, while a portrait
        // orientation keeps 360 by 780.
        switch (rotation) {
            case Surface.ROTATION_90:
                mScreenWidthDp = screenH;
                mScreenHeightDp = screenW;
                break;
            case Surface.ROTATION_270:
                mScreenWidthDp = screenH;
                mScreenHeightDp = screenW;
                break;
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                mScreenWidthDp = screenW;
                mScreenHeightDp = screenH;
                break;
            default:
                break;
        }
    }


}
