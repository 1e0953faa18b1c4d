/*
 * Hosts a Tencent X5 WebView screen. getDatas builds the page URL from the intent's
 * OpenWebViewBean plus appended parameters, initWebView installs the page and chrome clients, and
 * initData loads that URL after the views from initView, the presenters and the JsToJava bridge
 * are in place. Page script reaches native code through JsToJava, registered as "Android", to
 * navigate, share, pay, ask for permissions or show reward ads. Native results go back into the
 * page as javascript: URLs passed to loadUrl, such as paySuccess(n), seeVideoFinished(...),
 * getScanUrl(...) and joinDept(...). Shared fields carry each flow between its steps:
 * mUploadCallbackAboveL from onShowFileChooser to onActivityResult, mOrderNo from a pay request to
 * the WXPayResultBean event, and the ad fields between the countdown dialogs and the reward video
 * helper. EventBus is registered at the start of initData and unregistered in onDestroy, where the
 * WebView is also destroyed and set to null.
 */
package com.calvoria.zbase.widget.webview;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.model.LatLng;
import com.calvoria.zbase.R;
import com.calvoria.zbase.ad.AdUtils;
import com.calvoria.zbase.ad.GMAdRewardVideoHelper;
import com.calvoria.zbase.ad.GMFullAdViewHelper2;
import com.calvoria.zbase.ad.NewShowGoldsBean;
import com.calvoria.zbase.ad.VideoADCachedDialog;
import com.calvoria.zbase.ad.WebADSpecialDialog;
import com.calvoria.zbase.asynccard.AsyncCardPresenter;
import com.calvoria.zbase.asynccard.IAsyncCardView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.AIScoreTimeBean;
import com.calvoria.zbase.bean.AddAISportData;
import com.calvoria.zbase.bean.BindWeChatBean;
import com.calvoria.zbase.bean.CourseFinishData;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.H5ClubTopBean;
import com.calvoria.zbase.bean.H5RefreshBean;
import com.calvoria.zbase.bean.H5RunTargetBean;
import com.calvoria.zbase.bean.H5ShareBean;
import com.calvoria.zbase.bean.H5TaskBean;
import com.calvoria.zbase.bean.MiniClubAsyncBankCardBean;
import com.calvoria.zbase.bean.MiniClubAsyncCompanyBean;
import com.calvoria.zbase.bean.MiniClubAsyncIdCardResultBean;
import com.calvoria.zbase.bean.MiniClubPayJson;
import com.calvoria.zbase.bean.OpenOthersAppBean;
import com.calvoria.zbase.bean.OpenTrainCourseBean;
import com.calvoria.zbase.bean.PersonDataBean;
import com.calvoria.zbase.bean.QDTzcDataEvent;
import com.calvoria.zbase.bean.RequestLocationSuccessEventBus;
import com.calvoria.zbase.bean.RunExtend;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.RunGroupTaskBean;
import com.calvoria.zbase.bean.RungroupActionsEventBus;
import com.calvoria.zbase.bean.SingleMyRoute;
import com.calvoria.zbase.bean.SportsRecordBean;
import com.calvoria.zbase.bean.WXPayResultBean;
import com.calvoria.zbase.bean.eventbus.AddRecordsEvent;
import com.calvoria.zbase.bean.eventbus.BindPlatformEvent;
import com.calvoria.zbase.bean.eventbus.ChangeCompanyEvent;
import com.calvoria.zbase.bean.eventbus.ChangeToRunGroupTabEvent;
import com.calvoria.zbase.bean.eventbus.DownloadFilesEvent;
import com.calvoria.zbase.bean.eventbus.EventCreateActive;
import com.calvoria.zbase.bean.eventbus.EventWxShareClick;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.bean.eventbus.RefreshClubMemberRankEvent;
import com.calvoria.zbase.bean.eventbus.RefreshMiniClubGoodsEvent;
import com.calvoria.zbase.bindwechat.BindWeChatPresenter;
import com.calvoria.zbase.bindwechat.IBindWeChat;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.data.StartAICourseListActivity;
import com.calvoria.zbase.data.StartAITrainCountActivity;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.data.StartAIVideoTrainIntroActivity;
import com.calvoria.zbase.data.StartAiPkFastMatchActivity;
import com.calvoria.zbase.data.StartAllCourseActivity;
import com.calvoria.zbase.data.StartArchivesActivity;
import com.calvoria.zbase.data.StartAttainmentActivity;
import com.calvoria.zbase.data.StartClubDetailActivity;
import com.calvoria.zbase.data.StartClubMainActivity;
import com.calvoria.zbase.data.StartCompanyVipActivity;
import com.calvoria.zbase.data.StartCourseDetailActivity;
import com.calvoria.zbase.data.StartCourseListActivity;
import com.calvoria.zbase.data.StartCreateActiveActivity;
import com.calvoria.zbase.data.StartCreateMiniClubActivity;
import com.calvoria.zbase.data.StartDrinkWaterTaskActivity;
import com.calvoria.zbase.data.StartEditActiveLevelActivity;
import com.calvoria.zbase.data.StartEditMineActivity;
import com.calvoria.zbase.data.StartFeedBackActivity;
import com.calvoria.zbase.data.StartFindNewFriendActivity;
import com.calvoria.zbase.data.StartFindTeamActivity;
import com.calvoria.zbase.data.StartGoldsWithdrawActivity;
import com.calvoria.zbase.data.StartIMVipCenterActivity;
import com.calvoria.zbase.data.StartJoinQuDongActivity;
import com.calvoria.zbase.data.StartLocalRecordsActivity;
import com.calvoria.zbase.data.StartMiniClubActiveShareActivity;
import com.calvoria.zbase.data.StartMiniClubActiveShareRecordActivity;
import com.calvoria.zbase.data.StartMiniClubAllPhotoActivity;
import com.calvoria.zbase.data.StartMiniClubCreatePhotoActivity;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.data.StartMiniClubPhotoDetailActivity;
import com.calvoria.zbase.data.StartMiniclubFansDetailActivity;
import com.calvoria.zbase.data.StartMoreRunGroupTaskActivity;
import com.calvoria.zbase.data.StartMyWalletActivity;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.data.StartPunchClockShareShareActivity;
import com.calvoria.zbase.data.StartRunCountActivity;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.data.StartRunGroupInviteActivity;
import com.calvoria.zbase.data.StartRunGroupInviteEmptyActivity;
import com.calvoria.zbase.data.StartRunGroupNewsActivity;
import com.calvoria.zbase.data.StartRunGroupPersonsActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.data.StartSeeVenueLocationActivity;
import com.calvoria.zbase.data.StartSelectDepartmentActivity;
import com.calvoria.zbase.data.StartShareActivity;
import com.calvoria.zbase.data.StartTZCDeviceInfoActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.data.StartTodayTaskSwitchAdActivity;
import com.calvoria.zbase.data.StartTraceMapActivity;
import com.calvoria.zbase.data.StartTrainCountActivity;
import com.calvoria.zbase.data.StartWalletRechargeActivity;
import com.calvoria.zbase.dowload.DownloadFileUtils;
import com.calvoria.zbase.dowload.HttpManager;
import com.calvoria.zbase.im.IMChatActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.pay.PayResult;
import com.calvoria.zbase.pay.presenter.IOrderPayView;
import com.calvoria.zbase.pay.presenter.NewOrderPayPresenter;
import com.calvoria.zbase.pay.presenter.OrderPayBean;
import com.calvoria.zbase.pay.presenter.OrderPayPresenter;
import com.calvoria.zbase.pay.presenter.SubmitOrderBean;
import com.calvoria.zbase.permission.WillPermissionUtils;
import com.calvoria.zbase.scancode.ScanCodeActivity;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.share.ShareMiniProgramUtils;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BluetoothUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.FileUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.NotificationsUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.OpenTaoBaoUtils;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;
import com.calvoria.zbase.utils.RegexUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.SchemeUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillColorUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.dialog.WechatStepTipDialog1;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;
import com.calvoria.zbase.widget.mywebview.MyX5WebView;
import com.calvoria.zbase.widget.webview.bean.ActiveOperateBean;
import com.calvoria.zbase.widget.webview.bean.H5GoldInfo;
import com.calvoria.zbase.widget.webview.bean.OpenWebViewBean;
import com.calvoria.zbase.widget.webview.bean.ToAIDetailBean;
import com.calvoria.zbase.widget.webview.permission.SettingPermissionActivity;
import com.calvoria.zbase.widget.webview.presenter.DeleteActivePresenter;
import com.calvoria.zbase.widget.webview.view.IDeleteActiveView;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * H5 内容的Webview
 * description: 内嵌H5页面
 */
public class WebViewActivity extends BaseUnCancelOkhttpActivity implements IDeleteActiveView, IOrderPayView, IBindWeChat, PhotoDialog.OnPhotoClickListener, PictureSelectHelper.ISetSelectPicturesListener, IUploadFileView, IAsyncCardView {

    /**
     * The view fields below are looked up in initView. initData, initEvent and every bridge
     * callback use them without null checks, so those lookups must run first.
     */
    private ImageView mBack;
    private TextView mTitle;
    /**
     * Right-hand text button in the title bar. It is hidden until the page calls showPageTop with
     * type 1, and clicking it runs the page function named in mMethodName.
     */
    private TextView tv_right_txt;
    /**
     * Right-hand icon in the title bar. It becomes the share button when onPageFinished,
     * courseShare or NewShare receive an H5ShareBean whose is_share is true, and it is hidden
     * again when a later call turns sharing off.
     */
    private ImageView mRightIcon;
    private ProgressBar mProgressBar;
    /**
     * Title bar container. Its background goes from fully transparent to opaque with the page
     * scroll when a valid custom color is in mBgColor, and stays white otherwise. hideTitleBar can
     * hide it entirely.
     */
    private ConstraintLayout mRlTitle;
    /**
     * Club header strip. ShowClubTop fills it from an H5ClubTopBean and shows it, and clicking it
     * opens that club's info page.
     */
    private LinearLayout llClubTop;
    private ImageView ivTopCLubLogo;
    private TextView tvTopClubName;
    /**
     * The X5 WebView that shows the page. onDestroy removes its child views, destroys it and sets
     * this field to null.
     */
    private MyX5WebView mWebView;
    /**
     * 5.0以上上传文件
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Content URI from FileProvider for the file the camera writes. chooseAbove hands it to the
     * page's file chooser callback after a PIC_CAMERA result.
     */
    private Uri imageUri;
    /**
     * File behind imageUri. Once the camera returns, chooseAbove passes it to
     * SaveBitmapToPhoto.refreshDCIM so the gallery picks up the new photo.
     */
    private File cameraFile;
    /**
     * Kept in a field so onEvent(EventWxShareClick) can close the image share dialog after a share
     * completes.
     */
    private NewShareDialog mShareBitmapDialog;
    /**
     * Kept in a field for the same reason as mShareBitmapDialog, for the link share dialog opened
     * by showShareUrlDlg.
     */
    private NewShareDialog mShareUrlDialog;
    //============== 蓝牙 ===================
    private BluetoothUtils bluetoothUtils;
    /**
     * Origin the page asked location access for. It is saved in onGeolocationPermissionsShowPrompt
     * and passed back to mGeolocationCallback once reqLocationPermission gets all its permissions.
     */
    private String originGeolocation;
    /**
     * Pending WebView geolocation callback. It is invoked only when every requested location
     * permission is granted, and no other path in this class invokes it.
     */
    private GeolocationPermissionsCallback mGeolocationCallback;
    /**
     * 透明渐变相关
     */
    private boolean isAnimStart = false;
    /**
     * Progress bar value read at each progress callback and used as the start value of the next
     * startProgressAnimation. This keeps the bar growing from where it currently is instead of
     * jumping.
     */
    private int currentProgress;
    /**
     * After getDatas runs, this holds the full URL with appended parameters. deleteActive also
     * sends it inside the EventCreateActive event.
     */
    private String mUrl;//网页加载的地址
    /**
     * Extra text from the intent, appended verbatim to the URL. pageLoadFinished also checks
     * whether it is exactly "jsonExtra".
     */
    private String extra;// 扩展字段
    /**
     * An empty string means no custom color and a white title bar. A value that RegexUtils.isColor
     * accepts switches on the transparent-to-opaque title effect.
     */
    private String mBgColor; //标题栏的背景颜色
    /**
     * redColor, greenColor and blueColor are set from WillColorUtil.hex2Rgb(mBgColor) in
     * getBgColors. They are combined with a varying alpha by onPageFinished and the scroll
     * listener.
     */
    private int redColor;
    private int greenColor;
    private int blueColor;
    /**
     * Presenters are created in initData, and this activity receives their results through the
     * implemented view interfaces. mOrderPayPresenter handles pay(), and mNewOrderPayPresenter
     * handles payOrder().
     */
    private OrderPayPresenter mOrderPayPresenter;
    private NewOrderPayPresenter mNewOrderPayPresenter;
    private BindWeChatPresenter mBindWeChatPresenter;
    /**
     * Uploads the picked ID-card image. Its uploadFileSuccess result starts the
     * mAsyncCardPresenter.show_idcard call.
     */
    private UploadFilePresenter mUploadFilePresenter;
    private DeleteActivePresenter mDeleteActivePresenter;
    private AsyncCardPresenter mAsyncCardPresenter;
    /**
     * A company id from the intent that is non-empty and not "0" makes getDatas use
     * WebviewUtil.appendParamsExcept(company_id) instead of appendParams().
     */
    private String company_id;
    /**
     * Photo source picker shown by the scanIdCard bridge call. Its camera and gallery buttons
     * arrive in onCameraClick and onPhotoClick.
     */
    private PhotoDialog mPhotoDialog;
    //============== 图片上传 激活H5===================
    private PictureSelectHelper mPictureSelectHelper;
    /**
     * Set by the downloadFiles bridge call. 2 saves base64 image data to the gallery, 3 downloads
     * a file into DCIM/Camera, 0 opens the URL in a browser, and any other value is forwarded as a
     * DownloadFilesEvent.
     */
    private int mDownloadType;
    /**
     * For type 2 this holds base64 image data rather than a URL. requestPermissionSuccess clears
     * it after a type 2 save.
     */
    private String mDownloadUrl;
    /**
     * Last activity operation parsed by editActive. The delete dialog's confirm button reads
     * companyid and id from it, so it must be set before that dialog is shown.
     */
    private ActiveOperateBean mActiveOperateBean;
    /**
     * Body data from setUserInfo. permissionSuccess reads sex, height and age from it once the
     * Bluetooth and location checks pass.
     */
    private PersonDataBean mPersonDataBean;
    /**
     * Name of the page function that the right text button calls, set by showPageTop.
     */
    private String mMethodName;
    /**
     * Order number of the payment in progress. onEvent(WXPayResultBean) acts only on results whose
     * extra equals this value.
     */
    private String mOrderNo;
    /**
     * Payment channel from the page: 1 is checked for WeChat installation, 2 takes the Alipay
     * branch in getOrderPaySuccess, and every other value takes the WeChat branch there.
     */
    private int payType;
    /**
     * mGh_id and mGhPath are saved by joinWechat and used by bindWXSuccess to open the mini
     * program once binding succeeds.
     */
    private String mGh_id;
    private String mGhPath;
    /**
     * Set when the reward video reports a complete view. closeRewardVideo reads it and resets it,
     * so each completion reaches the page once.
     */
    private boolean completeState;

    /**
     * Fullscreen video view from the WebView. It is non-null only between showCustomView and
     * hideCustomView, and onBackPressed checks it first.
     */
    private View mCustomView;
    private ByFullscreenHolder videoFullView;// 全屏时视频加载view
    /**
     * Callback saved with mCustomView. hideCustomView calls onCustomViewHidden on it to tell the
     * page that fullscreen ended.
     */
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Public reference to this activity, set in initData. miniClubPay uses it to start the payment
     * intent.
     */
    public Activity activity;
    /**
     * Confirmation dialog built once in initData. editActive shows it when the page asks to delete
     * an activity.
     */
    private CommonConfirmDialog mDeleteActiveDlg;
    /**
     * Scroll distance in pixels, from R.dimen.margin_30, over which the title bar fades from
     * transparent to opaque.
     */
    private int mScrollHeight;
    private H5ShareBean mH5Share;//分享用 H5网页传来的分享信息

    /**
     * Request codes for startActivityForResult. onActivityResult and chooseAbove dispatch on these
     * values, so they must stay distinct from each other and from the 0 used by
     * startGoldsWithdraw.
     */
    private final int PIC_SELECT = 1;
    private final int PIC_CAMERA = 2;
    private final int SCANCODE = 3;

    private final int SELECT_DEPT = 4;
    private final int PAY = 5;

    //视频广告
    private int adPrepareLoadState;
    /**
     * True once the current countdown dialog has finished. checkShowVideoAD acts only when this is
     * true and a load state has also been reported.
     */
    private boolean adCountDownState;
    /**
     * Blocks repeated clicks on the roulette full-screen ad. It is set on the first click and
     * reset by the countdown finishing or by click branches that do not start a video.
     */
    private boolean adClickState;
    /**
     * Dialog type last passed to showAdDlg from showH5RewardInfo.
     */
    private int commonAdType;
    /**
     * Source label from the page, or "积分抽奖" for roulette rewards. It starts as "" so the equals
     * checks in requestVideoAd and closeRewardVideo never see null.
     */
    private String adSource = "";
    /**
     * mVideoADCachedDialog and mWebADSpecialDialog are the countdown dialogs shown while the
     * reward video loads. checkShowVideoAD and the reward callbacks close them and set them to
     * null.
     */
    private VideoADCachedDialog mVideoADCachedDialog;
    private WebADSpecialDialog mWebADSpecialDialog;
    /**
     * Current reward video helper. requestVideoAd creates it, and it is destroyed and set to null
     * when the video is closed, fails or is cancelled.
     */
    private GMAdRewardVideoHelper mGMAdRewardVideoHelper;

    private H5ClubTopBean mH5ClubTopBean; //分组头部信息bean

    // 支付宝支付结果回调，结果通过EventBus发出
    @SuppressLint("HandlerLeak")
    private Handler mPayHandler = new Handler() {
        // The Handler has no Looper argument, so it uses the Looper of the thread that builds this
        // activity. The Alipay result posted from the pay thread is therefore handled there.
        @Override
        public void handleMessage(Message msg) {
            // what == 1 is the only message sent, from the Alipay runnable in getOrderPaySuccess.
            if (msg.what == 1) {
                // msg.obj is the result map returned by PayTask.payV2.
                PayResult payResult = new PayResult((Map) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                WillLogger.d("支付回调", "支付宝返回");
                // Only the status "9000" counts as success (state 1). Every other status,
                // including a missing one, is posted as a failure (state 2).
                if (TextUtils.equals(resultStatus, "9000")) {
                    WXPayResultBean okBean = new WXPayResultBean(1);
                    // The order number goes in extra so onEvent(WXPayResultBean) can match the
                    // result to this payment. Alipay results therefore take the same event path as
                    // WeChat results.
                    okBean.extra = mOrderNo;
                    EventBus.getDefault().post(okBean);
                    WillLogger.d("支付回调", "支付宝-成功");
                } else {
                    WXPayResultBean failBean = new WXPayResultBean(2);
                    failBean.extra = mOrderNo;
                    EventBus.getDefault().post(failBean);
                    WillLogger.d("支付回调", "支付宝-失败");
                }
            }
        }
    };


    /**
     * Asks the Umeng share SDK for the WeChat user profile. On success it sends the profile to
     * mBindWeChatPresenter, whose answer arrives in bindWXSuccess or bindWXFailed. joinWechat is
     * the only caller in this class.
     */
    private void bindWechat() {
        UMShareConfig config = new UMShareConfig();
        // Makes getPlatformInfo require authorization before it returns user info.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        //发起授权  第一个参数：上下文，第二个：授权类型，第三个:授权的监听
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The map keys used here ("openid", "name", "iconurl", "unionid", "gender" and so
                // on) are the field names of the Umeng user-info result.
                String openid = map.get("openid");
                String name = map.get("name");
                String headimgurl = map.get("iconurl");
                if (!TextUtils.isEmpty(headimgurl)) {
                    // A URL ending in "/132" has its last three characters replaced by "0". For
                    // example ".../abc/132" becomes ".../abc/0".
                    if (headimgurl.endsWith("/132")) {
                        headimgurl = headimgurl.substring(0, headimgurl.length() - 3) + "0";
                    }
                }
                String unionid = map.get("unionid");
                String sex = map.get("gender");
                String language = map.get("language");
                String province = map.get("province");
                String country = map.get("country");
                String city = map.get("city");
                WillLogger.d("微信unionid", unionid);
                WillLogger.d("微信openid", openid);
                WillLogger.d("微信headimgurl", headimgurl);

                WillLogger.d("微信nickname", name);
                WillLogger.d("微信sex", sex);
                WillLogger.d("微信language", language);

                WillLogger.d("微信city", city);
                WillLogger.d("微信province", province);


                // The waiting dialog is shown through runOnUiThread so it runs on the main thread
                // whichever thread delivers onComplete.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "绑定中");
                    }
                });
                // Sends all profile fields to the server. The success path continues in
                // bindWXSuccess.
                mBindWeChatPresenter.bindWeChat(openid, name, headimgurl, unionid, sex, language, country, province, city);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Authorization errors only show a toast and log. onStart and onCancel do nothing.
                ToastUtil.showShort(AppUtils.getApp(), "微信授权失败，请重试");
                WillLogger.e("微信授权", throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });

    }

    /**
     * 埋点
     *
     * @param type 广告类型 1-8
     */
    private void buriedPointAD(int type) {
        // Maps ad type 1..8 to buried point 46..53, that is type + 45. For example type 3 records
        // point 48. The checks are independent ifs, so at most one matches, and any other type
        // records nothing.
        if (type == 1) {
            BuriedPointUtils.buriedPoint(46);
        }
        if (type == 2) {
            BuriedPointUtils.buriedPoint(47);
        }
        if (type == 3) {
            BuriedPointUtils.buriedPoint(48);
        }
        if (type == 4) {
            BuriedPointUtils.buriedPoint(49);
        }
        if (type == 5) {
            BuriedPointUtils.buriedPoint(50);
        }
        if (type == 6) {
            BuriedPointUtils.buriedPoint(51);
        }
        if (type == 7) {
            BuriedPointUtils.buriedPoint(52);
        }
        if (type == 8) {
            BuriedPointUtils.buriedPoint(53);
        }
    }

    /**
     * 倒计时结束后，根据广告加载状态展示或销毁视频广告
     */
    private void checkShowVideoAD() {
        // Runs from two places: the load-state callback and the countdown-finished callback.
        // Whichever of the two arrives second passes the check below. Example: the video loads
        // first (state 1) and the countdown ends later, so the second call shows the ad.
        try {
            // All three must hold: the countdown finished, a load state above 0 was reported, and
            // a helper still exists. A cancelled dialog destroys the helper, so a late callback
            // then does nothing.
            if (adCountDownState && adPrepareLoadState > 0 && mGMAdRewardVideoHelper != null) {
                // State 1 shows the reward video and closes both countdown dialogs. State 3 closes
                // the dialogs and destroys the helper without showing anything. Any other positive
                // state only destroys the full-screen gold ad.
                if (adPrepareLoadState == 1) {
                    mGMAdRewardVideoHelper.showRewardAD();
                    if (mVideoADCachedDialog != null && mVideoADCachedDialog.isShowing()) {
                        mVideoADCachedDialog.dismiss();
                        mVideoADCachedDialog = null;
                    }
                    if (mWebADSpecialDialog != null && mWebADSpecialDialog.isShowing()) {
                        mWebADSpecialDialog.dismiss();
                        mWebADSpecialDialog = null;
                    }
                } else if (adPrepareLoadState == 3) {
                    if (mVideoADCachedDialog != null && mVideoADCachedDialog.isShowing()) {
                        mVideoADCachedDialog.dismiss();
                        mVideoADCachedDialog = null;
                    }
                    if (mWebADSpecialDialog != null && mWebADSpecialDialog.isShowing()) {
                        mWebADSpecialDialog.dismiss();
                        mWebADSpecialDialog = null;
                    }
                    if (mGMAdRewardVideoHelper != null) {
                        mGMAdRewardVideoHelper.destroy();
                        mGMAdRewardVideoHelper = null;
                    }
                } else {
                    GMFullAdViewHelper2.destroyAD();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a JSON array of SportPathBean into LatLng points in latitude, longitude order. Input
     * that is not valid JSON gives an empty list, and an exception while parsing gives null.
     * openSportRecord stores the result on BaseApplication for the trace map page.
     */
    private ArrayList<LatLng> getSportPaths(String sport_path) {
        try {
            ArrayList<LatLng> sportPaths = new ArrayList<>();
            if (WillJsonParseUtils.isGoodJson(sport_path)) {
                final Type listType = new TypeToken<List<SingleMyRoute.SportPathBean>>() {
                }.getType();
                ArrayList<SingleMyRoute.SportPathBean> sportPathBeans = (ArrayList<SingleMyRoute.SportPathBean>) WillJsonParseUtils.fromJson(sport_path, listType);
                // A null or empty parse result leaves the list empty instead of failing.
                if (sportPathBeans != null && sportPathBeans.size() > 0) {
                    for (SingleMyRoute.SportPathBean sportPathBean : sportPathBeans) {
                        double lat = sportPathBean.getLatitude();
                        double log = sportPathBean.getLongitude();
                        sportPaths.add(new LatLng(lat, log));
                    }
                }
            }
            return sportPaths;
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e(getClass().getName(), "sport_path不是轨迹");
        }
        return null;
    }

    /**
     * Parses a JSON array of RunExtend for one extend_* field of a sport record. Input that is not
     * valid JSON gives an empty list, and any exception while parsing gives null, so callers
     * receive either a list or null.
     */
    private ArrayList<RunExtend> getExtend(String extend) {
        try {
            ArrayList<RunExtend> runExtends = new ArrayList<>();

            if (WillJsonParseUtils.isGoodJson(extend)) {
                final Type listType = new TypeToken<List<RunExtend>>() {
                }.getType();
                ArrayList<RunExtend> extendBeans = (ArrayList<RunExtend>) WillJsonParseUtils.fromJson(extend, listType);
                runExtends.addAll(extendBeans);

            }
            return runExtends;
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e(getClass().getName(), "扩展字段解析失败");
        }
        return null;
    }

    /**
     * 延时切换到分组页并关闭当前页面
     */
    private void goToRungroupTab() {
        // Waits 500 ms, posts ChangeCompanyEvent and then ChangeToRunGroupTabEvent, and finishes.
        // Both events are posted before this page closes.
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ChangeCompanyEvent());
                EventBus.getDefault().post(new ChangeToRunGroupTabEvent());//打开分组页面
                finish();
            }
        }, 500);
    }

    /**
     * 设置标题颜色全局
     */
    private void getBgColors() {
        // With a valid custom color, the WebView loses its BELOW rule so it extends under the
        // title bar, and the color is split into RGB for the fade. The background itself is set
        // later by onPageFinished or the scroll listener. Without a valid color the title bar is
        // painted white.
        if (!TextUtils.isEmpty(mBgColor) && RegexUtils.isColor(mBgColor)) {
            ((RelativeLayout.LayoutParams) mWebView.getLayoutParams()).removeRule(RelativeLayout.BELOW);
            // hex2Rgb is called once per component: index 0 is red, 1 is green and 2 is blue.
            redColor = WillColorUtil.hex2Rgb(mBgColor)[0];
            greenColor = WillColorUtil.hex2Rgb(mBgColor)[1];
            blueColor = WillColorUtil.hex2Rgb(mBgColor)[2];
        } else {
            mRlTitle.setBackgroundColor(ContextCompat.getColor(this, com.calvoria.zbase.R.color.color_FFFFFF));
        }
    }

    /**
     * Reverses showCustomView. It restores portrait, detaches and hides the fullscreen view,
     * notifies the page and shows the WebView again. It expects mCustomView and
     * mCustomViewCallback to have been set by showCustomView.
     */
    private void hideCustomView() {
        //退出视频全屏，恢复竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mCustomView.setVisibility(View.GONE);
        if (videoFullView != null) {
            // 移除全屏页的View
            videoFullView.removeView(mCustomView);
            videoFullView.setVisibility(View.GONE);
        }
        // Cleared before the callback so onBackPressed goes back to normal navigation from here
        // on.
        mCustomView = null;
        // 通知页面已退出全屏
        mCustomViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Turns an activity result into the Uri[] that the page's file chooser waits for. The WebView
     * gets the picked URIs, the camera file URI, or null on cancel or failure, and the callback
     * field is cleared afterwards. The parameters are (resultCode, requestCode), the reverse of
     * onActivityResult.
     */
    private void chooseAbove(int resultCode, int requestCode, Intent intent) {

        if (RESULT_OK == resultCode) {
            // A chooser result with a single pick comes back as the data string, and one with
            // several picks comes back as ClipData. If neither is present, result stays null and
            // the page receives null.
            if (intent != null && requestCode == PIC_SELECT) {
                try {
                    Uri result[] = null;
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        result = new Uri[]{Uri.parse(dataString)};
                    } else {
                        ClipData clipData = intent.getClipData();
                        if (clipData != null) {
                            result = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                result[i] = item.getUri();
                            }
                        }
                    }
                    mUploadCallbackAboveL.onReceiveValue(result);
                } catch (Exception e) {
                    WillLogger.e("选择图片失败", e.getMessage());
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else if (requestCode == PIC_CAMERA) {
                Uri[] results = new Uri[]{imageUri};
                mUploadCallbackAboveL.onReceiveValue(results);
                //刷新图库
                SaveBitmapToPhoto.refreshDCIM(cameraFile);
            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared so a later activity result, for example a scan, does not call this callback
        // again; onActivityResult checks for null.
        mUploadCallbackAboveL = null;
    }

    /**
     * Fills mUrl, company_id, mBgColor and extra from the intent. It returns true only when the
     * OpenWebViewBean is missing, in which case the activity is already finishing and initData
     * stops.
     */
    private boolean getDatas() {
        try {
            OpenWebViewBean webViewBean = (OpenWebViewBean) getIntent().getParcelableExtra("OpenWebViewBean");
            // With skipParam true, only WebviewUtil.appendParams() is added. The company
            // parameters and the extra field are not used.
            boolean isNoAppending = getIntent().getBooleanExtra("skipParam", false); //是否拼接url末尾
            if (webViewBean == null) {
                ToastUtil.showLong(AppUtils.getApp(), "网页数据解析失败");
                finish();
                return true;
            }
            mUrl = webViewBean.url;
            company_id = webViewBean.company_id;
            mBgColor = webViewBean.bg_color;
            extra = webViewBean.extra;

            if (!TextUtils.isEmpty(mBgColor)) {
                mBgColor = mBgColor.trim();
            }

            if (!isNoAppending) {
                // A company id that is not "0" selects appendParamsExcept(company_id). An empty id
                // or "0" falls back to the plain appendParams().
                if (!TextUtils.isEmpty(company_id) && !company_id.equals("0")) {
                    mUrl = mUrl + WebviewUtil.appendParamsExcept(company_id);
                } else {
                    mUrl = mUrl + WebviewUtil.appendParams();
                }

                // When extra carries a "token=" parameter, WebviewUtil.removeToken is applied to
                // the URL before extra is appended. For example, extra "&token=abc" is appended
                // after that removal.
                if (!TextUtils.isEmpty(extra) && extra.contains("token=")) {
                    mUrl = WebviewUtil.removeToken(mUrl);
                }

                if (!TextUtils.isEmpty(extra)) {
                    // extra is appended as-is, so it must bring its own separator such as a
                    // leading "&".
                    mUrl = mUrl + extra;
                }
            } else {
                mUrl = mUrl + WebviewUtil.appendParams();
            }


            if (!TextUtils.isEmpty(mUrl)) {
                WillLogger.d("网页地址", mUrl);
            }

            // A color that fails RegexUtils.isColor is replaced by "", so from here on an empty
            // mBgColor means a white, non-fading title bar.
            if (!TextUtils.isEmpty(mBgColor) && RegexUtils.isColor(mBgColor)) {
                WillLogger.d("网页标题颜色", mBgColor);
            } else {
                mBgColor = "";
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("打开网页", "解析数据失败");
            ToastUtil.showLong(AppUtils.getApp(), "网页数据解析失败");
            finish();
            return false;
        }
    }

    /**
     * Handles the updateActivity bridge call. It parses an ActiveOperateBean and either shows the
     * delete dialog or opens the create-activity page. The create type is 1 by default, 2 for
     * "edit" and 3 for "recreate", matching the server meaning noted below.
     */
    private void editActive(String url) {
        if (getActivity().isFinishing()) {//页面未处于活动状态，操作了webView
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            mActiveOperateBean = WillJsonParseUtils.fromJson(url, ActiveOperateBean.class);
            if (mActiveOperateBean != null) {
                int activeId = mActiveOperateBean.id;
                int type = mActiveOperateBean.sport_type;
                //接口字段意义 1新建2编辑3再建
                int mCreateType = 1;
                //创建、编辑、再建
                if (mActiveOperateBean.type.equals("edit")) {
                    mCreateType = 2;
                }
                if (mActiveOperateBean.type.equals("recreate")) {
                    mCreateType = 3;
                }

                // "del" never navigates. The dialog's confirm button later deletes using
                // mActiveOperateBean, and the result arrives in deleteActive.
                if (mActiveOperateBean.type.equals("del")) {
                    //删除
                    mDeleteActiveDlg.show();
                } else {
                    //打开创建活动页
                    WillUriRouter.startAct(getActivity(), "rungroup.rungroupmain.manage.CreateActiveActivity",
                            new StartCreateActiveActivity(mActiveOperateBean.companyid, activeId, mCreateType, type));
                }
            }
        }
    }

    /**
     * Configures the WebView: hides zoom controls, applies X5WebviewUtil settings, registers the
     * JS bridge, and installs the page client and the chrome client. It runs once from initData,
     * before the first loadUrl.
     */
    private void initWebView() {
        X5WebviewUtil.hideWebViewZoomControls(mWebView);
        X5WebviewUtil.loadWebView(mWebView, this);
        // Page script calls native methods as window.Android.<name>(...). Only methods annotated
        // with @JavascriptInterface in JsToJava are reachable.
        mWebView.addJavascriptInterface(new JsToJava(this), "Android");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // 调用H5的share()获取分享信息，需要分享时显示分享按钮
                try {
                    // The callback value is the JSON result of share(). An empty or non-JSON value
                    // leaves the share icon as it was.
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


                // Alpha 0 makes the title transparent over the top of the new page. The scroll
                // listener brings it back as the user scrolls.
                if (!TextUtils.isEmpty(mBgColor) && RegexUtils.isColor(mBgColor)) {
                    mRlTitle.setBackgroundColor(Color.argb(0, redColor, greenColor, blueColor));
                    WillLogger.d("透明标题", "onPageFinished");
                }

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Shows the progress bar and resets its alpha, which the dismiss animation left at
                // 0 after the previous load.
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setAlpha(1.0f);


            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the request, so a page with a certificate error does not
                // load.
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
                        // list[0] is the text before the first "://", so both "http" and "https"
                        // contain "http" and stay in the WebView.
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
                        // Returning true for non-http URLs without "://" means the WebView does
                        // not load them at all.
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                } catch (Exception e) {
                    WillLogger.e("调用系统电话", "" + e.getMessage());
                    // If anything above throws, returning false lets the WebView load the URL
                    // itself.
                    return false;
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s2) {
                super.onReceivedError(webView, i, s, s2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // Replaces the page with the bundled network-error page. refreshWebView and
                // onBackPressed check for this page to decide between going back and reloading.
                webView.loadUrl("file:android_asset/net_work_error.html");
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // No interception: every resource request goes to the default handling.
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document show the error page. Failed images or scripts
                // inside a loaded page leave it as it is.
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
                // Reads the bar's current value before animating. The first callback at 100 or
                // more sets isAnimStart and fades the bar out, and every other callback animates
                // toward i. Example: bar at 30 and i = 60 gives a 300 ms animation from 30 to 60.
                currentProgress = mProgressBar.getProgress();
                if (i >= 100 && !isAnimStart) {
                    // 防止调用多次动画
                    isAnimStart = true;
                    // Sets the bar to full so the fade animation starts from 100.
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
                // Stores the callback before returning true. Returning true tells the WebView the
                // app will answer later through chooseAbove. With null params it returns false and
                // the WebView handles the request itself.
                mUploadCallbackAboveL = valueCallback;
                if (fileChooserParams == null) {
                    return false;
                }
                // Capture-enabled inputs go to the camera after the CAMERA permission
                // (reqCamerPermission). Other inputs open the document chooser, with multiple
                // selection when the mode is MODE_OPEN_MULTIPLE.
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

                // Returns an empty full-size FrameLayout as the loading view, so nothing is drawn
                // while a video buffers.
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;

            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {//x5webview
                // Fullscreen video requests from the page go to showCustomView, and exits go to
                // hideCustomView.
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();

            }


            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Titles that start with "http", such as a URL reported as the title, are ignored,
                // so the previous title stays.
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
                // Page console messages are forwarded to the debug log and then to the default
                // handling.
                WillLogger.d("WebViewConsole", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {// 重写WebChromeClient的onGeolocationPermissionsShowPrompt()
                // Calls super first, then saves the callback and origin. reqLocationPermission
                // invokes the callback only after every location permission is granted.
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
        // Builds the DCIM/Camera folder path under external storage and creates the folder if it
        // is missing, so the camera has somewhere to write the file.
        String fileDirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        // 判断文件夹是否创建
        File fileDir = new File(fileDirPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        // The file name is "IMG_" plus the time in the pattern yyyyMMdd_hhmmss and ".jpg". In
        // android.text.format.DateFormat, hh is the 12-hour clock.
        String name = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        cameraFile = new File(fileDirPath + name);

        // 创建图片文件的Uri
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);

        // 打开相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to imageUri. The result is handled
        // under request code PIC_CAMERA by chooseAbove.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(Intent.createChooser(cameraIntent, "Image Chooser"), PIC_CAMERA);
    }

    private void openImageChooserActivity(WebChromeClient.FileChooserParams fileChooserParams, boolean multiple) {
        Intent i = fileChooserParams.createIntent();
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");  //设置多种文件选择
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        if (fileChooserParams.getAcceptTypes() != null) {
            i.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.getAcceptTypes());
        }
        startActivityForResult(i, PIC_SELECT);
    }

    /**
     * 跳转到设置开启应用精确权限界面
     */
    private void openSettingPermissionActivity() {
        // Opens SettingPermissionActivity.
        Intent intent = new Intent(WebViewActivity.this, SettingPermissionActivity.class);
        startActivity(intent);
    }

    /**
     * Runs after the Bluetooth and location permissions are granted. It needs Bluetooth on and the
     * system location service on; otherwise it opens the GPS settings. Only then does it open the
     * TZC device page with the sex, height and age saved by setUserInfo.
     */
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
        // Runs on the UI thread because the bridge's refresh() calls it from the bridge thread. On
        // the error page it goes back to the failed page's history entry; on any other page it
        // reloads.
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

    /**
     * Asks for the permissions needed for Bluetooth scanning. Below Android M, runtime permissions
     * don't exist, so it goes straight to permissionSuccess. M to R asks for location only. From S
     * upward it adds the three Bluetooth permissions that S introduced.
     */
    private void reqBleLocationPermission() {
        int api = Build.VERSION.SDK_INT;
        //大于等于23
        if (api < Build.VERSION_CODES.M) {
            permissionSuccess();
            return;
        }
        String[] permissions;
        if (api < Build.VERSION_CODES.S) {// 安卓12以下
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
                    // With explainReasonBeforeRequest, PermissionX first shows
                    // PermissionReasonDialog (type 3 here). A permanent denial only shows a toast,
                    // and permissionSuccess runs only when all permissions are granted.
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

    /**
     * Asks for the CAMERA permission for a capture-enabled file input and opens the system camera
     * once it is granted. It uses reason dialog type 1. Denial leaves the page's file callback
     * pending in mUploadCallbackAboveL.
     */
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

    /**
     * Not the same as reqCamerPermission: this path serves the ID-card photo dialog. It uses
     * WillPermissionUtils and PictureSelectHelper.openCamera, whose picture arrives in
     * setSelectPicture.
     */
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

    /**
     * Asks for coarse and fine location for the page's geolocation prompt (reason dialog type 2).
     * When both are granted, it posts RequestLocationSuccessEventBus and then allows the origin
     * with retain set to false, so the grant is not remembered.
     */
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

    /**
     * Generic request used by downloadFiles for storage (reason dialog type 4). When all
     * permissions are granted, requestPermissionSuccess runs the pending download.
     */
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

    /**
     * Gallery path of the ID-card photo dialog. With storage access it opens the picker for one
     * image, and the result arrives in setSelectPicture.
     */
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

    /**
     * Starts loading a reward video and resets the load and countdown flags, so results from an
     * earlier attempt cannot trigger a show. The ad unit depends on whether adSource is "知识答题".
     * The listener below drives checkShowVideoAD and, on close, tells the page seeVideoFinished.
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
                // The helper reports a cache state. checkShowVideoAD shows the video only if the
                // countdown has also finished; otherwise the state waits until the countdown
                // callback.
                adPrepareLoadState = cachedState;
                checkShowVideoAD();
            }

            @Override
            public void seeRewardVideoComplete() {
                // A completed view is only recorded here. The page hears about it in
                // closeRewardVideo.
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
                // In debug builds, closing the video counts as a completed view, so the reward
                // path can run without watching to the end.
                if (AppUtils.isDebug()) {
                    completeState = true;
                    GMFullAdViewHelper2.destroyAD();
                    if (mWebADSpecialDialog != null && mWebADSpecialDialog.isShowing()) {
                        mWebADSpecialDialog.dismiss();
                        mWebADSpecialDialog = null;
                    }
                }
                if (completeState) {
                    completeState = false;
                    WillLogger.d(adSource, "视频已看完");
                    // These three sources are told seeVideoFinished(1). Every other source gets
                    // seeVideoFinished() with no argument.
                    if (adSource.equals("知识答题") || adSource.equals("早起打卡") || adSource.equals("早睡打卡")) {
                        mWebView.loadUrl("javascript:seeVideoFinished(1)");
                    } else {
                        mWebView.loadUrl("javascript:seeVideoFinished()");
                    }
                }
                // The helper is destroyed after every close, so each reward flow needs a fresh
                // requestVideoAd.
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
        if (result.bind_success == 1) {
            OpenAppUtils.openMiniProgram(getActivity(), mGh_id, mGhPath);
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "微信已被其他账号绑定");
        }
    }

    @Override
    public void deleteActive() {
        EventBus.getDefault().post(new EventCreateActive(4, mUrl));
        finish();
    }

    @Override
    public void error9008(String msg) {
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

    @Override
    public void getOrderPayFailed() {
        ToastUtil.showShort(AppUtils.getApp(), "获取订单异常");
    }

    @Override
    public void getOrderPaySuccess(OrderPayBean result, String order_no) {
        if (payType == 2) {//支付宝
            final String orderInfo = result.ali_pay;
            if (TextUtils.isEmpty(orderInfo)) {
                ToastUtil.showShort(AppUtils.getApp(), "订单信息获取失败");
                return;
            }
            // Stored before the pay thread starts, so the handler's result event already carries
            // the right order number.
            mOrderNo = order_no;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    // payV2 blocks until the user finishes in Alipay, so it runs on a new thread
                    // and hands its result map to mPayHandler as message 1.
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
            // The order number goes with the request in extData. The page is told the result
            // through onEvent(WXPayResultBean).
            req.extData = mOrderNo;
            api.sendReq(req);
        }
    }

    private void setStatusBarVisibility(boolean isVisible) {
        // setFlags(flag, mask) changes only FLAG_FULLSCREEN: true clears it and shows the status
        // bar, and false sets it and hides the status bar.
        int flag = isVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;//如果为全屏模式
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Gives other code the fullscreen video holder. It stays null until showCustomView first runs.
     */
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
        // Posted to the WebView so it runs on the UI thread after layout, when the title bar has
        // its measured height. The page gets that height in pixels through getAppTopHeader and the
        // device IMEI through getIMEI.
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

    /**
     * Opens the shared ShareActivity. The bridge's Androidshare is the caller, and its argument
     * names do not match these roles (see there).
     */
    private void share(String title, String content, String picUrl, int pic, String url) {
        WillUriRouter.startAct(this, "com.calvoria.will.share.ShareActivity", new StartShareActivity(picUrl, title, content, url, pic));
    }

    /**
     * Shows the full-screen gold ad with a NewShowGoldsBean built from the arguments; golds and
     * rawMoney both take returnMoney. Closing the ad tells the page seeVideoFinished(0). A click
     * with type 1 starts a reward video; any other type closes the ad and reports 0.
     */
    private void showAdDlg(int type, int points, int golds, int returnMoney, String pointText, int pointTimes) {
        final NewShowGoldsBean mGoldsBean = new NewShowGoldsBean();
        mGoldsBean.type = type;
        mGoldsBean.integral = points;
        mGoldsBean.totalGolds = golds;
        mGoldsBean.golds = returnMoney;
        mGoldsBean.money = pointText;
        mGoldsBean.multiple = pointTimes;
        mGoldsBean.rawMoney = returnMoney;

        // This listener is static on GMFullAdViewHelper2 and holds this activity, which is why
        // onDestroy sets it back to null.
        GMFullAdViewHelper2.setGoldCloseListener(new GMFullAdViewHelper2.OnGoldCloseListener() {
            @Override
            public void OnGoldClosed() {
                mWebView.loadUrl("javascript:seeVideoFinished(0)");
            }
        });
        GMFullAdViewHelper2.showGMFullAd("YOUR_GOLDS_FULL_AD_UNIT_ID", WebViewActivity.this, mGoldsBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 offers a multiplied reward: returnMoney times pointTimes, for example 50
                // × 2 = 100, is shown in the video countdown dialog.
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

    /**
     * Switches to landscape and moves the page's video view into a holder attached to the window's
     * decor view, over everything else. If a fullscreen view is already shown, the new one is
     * refused at once through its callback.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mWebView.setVisibility(View.INVISIBLE);
        // The holder is created and added to the decor view only once, and later fullscreen
        // requests reuse it.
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

    /**
     * Decodes the base64 image sent by the page and shows the image share dialog. A decoding or
     * display failure is only logged. Fast repeated calls and calls while finishing are ignored.
     */
    private void showShareBitmapDlg(String shareImg) {
        if (FastClickUtils.isFastClick()) return;
        if (getActivity().isFinishing()) {
            return;
        }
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

    /**
     * Shows the link share dialog from mH5Share. A missing bean or title shows a failure toast
     * instead. A point_id above 0 is also recorded as a buried point.
     */
    private void showShareUrlDlg() {
        if (getActivity().isFinishing()) return;
        if (FastClickUtils.isFastClick()) return;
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

    /**
     * Resets the load and countdown flags, starts loading a reward video and shows the countdown
     * dialog. Cancelling the dialog destroys the helper, so a later load callback finds nothing to
     * show.
     */
    private void showVideoCachedDlg(int type, int golds) {
        adPrepareLoadState = 0;
        adCountDownState = false;
        requestVideoAd();
        // The dialog is attached to the most recent activity from ActivityUtils rather than to
        // this one.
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

    /**
     * Same flow as showVideoCachedDlg but with the special dialog. requestVideoAd resets the
     * flags, and the page's value is passed as the dialog type.
     */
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

    /**
     * Fades the bar from alpha 1 to 0 over 1000 ms while pushing its value from val to 100.
     * Example: val 80 at fraction 0.5 gives (int)(80 + 20 × 0.5) = 90.
     */
    private void startDismissAnimation(int val) {
        // 设置ProgressBar的渐变消失效果
        ObjectAnimator animator = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1f, 0f);
        animator.setDuration(1000); // 设置动画时长
        animator.setInterpolator(new DecelerateInterpolator()); // 设置插值器

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                int progress = (int) (val + (100 - val) * value);
                mProgressBar.setProgress(progress);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 渐变完成后，隐藏ProgressBar
                mProgressBar.setProgress(0);
                // At the end the bar is emptied and hidden. isAnimStart is cleared so the next
                // page load can fade it out again.
                mProgressBar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });

        animator.start();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this page. URL parameters are
     * appended by getDatas because skipParam stays false.
     */
    public static void startFromInside(Context context, String url, String title, String param) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OpenWebViewBean", new OpenWebViewBean(url, param, title));
        context.startActivity(intent);
    }

    /**
     * isSkip is passed as "skipParam", so true loads the URL with only WebviewUtil.appendParams()
     * and ignores company and extra.
     */
    public static void startFromInsideWithNoParam(Context context, String url, boolean isSkip) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OpenWebViewBean", new OpenWebViewBean(url));
        intent.putExtra("skipParam", isSkip);
        context.startActivity(intent);
    }

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, so the context is expected to be an Activity. The bridge
     * passes this activity.
     */
    public static void startFromOutside(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("OpenWebViewBean", new OpenWebViewBean(url));
        context.startActivity(intent);
    }

    /**
     * Animates the "progress" property from currentProgress to val over 300 ms with deceleration,
     * instead of jumping to the new value.
     */
    private void startProgressAnimation(int val) {
        // 设置ProgressBar的渐变加载效果
        ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", currentProgress, val);
        animator.setDuration(300); // 设置动画时长
        animator.setInterpolator(new DecelerateInterpolator()); // 设置插值器
        animator.start();
    }

    private void updatePhotos() {
        // Broadcasts a media-scan request for imageUri so the gallery lists the captured photo.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        WebViewActivity.this.sendBroadcast(intent); // 发送广播
    }

  @Override
  public void initData() {
    // EventBus is registered before anything can return early, so onDestroy's unregister always
    // has a matching register.
    EventBusUtil.registerEventBus(this);
    mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_30);
    activity = getActivity();
    // A true result means the intent data was missing and finish() was called, so WebView setup
    // and the page load are skipped.
    if (getDatas()) return;
    // Needs mBgColor from getDatas and mRlTitle and mWebView from initView.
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
        // Uses the bean saved by editActive. That bean is set before the dialog can be shown.
        mDeleteActivePresenter.delete(mActiveOperateBean.companyid, mActiveOperateBean.id);
        mDeleteActiveDlg.dismiss();
      }
    });
    // The URL is loaded only after the clients and the "Android" bridge are installed, so the
    // first page can already call native methods.
    mWebView.loadUrl(mUrl);
    AndroidkeyboardHeight.assistActivity(this);
    mPhotoDialog = new PhotoDialog();
    mPhotoDialog.setOnPhotoClickListener(this);
    mPictureSelectHelper = new PictureSelectHelper(this, this);
    mUploadFilePresenter = new UploadFilePresenter(this);
    // These helpers are created after loadUrl. They are used only by later user actions such as
    // the ID-card upload.
    mAsyncCardPresenter=new AsyncCardPresenter(this);
    bluetoothUtils = new BluetoothUtils(this);
  }

  @Override
  public void initEvent() {
    // The back arrow goes through onBackPressed, so it first leaves fullscreen and then uses the
    // WebView history.
    mBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });
    mWebView.setOnScrollChangeListener(new MyX5WebView.OnScrollChangeListener() {
      @Override public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The fade applies only while a valid custom color is set; with the white title bar
        // scrolling changes nothing.
        if (!TextUtils.isEmpty(mBgColor) && RegexUtils.isColor(mBgColor)) {
          WillLogger.d("透明标题", "setOnScrollChangeListener");
          if (scrollY <= 5) {
            mRlTitle.setBackgroundColor(Color.argb(0, redColor, greenColor, blueColor));
          } else if (scrollY < mScrollHeight) {
            // fade the title bar in while scrolling through the first mScrollHeight pixels
            int alpha = (int) (((float) scrollY / mScrollHeight * 1.0f) * 255);
            // Example: with mScrollHeight 90 px, scrollY 45 gives alpha (int)(0.5 × 255) = 127. At
            // 90 px or more the bar is opaque, and at 5 px or less it is transparent.
            mRlTitle.setBackgroundColor(Color.argb(alpha, redColor, greenColor, blueColor));
          } else {
            mRlTitle.setBackgroundColor(Color.argb(255, redColor, greenColor, blueColor));
          }
        }
      }
    });
    tv_right_txt.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Calls the page function that showPageTop named. The button is visible only after that
        // call has stored the name.
        String url = "javascript:" + mMethodName +"()";
        System.out.println("webview-js：调用h5-" + mMethodName + "方法");
        mWebView.loadUrl(url);
      }
    });

    // Downloads started by the page are handed to a browser with ACTION_VIEW. A failure to start
    // one is only logged.
    mWebView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
      {
        try {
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
        // Opens the club whose header ShowClubTop showed. The strip is visible only after
        // mH5ClubTopBean has been set there.
        WillUriRouter.startAct(getActivity(),"com.calvoria.rungroup.miniclub.MiniClubInfoActivity",
                new StartMiniClubInfoActivity(mH5ClubTopBean.id));
      }
    });
  }

  @Override
  public void initView() {
    // The title bar gets top padding equal to the status bar height, so its content sits below the
    // status bar while its background shows behind it.
    StatusBarUtils.hideStatusBarBackground(this);
    mRlTitle = findViewById(R.id.cl_title);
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
    if (getActivity().isFinishing()) return;
    mWebView.loadUrl("javascript:paySuccess(3)");
    CommonPromptDialog dialog = new CommonPromptDialog();
    dialog.initData(new CommonPromptDialog.InitBean("积分不足", "积分不足，请重新下单", "我知道了"));
    dialog.show();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The pending file chooser is settled first, whatever the request code, then the scan and
    // department results go to the page. Every result is also passed to UMShareAPI so WeChat
    // authorization can finish.
    super.onActivityResult(requestCode, resultCode, data);
    if (mUploadCallbackAboveL != null) {
      chooseAbove(resultCode, requestCode, data);
    }
    // A scan result goes to the page's getScanUrl, which the ScanningCode bridge call started.
    if (requestCode == SCANCODE && resultCode==Activity.RESULT_OK){
      String scanResult  = data.getStringExtra("result_string");
      WillLogger.d("扫码结果", scanResult);
      if (!TextUtils.isEmpty(scanResult)) {
        // escape the scanned text so it stays a plain JS string literal
        String safeResult = scanResult.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\n", "\\n").replace("\r", "\\r");
        mWebView.loadUrl("javascript:getScanUrl('" + safeResult + "')");
      }
    }
    if (requestCode == SELECT_DEPT && resultCode==Activity.RESULT_OK) {
      // The department id from SelectDepartmentActivity goes to the page's joinDept. The default
      // of 0 is sent as '0'.
      int id = data.getIntExtra("id", 0);
      String url = "javascript:joinDept('" + id + "')";
      mWebView.loadUrl(url);
    }

    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // Fullscreen video is closed first. Otherwise the WebView goes back, unless it is on the error
    // page, and with no history left the activity finishes.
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
    // Camera button of the ID-card photo dialog. Gallery selection comes through onPhotoClick.
    reqCameraPermission();
  }

  @Override
  public void onDestroy() {
    // Releases what this page registered: the EventBus subscription, the presenters, the static
    // gold-close listener that refers to this activity, and the WebView.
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
    GMFullAdViewHelper2.setGoldCloseListener(null);
    if (mWebView != null) {
      // Child views are removed before destroy, and the field is set to null afterwards.
      mWebView.removeAllViews();
      mWebView.destroy();
      mWebView = null;
    }
  }

  @Subscribe public void onEvent(BindPlatformEvent event) {
    // After a platform binding event, the page reloads, or goes back from the error page, to show
    // the new state.
    refreshWebView();
  }

  @Override public void onPhotoClick() {
    reqStoragePermission();
  }

  /**
   * Runs the download that downloadFiles put off until the storage permission was granted. Type 2
   * saves base64 data as a gallery image, type 3 downloads the file into DCIM/Camera, and an empty
   * mDownloadUrl only shows a failure toast.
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
        mDownloadUrl = null;
      } else if (mDownloadType == 3) {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            String dirName =
                Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera"
                    + File.separator;
            // The saved file is named after the last part of the URL path, as
            // FileUtils.getFullFileNameByPath returns it.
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
                    // The fractional progress becomes a percentage: 0.42 becomes 42.
                    LoadingDialogUtil.getInstance().updateProgress((int) (progress * 100));
                  }

                  @Override public void onResponse(File response) {
                    WillLogger.d("资源下载", "完成");
                    LoadingDialogUtil.getInstance().dismiss();
                    ToastUtil.showShort("下载完成");
                    // The downloaded file is broadcast for media scanning so it shows in the
                    // gallery.
                    Uri uri = Uri.fromFile(response);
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
    // Only the first selected item is uploaded. The upload result comes back in uploadFileSuccess
    // or uploadFileFailed, and both dismiss or replace this dialog.
    LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "上传中");
    if (mSelectList != null && mSelectList.size() > 0) {
      mUploadFilePresenter.getJDKey(mSelectList.get(0).getAvailablePath(), "qd-willpro-img");
    }
  }

  @Override
  public void stocksLow() {
    // The "提醒补货" exit button only closes the dialog and shows a success toast.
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
    // A failed upload closes the waiting dialog and shows a toast. The page is not told.
    LoadingDialogUtil.getInstance().dismiss();
    ToastUtil.showShort("上传失败");
  }

  @Override
  public void uploadFileSuccess(String imgUrl) {
    // The uploaded image URL goes to the ID-card recognition call (type 3), and its result arrives
    // in asyncIdCardInfo.
    mAsyncCardPresenter.show_idcard(3,imgUrl);
  }

  @Subscribe public void onEvent(WXPayResultBean bean) {
    // Skipped while either wallet recharge page is open, since the result belongs to those pages.
    // Otherwise only results whose extra equals mOrderNo are used. State 1 reports paySuccess(1)
    // and calls setNewPeople; any other state reports paySuccess(2).
    if (!ActivityUtils.activityIsExit("com.calvoria.will.mine.wallet.WalletRechargePayActivity")
        && !ActivityUtils.activityIsExit("com.calvoria.will.mine.wallet.WalletRechargePayResultActivity")) {
      if ( !TextUtils.isEmpty(bean.extra) && bean.extra.equals(mOrderNo)){
        if (bean.state == 1) {
          if (!TextUtils.isEmpty(mOrderNo)) {
            mOrderPayPresenter.setNewPeople(mOrderNo);
          }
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
    // The event may arrive on the posting thread, so finish() is run on the UI thread.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        finish();
      }
    });
  }

  @Subscribe public void onEvent(QDTzcDataEvent bmiDataEvent) {
    // The event is serialized to JSON and passed inside single quotes to the page's getBMI.
    String json = WillJsonParseUtils.obj2Json(bmiDataEvent);
    String url = "javascript:getBMI('" + json + "')";
    mWebView.loadUrl(url);
  }

  @Subscribe public void onEvent(EventWxShareClick eventWxShareClick) {
    // After 800 ms the page is told shareBack(), and whichever share dialog is open is closed and
    // its field set to null.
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

    /**
     * 供H5调用的JS接口
     * Methods here are called from page JavaScript on the WebView bridge thread, not the main
     * thread, so any view work is posted to the UI thread.
     */
    public class JsToJava {  //与JS交互的类
        /**
         * The activity passed in initWebView. openNewWebView, openwebview, openOthersApp and the
         * mini program share use it as their context.
         */
        private Context mContext;

        public String TAG = JsToJava.class.getSimpleName();

        public JsToJava(Context c) {
            mContext = c;
        }

        /**
         * 关闭webView
         */
        @JavascriptInterface
        public void closeWebview() {
            // The 300 ms delay lets the current bridge call return before the page closes.
            WillLogger.d("webview-js", "网页：closeWebview");
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WebViewActivity.this.finish();
                }
            }, 300L);
        }

        /**
         * 微信分享
         *
         * @param type 2：早起 3：早睡 4：步数，其他类型不带标题和内容
         */
        @JavascriptInterface
        public void Androidshare(String strTitle, String type, String Content) {
            WillLogger.d("webview-js", "网页：smsFinish");
            // type is parsed with Integer.parseInt; 2, 3 and 4 pick fixed title and content texts,
            // and any other type shares with both empty. strTitle is passed as the picture URL and
            // Content as the link URL, as share's parameter order shows.
            int mType = Integer.parseInt(type);
            String title = "";
            String content = "";

            if (mType == 2) {
                content = "小伙伴们，别懒床了，早起打卡一起瓜分早起动力金";
                title = "我正在培养早睡早起的习惯，加入Will和我一起不断超越吧！";
            } else if (mType == 3) {
                content = "小伙伴们，别熬夜了，早睡打卡一起瓜分早睡动力金";
                title = "我正在培养早睡早起的习惯，加入Will和我一起不断超越吧！";
            } else if (mType == 4) {
                content = "小伙伴们，别让惰性打败你，快来和我一起瓜分挑战步数动力金";
                title = "我每天步行5000步，加入Will和我一起不断超越吧！";
            }

            share(title, content, strTitle, mType, Content);
        }

        /**
         * 获取课程分享数据
         */
        @JavascriptInterface
        public void courseShare(String result) {
            WillLogger.d("webview-js", "网页：ShowClubTop");
            // Hides the share icon when the JSON is empty, invalid or has is_share false.
            // Otherwise it stores the bean for showShareUrlDlg and shows the icon.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 取消分享
                    if (TextUtils.isEmpty(result) || !WillJsonParseUtils.isGoodJson(result)) {
                        mRightIcon.setVisibility(View.GONE);
                        return;
                    }

                    H5ShareBean h5Share = WillJsonParseUtils.fromJson(result, H5ShareBean.class);
                    if (h5Share == null || !h5Share.is_share) {
                        mRightIcon.setVisibility(View.GONE);
                        return;
                    }
                    mH5Share = h5Share;
                    mTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            mRightIcon.setVisibility(View.VISIBLE);
                            mRightIcon.setImageResource(com.calvoria.zbase.R.drawable.icon_common_share);
                            mRightIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showShareUrlDlg();
                                }
                            });
                        }
                    });

                }
            });
        }

        /**
         * 关闭/开启右上角分享 - 新版
         */
        @JavascriptInterface
        public void NewShare(String result) {
            WillLogger.d("webview-js", "网页：NewShare");
            // After 100 ms, mH5Share is replaced even when parsing gives null, so a later icon
            // click then reports a failure. With sharing off but type 1 and a code present, the
            // mini program share starts right away instead of showing the icon.
            mTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 取消分享
                    if (TextUtils.isEmpty(result) || !WillJsonParseUtils.isGoodJson(result)) {
                        mRightIcon.setVisibility(View.GONE);
                        return;
                    }

                    mH5Share = WillJsonParseUtils.fromJson(result, H5ShareBean.class);
                    if (mH5Share == null || !mH5Share.is_share) {
                        mRightIcon.setVisibility(View.GONE);
                        // 不显示分享按钮时，type 为 1 则调起小程序分享
                        if (mH5Share != null && mH5Share.type == 1 && !TextUtils.isEmpty(mH5Share.xcx_yuanshi_code)) {
                            ShareMiniProgramUtils.shareMiniProgram(mContext, mH5Share.title, mH5Share.content, mH5Share.icon, mH5Share.xcx_yuanshi_code, mH5Share.path);
                        }
                        return;
                    }
                    mRightIcon.setVisibility(View.VISIBLE);
                    mRightIcon.setImageResource(com.calvoria.zbase.R.drawable.icon_common_share);
                    mRightIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showShareUrlDlg();
                        }
                    });
                }
            }, 100L);
        }

        /**
         * 显示/隐藏顶部俱乐部信息
         *
         * @param result 顶部俱乐部信息
         */
        @JavascriptInterface
        public void ShowClubTop(String result) {
            WillLogger.d("webview-js", "网页：ShowClubTop");
            // Hides the club header for empty, invalid or is_show false data. Otherwise it shows
            // the club name and circular logo from the bean, which the header's click handler also
            // uses.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 取消展示
                    if (TextUtils.isEmpty(result) || !WillJsonParseUtils.isGoodJson(result)) {
                        llClubTop.setVisibility(View.GONE);
                        return;
                    }

                    mH5ClubTopBean = WillJsonParseUtils.fromJson(result, H5ClubTopBean.class);
                    if (mH5ClubTopBean != null && mH5ClubTopBean.is_show && mWebView != null) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                llClubTop.setVisibility(View.VISIBLE);
                                tvTopClubName.setText(mH5ClubTopBean.name);
                                GlideUtils.loadCircleImage(getActivity(), ivTopCLubLogo, mH5ClubTopBean.logo);
                            }
                        });
                    } else {
                        llClubTop.setVisibility(View.GONE);
                    }

                }
            });
        }

        /**
         * 复制
         */
        @JavascriptInterface
        public void copy(String text) {
            // Copies the page's text to the clipboard on the UI thread and shows the "已复制" notice.
            WillLogger.d("webview-js", "网页：copy");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CopyUtils.copyTextToClipBoard(getActivity(), text, "已复制");
                }
            });
        }

        /**
         * 外部跳转
         *
         * @param status 大于0：跳转跑团页签，否则关闭页面
         */
        @JavascriptInterface
        public void jumpCompanyTab(int status) {
            WillLogger.d("webview-js", "网页：jumpCompanyTab");
            // A positive status switches to the run group tab after goToRungroupTab's 500 ms
            // delay. Zero or less closes this page at once.
            if (status > 0) { // 去其他页签
                goToRungroupTab();
            } else {
                finish();
            }
        }

        /**
         * 意见反馈
         */
        @JavascriptInterface
        public void feedBack() {
            WillLogger.d("webview-js", "网页：feedBack");
            WillUriRouter.startAct(getActivity(), "com.calvoria.setting.feedback.FeedbackActivity", new StartFeedBackActivity(false));
        }

        /**
         * 下载文件：type 为 2 或 3 时先申请存储权限，0 时交给浏览器，其余交给下载事件处理
         *
         * @param type
         * @param url
         * @param name
         */
        @JavascriptInterface
        public void downloadFiles(int type, String url, String name) {
            WillLogger.d("webview-js", "网页：downloadFiles");
            // The type is stored before the fast-click check. Types 2 and 3 also store the data
            // and wait for the storage permission; their work then runs in
            // requestPermissionSuccess.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDownloadType = type;
                    if (FastClickUtils.isFastClick()) return;
                    if (mDownloadType == 2 || mDownloadType == 3) {
                        mDownloadUrl = url;
                        reqPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                    } else if (mDownloadType == 0) {
                        // 此处 0-直接都用浏览器下载
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            Uri contentUrl = Uri.parse(url);
                            intent.setData(contentUrl);
                            startActivity(intent);
                        } catch (Exception e) {
                            WillLogger.e("下载文件", "" + e.getMessage());
                        }
                    } else {
                        // Types other than 0, 2 and 3 are left to subscribers of
                        // DownloadFilesEvent.
                        EventBus.getDefault().post(new DownloadFilesEvent(type, url, name));
                    }
                }
            });
        }

        /**
         * App跳转微信小程序
         *
         * @param gh_id 原始id
         * @param path  跳转的路径
         */
        @JavascriptInterface
        public void OpenVXGh(String gh_id, String path) {
            WillLogger.d("webview-js", "网页：OpenVXGh");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the mini program given by its original id and path.
                    OpenAppUtils.openMiniProgram(getActivity(), gh_id, path);
                }
            });
        }

        /**
         * 充值
         */
        @JavascriptInterface
        public void goCharge() {
            WillLogger.d("webview-js", "网页：goCharge");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.will.mine.wallet.WalletRechargeActivity", new StartWalletRechargeActivity());
                }
            });
        }

        /**
         * 扫一扫
         */
        @JavascriptInterface
        public void ScanningCode() {
            WillLogger.d("webview-js", "网页：ScanningCode");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The scan result comes back through onActivityResult with request code
                    // SCANCODE and goes to the page's getScanUrl.
                    ScanCodeActivity.startActForResult(getActivity(), SCANCODE);
                }
            });
        }

        /**
         * app内跳转到钱包
         */
        @JavascriptInterface
        public void goWallet() {
            WillLogger.d("webview-js", "网页：goWallet");
            // The fast-click check runs on the bridge thread before anything is posted, so a
            // second tap within the window is dropped.
            if (FastClickUtils.isFastClick()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.will.mine.wallet.MyWalletActivity", new StartMyWalletActivity());
                }
            });
        }

        /**
         * 个性化设置
         */
        @JavascriptInterface
        public void goPersonalization() {
            WillLogger.d("webview-js", "网页：goPersonalization");
            // Starts the personalization page directly from the bridge call, without
            // runOnUiThread.
            WillUriRouter.startAct(getActivity(), "train.main.today.TodayTasKSwitchAdActivity", new StartTodayTaskSwitchAdActivity());
        }

        /**
         * app打开对应跑团的任务列表
         *
         * @param id 跑团id
         */
        @JavascriptInterface
        public void gotoTask(int id) {
            WillLogger.d("webview-js", "网页：gotoTask");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.main.MoreRungroupTaskActivity", new StartMoreRunGroupTaskActivity(id));
                }
            });
        }

        /**
         * 隐藏标题栏，并把状态栏高度回传给网页
         */
        @JavascriptInterface
        public void hideTitleBar() {
            WillLogger.d("webview-js", "网页：hideTitleBar");
            // After 100 ms it sends the status bar height, converted from pixels to dp, to the
            // page's getStatusBarHeight, then hides the title bar so the page can pad its own top.
            mRlTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
                    mWebView.loadUrl("javascript:getStatusBarHeight(" + SizeUtils.px2dp(statusBarHeight) + ")");
                    mRlTitle.setVisibility(View.GONE);
                }
            }, 100L);
        }

        /**
         * 邀请团员
         */
        @JavascriptInterface
        public void inviteUser() {
            WillLogger.d("webview-js", "网页：inviteUser");
            // inviteUser, setDepartment and setAdmin each post RungroupActionsEventBus with their
            // own code: 2 here, 1 for setDepartment and 3 for setAdmin.
            EventBus.getDefault().post(new RungroupActionsEventBus(2));
        }

        /**
         * 创建或加入跑团
         */
        @JavascriptInterface
        public void joinAndCreateCompany() {
            WillLogger.d("webview-js", "网页：joinAndCreateCompany");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.tab.FindTeamActivity", new StartFindTeamActivity());
                }
            });
        }

        /**
         * 加入部门
         */
        @JavascriptInterface
        public void joinDept(int company_id) {
            WillLogger.d("webview-js", "网页：joinDept");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The chosen department returns through onActivityResult with SELECT_DEPT and
                    // goes to the page's joinDept.
                    WillUriRouter.startActForResult(getActivity(), "rungroup.apply.SelectDepartmentActivity", new StartSelectDepartmentActivity(company_id, false), SELECT_DEPT);
                }
            });
        }

        /**
         * 绑定微信
         */
        @JavascriptInterface
        public void joinWechat(String gh_id, String gh_path) {
            WillLogger.d("webview-js", "网页：joinWechat");
            // The ids are saved before binding because bindWXSuccess opens the mini program only
            // after the server confirms the binding.
            mGh_id = gh_id;
            mGhPath = gh_path;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindWechat();
                }
            });
        }

        /**
         * 创建线下活动后刷新俱乐部活动
         */
        @JavascriptInterface
        public void createOffAct() {
            WillLogger.d("webview-js", "网页：createOffAct");
            // createOffAct and OffSign post their refresh events after 100 ms so other screens
            // reload their club data.
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshClubActiveEvent());
                }
            }, 100L);
        }

        /**
         * 签到成功，刷新排行榜
         */
        @JavascriptInterface
        public void OffSign() {
            WillLogger.d("webview-js", "网页：OffSign");
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshClubMemberRankEvent());
                }
            }, 100L);
        }

        /**
         * 去创建相册
         */
        @JavascriptInterface
        public void createAlbum(int clubId, int activeId, String activityName) {
            WillLogger.d("webview-js", "网页：createAlbum");
            // Opens the album creation page for this club activity. Fast repeated calls are
            // dropped.
            if (FastClickUtils.isFastClick()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubCreatePhotoActivity", new StartMiniClubCreatePhotoActivity(activeId, clubId, 0, activityName, null));
                }
            });
        }

        @JavascriptInterface
        public void goIndex() {
            WillLogger.d("webview-js", "网页：goIndex");
            // Posts GoFinishEventBus(1) and finishes every activity except the newest
            // HomeMainActivity, which returns the user to the home screen.
            EventBus.getDefault().post(new GoFinishEventBus(1));
            ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
        }

        @JavascriptInterface
        public void goIndexNew() {
            WillLogger.d("webview-js", "网页：goIndexNew");
            // Unlike goIndex, only the event (80) is posted and no activities are finished here.
            EventBus.getDefault().post(new GoFinishEventBus(80));
        }

        /**
         * h5调起通知管理页面
         */
        @JavascriptInterface
        public void goSystemSettings() {
            WillLogger.d("webview-js", "网页：goSystemSettings");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the system notification settings for this app.
                    NotificationsUtils.openNotification(getActivity());
                }
            });
        }

        /**
         * 从H5启动新的网页
         */
        @JavascriptInterface
        public void openNewWebView(String h5_url) {
            WillLogger.d("webview-js", "网页：openNewWebView");
            if (!TextUtils.isEmpty(h5_url)) {
                // An empty URL only shows a toast. Otherwise a new WebViewActivity gets the full
                // parameter treatment in getDatas.
                startFromOutside(mContext, h5_url);
            } else {
                ToastUtil.showLong(AppUtils.getApp(), "暂未开启");
            }
        }

        /**
         * 从H5弹出对话框
         */
        @JavascriptInterface
        public void openAlertView(String title, String msg, String cancelTitle, String confimTitle, final String actionCode, final String webUrl) {
            WillLogger.d("webview-js", "网页：openAlertView");
            // Both checks run on the bridge thread before posting. After them, only the actionCode
            // values "goto_searchVC", "goto_web" and "goto_none" show a dialog, and any other code
            // shows nothing.
            if (FastClickUtils.isFastClick()) {
                return;
            }

            if (getActivity().isFinishing()) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (actionCode.equals("goto_searchVC")) {
                        CommonConfirmDialog dlg = new CommonConfirmDialog();
                        // InitBean takes the confirm label before the cancel label, the reverse of
                        // the bridge call's argument order.
                        dlg.initData(new CommonConfirmDialog.InitBean(title, msg, confimTitle, cancelTitle));
                        dlg.setOnConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                                // Confirm opens the company search page in a new WebViewActivity.
                                // "goto_web" below opens the webUrl from the page instead.
                                WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_H5_JOIN_COMPANY_BY_SEARCH, "", "");
                            }
                        });
                        dlg.show();
                    }

                    if (actionCode.equals("goto_web")) {
                        CommonConfirmDialog dlg = new CommonConfirmDialog();
                        dlg.initData(new CommonConfirmDialog.InitBean(title, msg, confimTitle, cancelTitle));
                        dlg.setOnConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                                WebViewActivity.startFromInside(getActivity(), webUrl, "", "");
                            }
                        });
                        dlg.show();
                    }

                    if (actionCode.equals("goto_none")) {
                        CommonPromptDialog dialog = new CommonPromptDialog();
                        dialog.initData(new CommonPromptDialog.InitBean(title, msg, confimTitle));
                        dialog.show();
                    }
                }
            });


        }

        /**
         * 从H5启动聊天页
         */
        @JavascriptInterface
        public void openChatPage(int type, String to_targetID) {
            WillLogger.d("webview-js", "网页：openChatPage");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the chat page with the conversation type and target id from the page.
                    IMChatActivity.startAct(getActivity(), type, to_targetID);
                }
            });

        }

        /**
         * 从H5启动圈动首页
         */
        @JavascriptInterface
        public void openClubIndex(int club_id) {
            WillLogger.d("webview-js", "网页：openClubIndex");
            if (FastClickUtils.isFastClick()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // openClubIndex and openClubIndexNew both open MiniClubInfoActivity. The
                    // second also passes isJoin, and both drop fast repeated calls.
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(club_id));
                }
            });

        }

        /**
         * 从H5启动圈动首页
         *
         * @param club_id 圈动ID
         */
        @JavascriptInterface
        public void openClubIndexNew(int club_id, int isJoin) {
            WillLogger.d("webview-js", "网页：openClubIndexNew");
            if (FastClickUtils.isFastClick()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(club_id, isJoin));
                }
            });

        }

        /**
         * 从H5启动圈动创建
         */
        @JavascriptInterface
        public void openClubCreate() {
            WillLogger.d("webview-js", "网页：openClubCreate");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens club creation with mode 1 and no prefilled data.
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.CreateMiniClubActivity", new StartCreateMiniClubActivity(1, null));
                }
            });
        }

        /**
         * 从H5启动加入圈动
         */
        @JavascriptInterface
        public void newOpenClubCreate() {
            WillLogger.d("webview-js", "网页：newOpenClubCreate");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.JoinQuDongActivity", new StartJoinQuDongActivity());
                }
            });
        }

        /**
         * 从H5启动圈内粉丝详情
         */
        @JavascriptInterface
        public void openMiniclubFansDetail(int mclubID, int userID) {
            WillLogger.d("webview-js", "网页：openMiniclubFansDetail");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniclubFansDetailActivity", new StartMiniclubFansDetailActivity(mclubID, userID));
                }
            });
        }

        /**
         * 从H5启动圈内修改活跃等级
         */
        @JavascriptInterface
        public void openChangeSportLevel(final int mclubID, final int userID) {
            WillLogger.d("webview-js", "网页：openChangeSportLevel");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // openChangeSportLevel2 does the same but also passes often_id.
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.EditActiveLevelActivity", new StartEditActiveLevelActivity(mclubID, userID));
                }
            });
        }

        /**
         * 从H5启动圈内修改活跃等级
         */
        @JavascriptInterface
        public void openChangeSportLevel2(final int mclubID, final int userID, final int often_id) {
            WillLogger.d("webview-js", "网页：openChangeSportLevel");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.EditActiveLevelActivity", new StartEditActiveLevelActivity(mclubID, userID,often_id));
                }
            });
        }

        /**
         * 从H5启动身体数据
         */
        @JavascriptInterface
        public void openBodyData() {
            WillLogger.d("webview-js", "网页：openBodyData");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.mine.archives.main.view.ArchivesActivity", new StartArchivesActivity());
                }
            });
        }

        /**
         * 从H5启动AI课程列表
         */
        @JavascriptInterface
        public void openAICourseList(final int tag_id) {
            WillLogger.d("webview-js", "网页：openAICourseList");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the AI course list filtered by the page's tag id.
                    WillUriRouter.startAct(getActivity(), "com.calvoria.course.AICourseListActivity", new StartAICourseListActivity(tag_id));
                }
            });
        }

        /**
         * 打开场地位置
         *
         * @param lat      纬度
         * @param lon      经度
         * @param address  地址
         * @param clubName 圈动名称
         */
        @JavascriptInterface
        public void openMapApp(String lat, String lon, final String address, final String clubName) {
            WillLogger.d("webview-js", "网页：openMapApp");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the venue location page. Latitude and longitude are passed as the
                    // strings the page sent.
                    WillUriRouter.startAct(getActivity(), "com.calvoria.run.SeeVenueLocationActivity",
                            new StartSeeVenueLocationActivity(clubName, address, lat, lon));
                }
            });
        }

        /**
         * 从H5启动企业首页
         */
        @JavascriptInterface
        public void openCompany(int company_id) {
            WillLogger.d("webview-js", "网页：openCompany");
            // Starts the run group detail page directly from the bridge call, without
            // runOnUiThread.
            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity", new StartRunGroupDetailActivity(company_id));
        }

        /**
         * 从H5启动企业圈动
         */
        @JavascriptInterface
        public void openCompanyClubDetail(int company_id, int club_id) {
            WillLogger.d("webview-js", "网页：openChatPage");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.club.ClubDetailActivity",
                            new StartClubDetailActivity(company_id, club_id));
                }
            });

        }

        /**
         * 从H5启动企业圈动列表页
         */
        @JavascriptInterface
        public void openCompanyClubListPage(int company_id) {
            WillLogger.d("webview-js", "网页：openChatPage");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.club.ClubMainActivity",
                            new StartClubMainActivity(company_id));
                }
            });
        }

        /**
         * 从H5启动企业VIP页
         */
        @JavascriptInterface
        public void openCompanyVip(int company_id) {
            WillLogger.d("webview-js", "网页：openCompanyVip");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.vip.CompanyVIPActivity",
                            new StartCompanyVipActivity(company_id));
                }
            });
        }

        /**
         * 从H5课程详情
         *
         * @param id        课程id
         * @param course_id 课程类型，1为新课程详情
         */
        @JavascriptInterface
        public void openCurriculumInfo(final int id, final int course_id) {
            WillLogger.d("webview-js", "网页：openCurriculumInfo");
            if (FastClickUtils.isFastClick()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // course_id 1 opens the new course detail page with the numeric id. Any other
                    // value opens the older page with the id as a string.
                    if (course_id == 1) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.course.NewCourseDetailActivity",
                                new StartNewCourseDetailActivity(id));
                    } else {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.home.train.detital.CourseDetailActivity",
                                new StartCourseDetailActivity("" + id));
                    }
                }
            });
        }

        /**
         * 从H5启动AI PK快速匹配
         */
        @JavascriptInterface
        public void matchRoom(final int ai_id) {
            WillLogger.d("webview-js", "网页：matchRoom");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AiPkFastMatchActivity",
                            new StartAiPkFastMatchActivity(ai_id));
                }
            });
        }

        /**
         * 从H5启动每日任务
         */
        @JavascriptInterface
        public void openDayTask() {
            WillLogger.d("webview-js", "网页：openDayTask");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "train.main.today.TodayTaskActivity",
                            new StartTodayTaskActivity());
                    // Also records ad buried point 8, that is point 53.
                    buriedPointAD(8);
                }
            });

        }

        /**
         * 从H5启动喝水
         */
        @JavascriptInterface
        public void openDrinkWater(int sign, int cup) {
            WillLogger.d("webview-js", "网页：openDrinkWater");
            //跳转喝水运动
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the water drinking task with the page's sign and cup values.
                    WillUriRouter.startAct(getActivity(), "train.main.today.DrinkWaterActivity",
                            new StartDrinkWaterTaskActivity(sign, cup));
                }
            });

        }

        /**
         * 圈动支付，type为1时通过支付宝打开二维码
         *
         * @param changeMiniClubBean 支付参数JSON
         */
        @JavascriptInterface
        public void miniClubPay(String changeMiniClubBean) {
            WillLogger.d("webview-js", "网页：miniClubPay");
            // Only type 1 is handled: the QR code URL is appended to a fixed Alipay start-app URL
            // and opened with ACTION_VIEW. If no app can handle it, a "not installed" toast is
            // shown.
            MiniClubPayJson mMiniClubPayJson = WillJsonParseUtils.fromJson(changeMiniClubBean, MiniClubPayJson.class);
            if (mMiniClubPayJson != null && mMiniClubPayJson.type == 1) {
                String url = "alipays://platformapi/startapp?saId=10000007&qrcode=" + mMiniClubPayJson.qrcodeUrl;
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri contentUrl = Uri.parse(url);
                intent.setData(contentUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            activity.startActivity(intent);
                        } catch (Exception ex) {
                            WillLogger.d("miniClubPay", ex.getMessage());
                            ToastUtil.showShort("未安装支付宝");
                        }
                    }
                });

            }
        }

        @JavascriptInterface
        public void openAiVideoDetail(final int course_id) {
            // Opens the AI video training intro for the course.
            WillLogger.d("webview-js", "网页：openAiVideoDetail");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AIVideoTrainIntroActivity",
                            new StartAIVideoTrainIntroActivity(course_id));
                }
            });
        }

        @JavascriptInterface
        public void openAIYuanDiPaoDetail(final int course_id, final int target_type, final int target_distance, final int target_duration) {
            WillLogger.d("webview-js", "网页：openAIYuanDiPaoDetail");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // target_type 0 opens as type 3 with no target. 1 passes the distance, 2
                    // passes the duration times 60 (5 becomes 300), and 4 passes the duration as
                    // given. Other values open nothing.
                    if (target_type == 0) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                new StartAITrainIntroActivity(course_id, 3, 0, 0, true));
                    }
                    if (target_type == 1) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                new StartAITrainIntroActivity(course_id, target_type, target_distance, 0, true));
                    }
                    if (target_type == 2) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                new StartAITrainIntroActivity(course_id, target_type, target_duration * 60, 0, true));
                    }
                    if (target_type == 4) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                new StartAITrainIntroActivity(course_id, target_type, target_duration, 0, true));
                    }
                }
            });
        }

        @JavascriptInterface
        public void openAiDetail(final int course_id) {
            WillLogger.d("webview-js", "网页：openAiDetail");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the AI intro as type 3 with a target of 0.
                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                            new StartAITrainIntroActivity(course_id, 3, 0));
                }
            });
        }

        @JavascriptInterface
        public void jumpToAttainment() {
            WillLogger.d("webview-js", "网页：jumpToAttainment");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the attainment page.
                    WillUriRouter.startAct(getActivity(), "com.calvoria.will.attainment.AttainmentActivity",
                            new StartAttainmentActivity());
                }
            });
        }

        @JavascriptInterface
        public void jumpWidthTarget(int type_id, int target_id) {
            WillLogger.d("webview-js", "网页：jumpWidthTarget");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The target is stored on BaseApplication for the home screen to read. Then
                    // type 1 or 99 posts GoFinishEventBus(4), 2 posts 6 and 3 posts 5, each
                    // followed by closing everything except HomeMainActivity.
                    H5RunTargetBean mH5RunTargetBean = new H5RunTargetBean(type_id, target_id);
                    BaseApplication.instance().setH5RunTargetBean(mH5RunTargetBean);
                    if (type_id == 1
                            || type_id == 99) {

                        EventBus.getDefault().post(new GoFinishEventBus(4));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type_id == 2) {
                        EventBus.getDefault().post(new GoFinishEventBus(6));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }

                    if (type_id == 3) {
                        EventBus.getDefault().post(new GoFinishEventBus(5));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }

                }
            });
        }

        /**
         * 启动Native页面
         */
        @JavascriptInterface
        public void jumpPage(String name, int target_id) {
            WillLogger.d("webview-js", "网页：jumpPage");
            final String uriPath = "rdhywill://" + name;
            Uri mUri = Uri.parse(uriPath);
            SchemeUtils.startAct(getActivity(), mUri);
        }

        /**
         * 打开俱乐部相册
         */
        @JavascriptInterface
        public void openOrgPhoto(final int org_id) {
            WillLogger.d("webview-js", "网页：openOrgPhoto");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the club's full photo album.
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.rungroup.miniclub.MiniClubAllPhotoActivity", new StartMiniClubAllPhotoActivity(org_id, 0, true));
                }
            });
        }

        /**
         * 跳转其它的APP应用
         */
        @JavascriptInterface
        public void openOthersApp(final String info) {
            WillLogger.d("webview-js", "网页：openOthersApp");
            // Type 1 launches by package name and type 2 by scheme. One second later the page gets
            // openOthersAppResult(1) if isExitPackage or isExitScheme reports the target present,
            // otherwise 0. Invalid JSON or a fast repeated call does nothing.
            if (!FastClickUtils.isFastClick()) {
                if (WillJsonParseUtils.isGoodJson(info)) {
                    OpenOthersAppBean openOthersAppBean = WillJsonParseUtils.fromJson(info, OpenOthersAppBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (openOthersAppBean.type == 1) {//包名
                                OpenAppUtils.openOthersAppByPackage(mContext, openOthersAppBean.value);

                                mWebView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (OpenAppUtils.isExitPackage(openOthersAppBean.value)) {
                                            mWebView.loadUrl("javascript:openOthersAppResult(1)");
                                        } else {
                                            mWebView.loadUrl("javascript:openOthersAppResult(0)");
                                        }
                                    }
                                }, 1000);
                            }

                            if (openOthersAppBean.type == 2) {// scheme
                                OpenAppUtils.openOthersAppByScheme(mContext, openOthersAppBean.value);

                                mWebView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (OpenAppUtils.isExitScheme(openOthersAppBean.value)) {
                                            mWebView.loadUrl("javascript:openOthersAppResult(1)");
                                        } else {
                                            mWebView.loadUrl("javascript:openOthersAppResult(0)");
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    });
                }
            }
        }

        /**
         * 按类型打开页面
         */
        @JavascriptInterface
        public void openPage(final int type, final String json) {
            WillLogger.d("webview-js", "网页：openPage");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type codes map to home tabs: 4 → event 7, 7 or 99 → event 4 after storing
                    // the run target, 8 → 5, 9 → 6, 10 → 8, 11 → 9. Type 3 opens share_info.link
                    // in a new WebView, and type 5 opens the run group news page with the task.
                    if (type == 4) {
                        EventBus.getDefault().post(new GoFinishEventBus(7));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type == 7 || type == 99) {
                        H5RunTargetBean bean = WillJsonParseUtils.fromJson(json, H5RunTargetBean.class);
                        if (bean != null) {
                            BaseApplication.instance().setH5RunTargetBean(bean);
                        }
                        EventBus.getDefault().post(new GoFinishEventBus(4));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type == 8) {
                        EventBus.getDefault().post(new GoFinishEventBus(5));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type == 9) {
                        EventBus.getDefault().post(new GoFinishEventBus(6));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type == 10) {
                        EventBus.getDefault().post(new GoFinishEventBus(8));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type == 11) {
                        EventBus.getDefault().post(new GoFinishEventBus(9));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type == 3) {
                        H5TaskBean bean = WillJsonParseUtils.fromJson(json, H5TaskBean.class);
                        if (bean != null) {
                            WebViewActivity.startFromInside(WebViewActivity.this.getActivity(), bean.share_info.link, "", "");
                        }
                    }
                    if (type == 5) {
                        H5TaskBean bean = WillJsonParseUtils.fromJson(json, H5TaskBean.class);
                        if (bean != null) {
                            RunGroupTaskBean taskBean = new RunGroupTaskBean();
                            taskBean.h5TaskBean = bean;
                            WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupNewsActivity", new StartRunGroupNewsActivity(2, taskBean));
                        }
                    }
                }
            });
        }

        /**
         * 跳转用户个人信息页
         */
        @JavascriptInterface
        public void openPersonInfo(final int user_id) {
            WillLogger.d("webview-js", "网页：openPersonInfo");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the profile page of the given user.
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(user_id));
                }
            });
        }

        /**
         * 跳转个人资料
         */
        @JavascriptInterface
        public void openPersonalData() {
            WillLogger.d("webview-js", "网页：openPersonalData");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the current user's profile editor.
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.setting.personaldata.EditMineActivity", new StartEditMineActivity());
                }
            });
        }

        /**
         * 打开跑团邀请
         */
        @JavascriptInterface
        public void openRunGroupInvite(final int company_id, final String company_name, final String company_logo, final String transfer_msg, final String share_join_url, final String inviter_name,
                                       final int inviteNum, final int member_invite) {
            WillLogger.d("webview-js", "网页：openRunGroupInvite");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //member_invite 为 1 时打开邀请页，否则打开空邀请页
                    if (member_invite == 1) {
                        // The invite page gets the company fields from the page, with zeros and ""
                        // for the remaining constructor arguments and required_type 0.
                        StartRunGroupInviteActivity transferData = new StartRunGroupInviteActivity(false, company_id, share_join_url, company_name, inviter_name, company_logo
                                , 0, 0, 0, 0, "", 0);
                        WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteActivity", transferData);
                    } else {
                        WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteEmptyActivity", new StartRunGroupInviteEmptyActivity());
                    }

                }
            });
        }

        /**
         * 打开跑团邀请2
         */
        @JavascriptInterface
        public void openRunGroupInvite2(final String info) {
            WillLogger.d("webview-js", "网页：openRunGroupInvite2");
            // Same as openRunGroupInvite, but the fields come from a RunGroupDetailBean JSON,
            // parsed on the bridge thread, and required_type comes from the bean.
            final RunGroupDetailBean bean = WillJsonParseUtils.fromJson(info, RunGroupDetailBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //member_invite 为 1 时打开邀请页，否则打开空邀请页
                    if (bean.member_invite == 1) {
                        StartRunGroupInviteActivity transferData = new StartRunGroupInviteActivity(false, bean.id, bean.share_join_url, bean.company_name, bean.inviter_name, bean.logo_url
                                , 0, 0, 0, 0, "", bean.required_type);
                        WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteActivity", transferData);
                    } else {
                        WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteEmptyActivity", new StartRunGroupInviteEmptyActivity());
                    }

                }
            });

        }

        /**
         * 开跑数据
         */
        @JavascriptInterface
        public void openRunSportData() {
            WillLogger.d("webview-js", "网页：openRunSportData");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the sport data page on its "step" tab.
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("step"));
                }
            });
        }

        /**
         * 跳转社交卡片
         */
        @JavascriptInterface
        public void openSocialCardPage(final int club_id) {
            WillLogger.d("webview-js", "网页：openSocialCardPage-1");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the social card page with entry code 21 and this club. The no-argument
                    // overload below uses 31 and no club.
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "message.findfriend.FindNewFriendActivity", new StartFindNewFriendActivity(21, club_id));
                }
            });
        }

        /**
         * 打开社交Vip页面
         */
        @JavascriptInterface
        public void openSocialVip() {
            WillLogger.d("webview-js", "网页：openSocialVip");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the social VIP center.
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.zbase.im.IMVipCenterActivity", new StartIMVipCenterActivity());
                }
            });
        }

        /**
         * 按运动记录类型打开对应的结果页
         */
        @JavascriptInterface
        public void openSportRecord(final String info) {
            WillLogger.d("webview-js", "网页：openSportRecord");
            // Opens the result page for a finished sport record. Course (4), AI training (7), AI
            // video (8) and AI in-place running (9) each fill their own data object. Every other
            // record gets a pace value and opens the trace map or the run count page.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            if (WillJsonParseUtils.isGoodJson(info)) {
                SportsRecordBean bean = WillJsonParseUtils.fromJson(info, SportsRecordBean.class);
                if (bean.type == 4) {//课程
                    CourseFinishData mCourseFinishData = null;
                    if (bean.curriculum_type == 1) {
                        // The two CourseFinishData constructors take difficulty and duration in
                        // opposite order. curriculum_type 1 uses the first form, and every other
                        // value uses the second with the extra learning field.
                        mCourseFinishData = new CourseFinishData(bean.curriculum_id, bean.course_name, bean.detail_logo_url, bean.complete_num, bean.curriculum_duration, bean.difficulty
                                , bean.duration, (float) bean.calories, bean.end_time, bean.motion_detail, bean.feedback);
                    } else {
                        mCourseFinishData = new CourseFinishData(true, bean.curriculum_id, bean.course_name, bean.detail_logo_url, bean.complete_num, bean.curriculum_duration, bean.duration
                                , bean.difficulty, (float) bean.calories, bean.end_time, bean.motion_detail, bean.feedback, bean.learning);
                    }
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.course.TrainCountActivity", new StartTrainCountActivity(2, mCourseFinishData));
                } else if (bean.type == 7) { //AI训练
                    AddAISportData mAddAISportData = new AddAISportData();
                    mAddAISportData.name = bean.title;
                    mAddAISportData.start_time = bean.start_time;
                    mAddAISportData.end_time = bean.end_time;
                    mAddAISportData.module_type = bean.module_type;
                    mAddAISportData.work_time = bean.work_time;
                    // extra holds a JSON array of AIScoreTimeBean, parsed with a Gson TypeToken.
                    mAddAISportData.aiScoreTimeBeans = (List<AIScoreTimeBean>) WillJsonParseUtils.fromJson(bean.extra, new TypeToken<List<AIScoreTimeBean>>() {
                    }.getType());
                    mAddAISportData.number = bean.number;
                    mAddAISportData.score = bean.score;
                    mAddAISportData.calorie = bean.calorie;
                    mAddAISportData.speed = bean.ai_speed;
                    mAddAISportData.times = bean.how_count;
                    mAddAISportData.detail_logo = bean.detail_logo;
                    mAddAISportData.comment_type = bean.comment_type;
                    mAddAISportData.is_abnormal = bean.is_abnormal;
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, mAddAISportData));
                } else if (bean.type == 8) { //AI视频
                    AddAISportData mAddAISportData = new AddAISportData();
                    mAddAISportData.isAiVideo = true;
                    mAddAISportData.name = bean.title;
                    mAddAISportData.start_time = bean.start_time;
                    mAddAISportData.end_time = bean.end_time;
                    mAddAISportData.work_time = bean.use_time;
                    mAddAISportData.aiScoreTimeBeans = (List<AIScoreTimeBean>) WillJsonParseUtils.fromJson(bean.extra, new TypeToken<List<AIScoreTimeBean>>() {
                    }.getType());
                    mAddAISportData.score = bean.score;
                    mAddAISportData.calorie = bean.calorie;
                    mAddAISportData.times = bean.now_times;
                    mAddAISportData.detail_logo = bean.logo;
                    // For AI video records the comment type comes from feel, the logo from logo
                    // and the count from now_times, unlike type 7.
                    mAddAISportData.comment_type = bean.feel;
                    mAddAISportData.is_abnormal = bean.is_abnormal;

                    mAddAISportData.perfect = bean.perfect;
                    mAddAISportData.nice = bean.nice;
                    mAddAISportData.good = bean.good;
                    mAddAISportData.miss = bean.miss;
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, mAddAISportData));
                } else if (bean.type == 9) { //AI原地跑
                    AddAISportData mAddAISportData = new AddAISportData();
                    mAddAISportData.isYuanDiPao = true;
                    mAddAISportData.name = bean.title;
                    mAddAISportData.start_time = bean.start_time;
                    mAddAISportData.end_time = bean.end_time;
                    mAddAISportData.number = bean.work_num;
                    mAddAISportData.work_time = bean.work_time;
                    mAddAISportData.distance = bean.rundistance;
                    // Meters per second times 3.6 gives km/h. For example 1000 m in 300 s gives
                    // 3.33 × 3.6 = 12.0 before NumberUtils.formatOneDecimalDown.
                    mAddAISportData.aiRunSpeed = NumberUtils.formatOneDecimalDown(bean.distance * 1.0f / mAddAISportData.work_time * 3.6f);
                    mAddAISportData.aiScoreTimeBeans = (List<AIScoreTimeBean>) WillJsonParseUtils.fromJson(bean.extra, new TypeToken<List<AIScoreTimeBean>>() {
                    }.getType());
                    mAddAISportData.score = bean.score;
                    mAddAISportData.calorie = bean.calorie;
                    mAddAISportData.times = bean.now_times;
                    mAddAISportData.detail_logo = bean.detail_logo;
                    mAddAISportData.comment_type = bean.evaluate;
                    mAddAISportData.is_abnormal = bean.is_abnormal;
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, mAddAISportData));
                } else {
                    float pace = 0;
                    if (bean.movement_distance > 0) {
                        // Default pace is minutes per kilometer: 1800 s over 6000 m gives 30 / 6 =
                        // 5.0.
                        pace = (bean.duration / 60f) / (bean.movement_distance / 1000f);// 计算配速公式：用时除以距离
                    }
                    // Sport type 12 uses minutes per 100 m: 1800 s over 1500 m gives 30 / 15 =
                    // 2.0.
                    if (bean.sport_type == 12) {
                        if (bean.movement_distance > 0) {
                            pace = (bean.duration / 60f) / (bean.movement_distance / 100f);
                        }
                    }
                    // Sport type 4 uses km/h instead of a pace: 10000 m in 1800 s gives 10 / 0.5 =
                    // 20.0. A zero duration gives 0.
                    if (bean.sport_type == 4) {
                        if (bean.duration > 0) {
                            pace = (bean.movement_distance / 1000f) / ((bean.duration / 60f) / 60f);
                        } else {
                            pace = 0;
                        }
                    }
                    pace = NumberUtils.formatFloatTwoNumber(pace);
                    // Types 1, 4, 10 and 11 open the trace map and pass the path and extend lists
                    // through BaseApplication. All other types open RunCountActivity and pass the
                    // extend lists directly. Times are converted from seconds to milliseconds in
                    // both cases.
                    if (bean.sport_type == 1 || bean.sport_type == 4 || bean.sport_type == 10 || bean.sport_type == 11) {

                        BaseApplication.instance().setNeedPoints(getSportPaths(bean.sport_path));
                        BaseApplication.instance().setExtend_miles(getExtend(bean.extend_miles));
                        BaseApplication.instance().setExtend_frequency(getExtend(bean.extend_frequency));
                        BaseApplication.instance().setExtend_stride(getExtend(bean.extend_stride));
                        BaseApplication.instance().setExtend_altitude(getExtend(bean.extend_altitude));
                        BaseApplication.instance().setExtend_heart_rate(getExtend(bean.extend_heart_rate));

                        StartTraceMapActivity mTraceMapTransferData = new StartTraceMapActivity(1, bean.movement_distance, bean.duration, bean.calories, pace, bean.sport_type, bean.end_time * 1000L, bean.start_time * 1000L, bean.step_count, "", 0.0,
                                0L, null, 0, "", null, null, null, null, bean.mood, bean.is_abnormal, bean.abnormal_msg);
                        WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.run.trace.TraceMapActivity", mTraceMapTransferData);
                    } else {
                        StartRunCountActivity mRunCountTransferData = new StartRunCountActivity(1, bean.movement_distance, bean.duration, bean.calories, pace, bean.sport_type,
                                bean.end_time * 1000L, bean.start_time * 1000L, bean.step_count, "", 0.0,
                                0L, bean.course_id, "",
                                getExtend(bean.extend_miles), getExtend(bean.extend_frequency), getExtend(bean.extend_stride), bean.mood, bean.is_abnormal, bean.abnormal_msg);
                        WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.run.indoor.RunCountActivity", mRunCountTransferData);
                    }
                }
            }
        }

        // 分享
        @JavascriptInterface
        public void shareclick(String json) {
            WillLogger.d("webview-js", "网页：shareclick");

            // Empty or invalid JSON, or a null parse result, is ignored and leaves the previous
            // share info in place. Otherwise the bean replaces mH5Share and the dialog opens on
            // the UI thread.
            if(TextUtils.isEmpty(json)) {
                return;
            }
            if (!WillJsonParseUtils.isGoodJson(json)) {
                return;
            }
            H5ShareBean h5ShareBean = WillJsonParseUtils.fromJson(json, H5ShareBean.class);
            if (h5ShareBean == null) {
                return;
            }

            mH5Share = h5ShareBean;

            mTitle.post(new Runnable() {
                @Override
                public void run() {
                    showShareUrlDlg();
                }
            });
        }

        // 分享图片
        @JavascriptInterface
        public void shareImg(String json) {
            // The page's argument is the base64 image itself, decoded by showShareBitmapDlg.
            WillLogger.d("webview-js", "网页：shareImg");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareBitmapDlg(json);
                }
            });
        }

        @JavascriptInterface
        public void scanIdCard() {
            // Starts the ID-card flow. The chosen picture is uploaded and recognized, and the id
            // reaches the page through asyncIdCardInfo.
            WillLogger.d("webview-js", "网页：scanIdCard");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPhotoDialog.show(getSupportFragmentManager(), "photo");
                }
            });
        }

        @JavascriptInterface
        public void pay(String order_id, int type) {
            // Without WeChat installed, a WeChat payment (type 1) reports paySuccess(2) to the
            // page at once. Otherwise the order is requested, and getOrderPaySuccess starts the
            // chosen channel.
            WillLogger.d("webview-js", "网页：pay");
            if (FastClickUtils.isFastClick()) {
                return;
            }
            payType = type;

            if (payType == 1 && !(BaseApplication.instance().getWeChatAPI().isWXAppInstalled())) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:paySuccess(2)");
                    }
                });
                return;
            }

            mOrderPayPresenter.getOrderPay(type, order_id);
        }

        @JavascriptInterface
        public void payOrder(String order_id, int type) {
            // Same checks as pay, but the order is requested through mNewOrderPayPresenter.
            WillLogger.d("webview-js", "网页：type");
            if (FastClickUtils.isFastClick()) {
                return;
            }
            payType = type;

            if (payType == 1 && !(BaseApplication.instance().getWeChatAPI().isWXAppInstalled())) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:paySuccess(2)");
                    }
                });
                return;
            }

            mNewOrderPayPresenter.getNewOrderPay(type, order_id);
        }

        //H5调用刷新页面
        @JavascriptInterface
        public void refresh() {
            // Reloads the page, or goes back from the error page, through refreshWebView. Fast
            // repeated calls are dropped.
            WillLogger.d("webview-js", "网页：refresh");
            if (FastClickUtils.isFastClick()) {
                return;
            }

            refreshWebView();
        }

        //H5通知刷新小俱乐部商品或俱乐部活动
        @JavascriptInterface
        public void refreshPage(String type) {
            WillLogger.d("webview-js", "网页：refreshPage");

            // Type 7 posts RefreshMiniClubGoodsEvent and any other type posts
            // RefreshClubActiveEvent. JSON that cannot be parsed posts nothing.
            H5RefreshBean h5RefreshBean = WillJsonParseUtils.fromJson(type, H5RefreshBean.class);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (h5RefreshBean == null) {
                        return;
                    }
                    if (h5RefreshBean.type == 7) {
                        EventBus.getDefault().post(new RefreshMiniClubGoodsEvent());
                    } else {
                        EventBus.getDefault().post(new RefreshClubActiveEvent());
                    }
                }
            });
        }

        //H5调用打开新的网页
        @JavascriptInterface
        public void openwebview(String url) {
            WillLogger.d("webview-js", "网页：openwebview");
            if (!TextUtils.isEmpty(url)) {
                // Same as openNewWebView: an empty URL shows a toast, and otherwise a new
                // WebViewActivity opens.
                WebViewActivity.startFromOutside(mContext, url);
            } else {
                ToastUtil.showLong(AppUtils.getApp(), "暂未开启");
            }
        }

        @JavascriptInterface
        public void sendSettingsStatus() {
            // Tells the page getSettingStatus(true) or getSettingStatus(false) according to
            // whether this app's notifications are enabled.
            WillLogger.d("webview-js", "网页：sendSettingsStatus");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean isWillOpen = NotificationsUtils.isNotificationEnabled(getActivity());

                    mWebView.loadUrl("javascript:getSettingStatus(" + isWillOpen + ")");
                }
            });

        }

        // type:
        // 1同步手机步数，2、3、99回到首页，4查看本地运动记录
        @JavascriptInterface
        public void runGroupTaskDetail(int type) {
            // Type 1 posts AddRecordsEvent(9999) and, 1200 ms later, shows the step count saved
            // under KEY_TODAY_CURRENT_STEP (0 if absent). Type 4 does the same sync and then opens
            // local records. 2 or 99 returns home with event 4, and 3 returns home with event 5.
            WillLogger.d("webview-js", "网页：runGroupTaskDetail");

            if (FastClickUtils.isFastClick()) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 同步手机步数
                    if (type == 1) {
                        LoadingDialogUtil.getInstance().showCancelWaitingDialog(WebViewActivity.this, "");

                        EventBus.getDefault().post(new AddRecordsEvent(9999));

                        // 延时后提示同步结果
                        mWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                LoadingDialogUtil.getInstance().dismiss();

                                int currentStep = SharedPreferencesUtil.getInstance().getInt("KEY_TODAY_CURRENT_STEP", 0);
                                WechatStepTipDialog1 dialog1 = new WechatStepTipDialog1(WebViewActivity.this);
                                dialog1.initData(new WechatStepTipDialog1.InitBean(1, "同步手机步数成功", currentStep + "", "我知道了"));
                                dialog1.show();
                            }
                        }, 1200);

                    }

                    if (type == 2 || type == 99) {
                        EventBus.getDefault().post(new GoFinishEventBus(4));

                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }

                    if (type == 3) {
                        EventBus.getDefault().post(new GoFinishEventBus(5));

                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }


                    // 查看本地运动记录
                    if (type == 4) {
                        LoadingDialogUtil.getInstance().showCancelWaitingDialog(WebViewActivity.this, "");

                        EventBus.getDefault().post(new AddRecordsEvent(9999));

                        // 延时后再跳转
                        mWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                LoadingDialogUtil.getInstance().dismiss();

                                WillUriRouter.startAct(getActivity(), "com.calvoria.home.sportstatistics.LocalRecordsActivity", new StartLocalRecordsActivity());
                            }
                        }, 1200);


                    }
                }
            });
        }

        @JavascriptInterface
        public void openStimulateSharePage(int club_id, int count) {
            // Opens the club activity share page with the page's count.
            WillLogger.d("webview-js", "网页：openStimulateSharePage");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubActiveShareActivity", new StartMiniClubActiveShareActivity(club_id, count));
                }
            });
        }

        @JavascriptInterface
        public void punchClockShare() {
            // punchClockShare opens the share page with type 1. sleepShare uses type 2, and
            // punchClockShareAct passes the page's type and task fields.
            WillLogger.d("webview-js", "网页：punchClockShare");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.run.runshare.PunchClockShareActivity", new StartPunchClockShareShareActivity(1));
                }
            });
        }

        @JavascriptInterface
        public void punchClockShareAct(String url,
                                       int type,
                                       int activityId,
                                       int taskId,
                                       String code,
                                       String inviteId) {
            WillLogger.d("webview-js", "网页：punchClockShareAct");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.run.runshare.PunchClockShareActivity", new StartPunchClockShareShareActivity(type, url, code, inviteId, activityId, taskId));
                }
            });
        }

        // 搜索公司
        @JavascriptInterface
        public void searchCompany() {
            // Opens the company search page in a new WebViewActivity, called directly from the
            // bridge thread.
            WillLogger.d("webview-js", "网页：openCompany");

            WebViewActivity.startFromInside(getActivity(),
                    WebViewUrls.URL_H5_JOIN_COMPANY_BY_SEARCH, "", "");
        }

        @JavascriptInterface
        public void openTaoBao(String url) {
            WillLogger.d("webview-js", "网页：openTaoBao");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the goods URL in the shopping app through OpenTaoBaoUtils.
                    OpenTaoBaoUtils.openTaoBaoGoods(WebViewActivity.this, url);
                }
            });
        }

        //H5页面加载完成
        @JavascriptInterface
        public void pageLoadFinished() {
            // The page signals it is ready. The title height and IMEI are sent, and when extra is
            // exactly "jsonExtra" the attainment JSON is passed to rewardInfo as a literal, not a
            // quoted string.
            WillLogger.d("webview-js", "网页：pageLoadFinished");
            setWebViewSkinAndTitleHeight();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (!TextUtils.isEmpty(extra)) {

                        if (extra.equals("jsonExtra")) {
                            mWebView.loadUrl("javascript:rewardInfo(" + BaseApplication.instance().getAttainmentJson() + ")");
                        }
                    }
                }
            });
        }

        //H5调用跳转到AI训练页
        @JavascriptInterface
        public void redirect(String aiJson) {
            WillLogger.d("webview-js", "网页：redirect" + aiJson);
            // Type 1 passes num, type 2 passes times × 60 (10 becomes 600), type 3 passes 0 and
            // type 4 passes times as given. Other types open nothing.
            if (WillJsonParseUtils.isGoodJson(aiJson)) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToAIDetailBean toAIDetailBean = WillJsonParseUtils.fromJson(aiJson, ToAIDetailBean.class);

                        if (toAIDetailBean == null) return;

                        if (toAIDetailBean.type == 1) {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                    new StartAITrainIntroActivity(toAIDetailBean.id, toAIDetailBean.type,
                                            toAIDetailBean.num, toAIDetailBean.borderId, toAIDetailBean.elementId));
                        }

                        if (toAIDetailBean.type == 2) {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                    new StartAITrainIntroActivity(toAIDetailBean.id, toAIDetailBean.type,
                                            toAIDetailBean.times * 60, toAIDetailBean.borderId, toAIDetailBean.elementId));
                        }

                        if (toAIDetailBean.type == 3) {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                    new StartAITrainIntroActivity(toAIDetailBean.id, 3,
                                            0, toAIDetailBean.borderId, toAIDetailBean.elementId));
                        }

                        if (toAIDetailBean.type == 4) {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                    new StartAITrainIntroActivity(toAIDetailBean.id, toAIDetailBean.type,
                                            toAIDetailBean.times, toAIDetailBean.borderId, toAIDetailBean.elementId));
                        }
                    }
                });
            }
        }

        // 跳转对应的课程列表
        @JavascriptInterface
        public void openTrainCourse(String json) {
            WillLogger.d("webview-js", "网页：openTrainCourse");
            // jump_type 1 opens all courses, and any other value opens the course list with
            // filters (0, 0).
            OpenTrainCourseBean openTrainCourseBean = WillJsonParseUtils.fromJson(json, OpenTrainCourseBean.class);
            if (openTrainCourseBean != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        //1是跳转全部课程界面，其他直接进入课程列表
                        if (openTrainCourseBean.jump_type == 1) {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.course.AllCourseActivity", new StartAllCourseActivity());
                        } else {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.home.train.courselist.CourseListActivity", new StartCourseListActivity(0, 0));
                        }
                    }
                });
            }
        }

        //H5调用小程序支付
        @JavascriptInterface
        public void payWithMiniProgram(String original_id, String withMiniProgramPatch) {
            WillLogger.d("webview-js", "网页：payWithMiniProgram");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Payment through a mini program: the original id and path are passed to
                    // OpenAppUtils.openMiniProgram.
                    OpenAppUtils.openMiniProgram(getActivity(), original_id, withMiniProgramPatch);
                }
            });
        }

        @JavascriptInterface
        public void setUserInfo(String data) {
            WillLogger.d("webview-js", "网页：setUserInfo");
            // Only data with sex and height above 0 starts the Bluetooth and location permission
            // flow, which leads to the device page in permissionSuccess. Age is not checked.
            mPersonDataBean = WillJsonParseUtils.fromJson(data, PersonDataBean.class);
            if (mPersonDataBean != null && mPersonDataBean.sex > 0 && mPersonDataBean.height > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reqBleLocationPermission();
                    }
                });
            }
        }

        @JavascriptInterface
        public void setDepartment() {
            WillLogger.d("webview-js", "网页：setDepartment");
            EventBus.getDefault().post(new RungroupActionsEventBus(1));
        }

        @JavascriptInterface
        public void setAdmin() {
            WillLogger.d("webview-js", "网页：setAdmin");
            EventBus.getDefault().post(new RungroupActionsEventBus(3));
        }

        //专属客服
        @JavascriptInterface
        public void openWeChatKeFu(String keFuUrl) {

            WillLogger.d("webview-js", "网页：keFuUrl");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the customer service link from the page through OpenWeChatCorpUtils.
                    OpenWeChatCorpUtils.openWeChatCorp(getActivity(), keFuUrl);
                }
            });
        }

        // 设置H5背景颜色
        @JavascriptInterface
        public void setBgColor(String bgColor) {
            WillLogger.d("webview-js", "网页：setBgColor");

            // The field is written on the bridge thread and checked on the UI thread. A valid
            // color recomputes the RGB components, and the next scroll event or page load paints
            // it. An invalid one restores the white title bar.
            mBgColor = bgColor;
            if (!TextUtils.isEmpty(mBgColor)) {
                mBgColor = mBgColor.trim();
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(mBgColor) && RegexUtils.isColor(mBgColor)) {
                        getBgColors();
                        WillLogger.d("透明标题", "setBgColor1");
                    } else {
                        mBgColor = "";
                        mRlTitle.setBackgroundColor(ContextCompat.getColor(WebViewActivity.this, com.calvoria.zbase.R.color.color_FFFFFF));
                        WillLogger.d("透明标题", "setBgColor2");
                    }
                }
            });
        }

        /**
         * 广告
         */
        @JavascriptInterface
        public void showH5RewardInfo(String obj) {
            WillLogger.d("webview-js", "网页：showH5RewardInfo");
            // Ads show only while the activity is alive and AdUtils allows ads. Type 0 or data
            // that cannot be parsed does nothing.
            if (getActivity() != null && !getActivity().isFinishing() && AdUtils.canShowAD()) {
                H5GoldInfo h5GoldInfo = WillJsonParseUtils.fromJson(obj, H5GoldInfo.class);
                if (h5GoldInfo == null || h5GoldInfo.type == 0) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each source accepts only its own type codes. "知识答题" uses 11 to 16,
                        // "早起打卡" uses 17 and 18, "早睡打卡" uses 30 and 31, and any other source uses
                        // 20. Codes outside these sets show nothing.
                        adSource = h5GoldInfo.source;//h5发过来的广告来源类型/
                        if (TextUtils.isEmpty(adSource)) {
                            adSource = "";
                        }
                        //知识题目//
                        if (adSource.equals("知识答题")) {
                            if (h5GoldInfo.type == 11) {//金币奖励/
                                commonAdType = 1;
                                // Type 11 shows the gold dialog with the page's multiplier, so its
                                // click offers gold × multiple. Type 12 uses dialog type 4 with
                                // multiplier 0.
                                showAdDlg(commonAdType, 0, h5GoldInfo.totalGold, h5GoldInfo.gold, h5GoldInfo.gold_money, h5GoldInfo.multiple);
                            }
                            if (h5GoldInfo.type == 12) {//提现的奖励/
                                commonAdType = 4;
                                showAdDlg(commonAdType, 0, h5GoldInfo.totalGold, h5GoldInfo.gold, h5GoldInfo.gold_money, 0);
                            }
                            if (h5GoldInfo.type == 13) {
                                showVideoCachedDlg(6, 0);
                            }

                            if (h5GoldInfo.type == 14) {
                                // The page's gold value is passed as the special dialog's type.
                                showWebSpecialAd(h5GoldInfo.gold);
                            }
                            if (h5GoldInfo.type == 15) {
                                showVideoCachedDlg(4, 0);
                            }
                            if (h5GoldInfo.type == 16) {
                                showVideoCachedDlg(7, 0);
                            }
                        } else if (adSource.equals("早起打卡")) {
                            if (h5GoldInfo.type == 17) {//金币奖励/
                                commonAdType = 1;
                                showAdDlg(commonAdType, h5GoldInfo.integral, h5GoldInfo.totalGold, h5GoldInfo.gold, h5GoldInfo.gold_money, h5GoldInfo.multiple);
                            }
                            if (h5GoldInfo.type == 18) {
                                commonAdType = 6;
                                showAdDlg(commonAdType, 0, h5GoldInfo.totalGold, h5GoldInfo.gold, h5GoldInfo.gold_money, h5GoldInfo.multiple);
                            }
                        } else if (adSource.equals("早睡打卡")) {
                            if (h5GoldInfo.type == 30) {//金币奖励/
                                commonAdType = 1;
                                showAdDlg(commonAdType, h5GoldInfo.integral, h5GoldInfo.totalGold, h5GoldInfo.gold, h5GoldInfo.gold_money, h5GoldInfo.multiple);
                            }
                            if (h5GoldInfo.type == 31) {
                                commonAdType = 6;
                                showAdDlg(commonAdType, 0, h5GoldInfo.totalGold, h5GoldInfo.gold, h5GoldInfo.gold_money, h5GoldInfo.multiple);
                            }
                        } else {
                            if (h5GoldInfo.type == 20) {
                                commonAdType = 20;
                                // For other sources the money field, not gold, becomes the
                                // dialog's returned amount.
                                showAdDlg(commonAdType, 0, h5GoldInfo.totalGold, h5GoldInfo.money, h5GoldInfo.gold_money, h5GoldInfo.multiple);
                            }
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void smsFinish() {
            WillLogger.d("webview-js", "网页：smsFinish");
            // Finishes the page straight from the bridge call.
            finish();
        }

        /**
         * 更新活动，H5传过来的值
         */
        @JavascriptInterface
        public void updateActivity(final String result) {
            WillLogger.d("webview-js", "网页：updateActivity");
            if (FastClickUtils.isFastClick()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread. editActive checks isFinishing itself before it
                    // touches the dialog.
                    editActive(result);
                }
            });
        }

        /**
         *查看相册
         */
        @JavascriptInterface
        public void viewAlbum(final int club_id, final int photo_id) {
            WillLogger.d("webview-js", "网页：viewAlbum");
            if (FastClickUtils.isFastClick()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens one photo of the club album.
                    StartMiniClubPhotoDetailActivity activity = new StartMiniClubPhotoDetailActivity(club_id, photo_id);
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubPhotoDetailActivity", activity);
                }
            });
        }

        /**
         * 跑团成员页面
         */
        @JavascriptInterface
        public void viewCompanyUser(int companyId, String companyLogo) {
            WillLogger.d("webview-js", "网页：viewCompanyUser");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the member list with the company id and logo.
                    StartRunGroupPersonsActivity activity = new StartRunGroupPersonsActivity(companyId, companyLogo);
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupPersonsActivity", activity);
                }
            });
        }

        @JavascriptInterface
        public void startGoldsWithdraw() {
            WillLogger.d("webview-js", "网页：startGoldsWithdraw");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartGoldsWithdrawActivity activit = new StartGoldsWithdrawActivity();
                    // Started with request code 0, which onActivityResult does not handle.
                    WillUriRouter.startActForResult(getActivity(), "mine.wallet.GoldsWithdrawActivity", activit, 0);
                }
            });
        }

        @JavascriptInterface
        public void showRouletteLotteryAlert(int type, int multiple, int value) {
            WillLogger.d("webview-js", "网页：showRouletteLotteryAlert");
            // Roulette rewards set adSource to "积分抽奖", so closeRewardVideo reports
            // seeVideoFinished() with no argument. Types 1, 2 and 3 record points 46, 48 and 50 at
            // once.
            if (getActivity() != null && !getActivity().isFinishing() && AdUtils.canShowAD()) {
                adSource = "积分抽奖";
                if (type == 1) {//金币X2
                    buriedPointAD(1);
                }
                if (type == 2) {//积分X2
                    buriedPointAD(3);
                }
                if (type == 3) {
                    buriedPointAD(5);
                }
                // Posted before the show step below, so an older countdown dialog or full-screen
                // ad is cleared before the new one appears.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (mWebADSpecialDialog != null) {
                            mWebADSpecialDialog.dismiss();
                            mWebADSpecialDialog = null;
                        }
                        if (mVideoADCachedDialog != null) {
                            mVideoADCachedDialog.dismiss();
                            mVideoADCachedDialog = null;
                        }
                        GMFullAdViewHelper2.destroyAD();
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type 3 shows the special countdown. Type 9 shows video dialog 3 and type
                        // 10 shows dialog 4. Every other type shows the full-screen gold ad.
                        if (type == 3) {
                            showWebSpecialAd(value);
                        } else if (type == 9 || type == 10) {
                            if (type == 9) {
                                buriedPointAD(7);
                                showVideoCachedDlg(3, value);
                            } else {
                                buriedPointAD(6);
                                showVideoCachedDlg(4, value);
                            }

                        } else {
                            NewShowGoldsBean newShowGoldsBean = new NewShowGoldsBean();
                            // Maps roulette type to gold ad type: 2 → 7, 4 → 8, 5 → 9, 6 → 10, 7 →
                            // 11, 8 → 12, and 1 or anything else → 1.
                            int newType = 1;
                            if (type == 2) {
                                newType = 7;
                            }
                            if (type == 4) {
                                newType = 8;
                            }
                            if (type == 5) {
                                newType = 9;
                            }
                            if (type == 6) {
                                newType = 10;
                            }
                            if (type == 7) {
                                newType = 11;
                            }
                            if (type == 8) {
                                newType = 12;
                            }
                            // Ad types 7 and 9 show the value as points (integral). All other
                            // types show it as golds.
                            if (newType == 7 || newType == 9) {
                                newShowGoldsBean.integral = value;
                            } else {
                                newShowGoldsBean.golds = value;
                            }

                            newShowGoldsBean.type = newType;
                            newShowGoldsBean.multiple = multiple;
                            GMFullAdViewHelper2.showGMFullAd("YOUR_AD_UNIT_ID", WebViewActivity.this, newShowGoldsBean, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The first click sets adClickState and later clicks are
                                    // ignored. Branches that start no video reset it, and a
                                    // finished countdown also resets it.
                                    if (adClickState) {
                                        return;
                                    }
                                    adClickState = true;
                                    if (type == 1) {
                                        // Type 1 offers value × multiple in the video dialog, for
                                        // example 20 × 3 = 60. Type 2 does the same with dialog 5.
                                        showVideoCachedDlg(1, value * multiple);
                                        buriedPointAD(2);

                                    } else if (type == 2) {
                                        showVideoCachedDlg(5, value * multiple);
                                        buriedPointAD(4);

                                    } else if (type == 6) {
                                        GMFullAdViewHelper2.destroyAD();
                                        showVideoCachedDlg(3, value);
                                        buriedPointAD(7);

                                    } else if (type == 8) {
                                        adClickState = false;
                                        buriedPointAD(8);
                                        StartTodayTaskActivity pAtivity = new StartTodayTaskActivity();
                                        WillUriRouter.startAct(getActivity(), "train.main.today.TodayTaskActivity", pAtivity);
                                        GMFullAdViewHelper2.destroyAD();

                                    } else if (type == 4 || type == 5 || type == 7) {//一直转圈圈/
                                        adClickState = false;
                                        // Types 4, 5 and 7 close the ad and call the page's
                                        // start() so the roulette can spin again.
                                        mWebView.loadUrl("javascript:start()");
                                        GMFullAdViewHelper2.destroyAD();
                                    } else {
                                        GMFullAdViewHelper2.destroyAD();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void matchRoom(int ai_id, int minute) {
            WillLogger.d("webview-js", "网页：matchRoom");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Overload of matchRoom that also passes the match length in minutes.
                    StartAiPkFastMatchActivity activity = new StartAiPkFastMatchActivity(ai_id, minute);
                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AiPkFastMatchActivity", activity);
                }
            });
        }

        @JavascriptInterface
        public void showStimulateShareUser(final int club_id) {
            WillLogger.d("webview-js", "网页：showStimulateShareUser");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the share record list of the club.
                    StartMiniClubActiveShareRecordActivity activity = new StartMiniClubActiveShareRecordActivity(club_id);
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubActiveShareRecordActivity", activity);
                }
            });
        }

        @JavascriptInterface
        public void showPageTop(int type, String txt, String methodName) {
            WillLogger.d("webview-js", "网页：showPageTop");
            // After 500 ms, type 1 shows the right text button with txt and stores the function it
            // will call. Any other type hides the button.
            mTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        tv_right_txt.setVisibility(View.VISIBLE);
                        tv_right_txt.setText("" + txt);
                        mMethodName = methodName + "";
                    } else {
                        tv_right_txt.setVisibility(View.GONE);
                    }
                }
            }, 500);
        }

        @JavascriptInterface
        public void sleepShare() {
            WillLogger.d("webview-js", "网页：sleepShare");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartPunchClockShareShareActivity activity = new StartPunchClockShareShareActivity(2);
                    WillUriRouter.startAct(getActivity(), "com.calvoria.run.runshare.PunchClockShareActivity", activity);
                }
            });

        }

        @JavascriptInterface
        public void openSocialCardPage() {
            // Opens the social card page with entry code 31 and no club.
            WillLogger.d("webview-js", "网页：openSocialCardPage-2");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartFindNewFriendActivity activity = new StartFindNewFriendActivity(31);
                    WillUriRouter.startAct(getActivity(), "message.findfriend.FindNewFriendActivity", activity);
                }
            });
        }
    }

    /**
     * A failed WeChat binding gets no response on this screen.
     */
    @Override
    public void bindWXFailed() {

    }

    @Override
    public void getSubmitOrderFailed() {

    }

    /**
     * Submit-order results from the order presenter interface are not handled on this screen.
     */
    @Override
    public void getSubmitOrder(SubmitOrderBean submitOrderBean) {

    }

    /**
     * Only the ID-card result updates the page. Company and bank-card recognition results are
     * ignored here.
     */
    @Override
    public void asyncCompanyInfo(String icon, MiniClubAsyncCompanyBean miniClubAsyncCompanyBean) {
    }

    @Override
    public void asyncCompanyInfoFailed(String message) {

    }

    @Override
    public void asyncBankCardInfo(String icon, MiniClubAsyncBankCardBean miniClubAsyncBankCardBean) {

    }

    @Override
    public void asyncBankCardInfoFailed(String message) {

    }
}
