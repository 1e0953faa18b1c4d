/*
 * Shows a third-party splash ad on launch, then either opens the home screen or finishes back to
 * the caller. initData sets the caller mode in from, builds an ad slot sized to the full screen
 * and requests the ad with a 5000 timeout. A load failure, a render failure or an exception during
 * setup goes straight to jumpMain, while a rendered ad goes to showSplashAd, which puts its view
 * in the container and keeps it for onDestroy. Leaving a shown ad goes through jumpWhenCanCLick,
 * which shares the canJumpImmediately and mForceGoMain flags with onPause and onResume so that the
 * jump waits until the activity is back in the foreground.
 */
package com.calvoria.will.launcher;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.calvoria.home.HomeMainActivity;
import com.calvoria.will.R;
import com.calvoria.zbase.avd.toutiao.TTAdManagerHolder;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.data.StartTTSplashADActivity;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillLogger;

/**
 * 欢迎页开屏广告
 */
public class TTSplashADActivity extends BaseUnCancelOkhttpActivity {
    /**
     * Request start time in milliseconds, set in initData; the load and show callbacks log their
     * elapsed time against it.
     */
    private long time;
    private FrameLayout mContainer;
    private TextView tvTip;

    /**
     * The shown ad, kept so onDestroy can destroy its mediation manager; it stays null until
     * showSplashAd runs.
     */
    public CSJSplashAd mCsjSplashAd;
    /**
     * Caller mode: 1 opens HomeMainActivity on exit, and any other value only finishes this
     * activity. It is taken from the intent bean, or set to 1 when there is no bean and no
     * HomeMainActivity exists.
     */
    private int from;
    /**
     * Statistics id from the bound user's open_adv_info; it stays 0 when that is absent, and the
     * show, click and close statistics are only sent while it is above 0.
     */
    private int id;
    private StatisticsPresenter mStatisticsPresenter;
    // 第一次调用jumpWhenCanCLick时只置位，之后才真正跳转
    private boolean canJumpImmediately = false;
    /**
     * Set by a pause or an ad click while customerAdn is empty, so the next onResume or ad close
     * jumps without waiting for a second call.
     */
    private boolean mForceGoMain;
    /**
     * Custom ad network name read from the shown ad's ecpm info; while it is empty, pauses and
     * clicks force the jump.
     */
    private String customerAdn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ttadv;
    }

    @Override
    public void initView() {
        StatusBarUtils.changeFullScreen(this, true);
        mContainer = (FrameLayout) findViewById(R.id.container);
        tvTip = (TextView) findViewById(R.id.tvTip);
    }

    @Override
    public void initData() {
        mStatisticsPresenter = new StatisticsPresenter(null);
        BindUser user = BaseApplication.instance().getBindUser();
        if (user != null && user.getOpen_adv_info() != null) {
            id = user.getOpen_adv_info().id;
        }

        try {
            StartTTSplashADActivity bean = getIntent().getParcelableExtra("data");
            if (bean != null) {
                from = bean.from;
            } else {
                if (!ActivityUtils.activityIsExit(HomeMainActivity.class)) {
                    from = 1;
                }
            }

            time = System.currentTimeMillis();
            // This local id shadows the id field, so the field keeps the statistics id while this
            // one holds the ad code id, which is swapped in debug builds.
            String id = "102794872";
            if (AppUtils.isDebug()) {
                id = "102796784";
            }

            TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
            // Asks for creatives at full screen width and real screen height, with the shake
            // button turned off through the mediation slot.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(id)
                    .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenRealHeight(this))
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setSplashShakeButton(false)
                            .build())
                    .build();

            WillLogger.d("穿山甲-开屏广告", "开始请求");
            // A successful load only logs the time; the ad appears only after
            // onSplashRenderSuccess hands it to showSplashAd, and the last argument, 5000, is the
            // timeout passed to the request.
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                @Override
                public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                    WillLogger.d("穿山甲-开屏广告-onSplashLoadSuccess", "广告获取耗时:" + (System.currentTimeMillis() - time));
                }

                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    WillLogger.d("开屏广告", "onSplashLoadFail");
                    BuriedPointUtils.buriedPoint(30);
                    jumpMain();
                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                    showSplashAd(csjSplashAd);
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                    WillLogger.d("开屏广告", "onSplashRenderFail");
                    jumpMain();
                }
            }, 5000);

            BuriedPointUtils.buriedPoint(21);
        } catch (Exception e) {
            // An exception anywhere in setup leaves the page without an ad, the same way a load
            // failure does.
            WillLogger.e("开屏广告-欢迎页", e.getMessage() + "");
            jumpMain();
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Back is swallowed without calling super, so the user cannot leave while the ad is up.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mCsjSplashAd && null != mCsjSplashAd.getMediationManager()) {
            mCsjSplashAd.getMediationManager().destroy();
        }

    }

    @Override
    public void onPause() {
        // Losing the foreground clears canJumpImmediately, so an ad close that arrives in the
        // background only sets the flag; without a custom network name, the return also forces the
        // jump.
        super.onPause();
        canJumpImmediately = false;
        if (TextUtils.isEmpty(customerAdn)) {
            mForceGoMain = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: on the first resume both flags are false, so nothing jumps and the flag is set,
        // which lets a later close jump at once; if a close came in while paused, it left the flag
        // set and this resume performs the jump.
        if (canJumpImmediately || mForceGoMain) {
            jumpWhenCanCLick();
        }
        canJumpImmediately = true;
    }

    private void jumpMain() {
        WillLogger.d("开屏广告", "jumpMain");
        // isFinishing stops a second failure callback from starting home or finishing twice.
        if (isFinishing()) {
            return;
        }

        if (from == 1) {
            HomeMainActivity.startAct(this);
        } else {
            finish();
            overridePendingTransition(R.anim.adv_fade_in, R.anim.adv_fade_out);
        }
    }

    /**
     * A call that is neither allowed nor forced only sets canJumpImmediately, and the jump then
     * happens on the next call, whether that comes from onResume or another close.
     */
    private void jumpWhenCanCLick() {
        if (isFinishing()) {
            return;
        }

        if (canJumpImmediately || mForceGoMain) {
            if (from == 1) {
                HomeMainActivity.startAct(this);
            } else {
                overridePendingTransition(R.anim.adv_fade_in, R.anim.adv_fade_out);
                finish();
            }
        } else {
            canJumpImmediately = true;
        }
    }

    /**
     * 展示开屏广告
     */
    public void showSplashAd(CSJSplashAd ad) {
        // Show records the network name and statistic type 1 and reveals tvTip; click records type
        // 2 and forces the jump when no custom network was named; close records type 4 only when
        // the close type is 1, then tries to jump.
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                WillLogger.d("穿山甲-开屏广告-onSplashAdShow", "广告展示耗时:" + (System.currentTimeMillis() - time));
                if (csjSplashAd.getMediationManager() != null && csjSplashAd.getMediationManager().getShowEcpm() != null) {
                    customerAdn = csjSplashAd.getMediationManager().getShowEcpm().getCustomSdkName();
                    WillLogger.d("开屏广告", "adn-" + customerAdn);
                }
                BuriedPointUtils.buriedPoint(22);
                if (id > 0) {
                    mStatisticsPresenter.statisticsData(3, "1", id + "");
                }
                tvTip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                WillLogger.d("开屏广告", "onSplashAdClick");
                BuriedPointUtils.buriedPoint(23);
                if (id > 0) {
                    mStatisticsPresenter.statisticsData(3, "2", id + "");
                }

                if (TextUtils.isEmpty(customerAdn)) {
                    mForceGoMain = true;
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                WillLogger.d("开屏广告", "onSplashAdClose");
                if (i == 1 && id > 0) {
                    mStatisticsPresenter.statisticsData(3, "4", id + "");
                }
                jumpWhenCanCLick();
            }
        });

        View splashView = ad.getSplashView();
        // addView throws for a view that already has a parent, so the splash view is detached from
        // any earlier parent first.
        removeFromParent(splashView);
        mContainer.removeAllViews();
        mContainer.addView(splashView);
        // Stored only after the view is placed, for cleanup in onDestroy.
        mCsjSplashAd = ad;
    }

    /**
     * Does nothing for a null view or for a parent that is not a ViewGroup.
     */
    private void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(view);
            }
        }
    }
}
