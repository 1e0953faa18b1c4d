/*
 * Shows a QR code scanner once camera permission is granted and returns the decoded text to the
 * caller as an activity result. initData starts the permission request. On success, a
 * CaptureFragment with a custom layout is placed into the container and wired to analyzeCallback,
 * which sets the result and closes the screen.
 */
package com.calvoria.will.mine.wallet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.permission.WillPermissionUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class TakePictureActivity extends BaseActivity {

    private CommonTitleView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_picture;
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);

    }

    @Override
    public void initData() {
        titleView.setTitleText("扫描二维码");

        // The scanner fragment is added only inside the grant callback, so without permission the
        // container stays empty.
        reqCameraPermission();
    }

    @Override
    public void initEvent() {

        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void reqCameraPermission(){
        WillPermissionUtils.requestPermission(TakePictureActivity.this, WillPermissionUtils.CAMERA, new WillPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionSuccess() {
                CaptureFragment fragment = new CaptureFragment();
                // 为二维码扫描界面设置定制化界面
                CodeUtils.setFragmentArgs(fragment, R.layout.scan_code_camera);
                fragment.setAnalyzeCallback(analyzeCallback);
                // 替换我们的扫描控件
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, fragment).commit();
            }

            // On failure only a toast is shown and the screen stays open, whereas a refusal closes
            // it.
            @Override
            public void onPermissionFailed() {
                ToastUtil.showShort("相机权限获取失败");
            }

            @Override
            public void onPermissionRefuse() {
                finish();
            }
        });
    }

    /**
     * Both outcomes return RESULT_OK under the "result_string" key, and a failed decode sends an
     * empty string, so callers must test the text rather than the result code to detect failure.
     */
    public CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_string", result);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_string", "");
            setResult(RESULT_OK, resultIntent);
            finish();

        }
    };
}
