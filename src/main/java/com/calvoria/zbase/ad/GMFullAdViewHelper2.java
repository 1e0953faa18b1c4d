/*
 * Loads a full-screen video ad through the mediation SDK's TTAdNative, shows it once its video is
 * cached, and puts a bottom reward dialog over it that describes what a NewShowGoldsBean grants.
 * All state is static: the current ad, the dialog, the close listener, the reporting network name
 * and the activity behind the dialog. So one showGMFullAd flow replaces the previous one rather
 * than running beside it. showGMFullAd calls destroyAD first, retries once with a fallback code ID
 * when loading fails, and attaches the interaction listener before showing. Closing or skipping
 * the ad, or tapping a dialog exit, fires the close listener once and then calls destroyAD.
 */
package com.calvoria.zbase.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.calvoria.zbase.R;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.avd.toutiao.TTAdManagerHolder;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.bean.SeeNextEventBus;
import com.calvoria.zbase.data.StartMyWalletActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SoundPlayUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 穿山甲头条、广点通插屏广告帮助类  2
 */
public class GMFullAdViewHelper2 {

    /**
     * One-shot callback: every exit path calls it and then sets it to null. Callers must register
     * again through setGoldCloseListener before each ad if they want to be told when it ends.
     */
    private static OnGoldCloseListener mGoldCloseListener;
    //sdk来源
    private static String sdkName;
    /**
     * Activity the dialog was attached to when the network was not "gdt". destroyAD finishes it
     * only when sdkName is "pangle".
     */
    private static Activity pangleActivity;
    //弹框领取金币
    private static Dialog bottomDialog;

    /**
     * Ad currently on screen, kept static so that destroyAD and onAdShow can reach its mediation
     * manager. It is null before the video is cached and after destroyAD releases it.
     */
    private static TTFullScreenVideoAd mTTFullScreenVideoAd;

    /**
     * Tears down the dialog and then the ad. Each field is set to null after release, so a second
     * call finds nothing to do. The ad and activity are released only when getMediationManager()
     * is non-null; otherwise mTTFullScreenVideoAd stays set.
     */
    public static void destroyAD() {
        try {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
                bottomDialog = null;
            }
            if (mTTFullScreenVideoAd != null) {
                MediationBaseManager mediationManager = mTTFullScreenVideoAd.getMediationManager();
                if (mediationManager != null) {
                    mTTFullScreenVideoAd.getMediationManager().destroy();
                    mTTFullScreenVideoAd = null;
                    //穿山甲广告需销毁其所在的Activity
                    if (!TextUtils.isEmpty(sdkName) && sdkName.equals("pangle")) {
                        if (pangleActivity != null) {
                            pangleActivity.finish();
                            pangleActivity = null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure during teardown is only printed, so callers such as click handlers never
            // see it, but fields after the failing step may stay set.
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener; it is cleared again after it fires once.
     */
    public static void setGoldCloseListener(OnGoldCloseListener listener) {
        mGoldCloseListener = listener;
    }

    /**
     * Requests a portrait, muted full-screen video for codeId and, once cached, shows it over act
     * with a reward dialog built from showGoldsBean. onSeeRewardVideoListener becomes the dialog's
     * main button handler. Nothing is returned; outcomes arrive only through the listeners.
     */
    public static void showGMFullAd(String codeId, final Activity act,
                                    NewShowGoldsBean showGoldsBean,
                                    View.OnClickListener onSeeRewardVideoListener) {
        try {
            // Clears any previous ad and dialog first, so the static fields refer only to this
            // request.
            destroyAD();
            String requestCodeId = codeId;
            // In debug builds the request uses a fixed code ID instead of codeId, but the retry
            // check in onError still compares against the original codeId.
            if (AppUtils.isDebug()) {
                requestCodeId = "102876964";//测试id
            }
            // The mediation slot is muted at volume 0, so the video plays silently while the
            // dialog's reward sound still plays through SoundPlayUtils.
            AdSlot build = new AdSlot.Builder()
                    .setCodeId(requestCodeId)
                    .setOrientation(1) //竖屏
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setMuted(true).setVolume(0f).build())
                    .build();
            TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(act);
            WillLogger.d("GM-插屏广告", "请求");
            // Final copies let the anonymous listener pass the same arguments to the retry call.
            final Activity finalAct = act;
            final NewShowGoldsBean finalGoldsBean = showGoldsBean;
            final View.OnClickListener finalOnSeeRewardVideoListener = onSeeRewardVideoListener;
            // Only the cached callback that carries the ad does any work; onFullScreenVideoAdLoad
            // and the no-argument cached callback are empty. The ad is therefore never shown
            // before its video is cached.
            ttAdNative.loadFullScreenVideoAd(build, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    WillLogger.d("GM-插屏广告", s);
                    //插屏广告没拉到时用备份ID拉取，备份ID本身失败则不再重试
                    String backupCodeId = "102973611";
                    if (!backupCodeId.equals(codeId)) {
                        GMFullAdViewHelper2.showGMFullAd(backupCodeId, finalAct, finalGoldsBean, finalOnSeeRewardVideoListener);
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                }

                @Override
                public void onFullScreenVideoCached() {

                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    // Stored before the listener is attached, so destroyAD and the show callback
                    // can reach this ad.
                    mTTFullScreenVideoAd = ad;

                    // A new reporter is made for each cached ad. Events go out with category 3 and
                    // action "1" for a show, "2" for a click and "4" for a skip.
                    final StatisticsPresenter mStatisticsPresenter = new StatisticsPresenter(null);
                    // The statistics ID comes from the bound user's open_adv_info. With no user or
                    // no info it stays 0, and every statistics call below is skipped.
                    BindUser data = BaseApplication.instance().getBindUser();
                    int adIdFinal = 0;
                    if (data != null && data.getOpen_adv_info() != null) {
                        adIdFinal = data.getOpen_adv_info().id;
                    }
                    //展示
                    final int finalAdIdFinal = adIdFinal;
                    mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            //添加每日限制点开广告限制
                            int advFeedTodayCount = 0;
                            // Daily ad counter: it is incremented only while KEY_ADV_NEED_LIMIT is
                            // true (true by default), so a stored 2 becomes 3. The show time is
                            // saved as elapsedRealtime, milliseconds since boot, so it can only be
                            // compared within the same boot.
                            advFeedTodayCount = SharedPreferencesUtil.getInstance().getInt("KEY_ADV_FEED_TODAY_COUNT", 0);
                            //需要限制的情况下 短期内次数增加
                            if (SharedPreferencesUtil.getInstance().getBoolean("KEY_ADV_NEED_LIMIT", true)){
                                advFeedTodayCount++;
                            }
                            SharedPreferencesUtil.getInstance().putInt("KEY_ADV_FEED_TODAY_COUNT", advFeedTodayCount);
                            SharedPreferencesUtil.getInstance().putLong("KEY_ADV_FEED_TODAY_TIME", SystemClock.elapsedRealtime());
                            WillLogger.d("GM-插屏广告", "onAdShow");
                            if (finalAdIdFinal > 0) {
                                mStatisticsPresenter.statisticsData(3, "1", finalAdIdFinal + "");
                            }
                            // destroyAD may already have run by the time the show callback
                            // arrives; in that case no dialog is built.
                            if (mTTFullScreenVideoAd == null) return;
                            MediationBaseManager mMediationManager = mTTFullScreenVideoAd.getMediationManager();
                            // Without eCPM info from the mediation manager the dialog is skipped
                            // and sdkName keeps its old value.
                            if (mMediationManager == null || mMediationManager.getShowEcpm() == null)
                                return;
                            MediationAdEcpmInfo showEcpm = mMediationManager.getShowEcpm();
                            String ecpmStr = showEcpm.getEcpm();
                            // sdkName is overwritten on every show, and destroyAD uses it to
                            // decide whether to finish pangleActivity.
                            sdkName = showEcpm.getSdkName();
                            String slotId = showEcpm.getSlotId();
                            String requestId = showEcpm.getRequestId();
                            WillLogger.d("GM-插屏广告展示-sdkName", sdkName);
                            WillLogger.d("GM-插屏广告展示-slotId", slotId);
                            WillLogger.d("GM-插屏广告展示-ecpm", ecpmStr);
                            WillLogger.d("GM-插屏广告展示-requestId", requestId);
                            Activity mActivity;
                            // The "gdt" network shows the dialog over the caller's act. Any other
                            // network uses the most recent activity from ActivityUtils, which is
                            // recorded so that destroyAD can finish it.
                            if (sdkName.equals("gdt")) {
                                mActivity = act;
                            } else {
                                mActivity = ActivityUtils.getLatestActivity();
                                pangleActivity = mActivity;
                            }
                            try {
                                // Drops any dialog left from an earlier show before building a new
                                // one.
                                if (bottomDialog != null) {
                                    bottomDialog.dismiss();
                                    bottomDialog = null;
                                }
                                // A null bean means no reward dialog: bottomDialog stays null, so
                                // the show step at the end does nothing.
                                if (showGoldsBean == null) return;
                                View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.popup_gdt_bottom_layout, null);
                                ImageView close = dialogView.findViewById(R.id.ivCloseDlg);
                                ImageView iv1 = dialogView.findViewById(R.id.iv1);
                                ImageView iv2 = dialogView.findViewById(R.id.iv2);
                                ImageView ivFB = dialogView.findViewById(R.id.ivFB);
                                TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
                                TextView tvIntegral = dialogView.findViewById(R.id.tvIntegral);
                                TextView leftUnit = dialogView.findViewById(R.id.leftUnit);
                                TextView rightUnit = dialogView.findViewById(R.id.rightUnit);
                                TextView tvleftData = dialogView.findViewById(R.id.tvLeftData);
                                TextView tvRightData = dialogView.findViewById(R.id.tvRightData);
                                TextView ivRightTip = dialogView.findViewById(R.id.ivRightTip);
                                TextView receive = dialogView.findViewById(R.id.receive);
                                TextView seeNext = dialogView.findViewById(R.id.tvSeeMore);
                                RelativeLayout rlReceive = dialogView.findViewById(R.id.rlReceive);
                                TextView tvTip = dialogView.findViewById(R.id.tvTip);
                                LinearLayout linearLayout = dialogView.findViewById(R.id.llContent);
                                ConstraintLayout leftLayout = dialogView.findViewById(R.id.clLeft);
                                //显示语音
                                SoundPlayUtils.play(R.raw.audio_receive_golds);
                                WillAnimationUtil.normalScaleAnia(rlReceive, 0.95f, 0.95f, 0.5f, 0.5f, 500L);
                                if (!TextUtils.isEmpty(showGoldsBean.task_name)) {
                                    tvTitle.setText(showGoldsBean.task_name);
                                }
                                //1.去任务 2.去下一条
                                if (showGoldsBean.from == 1) {
                                    // When from is 1, the secondary button opens the today-task
                                    // screen, then fires the close listener and tears down the ad.
                                    seeNext.setVisibility(View.VISIBLE);
                                    seeNext.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            WillUriRouter.startAct(act, "train.main.today.TodayTaskActivity", new StartTodayTaskActivity());
                                            if (mGoldCloseListener != null) {
                                                mGoldCloseListener.OnGoldClosed();
                                                mGoldCloseListener = null;
                                            }
                                            destroyAD();
                                        }
                                    });
                                } else if (showGoldsBean.from == 2) {
                                    seeNext.setVisibility(View.VISIBLE);
                                    // Type 13 turns the secondary button into a claim that closes
                                    // everything. Other types post SeeNextEventBus(2) and leave
                                    // the ad and dialog open for the subscriber to handle.
                                    if (showGoldsBean.type == 13) {
                                        seeNext.setText("立即领取");
                                    } else {
                                        seeNext.setText("立即观看下一条");
                                    }
                                    seeNext.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (showGoldsBean.type != 13) {
                                                EventBus.getDefault().post(new SeeNextEventBus(2));
                                            } else {
                                                if (mGoldCloseListener != null) {
                                                    mGoldCloseListener.OnGoldClosed();
                                                    mGoldCloseListener = null;
                                                }
                                                destroyAD();
                                            }
                                        }
                                    });
                                } else {
                                    seeNext.setVisibility(View.GONE);
                                }
                                // Amount for the main button: golds times multiple when golds is
                                // positive, otherwise integral times multiple. For example, golds
                                // 50 with multiple 2 gives "看视频可+100金币" for types 1 and 7, and
                                // golds 0 with integral 30 and multiple 3 gives 90 积分.
                                int real_bean = 0;
                                String real_type = "";
                                if (showGoldsBean.golds > 0) {
                                    real_bean = showGoldsBean.golds * showGoldsBean.multiple;
                                    real_type = "金币";
                                } else {
                                    real_bean = showGoldsBean.integral * showGoldsBean.multiple;
                                    real_type = "积分";
                                }
                                // Chooses the main button label by type. Types 10 and 12 also hide
                                // the amount row and show a tip; unknown types offer extraGolds.
                                if (showGoldsBean.type == 1) {
                                    receive.setText("看视频可+" + real_bean + real_type);
                                } else if (showGoldsBean.type == 2 || showGoldsBean.type == 20) {
                                    receive.setText("开心收下");
                                } else if (showGoldsBean.type == 4) {
                                    receive.setText("继续做任务");
                                } else if (showGoldsBean.type == 5) {
                                    receive.setText("我知道了");
                                } else if (showGoldsBean.type == 6) {
                                    receive.setText("打卡成功，分享成就");
                                } else if (showGoldsBean.type == 7) {
                                    receive.setText("看视频可+" + real_bean + real_type);
                                } else if (showGoldsBean.type == 8) {
                                    receive.setText("继续抽奖");
                                } else if (showGoldsBean.type == 9) {
                                    receive.setText("继续抽奖");
                                } else if (showGoldsBean.type == 10) {
                                    receive.setText("看视频赚抽奖机会");
                                    tvTip.setVisibility(View.VISIBLE);
                                    tvTip.setText("当前暂无抽奖机会");
                                    linearLayout.setVisibility(View.GONE);
                                } else if (showGoldsBean.type == 11) {
                                    receive.setText("继续抽奖");
                                } else if (showGoldsBean.type == 12) {
                                    receive.setText("做任务赚抽奖积分");
                                    tvTip.setVisibility(View.VISIBLE);
                                    tvTip.setText("当前暂无抽奖积分");
                                    linearLayout.setVisibility(View.GONE);
                                } else if (showGoldsBean.type == 13) {
                                    receive.setText("领取并观看下一条");
                                } else {
                                    receive.setText("看视频再赚" + showGoldsBean.extraGolds + "金币");
                                }
                                // Type 11 reuses golds as a count of draw chances: golds 3 shows
                                // "3次抽奖机会" with the amount row hidden.
                                if (showGoldsBean.type == 11) {
                                    tvTip.setVisibility(View.VISIBLE);
                                    tvTip.setText(showGoldsBean.golds + "次抽奖机会");
                                    linearLayout.setVisibility(View.GONE);
                                }
                                // Type 20 shows a cash amount, rawMoney with the unit 元, in the
                                // right block only. Its secondary button closes the ad and then
                                // opens the wallet, replacing any handler set from from.
                                if (showGoldsBean.type == 20) {
                                    iv2.setImageResource(R.drawable.img_glod_dlg_glod);
                                    tvRightData.setText(showGoldsBean.rawMoney + "");
                                    rightUnit.setText("元");
                                    seeNext.setText("可前往我的钱包提现");
                                    seeNext.setVisibility(View.VISIBLE);
                                    leftLayout.setVisibility(View.GONE);
                                    ivFB.setVisibility(View.GONE);
                                    ivRightTip.setVisibility(View.GONE);
                                    seeNext.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mGoldCloseListener != null) {
                                                mGoldCloseListener.OnGoldClosed();
                                                mGoldCloseListener = null;
                                            }
                                            destroyAD();
                                            WillUriRouter.startAct(act, "com.calvoria.will.mine.wallet.MyWalletActivity", new StartMyWalletActivity());
                                        }
                                    });
                                } else {
                                    // When golds is positive and multiple is above 1, both sides
                                    // show: golds on the left and golds times multiple on the
                                    // right (50 and 100, say), with tvIntegral naming any bonus
                                    // points or honour points. A multiple of 1 or less shows only
                                    // the golds on the right.
                                    if (showGoldsBean.golds > 0) {
                                        leftUnit.setText("金币");
                                        rightUnit.setText("金币");
                                        iv1.setImageResource(R.drawable.img_glod_dlg_glod);
                                        iv2.setImageResource(R.drawable.img_glod_dlg_glod);
                                        if (showGoldsBean.multiple > 1) {
                                            tvleftData.setText(showGoldsBean.golds + "");
                                            tvRightData.setText((showGoldsBean.golds * showGoldsBean.multiple) + "");
                                            if (showGoldsBean.integral > 0) {
                                                tvIntegral.setText("+" + showGoldsBean.integral + "积分");
                                            } else if (showGoldsBean.power > 0) {
                                                tvIntegral.setText("+" + showGoldsBean.power + "荣誉分");
                                            } else {
                                                tvIntegral.setText("直接领取");
                                            }
                                            // Type 2 undoes the doubling: the right side falls
                                            // back to plain golds and the left block is hidden.
                                            if (showGoldsBean.type == 2 || showGoldsBean.type == 20) {
                                                tvRightData.setText(showGoldsBean.golds + "");
                                                leftLayout.setVisibility(View.GONE);
                                                ivFB.setVisibility(View.GONE);
                                                ivRightTip.setVisibility(View.GONE);
                                            }
                                        } else {
                                            tvRightData.setText(showGoldsBean.golds + "");
                                            leftLayout.setVisibility(View.GONE);
                                            ivFB.setVisibility(View.GONE);
                                            ivRightTip.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Points path: when integral and multiple are both above
                                        // 0, it shows integral on the left and integral times
                                        // multiple on the right, e.g. 20 and 40. Otherwise only
                                        // the product is shown, on the right.
                                        if (showGoldsBean.integral > 0 && showGoldsBean.multiple > 0) {
                                            iv1.setImageResource(R.drawable.img_glod_dlg_integral);
                                            iv2.setImageResource(R.drawable.img_glod_dlg_integral);
                                            leftUnit.setText("积分");
                                            rightUnit.setText("积分");
                                            tvIntegral.setText("直接领取");
                                            tvleftData.setText(showGoldsBean.integral + "");
                                            tvRightData.setText((showGoldsBean.integral * showGoldsBean.multiple) + "");
                                        } else {
                                            tvRightData.setText((showGoldsBean.integral * showGoldsBean.multiple) + "");
                                            iv2.setImageResource(R.drawable.img_glod_dlg_integral);
                                            leftLayout.setVisibility(View.GONE);
                                            ivFB.setVisibility(View.GONE);
                                            ivRightTip.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                // Without a listener the main button has no click handler and does
                                // nothing.
                                if (finalOnSeeRewardVideoListener != null) {
                                    receive.setOnClickListener(finalOnSeeRewardVideoListener);
                                }
                                // The close icon is the dialog's own exit, since back presses and
                                // outside touches cannot cancel it.
                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mGoldCloseListener != null) {
                                            mGoldCloseListener.OnGoldClosed();
                                            mGoldCloseListener = null;
                                        }
                                        destroyAD();
                                    }
                                });
                                bottomDialog = new Dialog(mActivity, R.style.selectorDialog);
                                bottomDialog.setContentView(dialogView);
                                // The dialog closes only through the close icon, a secondary
                                // button that calls destroyAD, or the ad being closed or skipped.
                                bottomDialog.setCanceledOnTouchOutside(false);
                                bottomDialog.setCancelable(false);
                                Window window = bottomDialog.getWindow();
                                // Full width and content height, pinned to the bottom.
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 设置窗体大小
                                window.setGravity(Gravity.BOTTOM);
                                // Touches outside the dialog pass to the window behind it, so the
                                // ad stays usable.
                                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                                // Touches outside the dialog are also reported to its window as
                                // outside-touch events.
                                window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Shown only if it was built and is not already showing.
                            if (bottomDialog != null && !bottomDialog.isShowing()) {
                                bottomDialog.show();
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            WillLogger.d("GM-插屏广告", "onAdVideoBarClick");
                            // Click statistic, sent with action "2".
                            if (finalAdIdFinal > 0) {
                                mStatisticsPresenter.statisticsData(3, "2", finalAdIdFinal + "");
                            }
                        }

                        @Override
                        public void onAdClose() {
                            WillLogger.d("GM-插屏广告", "onAdClose");
                            //关闭后关闭dialog
                            if (mGoldCloseListener != null) {
                                mGoldCloseListener.OnGoldClosed();
                                mGoldCloseListener = null;
                            }
                            destroyAD();
                        }

                        @Override
                        public void onVideoComplete() {
                            WillLogger.d("GM-插屏广告", "onVideoComplete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            // A skip is handled like a close and then reported with action "4".
                            // The statistics call can follow destroyAD because it uses only the
                            // captured ID.
                            WillLogger.d("GM-插屏广告", "onSkippedVideo");
                            //关闭后关闭dialog
                            if (mGoldCloseListener != null) {
                                mGoldCloseListener.OnGoldClosed();
                                mGoldCloseListener = null;
                            }
                            destroyAD();
                            //统计跳过
                            if (finalAdIdFinal > 0) {
                                mStatisticsPresenter.statisticsData(3, "4", finalAdIdFinal + "");
                            }
                        }
                    });
                    //显示插屏广告
                    mTTFullScreenVideoAd.showFullScreenVideoAd(act);
                }
            });
        } catch (Exception e) {
            // Failures while building or starting the request are printed and logged; no retry or
            // close callback follows.
            e.printStackTrace();
            WillLogger.e("GMFullAdViewHelper2-崩溃", e.getMessage() + "");
        }

    }

    private static void showInterstitialFullAd(final Activity act) {
    }

    /**
     * Callback fired once when the ad flow ends through a close, a skip or one of the dialog's
     * exit buttons.
     */
    public static interface OnGoldCloseListener {
        void OnGoldClosed();
    }
}
