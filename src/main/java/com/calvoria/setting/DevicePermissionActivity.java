/*
 * Shows a device-privacy screen whose permission rows all open this app's page in the system
 * settings, where the user changes the grants. initView binds the six rows. initData sets the
 * title and hides the step row below Android 10. initEvent sends the back button and every row to
 * onClick.
 */
package com.calvoria.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class DevicePermissionActivity extends BaseActivity implements View.OnClickListener {
    private CommonTitleView mTitleView;
    private RelativeLayout rlLocation;
    private RelativeLayout rlStorage;
    private RelativeLayout rlCamera;
    private RelativeLayout rlStep;
    private RelativeLayout rlNet;
    private RelativeLayout rlAudio;



    /**
     * 启动设备使用权限页面
     */
    public static void startAct(Context context) {
        context.startActivity(new Intent(context, DevicePermissionActivity.class));
    }

    private void toSelfSetting(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this helper start the settings screen from any Context, not only an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI carrying this app's own package name selects its app-details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_permission;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("设备隐私授权");
        // Q is API 29, so the step row is visible only on Android 10 or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            rlStep.setVisibility(View.VISIBLE);
        }else {
            rlStep.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        rlLocation.setOnClickListener(this);
        rlStorage.setOnClickListener(this);
        rlCamera.setOnClickListener(this);
        rlStep.setOnClickListener(this);
        rlNet.setOnClickListener(this);
        rlAudio.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findViewById(R.id.title_view);
        rlLocation = (RelativeLayout) findViewById(R.id.rlLocation);
        rlStorage = (RelativeLayout) findViewById(R.id.rlStorage);
        rlCamera = (RelativeLayout) findViewById(R.id.rlCamera);
        rlStep = (RelativeLayout) findViewById(R.id.rlStep);
        rlNet = (RelativeLayout) findViewById(R.id.rlNet);
        rlAudio = (RelativeLayout) findViewById(R.id.rlAudio);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back){
            // 返回按钮
            finish();
        } else {
            // All six rows lead to the same settings page; which row was tapped does not change
            // the target.
            if (v == rlLocation || v == rlStorage || v == rlCamera || v == rlStep || v == rlNet || v == rlAudio) {
                toSelfSetting(this);
            }
        }
    }
}
