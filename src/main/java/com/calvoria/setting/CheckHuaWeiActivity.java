/*
 * Reports whether this phone meets the Huawei Health step-sync conditions, and lets the user try a
 * Health Kit authorization. checkHuaWei fills tv1–tv3 from the phone brand, the health-app flag
 * and the OS level. Tapping tv5 builds a SettingController and then calls signInHuawei, which
 * opens the authorization screen under REQUEST_SIGN_IN_LOGIN. onActivityResult parses the reply
 * through that same controller, appends it to the log in tv6 and shows a toast. initHuaweiService
 * must run before signInHuawei or onActivityResult, because both use the controller it creates.
 */
package com.calvoria.setting;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.hihealth.HiHealthOptions;
import com.huawei.hms.hihealth.HuaweiHiHealth;
import com.huawei.hms.hihealth.SettingController;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.AppInfoUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.OpenNoSleepUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class CheckHuaWeiActivity extends BaseActivity implements View.OnClickListener {

    private CommonTitleView mTitleView;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    /**
     * Created only by initHuaweiService on a tv5 tap; signInHuawei, onActivityResult and
     * cancelHuaweiAuth all call methods on it.
     */
    private SettingController mSettingController;
    /**
     * Running log shown in tv6. Each step appends a line, so earlier messages stay visible.
     */
    private StringBuilder stringBuilder;
    /**
     * Matched in onActivityResult to pick out the reply from the authorization screen.
     */
    private static final int REQUEST_SIGN_IN_LOGIN = 1002;


    @Override
    public int getLayoutId() {
        return R.layout.activity_checkhuawei;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("检测华为运动健康");
        checkHuaWei();
        // checkHuaWei writes only tv1–tv3, so this buffer can be created after it. It must exist
        // before a tv5 tap appends to it.
        stringBuilder = new StringBuilder();
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        tv5.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findViewById(R.id.title_view);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
    }

    @Override
    public void onClick(View v) {
        // Back button of the title bar, routed here by setBackListener(this).
        if (v.getId() == R.id.iv_back){
            finish();
        } else if (v == tv5 ) {
            // Order matters: signInHuawei reads mSettingController, which this call assigns.
            initHuaweiService();
            signInHuawei();
        }
    }

    private void checkHuaWei() {
        // The brand is lower-cased before comparing, so "HUAWEI" or "Honor" also match. Honor
        // phones count as Huawei in tv1.
        boolean isHuawei = OpenNoSleepUtil.getMobileType().toLowerCase().equals("huawei");
        boolean isHonor = OpenNoSleepUtil.getMobileType().toLowerCase().equals("honor");
        boolean huaWeiHealthFlg = AppInfoUtils.huaWeiHealthFlg();
        // Strictly above Marshmallow (API 23), so only API 24 or newer passes.
        boolean sdkVersion = android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
        tv1.setText("是否是华为手机：" + (isHuawei || isHonor));
        tv2.setText("运动健康版本是否支持：" + huaWeiHealthFlg);
        tv3.setText("系统版本是否支持：" + sdkVersion);
    }

    /**
     * Builds the controller from the extended auth result for a HiHealthOptions with nothing
     * added. cancelHuaweiAuth builds its consents controller the same way.
     */
    private void initHuaweiService() {
        // get SettingController
        mSettingController = HuaweiHiHealth.getSettingController(CheckHuaWeiActivity.this, HuaweiIdAuthManager.getExtendedAuthResult(HiHealthOptions.builder().build()));
    }

    /**
     * 取消华为运动健康的所有权限，然后重新授权登录
     */
    private void cancelHuaweiAuth() {
        // Whether the revoke succeeds or fails, both callbacks go on to signInHuawei. They post it
        // to the UI thread because it writes to tv6.
        HuaweiHiHealth.getConsentsController(CheckHuaWeiActivity.this, HuaweiIdAuthManager.getExtendedAuthResult(HiHealthOptions.builder().build()))
                .revoke("YOUR_HUAWEI_APP_ID")
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        WillLogger.d("华为运动健康", "取消所有权限成功");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                signInHuawei();
                            }
                        });
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        WillLogger.d("华为运动健康", "取消所有权限失败");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                signInHuawei();
                            }
                        });
                    }
                });
    }

    /**
     * 华为运动健康授权登录
     */
    private void signInHuawei() {
        // Any exception from building the intent or starting the activity is caught and appended
        // to the log instead of propagating.
        try {
            // Custom permission array
            String[] scopes = new String[]{"https://www.huawei.com/healthkit/step.read", "https://www.huawei.com/healthkit/activityrecord.read"};
            // Asks only for read access to step counts and activity records.
            Intent intent = mSettingController.requestAuthorizationIntent(scopes, true);
            WillLogger.d("WillGo-华为授权登录", "开始授权登录");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stringBuilder.append("开始授权登录\n");
                    tv6.setText(stringBuilder);
                }
            });
            // The reply arrives in onActivityResult tagged with REQUEST_SIGN_IN_LOGIN.
            startActivityForResult(intent, REQUEST_SIGN_IN_LOGIN);
        } catch (Exception e) {
            WillLogger.e("WillGo-华为授权登录", "" + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stringBuilder.append("授权登录失败：" + e.getMessage() + "\n");
                    tv6.setText(stringBuilder);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies with other request codes get only the super call.
        if (requestCode == REQUEST_SIGN_IN_LOGIN) {
            // Callback used to obtain the user authorization result.
            HealthKitAuthResult result = mSettingController.parseHealthKitAuthResultFromIntent(data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any exception from toJson is rethrown unchecked inside the UI runnable, so
                    // it is not written to the log.
                    try {
                        // A null result is logged as the text "null".
                        stringBuilder.append("授权登录返回信息：" + (result == null ? null : result.toJson()) + "\n");
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    tv6.setText(stringBuilder);
                }
            });

            // The log line above is queued before this check, so even a null result appears in
            // tv6. A null result then returns without a toast.
            if (null == result) {
                WillLogger.d("WillGo-华为授权登录onActivityResult", "授权登录失败");
                return;
            }
            // The error code is logged only in the failure branch. Either branch ends in a toast
            // saying whether the phone supports the feature.
            if (result.isSuccess()) {
                WillLogger.d("WillGo-华为授权登录onActivityResult", "授权登录成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(AppUtils.getApp(), "您的手机支持此功能");
                    }
                });
            } else {
                WillLogger.d("WillGo-华为授权登录onActivityResult", "授权登录失败:" + result.getErrorCode());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(AppUtils.getApp(), "您的手机不支持此功能");
                    }
                });
            }
        }
    }
}
