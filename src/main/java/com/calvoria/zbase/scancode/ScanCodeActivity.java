/*
 * Scans a QR code or barcode and returns the text to the caller that started this screen for a
 * result. initView makes the status bar transparent and pads the title below it, and initData asks
 * for the camera permission. Only once the permission is granted is a zxing CaptureFragment with
 * the scan_code_camera layout placed in fl_my_container. That fragment reports through
 * analyzeCallback, which sets the result and finishes. A denied permission or the close button
 * finishes without setting a result.
 */
package com.calvoria.zbase.scancode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanCodeActivity extends BaseActivity {

    private ConstraintLayout title_view;
    private ImageView close;

    //这个是扫描跳转页面所需的对象
    public CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            WillLogger.d("二维码扫描", result + "");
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    public static void startActForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScanCodeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started through the fragment so the result is delivered to that fragment's onActivityResult.
     */
    public static void startActForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ScanCodeActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        //透明状态栏 采用沉浸式
        StatusBarUtils.hideStatusBarBackground(this);
        title_view = findViewById(R.id.title_view);
        // Top padding equal to the status bar height keeps the title out from under the now
        // transparent status bar.
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        close = findViewById(R.id.close);
    }

    @Override
    public void initData() {
        reqCameraPermission();
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void reqCameraPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((ExplainReasonCallbackWithBeforeParam) (scope, deniedList, beforeRequest) -> {
                    // The reason dialog is shown only before the system request. When this
                    // callback runs again after a denial, nothing is shown and the request ends as
                    // denied.
                    if (beforeRequest) {
                        scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 1, deniedList));
                    }
                })
                .onForwardToSettings((scope, deniedList) -> ToastUtil.showShort("您拒绝了权限"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        //扫描二维码/条形码的fragment
                        CaptureFragment fragment = new CaptureFragment();

                        //为二维码扫描界面设置定制化界面
                        CodeUtils.setFragmentArgs(fragment, R.layout.scan_code_camera);

                        fragment.setAnalyzeCallback(analyzeCallback);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, fragment).commit();
                    } else {
                        // Without the camera the screen closes. No result is set, so the caller
                        // gets RESULT_CANCELED.
                        ToastUtil.showShort("相机权限获取失败");
                        finish();
                    }
                });

    }
}
