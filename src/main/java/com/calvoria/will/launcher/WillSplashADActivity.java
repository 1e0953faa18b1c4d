/*
 * Plays the app's own splash ad, either an image or a looping video, under a five-step skip
 * countdown, then opens the home screen or finishes. initData reads the ad bean from the intent,
 * records an impression and starts the countdown. Each tick refreshes the skip label and, when the
 * ad has a target to open, replays a sweep animation over the click area. The bean's from field
 * picks the exit for the countdown, skip and resume paths: 0 goes to HomeMainActivity through
 * jumpMain, and other values finish. onStop stops the countdown and sets mForceGoMain, so coming
 * back to the page leaves it at once.
 */
package com.calvoria.will.launcher;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.WillSplashADBean;
import com.calvoria.zbase.countdown.CountDownUtils;
import com.calvoria.zbase.data.StartWillSplashADActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.videocache.ProxyVideoCacheManager;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 开屏广告
 */
public class WillSplashADActivity extends BaseActivity {
    private VideoView mVideoView;
    private ImageView ivAd, ivVoice, ivShade;
    private LinearLayout llClickAd;
    private TextView tvSkip;

    // 是否有声音
    private boolean voiceState;
    private CountDownUtils countDownUtils;
    private StatisticsPresenter mStatisticsPresenter;
    private WillSplashADBean mWillAdBean;
    /**
     * Set in onStop and read in onResume, so returning after the page was stopped skips the rest
     * of the ad.
     */
    private boolean mForceGoMain;
    /**
     * Built once on the first shade run and reused on later ticks; it is cleared in onStop.
     */
    private TranslateAnimation mTranslateAnimation;

    /**
     * 切换声音
     */
    private void changeVoice() {
        // When voiceState is true the video plays at half volume on both channels; when false it
        // is muted, and the icon follows the same state.
        if (voiceState) {
            ivVoice.setImageResource(R.drawable.icon_common_voice_opened);
            mVideoView.setVolume(0.5f, 0.5f);
        } else {
            ivVoice.setImageResource(R.drawable.icon_common_voice_closed);
            mVideoView.setVolume(0, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_will_splash_ad;
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        mVideoView = (VideoView) findViewById(R.id.player);
        ivAd = (ImageView) findViewById(R.id.ivAd);
        ivVoice = (ImageView) findViewById(R.id.ivVoice);
        ivShade = (ImageView) findViewById(R.id.ivShade);
        tvSkip = (TextView) findViewById(R.id.tvSkip);
        llClickAd = (LinearLayout) findViewById(R.id.llClickAd);

        // Places the skip label 15 dp below the status bar height, so it clears the status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvSkip.getLayoutParams();
        params.topMargin = statusBarHeight + SizeUtils.dp2px(15);
    }

    @Override
    public void initData() {
        StartWillSplashADActivity data = getIntent().getParcelableExtra("data");
        mWillAdBean = data.willAdBean;
        mStatisticsPresenter = new StatisticsPresenter(null);
        // With no bean there is nothing to show, so the home screen is opened and this page
        // finished before any statistic is sent.
        if (mWillAdBean == null) {
            jumpMain();
            finish();
            return;
        }
        // Records statistic type 1 with the ad id before display starts.
        mStatisticsPresenter.statisticsData(3, "1", mWillAdBean.id + "");

        // view_type 1 is an image, loaded from the pre-downloaded local file if there is one and
        // from view_link otherwise; any other value plays a video.
        if (mWillAdBean.view_type == 1) {
            ivVoice.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mWillAdBean.localImgPath)) {
                GlideUtils.loadImageView(this, ivAd, mWillAdBean.localImgPath);
            } else {
                GlideUtils.loadImageView(this, ivAd, mWillAdBean.view_link);
            }
        } else {
            ivVoice.setVisibility(View.VISIBLE);
            ivAd.setVisibility(View.INVISIBLE);
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
            mVideoView.setLooping(true);
            // Resets the player before a new URL is set.
            mVideoView.release();
            if (TextUtils.isEmpty(mWillAdBean.localVideoPath)) { // 没有走预下载(缓存)逻辑
                String proxyUrl = ProxyVideoCacheManager.getProxy(getActivity()).getProxyUrl(mWillAdBean.view_link);
                mVideoView.setUrl(proxyUrl); // 播放视频服务器的地址
            } else { // 走了预下载(缓存)逻辑
                mVideoView.setUrl("file://" + mWillAdBean.localVideoPath); // 播放视频本地地址
            }
            mVideoView.start();
            // Applies the initial voiceState, which mutes the video.
            changeVoice();
        }

        /**
         * 创建从5开始的倒计时
         */
        countDownUtils = new CountDownUtils(5) {
            @Override
            public void onTick(long remaining) {
                tvSkip.setText("跳过广告 " + remaining);
                if (mWillAdBean.open_type > 0) {
                    if (mWillAdBean.open_type == 2 && !TextUtils.isEmpty(mWillAdBean.link)) { // 打开h5
                        startShadeAnim();
                    } else if (mWillAdBean.open_type == 3 && !TextUtils.isEmpty(mWillAdBean.link)) { // 打开小程序
                        startShadeAnim();
                    } else if (mWillAdBean.open_type == 4 && !TextUtils.isEmpty(mWillAdBean.android_id)) { // 打开app
                        startShadeAnim();
                    }
                }
            }

            @Override
            public void countDownFinish() {
                // The countdown end follows the same from rule as the skip button.
                if (mWillAdBean != null && mWillAdBean.from == 0) {
                    jumpMain();
                } else {
                    finish();
                }
            }
        };
        countDownUtils.start();
        tvSkip.setVisibility(View.VISIBLE);
    }

    /**
     * 执行遮罩动画
     */
    private void startShadeAnim() {
        // Shows the click area first and posts the rest, so llClickAd has been laid out and
        // getWidth returns its real width.
        llClickAd.setVisibility(View.VISIBLE);
        llClickAd.post(new Runnable() {
            @Override
            public void run() {
                if (mTranslateAnimation == null) {
                    // Moves the shade from its start to 90 dp short of the click area's width over
                    // 500 ms. For example, a 900 px area at 3x density, where 90 dp is 270 px,
                    // moves the shade 630 px.
                    mTranslateAnimation = new TranslateAnimation(0, llClickAd.getWidth() - SizeUtils.dp2px(90), 0, 0);
                    mTranslateAnimation.setDuration(500);
                    mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hiding the shade at the end lets the next tick show it again from
                            // its start.
                            ivShade.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                ivShade.setVisibility(View.VISIBLE);
                ivShade.startAnimation(mTranslateAnimation);
            }
        });
    }

    private void jumpMain() {
        // Returns without starting home whenever FastClickUtils.isFastClick() is true.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        // Only starts home; this activity is not finished here.
        HomeMainActivity.startAct(this);
    }

    @Override
    public void onBackPressed() {
        if (mWillAdBean != null && mWillAdBean.from == 1) { // 只有来自首页时允许按系统返回
            finish();
        }
    }

    @Override
    public void initEvent() {
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skip from the launch flow records statistic type 4 before going home, and the
                // other case only finishes.
                if (mWillAdBean != null && mWillAdBean.from == 0) { // 来自欢迎页开屏广告
                    mStatisticsPresenter.statisticsData(3, "4", mWillAdBean.id + "");
                    jumpMain();
                } else { // 来自首页开屏广告
                    finish();
                }
            }
        });
        llClickAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown first so countDownFinish cannot leave the page while the
                // target opens; each target records statistic type 2.
                countDownUtils.stop();
                if (mWillAdBean.open_type == 2) { // 打开h5
                    mStatisticsPresenter.statisticsData(3, "2", mWillAdBean.id + "");
                    WebViewActivity.startFromInside(getActivity(), mWillAdBean.link, mWillAdBean.bg_color, "");
                } else if (mWillAdBean.open_type == 3) { // 打开小程序
                    mStatisticsPresenter.statisticsData(3, "2", mWillAdBean.id + "");
                    OpenAppUtils.openMiniProgram(getActivity(), mWillAdBean.miniapp_id, mWillAdBean.link);
                } else if (mWillAdBean.open_type == 4) { // 打开第三方app
                    mStatisticsPresenter.statisticsData(3, "2", mWillAdBean.id + "");
                    OpenAppUtils.openOthersAppByPackage(getActivity(), mWillAdBean.android_id);
                }
            }
        });
        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, then reapplies the volume and icon.
                voiceState = !voiceState;
                changeVoice();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player only if initView found it.
        if (mVideoView != null) {
            mVideoView.onBackPressed();
            mVideoView.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mForceGoMain) { // 页面停止后再回到前台时触发
            // Follows the same from rule as the countdown end and the skip button.
            if (mWillAdBean != null && mWillAdBean.from == 0) {
                jumpMain();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set before the cleanup below, so a later onResume still leaves the page even if that
        // cleanup throws.
        mForceGoMain = true;
        // mTranslateAnimation is null when no shade animation ran, so it is checked; countDownUtils
        // is null after an earlier stop, which the catch covers.
        try {
            countDownUtils.stop();
            if (mTranslateAnimation != null) {
                mTranslateAnimation.cancel();
            }
            ivShade.setVisibility(View.GONE);

            countDownUtils = null;
            mTranslateAnimation = null;
            mVideoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
