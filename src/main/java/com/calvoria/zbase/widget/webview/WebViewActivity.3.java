package com.calvoria.zbase.widget.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alipay.sdk.app.PayTask;
import com.calvoria.zbase.ad.GMAdRewardVideoHelper;
import com.calvoria.zbase.ad.GMFullAdViewHelper2;
import com.calvoria.zbase.ad.NewShowGoldsBean;
import com.calvoria.zbase.ad.VideoADCachedDialog;
import com.calvoria.zbase.ad.WebADSpecialDialog;
import com.calvoria.zbase.asynccard.IAsyncCardView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.BindWeChatBean;
import com.calvoria.zbase.bean.H5ShareBean;
import com.calvoria.zbase.bean.MiniClubAsyncIdCardResultBean;
import com.calvoria.zbase.bean.eventbus.EventCreateActive;
import com.calvoria.zbase.bindwechat.IBindWeChat;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.data.StartShareActivity;
import com.calvoria.zbase.pay.presenter.IOrderPayView;
import com.calvoria.zbase.pay.presenter.OrderPayBean;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;
import com.calvoria.zbase.widget.mywebview.MyX5WebView;
import com.calvoria.zbase.widget.webview.bean.OpenWebViewBean;
import com.calvoria.zbase.widget.webview.view.IDeleteActiveView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseUnCancelOkhttpActivity implements IDeleteActiveView
        , IOrderPayView, IBindWeChat, PhotoDialog.OnPhotoClickListener, PictureSelectHelper.ISetSelectPicturesListener
        , IUploadFileView, IAsyncCardView {

    private ConstraintLayout mRlTitle;
    private ProgressBar mProgressBar;
    private MyX5WebView mWebView;
    private String mUrl;
    private Uri imageUri;
    private String mGh_id;
    private String mGhPath;

    //分享
    private H5ShareBean mH5Share;
    private NewShareDialog mShareUrlDialog;
    private NewShareDialog mShareBitmapDialog;

    private int currentProgress;
    private boolean isAnimStart = false;

    private int payType;
    private String mOrderNo;

    private ByFullscreenHolder videoFullView;
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    private VideoADCachedDialog mVideoADCachedDialog;
    private GMAdRewardVideoHelper mGMAdRewardVideoHelper;
    private boolean completeState;
    private boolean adClickState;
    private boolean adCountDownState;
    private int adPrepareLoadState;
    private WebADSpecialDialog mWebADSpecialDialog;
    private String adSource = "";

    /**
     * Both the cache callback below and the dialog countdowns call checkShowVideoAD, so the two
     * flags are reset here first. Otherwise state left over from an earlier ad would count as
     * already loaded or already counted down.
     */
    private void requestVideoAd() {
        String gmAdUnitId;
        if (adSource.equals("知识答题")) {
            gmAdUnitId = "YOUR_QUIZ_REWARD_AD_UNIT_ID";
        } else {
            gmAdUnitId = "YOUR_REWARD_AD_UNIT_ID";
        }
        adPrepareLoadState = 0;
        adCountDownState = false;
        mGMAdRewardVideoHelper = new GMAdRewardVideoHelper(getActivity(), gmAdUnitId, new GMAdRewardVideoHelper.OnRewardVideoListener() {
            @Override
            public void cachedRewardVideoState(int cachedState) {
                adPrepareLoadState = cachedState;
                checkShowVideoAD();
            }

            @Override
            public void seeRewardVideoComplete() {
                // This only sets the flag. The page is told in closeRewardVideo, once the player
                // has closed.
                completeState = true;
                GMFullAdViewHelper2.destroyAD();
                if (mWebADSpecialDialog != null && mWebADSpecialDialog.isShowing()) {
                    mWebADSpecialDialog.dismiss();
                    mWebADSpecialDialog = null;
                }
            }

            @Override
            public void closeRewardVideo() {
                WillLogger.d("激励视频", "点击跳过");
                // In debug builds a skip counts as a full view, so the reward path can be tested
                // without watching the whole video.
                if (AppUtils.isDebug()) {
                    completeState = true;
                    GMFullAdViewHelper2.destroyAD();
                    if (mWebADSpecialDialog != null && mWebADSpecialDialog.isShowing()) {
                        mWebADSpecialDialog.dismiss();
                        mWebADSpecialDialog = null;
                    }
                }
                // completeState is cleared before the page is told, so a later close of the same
                // or the next ad does not report a second finish. Sources 知识答题, 早起打卡 and 早睡打卡 get
                // seeVideoFinished(1); every other source gets the call with no argument.
                if (completeState) {
                    completeState = false;
                    WillLogger.d(adSource, "视频已看完");
                    if (adSource.equals("知识答题") || adSource.equals("早起打卡") || adSource.equals("早睡打卡")) {
                        mWebView.loadUrl("javascript:seeVideoFinished(1)");
                    } else {
                        mWebView.loadUrl("javascript:seeVideoFinished()");
                    }
                }
                // The helper is destroyed and nulled after every close, so the next request always
                // builds a fresh one and onCashClose finds nothing left to destroy.
                if (mGMAdRewardVideoHelper != null) {
                    mGMAdRewardVideoHelper.destroy();
                    mGMAdRewardVideoHelper = null;
                }
            }
        });
        mGMAdRewardVideoHelper.requestRewardVideo();
    }

    @Override
    public void asyncIdCardInfo(int code, String msg, MiniClubAsyncIdCardResultBean bean) {
        // The id is put inside a single-quoted JavaScript string literal. The loading dialog is
        // dismissed on both success and failure.
        if (bean.data.id != null) {
            mWebView.loadUrl("javascript:setScanIdCard('" + bean.data.id + "')");
        }
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void asyncIdCardInfoFailed(int code, String msg) {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void bindWXSuccess(BindWeChatBean result) {
        // The mini program opens only when binding succeeded (bind_success 1). Any other value
        // means the WeChat account is already bound to another user.
        if (result.bind_success == 1) {
            OpenAppUtils.openMiniProgram(getActivity(), mGh_id, mGhPath);
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "微信已被其他账号绑定");
        }
    }

    @Override
    public void deleteActive() {
        // The event carries this page's URL so listeners can tell which active was deleted; the
        // activity then closes.
        EventBus.getDefault().post(new EventCreateActive(4, mUrl));
        finish();
    }

    @Override
    public void error9008(String msg) {
        // No dialog is shown on a finishing activity. paySuccess(3) is the page's signal for this
        // failed order, the same one goldsLow sends.
        if (getActivity().isFinishing()) return;
        mWebView.loadUrl("javascript:paySuccess(3)");
        CommonPromptDialog cm = new CommonPromptDialog();
        cm.initData(new CommonPromptDialog.InitBean(msg, msg + "，请重新下单", "我知道了"));
        cm.show();
    }

    @Override
    public int getLayoutId() {
        return com.calvoria.zbase.R.layout.activity_webview;
    }

    @SuppressLint("HandlerLeak")
    private Handler mPayHandler;

    @Override
    public void getOrderPayFailed() {
        ToastUtil.showShort(AppUtils.getApp(), "获取订单异常");
    }

    @Override
    public void getOrderPaySuccess(OrderPayBean result, String order_no) {
        // payType 2 is Alipay; any other value takes the WeChat branch. An empty ali_pay returns
        // before mOrderNo is set.
        if (payType == 2) {//支付宝
            final String orderInfo = result.ali_pay;
            if (TextUtils.isEmpty(orderInfo)) {
                ToastUtil.showShort(AppUtils.getApp(), "订单信息获取失败");
                return;
            }
            mOrderNo = order_no;
            // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result
            // map goes back through mPayHandler with what = 1.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    WillLogger.i("支付宝", result.toString());

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mPayHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {//微信支付
            mOrderNo = order_no;
            IWXAPI api = null;
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(AppUtils.getApp(), "YOUR_WECHAT_APP_ID", AppUtils.isDebug());
            PayReq req = new PayReq();
            //微信开放平台审核通过的应用APPID
            req.appId = result.appid;
            req.partnerId = result.partnerid;
            //预支付交易会话ID
            req.prepayId = result.prepayid;
            req.packageValue = result.packageValue;
            req.nonceStr = result.noncestr;
            //时间戳
            req.timeStamp = result.timestamp;
            //签名
            req.sign = result.sign;
            // extData carries the order number so the WeChat pay callback can tell which order it
            // belongs to.
            req.extData = mOrderNo;
            api.sendReq(req);
        }
    }

    private void setStatusBarVisibility(boolean isVisible) {
        // setFlags only changes bits in the FLAG_FULLSCREEN mask, so passing 0 clears fullscreen
        // and leaves the other window flags alone.
        int flag = isVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;//如果为全屏模式
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public ByFullscreenHolder getVideoFullView() {
        return videoFullView;
    }

    @Override
    public void goldsLow() {
        if (getActivity().isFinishing()) return;
        mWebView.loadUrl("javascript:paySuccess(3)");
        CommonPromptDialog cm = new CommonPromptDialog();
        cm.initData(new CommonPromptDialog.InitBean("金币不足", "金币不足，请重新下单", "我知道了"));
        cm.show();
    }

    private void setWebViewSkinAndTitleHeight() {
        // Posted so the title bar has been laid out before its height is read; run straight away
        // it could still be 0. The height is in pixels.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                int height = mRlTitle.getHeight();
                String url = "javascript:getAppTopHeader(" + height + ")";
                mWebView.loadUrl(url);
                url = "javascript:getIMEI('" + BaseApplication.instance().getIMEI() + "')";
                mWebView.loadUrl(url);
            }
        });
    }

    private void share(String title, String content, String picUrl, int pic, String url) {
        WillUriRouter.startAct(this, "com.calvoria.will.share.ShareActivity", new StartShareActivity(picUrl, title, content, url, pic));
    }

    private void showAdDlg(int type, int points, int golds, int returnMoney, String pointText, int pointTimes) {
        final NewShowGoldsBean mGoldsBean = new NewShowGoldsBean();
        mGoldsBean.type = type;
        mGoldsBean.integral = points;
        mGoldsBean.totalGolds = golds;
        mGoldsBean.golds = returnMoney;
        mGoldsBean.money = pointText;
        mGoldsBean.multiple = pointTimes;
        mGoldsBean.rawMoney = returnMoney;

        GMFullAdViewHelper2.setGoldCloseListener(new GMFullAdViewHelper2.OnGoldCloseListener() {
            @Override
            public void OnGoldClosed() {
                mWebView.loadUrl("javascript:seeVideoFinished(0)");
            }
        });
        GMFullAdViewHelper2.showGMFullAd("YOUR_GOLDS_FULL_AD_UNIT_ID", WebViewActivity.this, mGoldsBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video reward is the base amount times the multiplier, e.g. returnMoney 50
                // with pointTimes 3 gives 150. Both golds and rawMoney get the unmultiplied value.
                if (type == 1) {//金币按钮走竞价看视频
                    BuriedPointUtils.buriedPoint(62);
                    int goldsReturn = returnMoney * pointTimes;
                    showVideoCachedDlg(1, goldsReturn);
                } else {
                    GMFullAdViewHelper2.destroyAD();
                    mWebView.loadUrl("javascript:seeVideoFinished(0)");
                }
            }
        });
    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Orientation switches to landscape even when the early return below rejects the view.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
        // Only one custom view at a time; a second request is refused at once through its own
        // callback.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mWebView.setVisibility(View.INVISIBLE);
        // The holder is created once, added to the decor view so it covers the whole window, and
        // reused afterwards.
        if (videoFullView == null) {
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView(); //用最外层视图来装
            videoFullView = new ByFullscreenHolder(WebViewActivity.this);
            decorView.addView(videoFullView);
        }
        videoFullView.addView(view);
        mCustomView = view;
        mCustomViewCallback = callback;
        videoFullView.setVisibility(View.VISIBLE);
    }

    private void showShareBitmapDlg(String shareImg) {
        if (FastClickUtils.isFastClick()) return;
        if (getActivity().isFinishing()) {
            return;
        }
        // A bad or undecodable base64 image is caught and logged, and no dialog is shown.
        try {
            Bitmap mBitmap = SaveBitmapToPhoto.base64ToBitmap(shareImg);
            NewShareBean mNewShareBean = new NewShareBean(2, mBitmap);
            mShareBitmapDialog = new NewShareDialog(getActivity(), mNewShareBean);
            mShareBitmapDialog.show();
        } catch (Exception e) {
            WillLogger.e("showShareBitmapDlg", "分享失败");
            WillLogger.e("分享图片", "数据异常" + e.getMessage());
        }
    }

    private void showShareUrlDlg() {
        if (getActivity().isFinishing()) return;
        if (FastClickUtils.isFastClick()) return;
        // Sharing needs at least a title; without one the user only sees a failure toast. point_id
        // is recorded only when it is positive.
        if (mH5Share != null && mH5Share.title != null) {
            NewShareBean mNewShareBean = new NewShareBean(1, mH5Share.title, mH5Share.content, mH5Share.icon, mH5Share.link);
            mShareUrlDialog = new NewShareDialog(getActivity(), mNewShareBean);
            mShareUrlDialog.show();
            if (mH5Share.point_id > 0) {
                BuriedPointUtils.buriedPoint(mH5Share.point_id);
            }
        } else {
            WillLogger.e("showShareUrlDlg", "分享失败");
            ToastUtil.showShort(AppUtils.getApp(), "分享失败");
        }
    }

    private void showVideoCachedDlg(int type, int golds) {
        adPrepareLoadState = 0;
        adCountDownState = false;
        requestVideoAd();
        // The latest activity is used as the host, which need not be this one.
        mVideoADCachedDialog = new VideoADCachedDialog(ActivityUtils.getLatestActivity(), type, golds, new VideoADCachedDialog.CountDownFinished() {
            @Override
            public void onCountDownFinished() {
                adClickState = false;
                adCountDownState = true;
                checkShowVideoAD();
            }

            @Override
            public void onCashClose() {
                adPrepareLoadState = 0;
                if (mGMAdRewardVideoHelper != null) {
                    mGMAdRewardVideoHelper.destroy();
                    mGMAdRewardVideoHelper = null;
                }
            }
        });
        mVideoADCachedDialog.show();
    }

    private void showWebSpecialAd(int type) {
        requestVideoAd();
        mWebADSpecialDialog = new WebADSpecialDialog(getActivity(), type, new WebADSpecialDialog.CountDownFinished() {
            @Override
            public void onCountDownFinished() {
                adCountDownState = true;
                checkShowVideoAD();
            }

            @Override
            public void onCashClose() {
                adPrepareLoadState = 0;
                if (mGMAdRewardVideoHelper != null) {
                    mGMAdRewardVideoHelper.destroy();
                    mGMAdRewardVideoHelper = null;
                }
            }
        });
        mWebADSpecialDialog.show();
    }

    private void startDismissAnimation(int val) {
        // 设置ProgressBar的渐变消失效果
        ObjectAnimator animator = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1f, 0f);
        animator.setDuration(1000); // 设置动画时长
        animator.setInterpolator(new DecelerateInterpolator()); // 设置插值器

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                // While fading, the bar also fills from val up to 100, e.g. val 60 at fraction 0.5
                // shows 80.
                int progress = (int) (val + (100 - val) * value);
                mProgressBar.setProgress(progress);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 渐变完成后，隐藏ProgressBar
                mProgressBar.setProgress(0);
                // Progress is reset to 0 and isAnimStart cleared, so the next page load starts its
                // animation from empty.
                mProgressBar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });

        animator.start();
    }

    public static void startFromInside(Context context, String url, String title, String param) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // NEW_TASK lets callers pass a non-activity context such as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OpenWebViewBean", new OpenWebViewBean(url, param, title));
        context.startActivity(intent);
    }

    public static void startFromInsideWithNoParam(Context context, String url, boolean isSkip) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OpenWebViewBean", new OpenWebViewBean(url));
        intent.putExtra("skipParam", isSkip);
        context.startActivity(intent);
    }

    /**
     * No NEW_TASK flag is set, so the context passed in has to be an Activity.
     */
    public static void startFromOutside(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("OpenWebViewBean", new OpenWebViewBean(url));
        context.startActivity(intent);
    }

    private void startProgressAnimation(int val) {
        // 设置ProgressBar的渐变加载效果
        ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", currentProgress, val);
        animator.setDuration(300); // 设置动画时长
        animator.setInterpolator(new DecelerateInterpolator()); // 设置插值器
        animator.start();
    }

    private void updatePhotos() {
        // Asks the media scanner to index imageUri so a saved picture shows up in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        WebViewActivity.this.sendBroadcast(intent); // 发送广播
    }

}
