/*
 * Runs a daily drink-water check-in screen: it loads the cup list through DrinkWaterTaskPresenter,
 * lets the user claim the next cup, and, when ads are enabled, chains a full-screen ad dialog, a
 * countdown dialog and a rewarded video that triggers a second, multiplied claim. The launch extra
 * decides styling and whether ads run, with closeAd equal to 1 turning ads off. Each claim goes
 * through receive_water, and the presenter answers with drinkWater, which refetches the list so
 * setDrinkWaterList can redraw it and animate the newly claimed cup. The fields mId, golds,
 * multiple, integral and dlgType carry the claimed cup's values from the tap through the ad
 * callbacks to the follow-up claim.
 */
package com.calvoria.home.train.main.today;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.home.R;
import com.calvoria.home.train.main.today.adapter.DrinkWaterTaskAdapter;
import com.calvoria.home.train.main.today.presenter.DrinkWaterTaskPresenter;
import com.calvoria.home.train.main.today.view.IDrinkWaterTaskView;
import com.calvoria.zbase.ad.AdUtils;
import com.calvoria.zbase.ad.GMAdRewardVideoHelper;
import com.calvoria.zbase.ad.GMFullAdViewHelper2;
import com.calvoria.zbase.ad.NewShowGoldsBean;
import com.calvoria.zbase.ad.VideoADCachedDialog;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.DrinkWaterListBean;
import com.calvoria.zbase.bean.DrinkWaterResultBean;
import com.calvoria.zbase.data.StartDrinkWaterTaskActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;

import java.util.List;

public class DrinkWaterActivity extends BaseActivity implements IDrinkWaterTaskView {

    private ConstraintLayout title_view;
    private ImageView ivClose;
    private ImageView ivShare;
    private RecyclerView rvList;
    private TextView tvCount, tvDrink, tvTitle;
    private ImageView ivBg;

    private DrinkWaterTaskAdapter mDrinkWaterTaskAdapter;
    private DrinkWaterTaskPresenter mDrinkWaterTaskPresenter;

    /**
     * Set by drinkWater so the next list refresh animates one claimed cup; updateData clears it
     * once it has marked that cup.
     */
    private boolean needShow = false;
    /**
     * Set when the rewarded video is watched to the end and consumed in closeRewardVideo, so only
     * a completed video leads to the second claim.
     */
    private boolean completeState = false;

    /**
     * Values of the cup being claimed, kept across the asynchronous ad flow; closeAd and lastDay
     * come from the launch extra and stay fixed for the screen's life.
     */
    private int mId, multiple, integral, golds, receiveCount, closeAd, lastDay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drink_water;
    }

    @Override
    public void initData() {
        // Requires the "data" extra; closeAd and lastDay are read from it directly, and the views
        // styled below must already be bound by initView.
        StartDrinkWaterTaskActivity extra = (StartDrinkWaterTaskActivity) getIntent().getParcelableExtra("data");
        closeAd = extra.closeAd;
        lastDay = extra.lastDay;
        // With ads off, the screen switches to a plain title, hides the participant count and uses
        // the yellow background with dark icons.
        if (closeAd == 1) {
            tvTitle.setText("喝水打卡");
            tvTitle.setTextColor(Color.parseColor("#000000"));
            tvCount.setVisibility(View.GONE);
            ivBg.setImageResource(R.drawable.img_drind_water_bg_yellow);
            ivClose.setImageResource(R.drawable.icon_black_close);
            ivShare.setImageResource(R.drawable.icon_common_share);
        }
        mDrinkWaterTaskPresenter = new DrinkWaterTaskPresenter(this);
        mDrinkWaterTaskPresenter.getDrinkWaterTask();
        mDrinkWaterTaskAdapter = new DrinkWaterTaskAdapter(this);
        rvList.setAdapter(mDrinkWaterTaskAdapter);
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareTitle = "";
                String shareContent = "";
                String shareImageUrl = "";
                String sharePageUrl = "";
                // Ad-free mode shares a different title, text, image and page than the subsidy
                // version.
                if (closeAd == 1) {
                    shareTitle = "每日打卡8杯水";
                    shareContent = "喝水也要有态度，健康才够酷";
                    shareImageUrl = "https://img.app.example/20260123/mtbbs.png";
                    sharePageUrl = "https://h5.app.example/#/drinkNew";
                } else {
                    shareTitle = "ExampleApp | 每日打卡8杯水领补贴";
                    shareContent = "补贴可提现，这个福利太棒了！快来跟我一起每日打卡赚补贴吧~";
                    shareImageUrl = "https://img.app.example/20240819/77058af4136e68b11661ee6f26fe111b.png";
                    sharePageUrl = "https://h5.app.example/#/drink";
                }

                NewShareBean newShareBean = new NewShareBean(1, shareTitle, shareContent, shareImageUrl, sharePageUrl);
                NewShareDialog mShareDialog = new NewShareDialog(getActivity(), newShareBean);
                mShareDialog.show();
            }
        });

        tvDrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores repeated taps, and in ad mode also stops when AdUtils reports that ads
                // cannot be shown.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (!AdUtils.canShowAD() && closeAd == 0) {
                    return;
                }
                // receiveCount indexes the next unclaimed cup; for example, with 8 cups and 3
                // claimed it picks index 3, the fourth cup. Once every cup is claimed the tap does
                // nothing.
                if (receiveCount < mDrinkWaterTaskAdapter.getAllData().size()) {
                    DrinkWaterListBean bean = mDrinkWaterTaskAdapter.getAllData().get(receiveCount);
                    // dlgType 1 marks a first, plain claim; the cup's key, gold amount, multiplier
                    // from is_adv and points are kept for the ad dialogs and for a possible
                    // multiplied claim with the same key.
                    dlgType = 1;
                    mId = bean.key;
                    golds = bean.num;
                    multiple = bean.is_adv;
                    integral = bean.integral;
                    mDrinkWaterTaskPresenter.receive_water(mId, 1);
                }
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        title_view = findViewById(R.id.title_view);
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        ivClose = findViewById(R.id.ivClose);
        ivShare = findViewById(R.id.ivShare);
        rvList = findViewById(R.id.rvList);
        tvCount = findViewById(R.id.tvCount);
        tvDrink = findViewById(R.id.tvDrink);
        ivBg = findViewById(R.id.ivBg);
        tvTitle = findViewById(R.id.tvTitle);
    }

    @Override
    public void setDrinkWaterList(DrinkWaterResultBean result) {
        // Redraws in a fixed order: updateData sets animation flags on the beans before the
        // adapter receives them, then getReceiveCount reads the new adapter data to relabel the
        // button, which is made visible only here.
        tvCount.setText("已有 " + result.user_count + " 人领取补贴");
        mDrinkWaterTaskAdapter.clear();
        updateData(result.list);
        mDrinkWaterTaskAdapter.addAll(result.list);
        getReceiveCount();
        tvDrink.setVisibility(View.VISIBLE);
    }

    @Override
    public void drinkWater(List<DrinkWaterListBean> list) {
        // Flags the coming refresh to animate the cup just claimed.
        needShow = true;
        mDrinkWaterTaskPresenter.getDrinkWaterTask();
        // For a claim after the rewarded video the multiplier is applied here and points are
        // dropped; for example 10 golds with multiple 3 become 30 with integral 0.
        if (dlgType == 2) {
            golds *= multiple;
            integral = 0;
        }
        // In ad-free mode a claim only refreshes the list; otherwise the full-screen ad dialog
        // shows the reward.
        if (closeAd == 1) {

        } else {
            showGMFullAdDlg(golds, multiple, integral);
        }
    }

    private void updateData(List<DrinkWaterListBean> list) {
        // Walks from the end so that, when needShow is set, only the last claimed cup gets
        // showAnim and every other bean is reset to false. For example, with cups 0 to 3 claimed,
        // index 3 animates and needShow is cleared.
        boolean find = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (needShow && !find) {
                if (list.get(i).is_receive == 1) {
                    find = true;
                    list.get(i).showAnim = true;
                    needShow = false;
                } else {
                    list.get(i).showAnim = false;
                }
            } else {
                list.get(i).showAnim = false;
            }
        }
    }

    private void getReceiveCount() {
        // Counts claimed cups in the adapter and labels the button with the next cup number, so 3
        // claimed shows cup 4; in ad mode the label adds the maximum reward.
        receiveCount = 0;
        List<DrinkWaterListBean> list = mDrinkWaterTaskAdapter.getAllData();
        for (DrinkWaterListBean bean : list) {
            if (bean.is_receive == 1) {
                receiveCount += 1;
            }
        }
        if (receiveCount < mDrinkWaterTaskAdapter.getAllData().size()) {
            if (closeAd == 1) {
                tvDrink.setText("打卡第" + (receiveCount + 1) + "杯水");
            } else {
                tvDrink.setText("打卡第" + (receiveCount + 1) + "杯水 最高88金币");
            }
        } else {
            // With every cup claimed, lastDay picks which completion message shows, and the button
            // gets the inactive background.
            if (lastDay == 1) {
                tvDrink.setText("已完成打卡，今天的你很棒");
            } else {
                tvDrink.setText("今天的你很棒，明日再来");
            }
            tvDrink.setBackgroundResource(R.drawable.img_drink_water_unclick);
        }
    }

    /**
     * The listener uses these parameters, not the fields: for a dlgType 1 claim with golds 10 and
     * multiple 3 it opens the countdown dialog for 30; for dlgType 2 it only closes the
     * full-screen ad, ending the chain.
     */
    private void showGMFullAdDlg(int golds, int multiple, int integral) {
        NewShowGoldsBean goldsBean = new NewShowGoldsBean();
        goldsBean.type = dlgType;
        goldsBean.golds = golds;
        goldsBean.multiple = multiple;
        goldsBean.integral = integral;
        String adStyle = "YOUR_FULL_AD_UNIT_ID";
        GMFullAdViewHelper2.showGMFullAd(adStyle, DrinkWaterActivity.this, goldsBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlgType == 2) {
                    GMFullAdViewHelper2.destroyAD();
                    return;
                }
                showAwardADDlg(golds * multiple);
            }
        });
    }

    /**
     * 1 for the first claim of a cup, 2 for the claim made after a completed rewarded video; read
     * by drinkWater and by both dialogs.
     */
    private int dlgType;

    //激励视频
    private GMAdRewardVideoHelper mGMAdRewardVideoHelper;

    /**
     * Only values 1 and 3 get their own branch in checkShowVideoAD.
     */
    private int adPrepareLoadState = 0; //0-未获取广告 //1-广告已缓存 //2-视频正在加载 //3-广告策略匹配异常 //4-不加载&&显示广告

    private boolean adCountDownState = false;//弹框逻辑返回-倒计时是否已经完成

    private VideoADCachedDialog mVideoADCachedDialog;

    /**
     * Starts loading the rewarded video and shows the countdown dialog at once; the video plays
     * only after the countdown has finished and the load has reported a state, whichever comes
     * second. Closing the dialog resets the load state and drops the video helper. Any exception
     * is logged and the flow stops.
     */
    private void showAwardADDlg(int golds) {
        try {
            requestVideoAd();
            mVideoADCachedDialog = new VideoADCachedDialog(ActivityUtils.getLatestActivity(), dlgType, golds, new VideoADCachedDialog.CountDownFinished() {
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
            mVideoADCachedDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("showAwardADDlg", e.getMessage());
        }
    }

    private void requestVideoAd() {
        // Resets both readiness flags so a previous round's state cannot trigger this video.
        adPrepareLoadState = 0;
        adCountDownState = false;
        mGMAdRewardVideoHelper = new GMAdRewardVideoHelper(this, "YOUR_REWARD_AD_UNIT_ID", new GMAdRewardVideoHelper.OnRewardVideoListener() {
            @Override
            public void cachedRewardVideoState(int state) {
                // Each cache state report re-runs checkShowVideoAD, just as the countdown callback
                // does.
                adPrepareLoadState = state;
                checkShowVideoAD();
            }

            @Override
            public void seeRewardVideoComplete() {
                completeState = true;
                GMFullAdViewHelper2.destroyAD();
            }

            @Override
            public void closeRewardVideo() {
                // In debug builds closing the video counts as completed, so the second claim can
                // be exercised without watching it.
                if (AppUtils.isDebug()) {
                    completeState = true;
                    GMFullAdViewHelper2.destroyAD();
                }
                adPrepareLoadState = 0;
                // A completed video sends a second claim for the same cup with type 2, whose
                // drinkWater reply applies the multiplier.
                if (completeState) {
                    completeState = false;
                    dlgType = 2;
                    mDrinkWaterTaskPresenter.receive_water(mId, 2);
                }
                // The helper is destroyed after each video, so every round starts from a fresh
                // requestVideoAd.
                if (mGMAdRewardVideoHelper != null) {
                    mGMAdRewardVideoHelper.destroy();
                    mGMAdRewardVideoHelper = null;
                }
            }
        });
        mGMAdRewardVideoHelper.requestRewardVideo();
    }

    private void checkShowVideoAD() {
        // Acts only when the countdown is done, a state has been reported and the helper still
        // exists. State 1 plays the cached video and closes the countdown dialog; state 3 closes
        // the dialog and drops the helper; any other positive state closes the full-screen ad
        // instead.
        if (adCountDownState) {
            if (adPrepareLoadState > 0) {
                if (null != mGMAdRewardVideoHelper) {
                    if (adPrepareLoadState == 1) {
                        mGMAdRewardVideoHelper.showRewardAD();
                        if (mVideoADCachedDialog != null && mVideoADCachedDialog.isShowing()) {
                            mVideoADCachedDialog.dismiss();
                            mVideoADCachedDialog = null;
                        }
                    } else if (adPrepareLoadState == 3) {
                        if (mVideoADCachedDialog != null && mVideoADCachedDialog.isShowing()) {
                            mVideoADCachedDialog.dismiss();
                            mVideoADCachedDialog = null;
                        }
                        if (null != mGMAdRewardVideoHelper) {
                            mGMAdRewardVideoHelper.destroy();
                            mGMAdRewardVideoHelper = null;
                        }
                    } else {
                        GMFullAdViewHelper2.destroyAD();
                    }
                }
            }
        }
    }

}
