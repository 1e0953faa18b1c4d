/*
 * Shows a long share image, scaled to 70% inside a clipped scroll view, and offers saving it,
 * sharing it to WEIXIN or WEIXIN_CIRCLE, opening a path video screen or building a card-share
 * screen. The image comes as bytes from BaseApplication. initView binds the views first, initData
 * sizes them from the bitmap and hides options the data cannot support, and initEvent wires the
 * buttons. Saving and sharing both capture the full scroll content with ScreenShortUtil into
 * mShareImage, and saving also waits on a storage permission request. Card data comes from
 * traceMapBean or runCountBean, chosen by sport_type.
 */
package com.calvoria.run.datashare;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.run.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.data.StartCardPicShareActivity;
import com.calvoria.zbase.data.StartRunCountActivity;
import com.calvoria.zbase.data.StartTraceMapActivity;
import com.calvoria.zbase.statistics.TodayShareTaskPresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.titleview.common.CommonNoBgTitleView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class LongPicShareActivity extends BaseActivity {
    public CommonNoBgTitleView titleView;
    public ImageView mPic;
    private RelativeLayout rlData;
    public NestedScrollView mscroll;
    public LinearLayout ll_up, download, shareWx, sharePYQ, pathVideo, card;
    /**
     * Read from the "runCountBean" extra and null when the caller passed none. When present, it
     * always hides the path video option.
     */
    private StartRunCountActivity runCountBean;
    private StartTraceMapActivity traceMapBean;
    /**
     * Sport type from the intent, 0 when absent. It decides which bean fills the card-share data.
     */
    private int sport_type;
    public int width, height;
    private UMImage image;
    private SHARE_MEDIA mShareMedia;
    public RelativeLayout rl_qrcode;
    /**
     * Latest screenshot of the scroll content. Each download or share tap overwrites it, and
     * requestPermissionSuccess reads it.
     */
    private Bitmap mShareImage;

    /**
     * Stores the sport type and both beans under the keys initData reads back. Either bean may be
     * null.
     */
    public static void starAct(Activity activity, int sportType, StartTraceMapActivity startTraceMapActivity, StartRunCountActivity startRunCountActivity) {
        Intent intent = new Intent(activity, LongPicShareActivity.class);
        intent.putExtra("sport_type", sportType);
        intent.putExtra("traceMapBean", startTraceMapActivity);
        intent.putExtra("runCountBean", startRunCountActivity);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_long_pic_share;
    }

    @Override
    public void initData() {
        traceMapBean = getIntent().getParcelableExtra("traceMapBean");
        runCountBean = getIntent().getParcelableExtra("runCountBean");
        sport_type = getIntent().getIntExtra("sport_type", 0);
        // The image bytes come from app-wide state, not the intent. When none are available, the
        // screen shows a toast and closes before any view is sized.
        byte[] bytes = BaseApplication.instance().getSHARE_IMG();
        if (bytes == null || bytes.length == 0) {
            ToastUtil.showShort(AppUtils.getApp(), "请稍后重试");
            finish();
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Both dimensions are scaled to 70% and truncated. A 1000 x 3000 bitmap gives 700 x 2100
        // for the scroll view and the image, while the hint bar takes only the width.
        width = (int) (bitmap.getWidth() * 0.7);
        height = (int) (bitmap.getHeight() * 0.7);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mscroll.getLayoutParams();
        lp1.width = width;
        lp1.height = height;
        mscroll.setLayoutParams(lp1);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPic.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mPic.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) ll_up.getLayoutParams();
        lp3.width = width;
        ll_up.setLayoutParams(lp3);

        mPic.setImageBitmap(bitmap);

        // With a trace but fewer than two stored points, the path video option is hidden and the
        // card button is centered.
        if (traceMapBean != null) {
            if (BaseApplication.instance().getNeedPoints() == null || BaseApplication.instance().getNeedPoints().size() < 2) {
                pathVideo.setVisibility(View.GONE);
                card.setGravity(Gravity.CENTER);
            }
        }

        if (runCountBean != null) {
            pathVideo.setVisibility(View.GONE);
            card.setGravity(Gravity.CENTER);
        }

        // Delayed by 500 ms so the new layout params have been applied. The hint bar shows only
        // when the image is taller than the scroll viewport minus 10 dp.
        mPic.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPic.getHeight() > mscroll.getHeight() - SizeUtils.dp2px(10)) {
                    ll_up.setVisibility(View.VISIBLE);
                } else {
                    ll_up.setVisibility(View.GONE);

                }
            }
        }, 500);
        // Clips the scroll view to an outline built from 8 dp. The outline has no effect unless
        // setClipToOutline is on.
        mscroll.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8)));
        mscroll.setClipToOutline(true);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Computes the fraction of the scrollable range covered. With content 2100 px and
                // viewport 600 px the range is 1500, so scrollY 1350 gives 0.9 and the hint bar
                // hides. Float division does not throw on a zero range; the catch handles failures
                // such as a missing child and only logs them.
                float y = scrollY * 1f;
                try {
                    if (y / (mscroll.getChildAt(0).getMeasuredHeight() - mscroll.getMeasuredHeight()) >= 0.9f) {
                        ll_up.setVisibility(View.GONE);
                    } else {
                        ll_up.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    WillLogger.e("滑动计算", "" + e.getMessage());
                }


            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The capture happens at tap time, before the permission flow, so the saved image
                // is the content as it was when the button was pressed.
                mShareImage = ScreenShortUtil.shotScrollView(mscroll);
                reqPermission();
            }
        });
        shareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both share buttons first check through the app-wide API that the app is
                // installed. If it is, they set the target and call share; otherwise they show a
                // toast and share nothing.
                if (BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                    mShareMedia = SHARE_MEDIA.WEIXIN;
                    share();
                } else {
                    ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                }

            }
        });
        sharePYQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                    mShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    share();
                } else {
                    ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                }

            }
        });
        pathVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the path video screen with the trace bean. initData hides this button in
                // the cases it checks.
                PathVideoShareActivity.starAct(getActivity(), traceMapBean);
            }
        });
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 2 and 3 take every value from runCountBean, with card type 2. Any other
                // type reads traceMapBean and the stored points, mapping 1 and 13 to card type 2,
                // 4 to 3, and 10 and 11 to 5 plus the step count. Other values leave the card type
                // at the bean's default. Time and distance are truncated to int.
                StartCardPicShareActivity bean = new StartCardPicShareActivity();
                if (sport_type == 2 || sport_type == 3) {
                    bean.type = 2;
                    bean.sport_type = runCountBean.getSport_type();
                    bean.startTime = runCountBean.getStart_time();
                    bean.time = (int) runCountBean.getTime();
                    bean.distance = (int) runCountBean.getDistance();
                    bean.calorie = runCountBean.getCalorie();
                    bean.speed = (float) runCountBean.getSpeed();
                } else {
                    bean.sport_type = traceMapBean.getSport_type();
                    if (sport_type == 1 || sport_type == 13) {
                        bean.type = 2;
                    }
                    if (sport_type == 4) {
                        bean.type = 3;
                    }
                    if (sport_type == 10 || sport_type == 11) {
                        bean.type = 5;
                        bean.step = traceMapBean.getStep_count();
                    }
                    bean.latLngs = BaseApplication.instance().getNeedPoints();
                    bean.startTime = traceMapBean.getStart_time();
                    bean.time = (int) traceMapBean.getTime();
                    bean.distance = (int) traceMapBean.getDistance();
                    bean.calorie = traceMapBean.getCalorie();
                    bean.speed = (float) traceMapBean.getSpeed();
                }

                // Starts the card screen by its class name string through the router, passing the
                // filled bean.
                WillUriRouter.startAct(getActivity(), "com.calvoria.run.datashare.CardPicShareActivity", bean);
            }
        });
    }

    /**
     * Shows PermissionReasonDialog before the system prompt. A denial that must go through
     * settings only shows a toast, and the image is saved only when every requested permission is
     * granted.
     */
    private void reqPermission() {
        PermissionX.init(LongPicShareActivity.this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                if (beforeRequest) {
                    scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4, deniedList));
                }
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                ToastUtil.showShort("您拒绝了权限");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    requestPermissionSuccess();
                }
            }
        });
    }

    public void requestPermissionSuccess() {

        // Saves the screenshot taken at the download tap and reports success or failure with a
        // toast.
        boolean processOk = SaveBitmapToPhoto.saveImageToGallery(LongPicShareActivity.this, mShareImage);
        if (processOk) {
            ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "保存失败");
        }

    }

    /**
     * Only a successful share does anything: it reports a finished share under the "sport" key.
     * Start, error and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            new TodayShareTaskPresenter(null).finishShare("sport");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    private void share() {
        // Takes a fresh capture of the whole scroll content and uses it as both the image and its
        // thumbnail. The image is compressed by scaling and sent to the platform in mShareMedia.
        mShareImage = ScreenShortUtil.shotScrollView(mscroll);
        image = new UMImage(this, mShareImage);
        UMImage thumb = new UMImage(this, mShareImage);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        new ShareAction(this).withMedia(image).setPlatform(mShareMedia).setCallback(shareListener).share();
    }


    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        // Top padding equal to the status bar height keeps the title below the status bar, whose
        // background onResume hides.
        titleView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mPic = findViewById(R.id.pic);
        rlData = findViewById(R.id.rlData);
        mscroll = findViewById(R.id.scroll);
        ll_up = findViewById(R.id.ll_up);
        download = findViewById(R.id.download);
        shareWx = findViewById(R.id.shareWx);
        sharePYQ = findViewById(R.id.sharePYQ);
        pathVideo = findViewById(R.id.pathVideo);
        card = findViewById(R.id.card);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK receives the outcome of screens
        // it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.hideStatusBarBackground(this);
    }
}
