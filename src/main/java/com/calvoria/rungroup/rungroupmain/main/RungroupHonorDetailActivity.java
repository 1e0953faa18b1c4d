/*
 * Shows a run-group member's honor summary or, when the launching intent allows it, an admin
 * reward summary, with a radio group to switch between the two. initData reads the intent extras
 * and sets data_type (1 reward, 2 honor). requestDetail and requestRecords then ask the presenter
 * for data, and results arrive through the IRungroupHonorDetailView callbacks. Those callbacks
 * fill the three summary rows, or append one month header plus day rows to llParent. Record
 * callbacks drop results that do not match the current data_type, and they request again while a
 * page has fewer than 10 days and no is_end has been seen. A tab switch clears llParent and resets
 * isLoadAll and the presenter page to 1 before requesting again.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.RonorDayRecordAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupAdminRewardDetailBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorAdminRewardRecordBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorAdminRewardRecordListBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorDayListBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorDayRecordBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorDetailBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorRecordBean;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupHonorDetailPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupHonorDetailView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartGoldsWithdrawActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.InertiaNestedScrollView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

/**
 * @Description: 跑团荣誉
 */
public class RungroupHonorDetailActivity extends BaseActivity implements IRungroupHonorDetailView, View.OnClickListener {
    private LinearLayout llParent;
    private SimpleDraweeView ivHead;
    private ConstraintLayout title_view;
    private TextView tvName;
    private TextView tvWeekPower;
    private TextView tvMonthPower;
    private TextView tvYearPower;
    private TextView tvWeekMore;
    private TextView tvMonthMore;
    private TextView tvYearMore;
    private RungroupHonorDetailPresenter mRungroupHonorDetailPresenter;
    private InertiaNestedScrollView mScrollView;
    /**
     * Taken from the intent with default 0; passed to every presenter request, to the help web
     * page and to the person rank screen.
     */
    private int company_id;
    private TextView tvLoadMore;
    /**
     * Set once a record page reports is_end == 1; stops the automatic refill for short pages and
     * is reset to false on a tab switch.
     */
    private boolean isLoadAll;
    private ImageView close;
    private TextView tvYearStr;
    private TextView tvWeekStr;
    private TextView tvMonthStr;
    private ImageView ivIntro;
    /**
     * Chooses which help page ivIntro opens: 1 gives URL_NEWS_4073, anything else gives
     * URL_NEWS_1998.
     */
    private int from;
    private RadioGroup rgSwitch;
    /**
     * Only when true is the radio group shown and the screen started in reward mode.
     */
    private boolean showAdminReward;
    /**
     * Besides the endpoints, this decides the icons, the summary background image, what tvRank
     * does, and which record callback is accepted.
     */
    private int data_type = 2;//1是达人奖励，2是跑团荣誉

    private int countMont;
    private ImageView ivIcon1;
    private ImageView ivIcon2;
    private ImageView ivIcon3;
    private TextView tvRank;
    /**
     * Bound to R.id.v1; requestDetail swaps its drawable to match the mode.
     */
    private ImageView ivPowerRecord;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_honor_detail;
    }

    @Override
    public void initView() {
        // The status bar background is hidden so content draws under it; padding the title by the
        // status bar height keeps the title controls below the bar.
        StatusBarUtils.hideStatusBarBackground(this);
        title_view = (ConstraintLayout) findViewById(R.id.title_view);
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        llParent = (LinearLayout) findViewById(R.id.llParent);
        ivHead = (SimpleDraweeView) findViewById(R.id.ivHead);
        tvName = (TextView) findViewById(R.id.tvName);
        tvWeekPower = (TextView) findViewById(R.id.tvWeekPower);
        tvMonthPower = (TextView) findViewById(R.id.tvMonthPower);
        tvYearPower = (TextView) findViewById(R.id.tvYearPower);
        tvWeekMore = (TextView) findViewById(R.id.tvWeekMore);
        tvMonthMore = (TextView) findViewById(R.id.tvMonthMore);
        tvYearMore = (TextView) findViewById(R.id.tvYearMore);
        mScrollView = (InertiaNestedScrollView) findViewById(R.id.scroll);
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        close = (ImageView) findViewById(R.id.close);
        tvYearStr = (TextView) findViewById(R.id.tvYearStr);
        tvWeekStr = (TextView) findViewById(R.id.tvWeekStr);
        tvMonthStr = (TextView) findViewById(R.id.tvMonthStr);
        ivIntro = (ImageView) findViewById(R.id.ivIntro);
        rgSwitch = (RadioGroup) findViewById(R.id.rgSwitch);
        ivIcon1 = (ImageView) findViewById(R.id.ivIcon1);
        ivIcon2 = (ImageView) findViewById(R.id.ivIcon2);
        ivIcon3 = (ImageView) findViewById(R.id.ivIcon3);
        tvRank = (TextView) findViewById(R.id.tvRank);
        ivPowerRecord = (ImageView) findViewById(R.id.v1);
    }

    @Override
    public void initData() {

        showAdminReward = getIntent().getBooleanExtra("showAdminReward", false);
        company_id = getIntent().getIntExtra("company_id", 0);
        from = getIntent().getIntExtra("from", 0);
        from = getIntent().getIntExtra("from", 0);
        mRungroupHonorDetailPresenter = new RungroupHonorDetailPresenter(this);
        // The shop drawable is the reward-mode icon; honor mode replaces it with icon_honor_fen
        // before all three icons are set.
        int res = R.drawable.bg_today_task_shop;//获得资源（图片）
        if (showAdminReward) {
            rgSwitch.setVisibility(View.VISIBLE);
            data_type = 1;//1是达人奖励，2是跑团荣誉
            tvRank.setText("去提现");
        } else {
            rgSwitch.setVisibility(View.GONE);
            data_type = 2;//1是达人奖励，2是跑团荣誉
            tvRank.setText("排行榜");
            res = R.drawable.icon_honor_fen;
        }
        ivIcon1.setImageResource(res);
        ivIcon2.setImageResource(res);
        ivIcon3.setImageResource(res);

        // Detail and records are requested separately; each callback renders on its own, so their
        // arrival order does not matter.
        requestDetail();
        requestRecords();//请求记录列表
    }

    @Override
    public void initEvent() {
        tvLoadMore.setOnClickListener(this);
        tvRank.setOnClickListener(this);//排行榜/去提现
        close.setOnClickListener(new View.OnClickListener() {//点击关闭按钮
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivIntro.setOnClickListener(new View.OnClickListener() {//点击问号
            @Override
            public void onClick(View v) {
                if (from == 1) {
                    WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_NEWS_4073, "", company_id + "");
                } else {
                    WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_NEWS_1998, "", company_id + "");
                }
            }
        });
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title turns white as soon as the page scrolls at all and is transparent only
                // at the very top, so title controls stay readable over scrolled content.
                if (scrollY > 0) {
                    title_view.setBackgroundColor(Color.WHITE);
                } else {
                    title_view.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        rgSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Repeats the mode setup from initData, then resets the list before requesting.
                // The old rows must be removed and isLoadAll cleared first, so the new mode's
                // pages append to an empty container and the auto-refill works again. The
                // load-more text and clickability are restored because the previous mode may have
                // reached its end.
                int res = R.drawable.bg_today_task_shop;
                if (checkedId == R.id.rbAdmin) {
                    data_type = 1;//1是达人奖励，2是跑团荣誉
                    tvRank.setText("去提现");
                } else {
                    data_type = 2;
                    res = R.drawable.icon_honor_fen;
                    tvRank.setText("排行榜");
                }
                ivIcon1.setImageResource(res);
                ivIcon2.setImageResource(res);
                ivIcon3.setImageResource(res);
                llParent.removeAllViews();
                isLoadAll = false;
                mRungroupHonorDetailPresenter.setPage(1);//当前请求分页
                requestDetail();
                requestRecords();
                tvLoadMore.setText("点击加载更多");
                tvLoadMore.setClickable(true);

            }
        });
    }

    /**
     * Mode 1 asks for the admin reward summary with background record1; otherwise it asks for the
     * honor summary with record2.
     */
    private void requestDetail() {
        if (data_type == 1) {
            mRungroupHonorDetailPresenter.getAdminStimulate(company_id);
            ivPowerRecord.setImageResource(R.drawable.bg_rungroup_power_record1);
        } else {
            mRungroupHonorDetailPresenter.getRungroupHonorDetail(company_id);
            ivPowerRecord.setImageResource(R.drawable.bg_rungroup_power_record2);
        }
    }

    /**
     * Fetches whichever page the presenter currently holds. It is called from initData, from a tab
     * switch, from load-more and from the short-page refill in the record callbacks.
     */
    private void requestRecords() {
        if (data_type == 1) {
            mRungroupHonorDetailPresenter.getAdminStimulateRecord(company_id);
        } else {
            mRungroupHonorDetailPresenter.getRungroupHonorRecord(company_id);
        }
    }

    /**
     * Each period row shows "排名：" plus the rank only when its *_is_rank flag is 1, otherwise 未上榜;
     * for example week_is_rank 1 with week_rank 5 gives "排名：5".
     */
    @Override
    public void getRungroupHonorDetail(RungroupHonorDetailBean bean) {
        tvWeekStr.setText("周累计荣誉分");
        tvMonthStr.setText("月累计荣誉分");
        tvYearStr.setText("年累计荣誉分");

        FrescoUtil.load(bean.face, ivHead);
        tvName.setText(bean.realname);
        tvWeekPower.setText("" + bean.week_power);
        if (bean.week_is_rank == 1) {
            tvWeekMore.setText("排名：" + bean.week_rank);
        } else {
            tvWeekMore.setText("未上榜");
        }


        tvMonthPower.setText("" + bean.month_power);
        if (bean.month_is_rank == 1) {
            tvMonthMore.setText("排名：" + bean.month_rank);
        } else {
            tvMonthMore.setText("未上榜");
        }

        tvYearPower.setText("" + bean.year_power);
        if (bean.year_is_rank == 1) {
            tvYearMore.setText("排名：" + bean.year_rank);
        } else {
            tvYearMore.setText("未上榜");
        }
    }

    @Override
    public void ggetRungroupHonorDetailFailed() {

    }

    @Override
    public void getRungroupHonorRecord(RungroupHonorRecordBean bean) {
        // A response started in honor mode can arrive after a switch to reward mode; it is dropped
        // so it does not mix into the other list.
        if (data_type != 2) {
            return;
        }
        if (bean.is_end == 1) {
            tvLoadMore.setClickable(false);
            tvLoadMore.setText("没有更多了");
            isLoadAll = true;
        }
        // Each response becomes one month block: a header view followed by one timeline row per
        // day, all appended to llParent after earlier pages.
        final View viewM = LayoutInflater.from(this).inflate(R.layout.view_honor_month_list, null);

        TextView tvMonth = viewM.findViewById(R.id.tvMonth);
        TextView tvMonthPowerView = viewM.findViewById(R.id.tvMonthPower);
        ImageView ivGoldIcon = viewM.findViewById(R.id.ivGoldIcon);
        TextView tvMonthGoldView = viewM.findViewById(R.id.tvMonthGold);

        tvMonth.setText(bean.title + "");
        tvMonthPowerView.setText(bean.power + "荣誉分");
        // Gold is shown only when positive; at 0 or below, both the gold text and its icon are
        // hidden.
        if (bean.gold > 0) {
            tvMonthGoldView.setText(bean.gold + "金币");
        } else {
            tvMonthGoldView.setVisibility(View.GONE);
            ivGoldIcon.setVisibility(View.GONE);
        }
        llParent.addView(viewM);
        if (bean.list != null && bean.list.size() > 0) {
            for (int i = 0; i < bean.list.size(); i++) {
                RungroupHonorDayListBean dateBean = bean.list.get(i);
                View viewD = LayoutInflater.from(this).inflate(R.layout.view_honor_day_list, null);
                TextView tvDay = viewD.findViewById(R.id.tvDay);
                TextView lineTop = viewD.findViewById(R.id.line1);
                TextView lineBottom = viewD.findViewById(R.id.line2);
                RecyclerView rvDay = viewD.findViewById(R.id.rvDay);
                // day_unix is turned into a string and parsed by TimeUtils.dateStrToMils2, then
                // shown as a date plus weekday.
                long time = TimeUtils.dateStrToMils2(dateBean.day_unix + "");
                tvDay.setText(TimeUtils.longTimeToStrYYMM(time) + " " + TimeUtils.getWeekFromDate(time));
                // Only days with records get an adapter; a day with an empty or null list shows
                // just its date row.
                if (dateBean.list != null && dateBean.list.size() > 0) {
                    RecyclerArrayAdapter<RungroupHonorDayRecordBean> adapter = new RonorDayRecordAdapter(this);
                    rvDay.setAdapter(adapter);
                    adapter.addAll(dateBean.list);
                }

                // Hides the connector above the first day and below the last day so the timeline
                // does not run past its ends; with a single day, both are hidden.
                if (i == 0) {
                    lineTop.setVisibility(View.INVISIBLE);
                }
                if (i == bean.list.size() - 1) {
                    lineBottom.setVisibility(View.INVISIBLE);
                }

                llParent.addView(viewD);
            }
            // A short page pulls another one at once; for example 4 days with is_end 0 calls
            // requestRecords again. An empty or null list never triggers this.
            if (bean.list.size() < 10 && !isLoadAll) {
                requestRecords();
            }
        }
    }

    @Override
    public void getRungroupHonorRecordFailed() {

    }

    /**
     * Reuses the honor summary views for reward figures: the 7-day, 30-day and total amounts, each
     * with its contributor count.
     */
    @Override
    public void getAdminRewardDetail(RungroupAdminRewardDetailBean bean) {
        tvWeekStr.setText("近7天收益");
        tvMonthStr.setText("近30天收益");
        tvYearStr.setText("总收益");

        FrescoUtil.load(bean.face, ivHead);
        tvName.setText(bean.realname);
        tvWeekPower.setText("" + bean.seven_count);
        tvMonthPower.setText("" + bean.thirty_count);
        tvYearPower.setText("" + bean.total_count);

        tvWeekMore.setText(bean.seven_people + "人贡献");
        tvMonthMore.setText(bean.thirty_people + "人贡献");
        tvYearMore.setText(bean.total_people + "人贡献");

    }

    @Override
    public void getAdminRewardFailed() {

    }

    @Override
    public void getAdminRewardRecord(RungroupHonorAdminRewardRecordBean bean) {
        // Same stale-mode guard as the honor records, keyed to mode 1.
        if (data_type != 1) {
            return;
        }
        if (bean.is_end == 1) {
            tvLoadMore.setClickable(false);
            tvLoadMore.setText("没有更多了");
            isLoadAll = true;
        }
        final View viewM = LayoutInflater.from(this).inflate(R.layout.view_honor_month_list, null);
        TextView tvMonth = viewM.findViewById(R.id.tvMonth);
        TextView tvMonthPowerView = viewM.findViewById(R.id.tvMonthPower);
        TextView tvMonthGoldView = viewM.findViewById(R.id.tvMonthGold);
        ImageView ivMonthLine = viewM.findViewById(R.id.view2);

        // Unlike the honor header, gold is always shown here, even when 0, while the honor-point
        // text and the view2 line are hidden.
        tvMonth.setText(bean.title + "");
        tvMonthGoldView.setText(bean.gold + "金币");
        tvMonthPowerView.setVisibility(View.GONE);
        ivMonthLine.setVisibility(View.GONE);

        llParent.addView(viewM);
        if (bean.list != null && bean.list.size() > 0) {
            for (int i = 0; i < bean.list.size(); i++) {
                RungroupHonorAdminRewardRecordListBean listBean = bean.list.get(i);

                View viewD = LayoutInflater.from(this).inflate(R.layout.view_honor_admin_reward_list, null);

                TextView tvDay = viewD.findViewById(R.id.tvDay);
                TextView lineTop = viewD.findViewById(R.id.line1);
                TextView lineBottom = viewD.findViewById(R.id.line2);

                TextView tvRewardNumber = viewD.findViewById(R.id.tvRewardNumber);
                TextView tvSignPeopleCount = viewD.findViewById(R.id.tvSignPeopleCount);
                TextView tvSignCount = viewD.findViewById(R.id.tvSignCount);
                TextView tvSignPercent = viewD.findViewById(R.id.tvSignPercent);


                // times is parsed and formatted the same way as the honor day_unix.
                long time = TimeUtils.dateStrToMils2(listBean.times + "");
                tvDay.setText(TimeUtils.longTimeToStrYYMM(time) + " " + TimeUtils.getWeekFromDate(time));
                tvRewardNumber.setText(listBean.gold + "");
                tvSignPeopleCount.setText(listBean.people + "");
                tvSignCount.setText(listBean.total + "");
                // avgRatio is shown as given with "%" appended; no scaling is done here.
                tvSignPercent.setText(listBean.avgRatio + "%");

                if (i == 0) {
                    lineTop.setVisibility(View.INVISIBLE);
                }
                if (i == bean.list.size() - 1) {
                    lineBottom.setVisibility(View.INVISIBLE);
                }
                llParent.addView(viewD);
            }
            // Same short-page refill as the honor records: fewer than 10 rows and no is_end yet
            // leads to another requestRecords.
            if (bean.list.size() < 10 && !isLoadAll) {
                requestRecords();
            }
        }
    }

    @Override
    public void getAdminRewardRecordFailed() {

    }

    @Override
    public void onClick(View v) {
        // In reward mode, tvRank opens the withdraw screen through the router with request code 0
        // and returns early; otherwise it opens the person rank screen for this company.
        if (v == tvRank) {//排行榜/去提现
            if (data_type == 1) {
                WillUriRouter.startActForResult(this, "mine.wallet.GoldsWithdrawActivity", new StartGoldsWithdrawActivity(), 0);
                return;
            }
            RungroupHonorRankPersonActivity.startAct(this, company_id, 1, 2);
        }
        if (v == tvLoadMore) {//点击加载更多
            requestRecords();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData has created the presenter.
        if (mRungroupHonorDetailPresenter != null) {
            mRungroupHonorDetailPresenter.onDestroy();
        }
    }

    /**
     * These extra keys must match those read in initData; from and showAdminReward fall back to 0
     * and false there when absent.
     */
    public static void startAct(Context context, int company_id, int from, boolean showAdminReward) {
        Intent intent = new Intent(context, RungroupHonorDetailActivity.class);
        intent.putExtra("showAdminReward", showAdminReward);
        intent.putExtra("company_id", company_id);//公司id
        intent.putExtra("from", from);
        context.startActivity(intent);
    }
}
