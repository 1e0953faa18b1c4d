/*
 * Builds the UMVerifyHelper login page as a centred dialog sized from the current screen, then
 * installs it with setAuthUIConfig. configAuthPage first removes custom views registered earlier
 * and resolves the orientation. It then calls updateScreenSize and derives the dialog size and a
 * spacing unit from the screen width. The privacy text, number field, slogan, login button and
 * switch-account link are positioned using that unit. One orientation value drives both the size
 * calculation and the orientation handed to the SDK.
 */
package com.calvoria.will.login.other.umlogin;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;

import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.AppUtils;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthUIConfig;

public class DialogPortConfig extends BaseUIConfig {
    /**
     * Package name of the running app, read once in the constructor and passed to the builder.
     */
    private String mPackageName;
    public DialogPortConfig(Activity activity, UMVerifyHelper verifyHelper) {
        super(activity, verifyHelper);
        this.mPackageName = AppUtils.getApp().getPackageName();
    }

    /**
     * 默认 Portrait
     */
    @Override
    public void configAuthPage() {
        // Starts from the helper state that release leaves behind, with no XML or view configs
        // registered.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        int orientation;
        // On API level 26 exactly, BEHIND is used, which updateScreenSize resolves to the
        // activity's requested orientation. Every other level is fixed to sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        updateScreenSize(orientation);

        // For example, a 360 by 780 dp screen gives a dialog width of 288 and a height of (int)
        // 345.6, which is 345.
        int dialogWidth = (int) (mScreenWidthDp * 0.8f);
        int dialogHeight  = (int)(dialogWidth * 1.2d);

        int logoOffsetY = 0,
                logoHeight= 60,
                logoWidth = 60;

        /*控件偏移量按 dialog 宽度的十分之一计算*/
        int baseUnit = dialogWidth / 10;
        // Continuing the example, baseUnit is 28. The dialog starts (360 - 288) / 2 = 36 dp from
        // the left and (780 - 345) / 2 = 217 dp from the top, which centres it on both axes.
        int dialogOffsetX = (mScreenWidthDp - dialogWidth) / 2;
        int dialogOffsetY = (mScreenHeightDp - dialogHeight) / 2;
        // Vertical offsets are baseUnit plus fixed steps. With baseUnit 28, the number field sits
        // at 78, the slogan at 108, the login button at 138 and the switch link at 198, and the
        // privacy text is 28 from the bottom. Only baseUnit scales with the screen width, so
        // narrower screens move the whole column up by the same amount.
        UMAuthUIConfig.Builder uiBuilder = new UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《隐私政策》", WebViewUrls.URL_PRIVACY_CLAUSE)
                .setAppPrivacyTwo("《服务条款》", WebViewUrls.URL_SERVICE_TERMSSERVICE)
                .setAppPrivacyColor(Color.parseColor("#FF999999"), Color.parseColor("#FF4A90E2"))
                .setPrivacyConectTexts(new String[]{"、", "和"})
                .setPrivacyOperatorIndex(2)
                .setPrivacyOffsetY_B(baseUnit)
                .setPrivacyBefore("阅读并同意")
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                //protocol 勾选图标保持默认
                .setPrivacyTextSize(12)
                //protocol 相关设置
                .setProtocolGravity(Gravity.LEFT)
                .setPrivacyMargin(22)


                .setDialogOffsetX(dialogOffsetX)
                .setDialogOffsetY(dialogOffsetY)
                .setDialogBottom(false)
                .setStatusBarHidden(true)
                .setTapAuthPageMaskClosePage(true)
                //Dialog 相关设置(竖屏)
                .setPackageName(mPackageName)

                //导航栏设置
                .setNavHidden(false)
                .setNavColor(0)
                .setWebNavColor(Color.parseColor("#292931"))
                .setNavText("一键登录")
                .setNavTextSizeDp(16)
                .setNavTextColor(Color.BLACK)
                .setNavReturnHidden(true)

                //logo 相关设置
                .setLogoOffsetY(logoOffsetY)
                .setLogoWidth(logoWidth)
                .setLogoHeight(logoHeight)
                .setLogoImgPath("willgo_logo_round")


                //号码栏相关设置
                .setNumFieldOffsetY(baseUnit+50)
                .setNumberSizeDp(18)
                .setNumberColor(Color.parseColor("#292931"))

                //slogan 相关设置
                .setSloganText("")
                .setSloganOffsetY(baseUnit+80)
                .setSloganTextColor(Color.parseColor("#656573"))
                .setSloganTextSizeDp(12)

                //登录按钮布局设置
                .setLogBtnWidth(dialogWidth)
                .setLogBtnMarginLeftAndRight(22)
                .setLogBtnText("手机号一键登录")
                .setLogBtnTypeface(Typeface.DEFAULT_BOLD)
                .setLogBtnHeight(44)
                .setLogBtnTextColor(Color.parseColor("#292931"))
                .setLogBtnTextSizeDp(18)
                .setLogBtnBackgroundPath("img_phone_fastlogin")
                .setLogBtnOffsetY(baseUnit+110)


                //切换帐号控件
                .setSwitchAccHidden(false)
                .setSwitchAccText("其他手机号登录")
                .setSwitchAccTextSizeDp(12)
                .setSwitchOffsetY(baseUnit+170)
                .setSwitchAccTextColor(Color.parseColor("#656573"))

                .setPageBackgroundPath("fast_login_dialog_page_background")

                .setAuthPageActIn("fast_login_in_activity", "fast_login_out_activity")
                .setAuthPageActOut("fast_login_in_activity", "fast_login_out_activity")

                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                //Dialog 宽高
                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)

                .setScreenOrientation(orientation)

                ;
        // None of the builder settings reach the helper until this call; before it, the method
        // changes the helper only through the two removals at the top.
        mAuthHelper.setAuthUIConfig(uiBuilder.create());
    }

}
