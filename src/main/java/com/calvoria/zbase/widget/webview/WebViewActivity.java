package com.calvoria.zbase.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.amap.api.maps.model.LatLng;
import com.google.common.reflect.TypeToken;
import com.calvoria.zbase.ad.GMAdRewardVideoHelper;
import com.calvoria.zbase.ad.GMFullAdViewHelper2;
import com.calvoria.zbase.ad.VideoADCachedDialog;
import com.calvoria.zbase.ad.WebADSpecialDialog;
import com.calvoria.zbase.asynccard.AsyncCardPresenter;
import com.calvoria.zbase.asynccard.IAsyncCardView;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.H5ClubTopBean;
import com.calvoria.zbase.bean.H5ShareBean;
import com.calvoria.zbase.bean.PersonDataBean;
import com.calvoria.zbase.bean.RunExtend;
import com.calvoria.zbase.bean.SingleMyRoute;
import com.calvoria.zbase.bean.WXPayResultBean;
import com.calvoria.zbase.bean.eventbus.ChangeCompanyEvent;
import com.calvoria.zbase.bean.eventbus.ChangeToRunGroupTabEvent;
import com.calvoria.zbase.bindwechat.BindWeChatPresenter;
import com.calvoria.zbase.bindwechat.IBindWeChat;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.data.StartCreateActiveActivity;
import com.calvoria.zbase.pay.PayResult;
import com.calvoria.zbase.pay.presenter.IOrderPayView;
import com.calvoria.zbase.pay.presenter.NewOrderPayPresenter;
import com.calvoria.zbase.pay.presenter.OrderPayPresenter;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BluetoothUtils;
import com.calvoria.zbase.utils.RegexUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillColorUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.mywebview.MyX5WebView;
import com.calvoria.zbase.widget.webview.bean.ActiveOperateBean;
import com.calvoria.zbase.widget.webview.bean.OpenWebViewBean;
import com.calvoria.zbase.widget.webview.presenter.DeleteActivePresenter;
import com.calvoria.zbase.widget.webview.view.IDeleteActiveView;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseUnCancelOkhttpActivity implements IDeleteActiveView, IOrderPayView, IBindWeChat, PhotoDialog.OnPhotoClickListener, PictureSelectHelper.ISetSelectPicturesListener, IUploadFileView, IAsyncCardView {

    private ImageView mBack;
    private TextView mTitle;
    private TextView tv_right_txt;
    private ImageView mRightIcon;
    private ProgressBar mProgressBar;
    private ConstraintLayout mRlTitle;
    private LinearLayout llClubTop;
    private ImageView ivTopCLubLogo;
    private TextView tvTopClubName;
    private MyX5WebView mWebView;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri imageUri;
    private File cameraFile;
    private NewShareDialog mShareBitmapDialog;
    private NewShareDialog mShareUrlDialog;
    private BluetoothUtils bluetoothUtils;
    private String originGeolocation;
    private GeolocationPermissionsCallback mGeolocationCallback;
    private boolean isAnimStart = false;
    private int currentProgress;
    private String mUrl;//网页加载的地址
    private String extra;// 扩展字段
    private String mBgColor; //标题栏的背景颜色
    private int redColor;
    private int greenColor;
    private int blueColor;
    private OrderPayPresenter mOrderPayPresenter;
    private NewOrderPayPresenter mNewOrderPayPresenter;
    private BindWeChatPresenter mBindWeChatPresenter;
    private UploadFilePresenter mUploadFilePresenter;
    private DeleteActivePresenter mDeleteActivePresenter;
    private AsyncCardPresenter mAsyncCardPresenter;
    private String company_id;
    private PhotoDialog mPhotoDialog;
    private PictureSelectHelper mPictureSelectHelper;
    private int mDownloadType;
    private String mDownloadUrl;
    private ActiveOperateBean mActiveOperateBean;
    private PersonDataBean mPersonDataBean;
    private String mMethodName;
    private String mOrderNo;
    private int payType;
    private String mGh_id;
    private String mGhPath;
    private boolean completeState;

    private View mCustomView;
    private ByFullscreenHolder videoFullView;// 全屏时视频加载view
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    public Activity activity;
    private CommonConfirmDialog mDeleteActiveDlg;
    private int mScrollHeight;
    private H5ShareBean mH5Share;//分享用

    /**
     * Request codes for onActivityResult; chooseAbove matches PIC_SELECT and PIC_CAMERA.
     */
    private final int PIC_SELECT = 1;
    private final int PIC_CAMERA = 2;
    private final int SCANCODE = 3;

    private final int SELECT_DEPT = 4;
    private final int PAY = 5;

    //视频广告
    private int adPrepareLoadState;
    private boolean adCountDownState;
    private boolean adClickState;
    private int commonAdType;
    private String adSource = "";
    private VideoADCachedDialog mVideoADCachedDialog;
    private WebADSpecialDialog mWebADSpecialDialog;
    private GMAdRewardVideoHelper mGMAdRewardVideoHelper;

    private H5ClubTopBean mH5ClubTopBean; //分组头部信息bean

    // 支付宝支付结果回调，结果通过EventBus发出
    @SuppressLint("HandlerLeak")
    private Handler mPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 carry a pay result map in obj; other messages are
            // ignored.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                WillLogger.d("支付回调", "支付宝返回");
                // Only result status "9000" counts as success and posts WXPayResultBean(1); any
                // other status, including null, posts WXPayResultBean(2).
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new WXPayResultBean(1));
                    WillLogger.d("支付回调", "支付宝-成功");
                } else {
                    EventBus.getDefault().post(new WXPayResultBean(2));
                    WillLogger.d("支付回调", "支付宝-失败");
                }
            }
        }
    };


    private void bindWechat() {
        UMShareConfig config = new UMShareConfig();
        // Requests authorization before fetching user info, so getPlatformInfo below also runs the
        // WeChat auth step.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        //发起授权  第一个参数：上下文，第二个：授权类型，第三个:授权的监听
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String openid = map.get("openid");
                String name = map.get("name");
                String headimgurl = map.get("iconurl");
                if (!TextUtils.isEmpty(headimgurl)) {
                    // Swaps the trailing "132" for "0", e.g. ".../abc/132" becomes ".../abc/0";
                    // any other ending is passed on unchanged.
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


                // The loading dialog is shown via runOnUiThread so it reaches the main thread
                // whichever thread delivers onComplete; the bind request is sent right after,
                // without waiting for the dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "绑定中");
                    }
                });
                mBindWeChatPresenter.bindWeChat(openid, name, headimgurl, unionid, sex, language, country, province, city);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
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
        // Ad types 1 to 8 map to point ids 46 to 53, i.e. type + 45 (type 3 → 48); other types
        // record nothing.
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
        try {
            // Acts only once the countdown has ended, a load state above 0 is set and the reward
            // helper exists. State 1 shows the ad and closes the waiting dialogs, state 3 closes
            // them and destroys the helper, and any other state destroys the full-screen ad.
            if (adCountDownState && adPrepareLoadState > 0 && mGMAdRewardVideoHelper != null) {
                if (adPrepareLoadState == 1) {
                    mGMAdRewardVideoHelper.showRewardAD();
                }
                if (adPrepareLoadState == 1) {
                    mGMAdRewardVideoHelper.showRewardAD();
                    if (mVideoADCachedDialog != null && mVideoADCachedDialog.isShowing()) {
                        mVideoADCachedDialog.dismiss();
                        // Dialog references are cleared after dismiss so a later check does not
                        // dismiss them again.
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

    private ArrayList<LatLng> getSportPaths(String sport_path) {
        try {
            ArrayList<LatLng> sportPaths = new ArrayList<>();
            // Input that is not valid JSON gives an empty list; a parse failure gives null, so
            // callers must handle both.
            if (WillJsonParseUtils.isGoodJson(sport_path)) {
                final Type listType = new TypeToken<List<SingleMyRoute.SportPathBean>>() {
                }.getType();
                ArrayList<SingleMyRoute.SportPathBean> sportPathBeans = (ArrayList<SingleMyRoute.SportPathBean>) WillJsonParseUtils.fromJson(sport_path, listType);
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

    private ArrayList<RunExtend> getExtend(String extend) {
        try {
            ArrayList<RunExtend> runExtends = new ArrayList<>();

            // Returns an empty list for non-JSON input and null when parsing throws.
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
        // The 500 ms delay lets the page finish its current work first. The company change is
        // posted before the tab switch, then this page closes.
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
        // A valid color removes the BELOW rule so the web view extends under the title bar; the
        // RGB parts are kept for tinting the bar later. Without a valid color the bar stays white.
        if (!TextUtils.isEmpty(mBgColor) && RegexUtils.isColor(mBgColor)) {
            ((RelativeLayout.LayoutParams) mWebView.getLayoutParams()).removeRule(RelativeLayout.BELOW);
            redColor = WillColorUtil.hex2Rgb(mBgColor)[0];
            greenColor = WillColorUtil.hex2Rgb(mBgColor)[1];
            blueColor = WillColorUtil.hex2Rgb(mBgColor)[2];
        } else {
            mRlTitle.setBackgroundColor(ContextCompat.getColor(this, com.calvoria.zbase.R.color.color_FFFFFF));
        }
    }

    /**
     * Requires mCustomView and mCustomViewCallback to be non-null, i.e. a full-screen video is
     * showing.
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
        // The page is told it has left full screen only after the custom view is detached and
        // dropped, and the web view is made visible again last.
        mCustomView = null;
        // 通知页面已退出全屏
        mCustomViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    private void chooseAbove(int resultCode, int requestCode, Intent intent) {

        // Every path ends with mUploadCallbackAboveL set to null, so each file-chooser request is
        // answered once; a cancelled chooser answers with null so the page is not left waiting.
        if (RESULT_OK == resultCode) {
            if (intent != null && requestCode == PIC_SELECT) {
                try {
                    Uri result[] = null;
                    String dataString = intent.getDataString();
                    // A single pick arrives as the data string; multiple picks arrive only as
                    // ClipData. If neither is present the callback gets null.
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
                }
            } else if (requestCode == PIC_CAMERA) {
                Uri[] results = new Uri[]{imageUri};
                mUploadCallbackAboveL.onReceiveValue(results);
                //刷新图库
                SaveBitmapToPhoto.refreshDCIM(cameraFile);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    private boolean getDatas() {
        try {
            OpenWebViewBean token = (OpenWebViewBean) getIntent().getParcelableExtra("OpenWebViewBean");
            boolean isNoAppending = getIntent().getBooleanExtra("skipParam", false); //是否拼接url末尾
            // Returns true only when the intent has no OpenWebViewBean; the page is already
            // finishing at that point.
            if (token == null) {
                ToastUtil.showLong(AppUtils.getApp(), "网页数据解析失败");
                finish();
                return true;
            }
            mUrl = token.url;
            company_id = token.company_id;
            mBgColor = token.bg_color;
            extra = token.extra;

            if (!TextUtils.isEmpty(mBgColor)) {
                mBgColor = mBgColor.trim();
            }

            // With skipParam set, only the common params are appended: company_id and extra are
            // ignored.
            if (!isNoAppending) {
                // A company_id of "0" is handled like an empty one and gets the plain parameter
                // set.
                if (!TextUtils.isEmpty(company_id) && !company_id.equals("0")) {
                    mUrl = mUrl + WebviewUtil.appendParamsExcept(company_id);
                } else {
                    mUrl = mUrl + WebviewUtil.appendParams();
                }

                // Runs after the common params are appended and before extra is added, so when
                // extra brings its own "token=" the earlier token is stripped and only the one in
                // extra stays.
                if (!TextUtils.isEmpty(extra) && extra.contains("token=")) {
                    mUrl = WebviewUtil.removeToken(mUrl);
                }

                if (!TextUtils.isEmpty(extra)) {
                    mUrl = mUrl + extra;
                }
            } else {
                mUrl = mUrl + WebviewUtil.appendParams();
            }


            if (!TextUtils.isEmpty(mUrl)) {
                WillLogger.d("网页地址", mUrl);
            }

            if (!TextUtils.isEmpty(mBgColor) && RegexUtils.isColor(mBgColor)) {
                WillLogger.d("网页标题颜色", mBgColor);
            } else {
                // An invalid or missing color is reset to "", so later checks treat the page as
                // having no custom title color.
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

    private void editActive(String url) {
        // Web view callbacks can still arrive after finish(), so they are dropped here.
        if (getActivity().isFinishing()) {//页面未处于活动状态，操作了webView
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            mActiveOperateBean = (ActiveOperateBean) WillJsonParseUtils.fromJson(url, ActiveOperateBean.class);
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

                // "del" only opens the delete confirmation and never opens the create page.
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
}
