/*
 * Screen that guides the user through phone-vendor settings such as auto-start, no-sleep and
 * ignoring battery optimization. initView binds the views, initData picks instruction texts by
 * vendor from the lowercased mobile type, and initEvent routes clicks to onClick, which opens the
 * matching system screen through the util classes or a help page. onResume rechecks the battery
 * setting each time the screen comes back to the front, e.g. after the user returns from the
 * system screen.
 */
package com.calvoria.zbase.widget.webview.permission;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.OpenAutoStartUtil;
import com.calvoria.zbase.utils.OpenIgnoreBatteryUtil;
import com.calvoria.zbase.utils.OpenNoSleepUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

/**
 * 权限提示界面
 */
public class SettingPermissionActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvWhite;
    private LinearLayout mLlNoSleep;
    private TextView mTvNoSleep;
    /**
     * Lowercased vendor string; also appended to the help URL.
     */
    private String mobileType;
    private TextView mTvWhiteTxt;
    private TextView mTvBatteryTxt;
    private TextView mTvHelp;
    private CommonTitleView mTitle;
    private TextView mHintBattery;//防止操作不当的提示语
    private TextView mBattery;//忽略电池优化的按钮

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_permission;
    }

    @Override
    public void initData() {
        // Matching uses endsWith, so "HONOR" lowercased to "honor" picks the Huawei texts; a
        // vendor matching none of the four branches keeps the texts from the layout.
        mobileType = OpenNoSleepUtil.getMobileType().toLowerCase();
        if (mobileType.endsWith("xiaomi")) {
            mTvWhiteTxt.setText(getString(R.string.join_white_text_xiaomi));
            mTvBatteryTxt.setText(getString(R.string.join_battery_text_xiaomi));
        } else if (mobileType.endsWith("huawei") || mobileType.endsWith("honor")) {
            mTvWhiteTxt.setText(getString(R.string.join_white_text_huawei));
            mTvBatteryTxt.setText(getString(R.string.join_battery_text_huawei));
        } else if (mobileType.endsWith("vivo")) {
            mTvWhiteTxt.setText(getString(R.string.join_white_text_vivo));
            mTvBatteryTxt.setText(getString(R.string.join_battery_text_vivo));
        } else if (mobileType.endsWith("oppo")) {
            mTvWhiteTxt.setText(getString(R.string.join_white_text_oppo));
            mTvBatteryTxt.setText(getString(R.string.join_battery_text_oppo));
        }
    }

    @Override
    public void initEvent() {
        // The title's back listener is this class too; onClick finishes on an iv_back id.
        mTitle.setBackListener(this);
        mTvWhite.setOnClickListener(this);
        mTvNoSleep.setOnClickListener(this);
        mTvHelp.setOnClickListener(this);
        mBattery.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTvWhite = (TextView) findView(R.id.tv_setting_white);
        mLlNoSleep = (LinearLayout) findView(R.id.ll_no_sleep);
        mTvNoSleep = (TextView) findView(R.id.tv_setting_nosleep);
        mTvWhiteTxt = (TextView) findView(R.id.white_txt);
        mTvBatteryTxt = (TextView) findView(R.id.battery_txt);
        mTvHelp = (TextView) findView(R.id.help);
        mTitle = (CommonTitleView) findView(R.id.title);
        mBattery = (TextView) findView(R.id.tv_setting_battery);
        mHintBattery = (TextView) findView(R.id.tv_hint_battery);
        mTitle.setTitleText(getString(R.string.sport_permission_setting_text));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_setting_white) {
            OpenAutoStartUtil.jumpStartInterface(SettingPermissionActivity.this);

        } else if (id == R.id.tv_setting_nosleep) {
            OpenNoSleepUtil.jumpStartInterface(SettingPermissionActivity.this);

        } else if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.help) {
            // Help page URL is URL_RUN_STEP with the vendor appended, e.g. URL_RUN_STEP + "vivo".
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_RUN_STEP + mobileType, "", "");
        } else if (view == mBattery) {
            // The battery optimization call is made only on API 23 (M) and above; below that the
            // click does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                OpenIgnoreBatteryUtil.batteryOptimizations(getActivity());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Below API 23 the battery hint and button are hidden; otherwise, once the app already
        // ignores battery optimization, the button reads "已设置" and is disabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mHintBattery.setVisibility(View.GONE);
            mBattery.setVisibility(View.GONE);
        } else {
            if (OpenIgnoreBatteryUtil.isIgnoringBatteryOptimizations(getActivity())) {
                mBattery.setText("已设置");
                mBattery.setEnabled(false);
            }

        }
    }

}
