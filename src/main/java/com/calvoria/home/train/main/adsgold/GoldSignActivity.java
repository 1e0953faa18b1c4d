/*
 * Runs a gold sign-in screen. A presenter loads the balance, a horizontal row of daily sign items
 * and a vertical list of streak tasks, and setADGoldsInfo rebuilds both lists and the sign button
 * label. Taps on the sign button or on list items ask ReceiveADGoldsPresenter to credit gold. Its
 * success callback shows a full-screen result ad whose button can open a countdown dialog followed
 * by a rewarded video. When that video is watched and closed, a second claim is sent whose kind
 * depends on dlgType, so dlgType, singId, is_special, days and adv_num must be set before the
 * video flow starts. The flags singClickState and canClick hold back new claims while a claim or a
 * reload is in progress.
 */
package com.calvoria.home.train.main.adsgold;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.home.R;
import com.calvoria.home.train.main.adsgold.adapter.AdCommonSignTaskAdapter;
import com.calvoria.home.train.main.adsgold.adapter.AdSignTaskAdapter;
import com.calvoria.home.train.main.adsgold.bean.AdGoldsBean;
import com.calvoria.home.train.main.adsgold.bean.ReceiveAdGoldsBean;
import com.calvoria.home.train.main.adsgold.bean.SignTaskListBean;
import com.calvoria.home.train.main.adsgold.bean.TaskListBean;
import com.calvoria.home.train.main.adsgold.presenter.ADGoldsTaskPresenter;
import com.calvoria.home.train.main.adsgold.presenter.ADSignDaysPresenter;
import com.calvoria.home.train.main.adsgold.presenter.ReceiveADGoldsPresenter;
import com.calvoria.home.train.main.adsgold.view.IADSingDaysView;
import com.calvoria.home.train.main.adsgold.view.IADSingTaskView;
import com.calvoria.home.train.main.adsgold.view.IReceiveADGoldsView;
import com.calvoria.rungroup.rungroupmain.widget.WalletGoldsRulesDialog;
import com.calvoria.zbase.ad.ADSignDaysDialog;
import com.calvoria.zbase.ad.AdSingDaysBean;
import com.calvoria.zbase.ad.AdUtils;
import com.calvoria.zbase.ad.GMAdRewardVideoHelper;
import com.calvoria.zbase.ad.GMFullAdViewHelper2;
import com.calvoria.zbase.ad.NewShowGoldsBean;
import com.calvoria.zbase.ad.VideoADCachedDialog;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.NewShopThemeBean;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.data.StartGoldsWithdrawActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillSchemeRouter;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.CenterLayoutManager;
import com.calvoria.zbase.widget.homeviews.adapter.ShopThemeListAdapter;
import com.calvoria.zbase.widget.homeviews.presenter.ShopThemeListPresenter;
import com.calvoria.zbase.widget.homeviews.view.IShopThemeListView;

import java.util.List;

/**
 * Acts as the view for the four presenters created in initData and receives their results through
 * the interface callbacks further down.
 */
public class GoldSignActivity extends BaseActivity implements IADSingTaskView, IReceiveADGoldsView, IADSingDaysView, IShopThemeListView {
    /**
     * A new helper is built by requestVideoAd for each video offer. It is destroyed and nulled
     * after the video closes, after the countdown dialog is closed, or when loading reports state
     * 3.
     */
    private GMAdRewardVideoHelper mGMAdRewardVideoHelper;
    /**
     * 广告加载状态，0为未加载
     */
    private int adPrepareLoadState;
    /**
     * 广告倒计时状态
     */
    private boolean adCountDownState;
    /**
     * Set when the rewarded video reports it was watched to the end. closeRewardVideo reads it to
     * decide whether to send the follow-up claim, then clears it so one video leads to one claim.
     */
    private boolean completeState;
    private NestedScrollView mScrollView;

    /**
     * 广告
     */
    private EasyRecyclerView rvAdGoldsSighList;
    private AdSignTaskAdapter mAdSignTaskAdapter;
    private CenterLayoutManager layoutManager;
    /**
     * Index last passed to smoothToRVCenter. It is handed to CenterLayoutManager together with the
     * new target and then replaced by that target.
     */
    private int lastPosition;
    private TextView sinTip, myGolds, totalGolds, toMoney, tvSign, signTip, signDay;
    private ImageView toCash, close;
    private LinearLayout ll_shop;
    /**
     * Id and special flag of the sign item being claimed. closeRewardVideo reuses them for the
     * post-video claim, sending type 2 when is_special is 1 and type 1 otherwise.
     */
    private int singId, is_special;
    /**
     * Copied from the item's adv_b into the result ad's data as its multiple.
     */
    private int multiple;
    private VideoADCachedDialog mVideoADCachedDialog;
    private TextView title;
    private ConstraintLayout title_view;
    private EasyRecyclerView rvCommonTaskList;
    private AdCommonSignTaskAdapter mAdCommonSignTaskAdapter;
    private ADGoldsTaskPresenter mADGoldsTaskPresenter;
    private ReceiveADGoldsPresenter mReceiveADGoldsPresenter;
    /**
     * canClick is false from each gold-info request until setADGoldsInfo or a countdown-dialog
     * close sets it again, so the sign button cannot act on a stale list. singClickState is
     * cleared when a claim starts and set again on success, failure, video close or dialog close,
     * which blocks a second claim in the meantime.
     */
    private boolean canClick, singClickState;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque white.
     * It is read from the margin_20 dimension in initData.
     */
    private int mScrollHeight;
    /**
     * Streak length of the tapped task. It is reused for the post-video task claim and to pick the
     * tracking events for 3, 7 and 14 days.
     */
    private int days;
    /**
     * Extra gold count of the current item. It is shown as extraGolds in the result ad, passed as
     * the amount of the countdown dialog opened from that ad, and sent in the post-video task
     * claim.
     */
    private int adv_num;
    /**
     * Which claim a finished video pays out: 1 for a sign item, 3 for a streak task.
     * closeRewardVideo sets it to 2 after sending that claim, so the next result ad's button only
     * closes the ad instead of offering another video.
     */
    private int dlgType;
    private ADSignDaysPresenter mADSignDaysPresenter;
    private WalletGoldsRulesDialog mWalletGoldsRulesDialog;
    /**
     * Index of the first sign item ready to claim, or the item count when none is. It starts at -1
     * until setDayCount runs. next_receive_days keeps the server's remaining-days value for the
     * tip label and the sign-days dialog.
     */
    private int day_count = -1, next_receive_days;
    private RecyclerView rv_shop;
    private ShopThemeListPresenter mShopThemeListPresenter;
    private ShopThemeListAdapter mShopThemeListAdapter;

    /**
     * Plays the video only after both the dialog countdown and the ad load have reported in. Both
     * callbacks call this method, so it works whichever of the two events arrives last.
     */
    private void checkShowVideoAD() {
        try {
            //广告没倒计时完,或者是没加载成功，都不可能展示
            if (adCountDownState && adPrepareLoadState > 0) {
                if (mGMAdRewardVideoHelper != null) {
                    // At state 1 the video is shown and the countdown dialog is dismissed and
                    // dropped.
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
                        if (mGMAdRewardVideoHelper != null) {
                            mGMAdRewardVideoHelper.destroy();
                            mGMAdRewardVideoHelper = null;
                        }
                    } else {
                        GMFullAdViewHelper2.destroyAD();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets both readiness flags before creating a fresh helper, so values left from a previous
     * offer cannot make checkShowVideoAD play early. The listener below drives the rest of the
     * flow.
     */
    private void requestVideoAd() {
        adPrepareLoadState = 0;
        adCountDownState = false;

        mGMAdRewardVideoHelper = new GMAdRewardVideoHelper(this, "102156268", new GMAdRewardVideoHelper.OnRewardVideoListener() {
            @Override
            public void seeRewardVideoComplete() {
                completeState = true;
                singClickState = true;
                GMFullAdViewHelper2.destroyAD();

            }

            @Override
            public void cachedRewardVideoState(int state) {
                adPrepareLoadState = state;
                checkShowVideoAD();
            }

            @Override
            public void closeRewardVideo() {

                if (AppUtils.isDebug()) {
                    completeState = true;
                    GMFullAdViewHelper2.destroyAD();
                }
                adPrepareLoadState = 0;
                singClickState = true;
                // Example: a non-special sign item (is_special 2) watched to the end sends
                // receiveSignAdGolds(singId, 1). A streak task with dlgType 3 sends
                // receiveTaskAdGolds(days, adv_num, 1).
                if (completeState) {
                    completeState = false;
                    if (dlgType == 1) {
                        if (is_special == 1) {
                            mReceiveADGoldsPresenter.receiveSignAdGolds(singId, 2);
                        } else {
                            mReceiveADGoldsPresenter.receiveSignAdGolds(singId, 1);
                        }
                    }

                    if (dlgType == 3) {
                        mReceiveADGoldsPresenter.receiveTaskAdGolds(days, adv_num, 1);
                    }
                    dlgType = 2;
                }
                if (mGMAdRewardVideoHelper != null) {
                    mGMAdRewardVideoHelper.destroy();
                    mGMAdRewardVideoHelper = null;
                }
            }
        });
        mGMAdRewardVideoHelper.requestRewardVideo();

    }

    /**
     * Scans the sign row for the first item with is_receive 1 and special_status 2 and stores its
     * index. With no match it stores the count: for example, 7 items with none ready gives 7,
     * which setADGoldsInfo shows as all claimed and which the sign button refuses. With no adapter
     * yet, day_count keeps its old value.
     */
    private void setDayCount() {
        if (mAdSignTaskAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdSignTaskAdapter.getCount(); i++) {
            SignTaskListBean bean = mAdSignTaskAdapter.getItem(i);
            if (bean.is_receive == 1 && bean.special_status == 2) {
                day_count = i;
                return;
            }
        }
        day_count = mAdSignTaskAdapter.getCount();
    }


    private void setScrollListner() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha rises linearly with scroll. If mScrollHeight were 60 px, scrollY 30 gives
                // scale 0.5 and alpha 127 after truncation. At 60 px or more alpha is 255, and at
                // 0 or less it is 0.
                int bgColor = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
                if (scrollY <= 0) {
                    title_view.setBackgroundColor(Color.argb(0, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
                } else if (scrollY < mScrollHeight) {
                    float scale = (float) scrollY / mScrollHeight;
                    float alpha = (255 * scale) * 1.0f;
                    title_view.setBackgroundColor(Color.argb((int) alpha, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
                } else {
                    title_view.setBackgroundColor(Color.argb(255, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
                }
            }
        });
    }

    /**
     * Starts a video offer: a fresh ad request and the countdown dialog run side by side, and
     * checkShowVideoAD joins them. The dialog is attached to whichever activity ActivityUtils
     * reports as latest.
     */
    private void showAwardADDlg(int awardNum) {
        try {
            // When no live latest activity exists, no dialog is built and the claim guard is
            // re-enabled.
            if (ActivityUtils.getLatestActivity() == null || ActivityUtils.getLatestActivity().isFinishing() || ActivityUtils.getLatestActivity().isDestroyed()) {
                singClickState = true;
                return;
            }


            requestVideoAd();


            mVideoADCachedDialog = new VideoADCachedDialog(ActivityUtils.getLatestActivity(), 1, awardNum, new VideoADCachedDialog.CountDownFinished() {
                @Override
                public void onCountDownFinished() {

                    adCountDownState = true;
                    checkShowVideoAD();

                }

                @Override
                public void onCashClose() {
                    canClick = true;
                    singClickState = true;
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

    /**
     * Centers the given sign item in the horizontal row. Any exception is only logged, so a failed
     * scroll does not stop the claim flow.
     */
    private void smoothToRVCenter(int position) {
        try {
            layoutManager.smoothScrollToPosition(rvAdGoldsSighList.getRecyclerView(), new RecyclerView.State(), lastPosition, position);
            if (lastPosition != position) {
                lastPosition = position;
            }
        } catch (Exception e) {
            WillLogger.e("金币签到-平滑移动", e.getMessage());
        }

    }

    @Override
    public void clickReceiveGoldsSuccess() {
        canClick = false;
        mADGoldsTaskPresenter.getAdGoldsInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gold_sign;
    }

    @Override
    public void initData() {
        title.setText("签到领现金");
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);
        // Claims start open, but the sign button also waits for canClick, which setADGoldsInfo
        // sets once data arrives.
        singClickState = true;

        mAdSignTaskAdapter = new AdSignTaskAdapter(this);
        // Horizontal row of daily items. Nested scrolling is turned off so the outer
        // NestedScrollView handles vertical scrolling.
        layoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvAdGoldsSighList.setLayoutManager(layoutManager);
        rvAdGoldsSighList.setAdapter(mAdSignTaskAdapter);
        rvAdGoldsSighList.setNestedScrollingEnabled(false);
        rvAdGoldsSighList.setHorizontalScrollBarEnabled(false);


        mAdCommonSignTaskAdapter = new AdCommonSignTaskAdapter(this);
        rvCommonTaskList.setLayoutManager(new LinearLayoutManager(this));
        rvCommonTaskList.setAdapter(mAdCommonSignTaskAdapter);

        mADGoldsTaskPresenter = new ADGoldsTaskPresenter(this);
        mReceiveADGoldsPresenter = new ReceiveADGoldsPresenter(this);
        canClick = false;
        // First load. The adapters are created before this call because setADGoldsInfo fills them.
        mADGoldsTaskPresenter.getAdGoldsInfo();
        mADSignDaysPresenter = new ADSignDaysPresenter(this);
        mWalletGoldsRulesDialog = new WalletGoldsRulesDialog();
        BuriedPointUtils.buriedPoint(20);

        mShopThemeListPresenter = new ShopThemeListPresenter(this);
        mShopThemeListPresenter.getNewShopThemeList();
        // Shop items are sized from the full screen width, with 12 dp spacing between them and no
        // start or edge padding.
        mShopThemeListAdapter = new ShopThemeListAdapter(this, ScreenUtils.getScreenWidth());
        rv_shop.setLayoutManager(new LinearLayoutManager(this));
        rv_shop.setAdapter(mShopThemeListAdapter);
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(12f));
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        rv_shop.addItemDecoration(itemDecoration);
    }

    @Override
    public void initEvent() {
        setScrollListner();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AdUtils.canShowAD()) {
                    return;
                }
                try {

                    // day_count from the last refresh must still point inside the list; when it
                    // equals the count, every item is claimed and the tap is ignored. The index is
                    // then recomputed from the current adapter.
                    if (canClick && singClickState && day_count < mAdSignTaskAdapter.getCount()) {
                        setDayCount();
                        if (day_count < 0) return;

                        singClickState = false;
                        smoothToRVCenter(day_count);


                        // A missing item means the list is out of date, so the tap only triggers a
                        // reload.
                        if (mAdSignTaskAdapter.getItem(day_count) == null) {
                            canClick = false;
                            mADGoldsTaskPresenter.getAdGoldsInfo();
                            return;
                        }

                        dlgType = 1;
                        multiple = mAdSignTaskAdapter.getItem(day_count).adv_b;
                        singId = mAdSignTaskAdapter.getItem(day_count).id;
                        is_special = mAdSignTaskAdapter.getItem(day_count).is_special;
                        adv_num = mAdSignTaskAdapter.getItem(day_count).adv_num;


                        // Special items register the click and go straight to the video offer.
                        // Ordinary items claim first and offer the video later from the result ad.
                        if (is_special == 1) {
                            BuriedPointUtils.buriedPoint(39);
                            mReceiveADGoldsPresenter.clickReceiveTaskAdGolds(singId);
                            showAwardADDlg(mAdSignTaskAdapter.getItem(day_count).num);
                        } else {
                            BuriedPointUtils.buriedPoint(37);
                            mReceiveADGoldsPresenter.receiveSignAdGolds(singId, 2);
                        }

                    }
                } catch (Exception exception) {
                    // Any failure reopens both guards so the button can be used again.
                    WillLogger.e(GoldSignActivity.class.getSimpleName(), exception.getMessage());
                    canClick = true;
                    singClickState = true;
                }


            }
        });
        mAdCommonSignTaskAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!AdUtils.canShowAD()) {
                    return;
                }
                if (mAdCommonSignTaskAdapter.getAllData().size() <= position) {
                    return;
                }

                // Only tasks with is_receive 1 can be claimed. This claim sends reward_num with
                // type 2, and the later video claim reuses days and adv_num with type 1.
                if (singClickState && mAdCommonSignTaskAdapter.getItem(position).is_receive == 1) {
                    singClickState = false;
                    days = mAdCommonSignTaskAdapter.getItem(position).days;
                    adv_num = mAdCommonSignTaskAdapter.getItem(position).adv_num;
                    dlgType = 3;
                    mReceiveADGoldsPresenter.receiveTaskAdGolds(days, mAdCommonSignTaskAdapter.getItem(position).reward_num, 2);
                    if (days == 3) {
                        BuriedPointUtils.buriedPoint(40);
                    }
                    if (days == 7) {
                        BuriedPointUtils.buriedPoint(42);
                    }
                    if (days == 14) {
                        BuriedPointUtils.buriedPoint(44);
                    }
                }
            }
        });
        mAdSignTaskAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Item taps open the video offer directly, without the canClick check. There are
                // two eligible cases: a special item with is_receive 1 and special_status 1, or an
                // ordinary item with is_receive 2 and adv_status 2. is_special is overwritten even
                // when the tap is not eligible.
                int is_receive = mAdSignTaskAdapter.getItem(position).is_receive;
                int adv_status = mAdSignTaskAdapter.getItem(position).adv_status;
                is_special = mAdSignTaskAdapter.getItem(position).is_special;
                int special_status = mAdSignTaskAdapter.getItem(position).special_status;

                boolean eligible = false;
                if (is_receive == 1 && is_special == 1 && special_status == 1) {
                    eligible = true;
                }

                if (is_receive == 2 && adv_status == 2 && is_special == 2) {
                    eligible = true;
                }
                if (eligible) {
                    dlgType = 1;
                    multiple = mAdSignTaskAdapter.getItem(position).adv_b;
                    singId = mAdSignTaskAdapter.getItem(position).id;
                    is_special = mAdSignTaskAdapter.getItem(position).is_special;
                    // Special items show num in the dialog, ordinary ones adv_num.
                    if (is_special == 1) {
                        showAwardADDlg(mAdSignTaskAdapter.getItem(position).num);
                        BuriedPointUtils.buriedPoint(39);
                    } else {
                        showAwardADDlg(mAdSignTaskAdapter.getItem(position).adv_num);
                        BuriedPointUtils.buriedPoint(38);
                    }
                    smoothToRVCenter(position);

                }
            }
        });
        toCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast taps are ignored. The withdraw screen returns through onActivityResult,
                // which reloads the balance.
                if (!FastClickUtils.isFastClick()) {
                    WillUriRouter.startActForResult(getActivity(), "mine.wallet.GoldsWithdrawActivity", new StartGoldsWithdrawActivity(), 0);
                }


            }
        });

        sinTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWalletGoldsRulesDialog.showDilaog(getSupportFragmentManager(), "mWalletGoldsRulesDialog");
            }
        });
        myGolds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        signDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the sign-day history; the dialog itself is built and shown in
                // setADSingDays.
                mADSignDaysPresenter.getADSingDays();

            }
        });

    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        title = findViewById(R.id.title);
        title_view = findViewById(R.id.title_view);
        // Moves the title content below the status bar, whose background was hidden above.
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        rvAdGoldsSighList = findViewById(R.id.rvAdGoldsSighList);
        rvCommonTaskList = findViewById(R.id.rvCommonTaskList);
        tvSign = findViewById(R.id.tvSign);
        myGolds = findViewById(R.id.myGolds);
        totalGolds = findViewById(R.id.totalGolds);
        toMoney = findViewById(R.id.toMoney);
        sinTip = findViewById(R.id.sinTip);
        toCash = findViewById(R.id.toCash);
        close = findViewById(R.id.close);
        ll_shop = findViewById(R.id.ll_shop);
        signTip = findViewById(R.id.signTip);
        signDay = findViewById(R.id.signDay);
        rv_shop = findViewById(R.id.rv_shop);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        canClick = false;
        mADGoldsTaskPresenter.getAdGoldsInfo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mShopThemeListPresenter != null) {
            mShopThemeListPresenter.onDestroy();
        }
        if (mADGoldsTaskPresenter != null) {
            mADGoldsTaskPresenter.onDestroy();
        }
        if (mReceiveADGoldsPresenter != null) {
            mReceiveADGoldsPresenter.onDestroy();
        }
        if (mADSignDaysPresenter != null) {
            mADSignDaysPresenter.onDestroy();
        }
        WillSchemeRouter.startLauncher(getActivity());
    }

    @Override
    public void receiveGoldsFailed() {
        singClickState = true;
    }

    @Override
    public void receiveSignGoldsSuccess(ReceiveAdGoldsBean receiveAdGoldsBean) {
        singClickState = true;
        canClick = false;
        mADGoldsTaskPresenter.getAdGoldsInfo();
        NewShowGoldsBean newShowGoldsBean = new NewShowGoldsBean();
        newShowGoldsBean.type = dlgType;
        newShowGoldsBean.totalGolds = receiveAdGoldsBean.gold_num;
        newShowGoldsBean.golds = receiveAdGoldsBean.num;
        newShowGoldsBean.money = receiveAdGoldsBean.money_num;
        newShowGoldsBean.extraGolds = adv_num;
        newShowGoldsBean.multiple = multiple;
        GMFullAdViewHelper2.showGMFullAd("102955087", this, newShowGoldsBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlgType == 2) {
                    GMFullAdViewHelper2.destroyAD();
                    return;
                }

                if (dlgType == 1) {
                    BuriedPointUtils.buriedPoint(38);
                }
                if (days == 3) {
                    BuriedPointUtils.buriedPoint(41);
                }
                if (days == 7) {
                    BuriedPointUtils.buriedPoint(43);
                }
                if (days == 14) {
                    BuriedPointUtils.buriedPoint(45);
                }

                showAwardADDlg(adv_num);
            }
        });
    }


    @Override
    public void setADGoldsInfo(AdGoldsBean bean) {
        if (isFinishing()) {
            return;
        }
        totalGolds.setText("" + bean.gold_num);
        toMoney.setText("≈" + bean.money_num + "元");
        next_receive_days = bean.next_receive_days;
        signTip.setText("再签" + next_receive_days + "天可领大额金币");
        mAdSignTaskAdapter.clear();
        mAdCommonSignTaskAdapter.clear();
        mAdSignTaskAdapter.addAll(bean.sign_task_list);
        mAdCommonSignTaskAdapter.addAll(bean.task_list);
        setDayCount();
        if (day_count == 0) {
            tvSign.setText("立即签到");
            WillAnimationUtil.normalScaleAnia(tvSign, 0.9f, 0.9f, 0.5f, 0.5f, 500);
        } else {
            if (day_count == bean.sign_task_list.size() || day_count < 0) {
                WillAnimationUtil.normalScaleAnia(tvSign, 1.0f, 1.0f, 0.5f, 0.5f, 500);
                tvSign.setText("已全部领取");
            } else {
                WillAnimationUtil.normalScaleAnia(tvSign, 0.9f, 0.9f, 0.5f, 0.5f, 500);
                tvSign.setText("继续开红包");
            }
        }


        canClick = true;

    }

    @Override
    public void setADSingDays(List<AdSingDaysBean> resultBean) {
        ADSignDaysDialog mADSignDaysDialog = new ADSignDaysDialog(getActivity(), resultBean, next_receive_days);
        if (!getActivity().isFinishing()) {
            mADSignDaysDialog.show();
        }

    }

    @Override
    public void setNewShopThemeList(List<NewShopThemeBean> resultBean) {
        mShopThemeListAdapter.clear();
        mShopThemeListAdapter.cancelCountDown();
        mShopThemeListAdapter.addAll(resultBean);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setShopThemeFailed() {

    }


}
