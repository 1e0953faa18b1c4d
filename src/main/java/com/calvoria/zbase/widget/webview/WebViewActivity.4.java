package com.calvoria.zbase.widget.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.calvoria.zbase.R;
import com.calvoria.zbase.ad.GMFullAdViewHelper2;
import com.calvoria.zbase.asynccard.AsyncCardPresenter;
import com.calvoria.zbase.asynccard.IAsyncCardView;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.H5ClubTopBean;
import com.calvoria.zbase.bean.QDTzcDataEvent;
import com.calvoria.zbase.bean.WXPayResultBean;
import com.calvoria.zbase.bean.eventbus.BindPlatformEvent;
import com.calvoria.zbase.bean.eventbus.EventCreateActive;
import com.calvoria.zbase.bean.eventbus.EventWxShareClick;
import com.calvoria.zbase.bindwechat.BindWeChatPresenter;
import com.calvoria.zbase.bindwechat.IBindWeChat;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.dowload.DownloadFileUtils;
import com.calvoria.zbase.dowload.HttpManager;
import com.calvoria.zbase.pay.presenter.IOrderPayView;
import com.calvoria.zbase.pay.presenter.NewOrderPayPresenter;
import com.calvoria.zbase.pay.presenter.OrderPayPresenter;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BluetoothUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.FileUtils;
import com.calvoria.zbase.utils.RegexUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.mywebview.MyX5WebView;
import com.calvoria.zbase.widget.webview.bean.ActiveOperateBean;
import com.calvoria.zbase.widget.webview.presenter.DeleteActivePresenter;
import com.calvoria.zbase.widget.webview.view.IDeleteActiveView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends BaseUnCancelOkhttpActivity implements IDeleteActiveView,
    IOrderPayView, IBindWeChat, PhotoDialog.OnPhotoClickListener,
    PictureSelectHelper.ISetSelectPicturesListener, IUploadFileView, IAsyncCardView {

  public Activity activity;
  private int blueColor;
  private BluetoothUtils bluetoothUtils;
  private int greenColor;
  private ImageView ivTopCLubLogo;
  private LinearLayout llClubTop;
  private ActiveOperateBean mActiveOperateBean;
  private AsyncCardPresenter mAsyncCardPresenter;
  private ImageView mBack;
  private String mBgColor;
  private BindWeChatPresenter mBindWeChatPresenter;
  private View mCustomView;
  private CommonConfirmDialog mDeleteActiveDlg;
  private DeleteActivePresenter mDeleteActivePresenter;
  private int mDownloadType;
  private String mDownloadUrl;
  private H5ClubTopBean mH5ClubTopBean;
  private String mMethodName;
  private NewOrderPayPresenter mNewOrderPayPresenter;
  private String mOrderNo;
  private OrderPayPresenter mOrderPayPresenter;
  private PhotoDialog mPhotoDialog;
  private PictureSelectHelper mPictureSelectHelper;
  private ProgressBar mProgressBar;
  private ImageView mRightIcon;
  private ConstraintLayout mRlTitle;
  private int mScrollHeight;
  private NewShareDialog mShareBitmapDialog;
  private NewShareDialog mShareUrlDialog;
  private TextView mTitle;
  private ValueCallback<Uri[]> mUploadCallbackAboveL;
  private UploadFilePresenter mUploadFilePresenter;
  private String mUrl;
  private MyX5WebView mWebView;
  private int redColor;
  private TextView tvTopClubName;
  private TextView tv_right_txt;

  @Override
  public void initData() {
    EventBusUtil.registerEventBus(this);
    // Scroll distance in pixels over which the title bar fades from transparent to opaque.
    mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_30);
    activity = getActivity();
    // When getDatas() returns true, setup stops here: no colours, web view settings, presenters or
    // dialogs are created, and no page loads. Anything below may still be null in later callbacks,
    // which is why onDestroy checks presenters for null.
    if (getDatas()) return;
    getBgColors();
    WillLogger.d("透明标题", "initData");
    initWebView();
    mOrderPayPresenter = new OrderPayPresenter(this);
    mNewOrderPayPresenter = new NewOrderPayPresenter(this);
    mDeleteActivePresenter = new DeleteActivePresenter(this);
    mBindWeChatPresenter = new BindWeChatPresenter(this);

    mDeleteActiveDlg = new CommonConfirmDialog();
    mDeleteActiveDlg.initData(new CommonConfirmDialog.InitBean("删除活动后无法恢复，请谨慎操作，确定删除该挑战活动吗？", "", "删除", "取消"));
    mDeleteActiveDlg.setOnConfirmClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Uses the mActiveOperateBean set before the dialog was shown.
        mDeleteActivePresenter.delete(mActiveOperateBean.companyid, mActiveOperateBean.id);
        mDeleteActiveDlg.dismiss();
      }
    });
    mWebView.loadUrl(mUrl);
    AndroidkeyboardHeight.assistActivity(this);
    mPhotoDialog = new PhotoDialog();
    mPhotoDialog.setOnPhotoClickListener(this);
    mPictureSelectHelper = new PictureSelectHelper(this, this);
    mUploadFilePresenter = new UploadFilePresenter(this);
    mAsyncCardPresenter=new AsyncCardPresenter(this);
    bluetoothUtils = new BluetoothUtils(this);
  }

  @Override
  public void initEvent() {
    mBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });
    mWebView.setOnScrollChangeListener(new MyX5WebView.OnScrollChangeListener() {
      @Override public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The fade runs only when the page supplied a valid colour string; redColor, greenColor
        // and blueColor come from getBgColors() in initData.
        if (!TextUtils.isEmpty(mBgColor) && RegexUtils.isColor(mBgColor)) {
          WillLogger.d("透明标题", "setOnScrollChangeListener");
          // At 5 px or less the bar is fully transparent, and at mScrollHeight or more it is
          // opaque. If mScrollHeight is 5 or less, the middle branch never runs.
          if (scrollY <= 5) {
            mRlTitle.setBackgroundColor(Color.argb(0, redColor, greenColor, blueColor));
          } else if (scrollY < mScrollHeight) {
            // fade the title bar in while scrolling through the first mScrollHeight pixels
            int alpha = (int) (((float) scrollY / mScrollHeight * 1.0f) * 255);
            // Example: with mScrollHeight 90 and scrollY 45, alpha is 0.5 * 255, truncated to 127.
            mRlTitle.setBackgroundColor(Color.argb(alpha, redColor, greenColor, blueColor));
          } else {
            mRlTitle.setBackgroundColor(Color.argb(255, redColor, greenColor, blueColor));
          }
        }
      }
    });
    tv_right_txt.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Calls the page function named in mMethodName with no arguments.
        String url = "javascript:" + mMethodName +"()";
        System.out.println("webview-js：调用h5-" + mMethodName + "方法");
        mWebView.loadUrl(url);
      }
    });

    mWebView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
      {
        try {
          // Downloads are handed to an external browsable app, not saved in the app. If no
          // activity can take the intent, the exception is only logged.
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          intent.setData(Uri.parse(url));
          startActivity(intent);
        } catch (Exception e) {
          WillLogger.e("下载文件", e.getMessage() + "");
        }
      }
    });

    llClubTop.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        WillUriRouter.startAct(getActivity(),"com.calvoria.rungroup.miniclub.MiniClubInfoActivity",
                new StartMiniClubInfoActivity(mH5ClubTopBean.id));
      }
    });
  }

  @Override
  public void initView() {
    StatusBarUtils.hideStatusBarBackground(this);
    mRlTitle = findViewById(R.id.cl_title);
    // The status bar background is hidden, so the title bar sits under it; top padding equal to
    // its height keeps the title content below it.
    mRlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
    mTitle = findViewById(R.id.title);
    mBack = findViewById(R.id.back);
    mRightIcon = findViewById(R.id.iv_right_icon);
    mWebView = findViewById(R.id.web_view);
    mProgressBar = findViewById(R.id.pb_web_view);
    tv_right_txt =findViewById(R.id.tv_right_txt);
    llClubTop=findViewById(R.id.llClubTop);
    ivTopCLubLogo=findViewById(R.id.ivTopCLubLogo);
    tvTopClubName=findViewById(R.id.tvTopClubName);
  }

  @Override
  public void integralLow() {
    // Skips the dialog and the page callback once the activity is finishing, since the dialog
    // would show over a closing screen.
    if (getActivity().isFinishing()) return;
    mWebView.loadUrl("javascript:paySuccess(3)");
    CommonPromptDialog dialog = new CommonPromptDialog();
    dialog.initData(new CommonPromptDialog.InitBean("积分不足", "积分不足，请重新下单", "我知道了"));
    dialog.show();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The pending file chooser callback is answered first, whatever the request code, before
    // request codes 3 and 4 are checked.
    if (mUploadCallbackAboveL != null) {
      chooseAbove(resultCode, requestCode, data);
    }
    if (requestCode == 3 && resultCode==Activity.RESULT_OK){
      String scanResult  = data.getStringExtra("result_string");
      WillLogger.d("扫码结果", scanResult);
      if (!TextUtils.isEmpty(scanResult)) {
        // escape the scanned text so it stays a plain JS string literal
        String safeResult = scanResult.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\n", "\\n").replace("\r", "\\r");
        mWebView.loadUrl("javascript:getScanUrl('" + safeResult + "')");
      }
    }
    if (requestCode == 4 && resultCode==Activity.RESULT_OK) {
      // A missing extra gives id 0, which is still sent to joinDept.
      int id = data.getIntExtra("id", 0);
      String url = "javascript:joinDept('" + id + "')";
      mWebView.loadUrl(url);
    }

    // Every result is also forwarded to the share SDK, so its share and login callbacks fire even
    // when the codes above match.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // Back first closes a custom view, then walks web history. On the bundled network error page,
    // or with no history, it closes the activity.
    if (mCustomView != null) {
      hideCustomView();
    } else if (mWebView.canGoBack() && !mWebView.getUrl()
        .equals("file:///android_asset/net_work_error.html")) {
      mWebView.goBack();
    } else {
      finish();
    }
  }

  @Override public void onCameraClick() {
    reqCameraPermission();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusUtil.unRegisterEventBus(this);
    if (mDeleteActivePresenter != null) {
      mDeleteActivePresenter.onDestroy();
    }
    if (mUploadFilePresenter != null) {
      mUploadFilePresenter.onDestroy();
    }
    if (mAsyncCardPresenter != null) {
      mAsyncCardPresenter.onDestroy();
    }
    // Clears the static listener so it no longer points back into this destroyed screen.
    GMFullAdViewHelper2.setGoldCloseListener(null);
    if (mWebView != null) {
      // Child views are removed before destroy(), and the field is nulled so later calls see that
      // the view is gone.
      mWebView.removeAllViews();
      mWebView.destroy();
      mWebView = null;
    }
  }

  @Subscribe public void onEvent(BindPlatformEvent event) {
    refreshWebView();
  }

  @Override public void onPhotoClick() {
    reqStoragePermission();
  }

  /**
   * mDownloadType selects the action. With 2, mDownloadUrl holds base64 image data that is decoded
   * and saved to the gallery. With 3, it is a URL downloaded into DCIM/Camera. Any other type does
   * nothing, and an empty mDownloadUrl only shows a failure toast.
   */
  public void requestPermissionSuccess() {
    if (!TextUtils.isEmpty(mDownloadUrl)) {
      if (mDownloadType == 2) {
        boolean flag = SaveBitmapToPhoto.saveImageToGallery(getBaseContext(),
                SaveBitmapToPhoto.base64ToBitmap(mDownloadUrl));
        if (flag) {
          ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
        } else {
          ToastUtil.showLong(AppUtils.getApp(), "保存到相册失败");
        }
        // Cleared only for the base64 case, so a later permission grant cannot save the same image
        // twice. The type 3 path keeps the URL.
        mDownloadUrl = null;
      } else if (mDownloadType == 3) {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            String dirName =
                Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera"
                    + File.separator;
            String fileName = FileUtils.getFullFileNameByPath(mDownloadUrl);
            LoadingDialogUtil.getInstance().showSavingDialog(getActivity(), "下载中...");
            DownloadFileUtils.downloadFile2(mDownloadUrl, dirName, fileName,
                new HttpManager.DownloadFileCallback() {
                  @Override public void onBefore() {

                  }

                  @Override public void onError(String error) {
                    LoadingDialogUtil.getInstance().dismiss();
                    WillLogger.e("资源下载", "失败");
                  }

                  @Override public void onProgress(float progress, long total) {
                    // Progress is treated as a fraction; 0.42 becomes 42.
                    LoadingDialogUtil.getInstance().updateProgress((int) (progress * 100));
                  }

                  @Override public void onResponse(File response) {
                    WillLogger.d("资源下载", "完成");
                    LoadingDialogUtil.getInstance().dismiss();
                    ToastUtil.showShort("下载完成");
                    Uri uri = Uri.fromFile(response);
                    // The media scanner broadcast makes the downloaded file appear in the gallery.
                    Intent localIntent =
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    sendBroadcast(localIntent);
                  }
                });
          }
        });
      }
    } else {
      ToastUtil.showLong(AppUtils.getApp(), "保存失败");
    }
  }

  @Override public void setSelectPicture(ArrayList<LocalMedia> mSelectList) {
    LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "上传中");
    // Only the first selected item is uploaded.
    if (mSelectList != null && mSelectList.size() > 0) {
      mUploadFilePresenter.getJDKey(mSelectList.get(0).getAvailablePath(), "qd-willpro-img");
    }
  }

  @Override
  public void stocksLow() {
    if (getActivity().isFinishing()) return;
    mWebView.loadUrl("javascript:paySuccess(3)");
    CommonConfirmDialog dlg = new CommonConfirmDialog();
    dlg.initData(new CommonConfirmDialog.InitBean("商品已售罄", "下单商品过于火爆，已被抢光了", "我知道了", "提醒补货"), 1);
    dlg.setOnExitListenerClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dlg.dismiss();
        ToastUtil.showShort(AppUtils.getApp(), "提醒成功");
      }
    });
    dlg.show();
  }

  @Override
  public void uploadFileFailed() {
    LoadingDialogUtil.getInstance().dismiss();
    ToastUtil.showShort("上传失败");
  }

  @Override
  public void uploadFileSuccess(String imgUrl) {
    mAsyncCardPresenter.show_idcard(3,imgUrl);
  }

  @Subscribe public void onEvent(WXPayResultBean bean) {
    // WeChat pay results are ignored while either wallet recharge activity exists. Otherwise only
    // a result whose extra equals mOrderNo is passed to the page.
    if (!ActivityUtils.activityIsExit("com.calvoria.will.mine.wallet.WalletRechargePayActivity")
        && !ActivityUtils.activityIsExit("com.calvoria.will.mine.wallet.WalletRechargePayResultActivity")) {
      if ( !TextUtils.isEmpty(bean.extra) && bean.extra.equals(mOrderNo)){
        if (bean.state == 1) {
          if (!TextUtils.isEmpty(mOrderNo)) {
            mOrderPayPresenter.setNewPeople(mOrderNo);
          }
          // The page's paySuccess takes 1 for success and 2 for failure; integralLow and stocksLow
          // send 3.
          mWebView.loadUrl("javascript:paySuccess(1)");
          WillLogger.d("支付回调-webview", "微信-成功");
        } else {
          mWebView.loadUrl("javascript:paySuccess(2)");
          WillLogger.d("支付回调-webview", "微信-失败");
        }
      }
    }
  }

  @Subscribe
  public void onEvent(EventCreateActive eventCreateData) {
    // Posted to the main thread because finish() may be reached from a non-UI thread.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        finish();
      }
    });
  }

  @Subscribe public void onEvent(QDTzcDataEvent bmiDataEvent) {
    // The event is serialized to JSON and passed to the page inside a single-quoted JS string.
    String json = WillJsonParseUtils.obj2Json(bmiDataEvent);
    String url = "javascript:getBMI('" + json + "')";
    mWebView.loadUrl(url);
  }

  @Subscribe public void onEvent(EventWxShareClick eventWxShareClick) {
    // Runs 800 ms after the event, through mTitle's handler on the main thread. Dialogs are nulled
    // after dismissal, so the next share builds new ones.
    mTitle.postDelayed(new Runnable() {
      @Override public void run() {
        mWebView.loadUrl("javascript:shareBack()");
        if (mShareUrlDialog != null && mShareUrlDialog.isShowing()) {
          mShareUrlDialog.dismiss();
          mShareUrlDialog = null;
        }
        if (mShareBitmapDialog != null && mShareBitmapDialog.isShowing()) {
          mShareBitmapDialog.dismiss();
          mShareBitmapDialog = null;
        }
      }
    }, 800);
  }
}
