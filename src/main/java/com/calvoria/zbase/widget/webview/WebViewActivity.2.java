package com.calvoria.zbase.widget.webview;
import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.zbase.R;
import com.calvoria.zbase.asynccard.IAsyncCardView;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.H5ShareBean;
import com.calvoria.zbase.bean.PersonDataBean;
import com.calvoria.zbase.bean.RequestLocationSuccessEventBus;
import com.calvoria.zbase.bindwechat.IBindWeChat;
import com.calvoria.zbase.data.StartTZCDeviceInfoActivity;
import com.calvoria.zbase.pay.presenter.IOrderPayView;
import com.calvoria.zbase.permission.WillPermissionUtils;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.utils.BluetoothUtils;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.RegexUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.mywebview.MyX5WebView;
import com.calvoria.zbase.widget.webview.permission.SettingPermissionActivity;
import com.calvoria.zbase.widget.webview.view.IDeleteActiveView;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * H5 内容的Webview
 *
 */

public class WebViewActivity extends BaseUnCancelOkhttpActivity implements IDeleteActiveView, IOrderPayView, IBindWeChat, PhotoDialog.OnPhotoClickListener, PictureSelectHelper.ISetSelectPicturesListener, IUploadFileView, IAsyncCardView {

    public Activity activity;


    private MyX5WebView mWebView;
    private ConstraintLayout mRlTitle;
    private ImageView mRightIcon;
    private TextView mTitle;
    private H5ShareBean mH5Share; // H5网页传来的分享信息

    private PersonDataBean mPersonDataBean;
    //============== 图片上传 激活H5===================
    private PictureSelectHelper mPictureSelectHelper;

    //============== 蓝牙 ===================
    private BluetoothUtils bluetoothUtils;

    /**
     * 5.0以上上传文件
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private File cameraFile;
    private Uri imageUri;
    private String mBgColor;

    /**
     * 透明渐变相关
     */
    private int currentProgress;
    private boolean isAnimStart = false;

    private int redColor, greenColor, blueColor;
    private ProgressBar mProgressBar;
    private GeolocationPermissionsCallback mGeolocationCallback;
    private String originGeolocation;

    private void initWebView() {
        X5WebviewUtil.hideWebViewZoomControls(mWebView);
        X5WebviewUtil.loadWebView(mWebView, this);
        mWebView.addJavascriptInterface(new JsToJava(this), "Android");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // 调用H5的share()获取分享信息，需要分享时显示分享按钮
                try {
                    mWebView.evaluateJavascript("share()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (!TextUtils.isEmpty(value) && WillJsonParseUtils.isGoodJson(value)) {
                                H5ShareBean bean = WillJsonParseUtils.fromJson(value, H5ShareBean.class);
                                if (bean != null && bean.is_share) {
                                    mH5Share = bean;
                                    mRightIcon.setVisibility(View.VISIBLE);
                                    mRightIcon.setImageResource(R.drawable.icon_common_share);
                                    mRightIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showShareUrlDlg();
                                        }
                                    });
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    WillLogger.e("WebViewActivity", "evaluateJavascript为获取到share()方法");
                }


                if (!TextUtils.isEmpty(mBgColor) && RegexUtils.isColor(mBgColor)) {
                    mRlTitle.setBackgroundColor(Color.argb(0, redColor, greenColor, blueColor));
                    WillLogger.d("透明标题", "onPageFinished");
                }

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setAlpha(1.0f);


            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    if (url.startsWith("tel:")) {
                        // 调用系统拨号页面
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (url.contains("market://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                    if (url.contains("://")) {
                        String[] list = url.split("://");
                        if (list.length > 0 && list[0].contains("http")) {
                            return super.shouldOverrideUrlLoading(view, url);
                        } else {
                            OpenAppUtils.openOthersAppByScheme(getActivity(), url);
                            return true;
                        }
                    }

                    // 非外界跳转
                    if (!url.startsWith("http")) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                } catch (Exception e) {
                    WillLogger.e("调用系统电话", "" + e.getMessage());
                    return false;
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s2) {
                super.onReceivedError(webView, i, s, s2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                webView.loadUrl("file:android_asset/net_work_error.html");
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    // 在这里显示自定义错误页
                    view.loadUrl("file:android_asset/net_work_error.html");
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                WillLogger.e("WebView", "渲染进程终止, didCrash=" + detail.didCrash());
                return super.onRenderProcessGone(view, detail);
            }


        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            /**
             * 加载进度回调
             * @param webView
             * @param i
             */
            @Override
            public void onProgressChanged(WebView webView, int i) {
                currentProgress = mProgressBar.getProgress();
                if (i >= 100 && !isAnimStart) {
                    // 防止调用多次动画
                    isAnimStart = true;
                    mProgressBar.setProgress(i);
                    // 开启属性动画让进度条平滑消失
                    startDismissAnimation(mProgressBar.getProgress());
                } else {
                    // 开启属性动画让进度条平滑递增
                    startProgressAnimation(i);
                }
            }

            /**
             * 5.0以上开启的回调
             * @param webView
             * @param valueCallback
             * @param fileChooserParams
             * @return
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = valueCallback;
                if (fileChooserParams == null) {
                    return false;
                }
                if (fileChooserParams.isCaptureEnabled()) {
                    reqCamerPermission();
                } else {
                    boolean mode = fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
                    openImageChooserActivity(fileChooserParams, mode);
                }

                return true;
            }

            @Override
            public View getVideoLoadingProgressView() {

                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;

            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {//x5webview
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();

            }


            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (s != null && !s.startsWith("http")) {
                    mTitle.setText(s);
                }

            }

            /**
             * 控制台打印日志
             * @param consoleMessage
             * @return
             */
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                WillLogger.d("WebViewConsole", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {// 重写WebChromeClient的onGeolocationPermissionsShowPrompt()
                super.onGeolocationPermissionsShowPrompt(origin, callback);// 接收位置信息权限回调
                System.out.println("onGeolocationPermissionsShowPrompt-请求位置权限");
                mGeolocationCallback = callback;
                originGeolocation = origin;
                reqLocationPermission();
            }


        });
    }

    /**
     * 打开系统拍照
     */
    private void openCameraActivity() {
        String fileDirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        // 判断文件夹是否创建
        File fileDir = new File(fileDirPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        String name = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        cameraFile = new File(fileDirPath + name);

        // 创建图片文件的Uri
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);

        // 打开相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(Intent.createChooser(cameraIntent, "Image Chooser"), 2);
    }

    private void openImageChooserActivity(WebChromeClient.FileChooserParams fileChooserParams, boolean multiple) {
        Intent i = fileChooserParams.createIntent();
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");  //设置多种文件选择
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        if (fileChooserParams.getAcceptTypes() != null) {
            i.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.getAcceptTypes());
        }
        startActivityForResult(i, 1);
    }

    /**
     * 跳转到设置开启应用精确权限界面
     */
    private void openSettingPermissionActivity() {
        Intent intent = new Intent(WebViewActivity.this, SettingPermissionActivity.class);
        startActivity(intent);
    }

    private void permissionSuccess() {
        if (!bluetoothUtils.openedBluetooth()) {
            return;
        } else {
            if (!LocationUtils.isLocationEnabled()) {
                ToastUtil.showShort("请打开系统定位服务");
                LocationUtils.openGpsSettings();
            } else {
                WillUriRouter.startAct(getActivity(), "com.calvoria.mine.archives.main.TZCDeviceInfoActivity", new StartTZCDeviceInfoActivity(mPersonDataBean.sex, mPersonDataBean.height, mPersonDataBean.age));
            }
        }
    }

    /**
     * WebView刷新
     */
    private void refreshWebView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView.getUrl().contains("android_asset/net_work_error.html")) {
                    mWebView.goBack();
                } else {
                    mWebView.reload();
                }
            }
        });
    }

    private void reqBleLocationPermission() {
        int api = Build.VERSION.SDK_INT;
        //大于等于23
        if (api < Build.VERSION_CODES.M) {
            permissionSuccess();
            return;
        }
        String[] permissions;
        if (api < 31) {// 安卓12以下
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        } else { // 安卓12及以上
            permissions = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
        }
        //自定义弹窗的版本
        PermissionX.init(this)
                .permissions(permissions).explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, final boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 3, deniedList));
                        }
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                ToastUtil.showShort("您拒绝了权限");
            }
        })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            permissionSuccess();
                        }
                    }
                });

    }

    private void reqCamerPermission() {
        //自定义弹窗的版本
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA).explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, final boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 1, deniedList));
                        }
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                ToastUtil.showShort("您拒绝了权限");
            }
        })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            openCameraActivity();
                        }
                    }
                });
    }

    private void reqCameraPermission() {
        WillPermissionUtils.requestPermission(this, WillPermissionUtils.CAMERA, new WillPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionSuccess() {
                mPictureSelectHelper.openCamera(false);
            }

            @Override
            public void onPermissionFailed() {

            }

            @Override
            public void onPermissionRefuse() {

            }
        });
    }

    private void reqLocationPermission() {
        //自定义弹窗的版本
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, final boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 2, deniedList));
                        }
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                ToastUtil.showShort("您拒绝了权限");
            }
        })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            System.out.println("onGeolocationPermissionsShowPrompt-已获取位置权限");
                            EventBus.getDefault().post(new RequestLocationSuccessEventBus());
                            mGeolocationCallback.invoke(originGeolocation, true, false);
                        }
                    }
                });
    }

    private void reqPermission(String... permissions) {
        //自定义弹窗的版本
        PermissionX.init(this)
                .permissions(permissions).explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, final boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4, deniedList));
                        }
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                ToastUtil.showShort("您拒绝了权限");
            }
        })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            requestPermissionSuccess();
                        }
                    }
                });
    }

    private void reqStoragePermission() {
        WillPermissionUtils.requestPermission(this, WillPermissionUtils.STORAGE, new WillPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionSuccess() {
                mPictureSelectHelper.selectImg(1, false);
            }

            @Override
            public void onPermissionFailed() {

            }

            @Override
            public void onPermissionRefuse() {

            }
        });
    }
}
