/*
 * Shows a wallet's money history as a paged list plus income, expense and withdrawal totals,
 * filtered by entry type, club and time range. initData reads the launch extra, picks a layout
 * mode from source and club_id, sets the current month as the default range, then requests data;
 * the type popup and tabs, the club popup and the date picker each change one filter field, reset
 * paging and call requestData. All filters live in shared fields (type, club_id, start_time,
 * end_time), so every request sends the latest combination. Presenter callbacks fill the list, the
 * totals, the club popup and the frozen amount.
 */
package com.calvoria.will.mine.wallet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.adapter.MiniClubWalletClubAdapter;
import com.calvoria.will.mine.wallet.adapter.MiniClubWalletHistoryAdapter;
import com.calvoria.will.mine.wallet.presenter.MiniClubWalletHistoryPresenter;
import com.calvoria.will.mine.wallet.presenter.MiniClubWalletPresenter;
import com.calvoria.will.mine.wallet.view.IMiniCLubWalletHistoryView;
import com.calvoria.will.mine.wallet.view.IMiniCLubWalletView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubListBean;
import com.calvoria.zbase.bean.MiniClubWalletBean;
import com.calvoria.zbase.bean.MiniClubWalletHistoryBean;
import com.calvoria.zbase.bean.MiniClubWalletSumBean;
import com.calvoria.zbase.data.StartMiniClubWalletHistoryActivity;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.MultiDatePickerDialog;
import com.calvoria.zbase.widget.indicators.CustomerFontPagerTitleView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Acts as the view for two presenters: the history presenter returns list pages and sums, and the
 * wallet presenter returns the club list and the frozen amount.
 */
public class MiniClubWalletHistoryActivity extends BaseActivity implements IMiniCLubWalletHistoryView, IMiniCLubWalletView, View.OnClickListener {
    private CommonTitleView titleView;
    private RecyclerView mListView;
    private LinearLayout llType;
    private LinearLayout llClub;
    private TextView tvType;
    private TextView tvClub;
    private ImageView ivArrow1;
    private ImageView ivArrow2;
    private PopupWindow mInPop;
    private PopupWindow mClubPop;
    private TextView tvClose1;
    private TextView tvClose2;
    private MiniClubWalletClubAdapter mMiniClubWalletInAdapter;
    private MiniClubWalletClubAdapter mMiniClubWalletClubAdapter;
    private MiniClubWalletHistoryAdapter mMiniClubWalletHistoryAdapter;
    private int type;//00:全部；01:收入；02:支出；03:提现
    private int club_id;
    /**
     * Holds the four entry-type options in the same order as the type popup; createTab reads it,
     * so it must be filled before the navigator asks for its count.
     */
    private List<ClubListBean> types;
    /**
     * Raw start and end strings as last returned by the date picker; they are passed back into the
     * picker so it reopens on the current selection.
     */
    private String start;
    private String end;
    /**
     * Start and end days put in ascending order for day mode; both are reset to empty when no day
     * is chosen.
     */
    private String relStart;
    private String relEnd;
    /**
     * Time the screen opened, in whole seconds, used as the upper bound when the day filter is
     * cleared.
     */
    private int todayTime;
    /**
     * Inclusive range in seconds since the epoch that every history and sum request uses.
     */
    private int start_time;
    private int end_time;
    /**
     * Granularity of the date picker: 1 by day, 2 by month, any other value is parsed as a year
     * only.
     */
    private int timeType;
    private LinearLayout llEmpty;
    private LinearLayout llTime;
    private TextView tvTime;
    private TextView tvShouru;
    private TextView tvZhichu;
    private TextView tvTixian;
    private int source;
    private TextView tv4;
    private TextView tvTip;
    private ImageView ivTip;
    private TextView tvEmptyTitle;
    private TextView tvEmptyContent;
    private MiniClubWalletHistoryPresenter mMiniClubWalletHistoryPresenter;
    private ConstraintLayout clTop;
    private MiniClubWalletPresenter mMiniClubWalletPresenter;
    private TextView tvFreeze;
    private MagicIndicator tabs;
    private View line;
    private TextView tv3;
    private TextView v3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_miniclub_wallet_history;
    }

    @Override
    public void initView() {
        titleView = findView(R.id.title_view);
        mListView = findView(R.id.list);
        llType = findView(R.id.llType);
        llClub = findView(R.id.llClub);
        tvType = findView(R.id.tvType);
        tvClub = findView(R.id.tvClub);
        ivArrow1 = findView(R.id.ivArrow1);
        ivArrow2 = findView(R.id.ivArrow2);
        llEmpty = findView(R.id.llEmpty);
        llTime = findView(R.id.llTime);
        tvTime = findView(R.id.tvTime);
        tvShouru = findView(R.id.tvShouru);
        tvZhichu = findView(R.id.tvZhichu);
        tvTixian = findView(R.id.tvTixian);
        tv4 = findView(R.id.tv4);
        tvTip = findView(R.id.tvTip);
        ivTip = findView(R.id.ivTip);
        tvEmptyTitle = findView(R.id.tvEmptyTitle);
        tvEmptyContent = findView(R.id.tvEmptyContent);
        clTop = findView(R.id.clTop);
        tvFreeze = findView(R.id.tvFreeze);
        tabs = findViewById(R.id.tab);
        line = findViewById(R.id.line);
        tv3 = findViewById(R.id.tv3);
        v3 = findViewById(R.id.v3);
    }

    /**
     * Depends on initView having run, since it hides and fills views found there.
     */
    @Override
    public void initData() {
        StartMiniClubWalletHistoryActivity data = getIntent().getParcelableExtra("data");
        // With no launch extra the screen closes at once and no presenter is created, which is why
        // onDestroy null-checks both presenters.
        if (data == null) {
            finish();
            return;
        }
        source = data.source;//0表示入口是提现，1表示入口是其他操作
        titleView.setTitleText("资金明细");
        types = new ArrayList<>();
        type = 0;
        club_id = data.club_id;
        // A positive club_id shows one club's wallet: the club selector, the withdrawal total and
        // its labels, and the frozen-amount info are hidden.
        if (club_id > 0) {
            llClub.setVisibility(View.GONE);
            tvTixian.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);

            tv3.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);

            ivTip.setVisibility(View.GONE);
            tvFreeze.setVisibility(View.GONE);
        }
        timeType = 2;//1表示按日 2 按月
        // Default range is the current month: for month 3 the label reads year + ".03", and the
        // range runs from that month's first moment to the end value from getEndDayofMonth, both
        // in seconds.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08"));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        todayTime = (int) (System.currentTimeMillis() / 1000);
        start = year + "." + String.format("%02d", month);
        tvTime.setText(start);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        long startM = TimeUtils.string2Millis(year + "-" + month, format);
        start_time = (int) (startM / 1000);
        end_time = (int) (TimeChaneUtils.getEndDayofMonth(startM) / 1000);
        mMiniClubWalletHistoryAdapter = new MiniClubWalletHistoryAdapter(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mMiniClubWalletHistoryAdapter);
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_14);
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#40292931"), 1, margin, margin);
        itemDecoration.setDrawLastItem(false);
        mListView.addItemDecoration(itemDecoration);
        mMiniClubWalletHistoryPresenter = new MiniClubWalletHistoryPresenter(this);
        mMiniClubWalletPresenter = new MiniClubWalletPresenter(this);
        // Loads the club list and frozen amount; its callback writes into
        // mMiniClubWalletClubAdapter, which initPopup creates.
        mMiniClubWalletPresenter.miniClubMyWallet(club_id);
        // Withdrawal-record mode hides tabs, totals header and club selector, swaps the
        // empty-state text, and forces type 3 so every request asks only for withdrawals.
        if (source == 0) {
            titleView.setTitleText("提现记录");
            tabs.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            clTop.setVisibility(View.GONE);
            llClub.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            tvEmptyTitle.setText("暂无记录");
            tvEmptyContent.setText("还没有提现记录哦~");
            type = 3;
        }
        if (source == 1) {
            ivTip.setVisibility(View.GONE);
        }
        // initPopup must run before createTab because it fills types; if the order were swapped
        // the navigator would be built from an empty list and show no tabs.
        requestData();
        initPopup();
        createTab();
    }

    /**
     * Builds one tab per entry in types; tapping a tab moves the indicator by hand, because no
     * ViewPager drives it, and then reloads from page 1 with the tab's id as type.
     */
    private void createTab() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types == null ? 0 : types.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2.f));
                indicator.setLineWidth(SizeUtils.dp2px(15.f));
                indicator.setYOffset(SizeUtils.dp2px(0.f));
                indicator.setRoundRadius(5.f);
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CustomerFontPagerTitleView nodeTitle = new CustomerFontPagerTitleView(context);
                nodeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                nodeTitle.setNormalColor(R.color.color_656573);
                nodeTitle.setSelectedColor(R.color.color_292931);
                // index matches the position in types, so the tab label and the type id sent on
                // click always come from the same entry.
                nodeTitle.setText(types.get(index).name);
                nodeTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tabs.onPageSelected(index);
                        tabs.onPageScrolled(index, 0.f, 0);
                        type = types.get(index).id;
                        // Paging goes back to 1 and the list is cleared before the request, so the
                        // new results are not appended to rows from the old filter.
                        mMiniClubWalletHistoryPresenter.setPages(1);
                        mMiniClubWalletHistoryAdapter.clear();
                        requestData();
                    }
                });
                return nodeTitle;
            }
        });
        tabs.setNavigator(commonNavigator);
    }

    /**
     * Sends the same filter to both list and sum requests so the totals always describe the rows
     * shown; load-more also calls this, relying on the presenter's own page counter.
     */
    private void requestData() {
        mMiniClubWalletHistoryPresenter.miniClubWalletHistory(type, club_id, start_time, end_time, source);
        mMiniClubWalletHistoryPresenter.money_sum(type, club_id, start_time, end_time, source);
    }

    /**
     * Builds two dropdown popups from the same layout: one for entry type with four fixed options,
     * one for clubs starting with a single "all" entry that the wallet callback extends.
     */
    private void initPopup() {
        View in_view = getLayoutInflater().inflate(R.layout.pop_miniclub_wallet_club, null);
        mInPop = new PopupWindow(this);
        mInPop.setContentView(in_view);
        mInPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mInPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a transparent background lets a tap outside the
        // popup close it and fires the dismiss listener set in initEvent.
        mInPop.setFocusable(true);
        mInPop.setOutsideTouchable(true);
        mInPop.setBackgroundDrawable(new ColorDrawable(0));
        tvClose1 = in_view.findViewById(R.id.tvClose);
        tvClose1.setOnClickListener(this);
        RecyclerView rvIn = in_view.findViewById(R.id.rvClub);
        rvIn.setLayoutManager(new LinearLayoutManager(this));
        mMiniClubWalletInAdapter = new MiniClubWalletClubAdapter(this);
        rvIn.setAdapter(mMiniClubWalletInAdapter);
        ClubListBean clubListBean1 = new ClubListBean();
        clubListBean1.id = 0;
        clubListBean1.name = "全部";
        clubListBean1.checked = true;
        types.add(clubListBean1);
        mMiniClubWalletInAdapter.add(clubListBean1);
        ClubListBean clubListBean2 = new ClubListBean();
        clubListBean2.id = 1;
        clubListBean2.name = "收入";
        types.add(clubListBean2);
        mMiniClubWalletInAdapter.add(clubListBean2);
        ClubListBean clubListBean3 = new ClubListBean();
        clubListBean3.id = 2;
        clubListBean3.name = "支出";
        types.add(clubListBean3);
        mMiniClubWalletInAdapter.add(clubListBean3);
        ClubListBean clubListBean4 = new ClubListBean();
        clubListBean4.id = 3;
        clubListBean4.name = "提现";
        types.add(clubListBean4);
        mMiniClubWalletInAdapter.add(clubListBean4);
        // Choosing a type updates the filter and label, reloads from page 1, then marks only the
        // tapped row as checked so the list shows a single selection.
        mMiniClubWalletInAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                type = mMiniClubWalletInAdapter.getItem(i).id;
                tvType.setText(mMiniClubWalletInAdapter.getItem(i).name);
                mMiniClubWalletHistoryAdapter.clear();
                mMiniClubWalletHistoryPresenter.setPages(1);
                requestData();
                for (int j = 0; j < mMiniClubWalletInAdapter.getCount(); j++) {
                    // i == j leaves exactly one checked row; e.g. tapping position 2 clears rows
                    // 0, 1 and 3.
                    mMiniClubWalletInAdapter.getItem(j).checked = i == j;
                }
                mMiniClubWalletInAdapter.notifyDataSetChanged();
                mInPop.dismiss();
            }
        });


        View club_view = getLayoutInflater().inflate(R.layout.pop_miniclub_wallet_club, null);
        mClubPop = new PopupWindow(this);
        mClubPop.setContentView(club_view);
        mClubPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mClubPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mClubPop.setFocusable(true);
        mClubPop.setOutsideTouchable(true);
        mClubPop.setBackgroundDrawable(new ColorDrawable(0));
        tvClose2 = club_view.findViewById(R.id.tvClose);
        RecyclerView rvClub = club_view.findViewById(R.id.rvClub);
        rvClub.setLayoutManager(new LinearLayoutManager(this));
        tvClose2.setOnClickListener(this);
        mMiniClubWalletClubAdapter = new MiniClubWalletClubAdapter(this);
        rvClub.setAdapter(mMiniClubWalletClubAdapter);
        ClubListBean clubListBean5 = new ClubListBean();
        clubListBean5.id = 0;
        clubListBean5.name = "全部";
        clubListBean5.checked = true;
        mMiniClubWalletClubAdapter.add(clubListBean5);
        mMiniClubWalletClubAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                mClubPop.dismiss();
                club_id = mMiniClubWalletClubAdapter.getItem(i).id;
                String name = mMiniClubWalletClubAdapter.getItem(i).name;
                // Club id 0 means no single club is chosen; the label then shows a team caption
                // instead of the entry's own name.
                if (club_id == 0) {
                    name = "团队";
                }
                tvClub.setText(name);
                mMiniClubWalletHistoryAdapter.clear();
                mMiniClubWalletHistoryPresenter.setPages(1);
                requestData();
                for (int j = 0; j < mMiniClubWalletClubAdapter.getCount(); j++) {
                    mMiniClubWalletClubAdapter.getItem(j).checked = i == j;
                }
                mMiniClubWalletClubAdapter.notifyDataSetChanged();
                mClubPop.dismiss();
            }
        });
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both popups reset their arrow in the dismiss listener, so closing by the close button,
        // an item tap or an outside tap all restore the down arrow.
        mInPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow1.setImageResource(R.drawable.icon_black_arrow_down);
            }
        });
        mClubPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow2.setImageResource(R.drawable.icon_black_arrow_down);
            }
        });
        llType.setOnClickListener(this);
        llClub.setOnClickListener(this);
        llTime.setOnClickListener(this);
        ivTip.setOnClickListener(this);
        // Load-more reuses requestData with unchanged filters; the presenter supplies the next
        // page number.
        mMiniClubWalletHistoryAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        mMiniClubWalletHistoryAdapter.setNoMore(R.layout.view_nomore);
    }

    /**
     * One listener serves all clickable views and tells them apart by identity; each view matches
     * at most one branch.
     */
    @Override
    public void onClick(View view) {
        if (view == llType) {
            // The popup opens below the label with a 10dp gap and the arrow flips up; it flips
            // back only in the dismiss listener.
            mInPop.showAsDropDown(tvType, 0, SizeUtils.dp2px(10));
            ivArrow1.setImageResource(R.drawable.icon_black_arrow_up);
        }
        if (view == llClub) {
            mClubPop.showAsDropDown(tvClub, 0, SizeUtils.dp2px(10));
            ivArrow2.setImageResource(R.drawable.icon_black_arrow_up);
        }
        if (view == tvClose1) {
            mInPop.dismiss();
        }
        if (view == tvClose2) {
            mClubPop.dismiss();
        }
        if (view == ivTip) {
            CommonPromptDialog commonPromptDialog = new CommonPromptDialog();
            CommonPromptDialog.InitBean initBean = new CommonPromptDialog.InitBean("温馨提示",
                    "货款在买家确认收货前处于冻结状态，买家确认收货后自动解除冻结，可以提现至您的指定收款账户。", "知道了");
            commonPromptDialog.initData(initBean);
            commonPromptDialog.show();
        }
        if (view == llTime) {
            // The dialog receives the current granularity and raw strings so it can show the
            // current selection; its callback rewrites the range and reloads.
            MultiDatePickerDialog datePickerDialog = new MultiDatePickerDialog(this, timeType, start, end);
            datePickerDialog.setOnChangeListener(new MultiDatePickerDialog.OnTimeClickListener() {
                @Override
                public void onTimeClick(int type, String start, String end) {
                    timeType = type;
                    MiniClubWalletHistoryActivity.this.start = start;
                    MiniClubWalletHistoryActivity.this.end = end;
                    if (timeType == 1) {
                        // Clearing both days means all time: the range runs from a fixed earliest
                        // day to the moment the screen opened.
                        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                            tvTime.setText("全部");
                            relStart = "";
                            relEnd = "";
                            start_time = (int) ((TimeUtils.stringY_M_DToMil("2023-01-01") / 1000));//最小时间
                            end_time = todayTime;
                        } else if (!TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                            relStart = start;
                            tvTime.setText(relStart.replaceAll("-", "."));
                            start_time = (int) ((TimeUtils.stringY_M_DToMil(relStart) / 1000));
                            end_time = start_time + 24 * 60 * 60 - 1;
                        } else if (TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                            relStart = end;
                            tvTime.setText(relStart.replaceAll("-", "."));
                            start_time = (int) ((TimeUtils.stringY_M_DToMil(relStart) / 1000));
                            end_time = start_time + 24 * 60 * 60 - 1;
                        } else if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                            // Equal days are handled like a single day so the label shows one date
                            // instead of a range.
                            if (start.equals(end)) {
                                relStart = start;
                                tvTime.setText(relStart.replaceAll("-", "."));
                                start_time = (int) ((TimeUtils.stringY_M_DToMil(relStart) / 1000));
                                end_time = start_time + 24 * 60 * 60 - 1;
                            } else {
                                long startM = TimeUtils.stringY_M_DToMil(start);
                                long endM = TimeUtils.stringY_M_DToMil(end);
                                // The two days are ordered so start_time is never after end_time;
                                // e.g. picking a later day first and an earlier one second swaps
                                // them before computing the range.
                                if (endM > startM) {
                                    relStart = start;
                                    relEnd = end;
                                    tvTime.setText(relStart.replaceAll("-", ".") + "-" + relEnd.replaceAll("-", "."));
                                    start_time = (int) ((TimeUtils.stringY_M_DToMil(relStart) / 1000));
                                    // Adds 86399 seconds to the later day's start so records from
                                    // that whole day are included.
                                    end_time = (int) ((TimeUtils.stringY_M_DToMil(relEnd) / 1000)) + 24 * 60 * 60 - 1;
                                } else {
                                    relStart = end;
                                    relEnd = start;
                                    tvTime.setText(relStart.replaceAll("-", ".") + "-" + relEnd.replaceAll("-", "."));
                                    tvTime.setText(relStart.replaceAll("-", ".") + "-" + relEnd.replaceAll("-", "."));
                                    start_time = (int) ((TimeUtils.stringY_M_DToMil(relStart) / 1000));
                                    end_time = (int) ((TimeUtils.stringY_M_DToMil(relEnd) / 1000)) + 24 * 60 * 60 - 1;
                                }
                            }
                        }
                    } else {
                        // Month and year modes keep the picker's start string as-is; dashes become
                        // dots for the label.
                        tvTime.setText(MiniClubWalletHistoryActivity.this.start.replaceAll("-", "."));
                        if (timeType == 2) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                            long aLong = TimeUtils.string2Millis(MiniClubWalletHistoryActivity.this.start, format);
                            start_time = (int) (aLong / 1000);
                            end_time = (int) (TimeChaneUtils.getEndDayofMonth(aLong) / 1000);
                        } else {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
                            long aLong = TimeUtils.string2Millis(MiniClubWalletHistoryActivity.this.start, format);
                            start_time = (int) (aLong / 1000);
                            // Year mode ends one second before the value returned by
                            // startTimeOfYear(aLong, 1), so the range stays inclusive.
                            end_time = (int) (TimeChaneUtils.startTimeOfYear(aLong, 1) / 1000) - 1;
                        }
                    }
                    // Every date change resets paging and the list before reloading, like the
                    // other filters.
                    mMiniClubWalletHistoryAdapter.clear();
                    mMiniClubWalletHistoryPresenter.setPages(1);
                    requestData();
                }
            });
            datePickerDialog.show();
        }
    }

    /**
     * The presenters are told to stop so no callback touches views after the screen is gone; they
     * are null when initData returned early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMiniClubWalletHistoryPresenter != null) {
            mMiniClubWalletHistoryPresenter.onDestroy();
        }
        if (mMiniClubWalletPresenter != null) {
            mMiniClubWalletPresenter.onDestroy();
        }
    }

    @Override
    public void setMiniClubMyWallet(MiniClubWalletBean data) {
        // Clubs are appended after the "all" entry created in initPopup, so position 0 of the club
        // popup is always that entry.
        mMiniClubWalletClubAdapter.addAll(data.club_list);
        // Source 1 shows the numeric frozen amount with two decimals; other sources show the goods
        // frozen amount text as the server sends it.
        if (source == 1) {
            tvFreeze.setText(String.format("%.2f", data.freeze_money * 100.0 / 100.0));
        } else {
            tvFreeze.setText(data.goods_freeze_money);
        }
    }

    @Override
    public void setMiniClubWalletHistory(List<MiniClubWalletHistoryBean> data) {
        mMiniClubWalletHistoryAdapter.addAll(data);
        // Emptiness is judged on the total rows held, not on this page, so an empty later page
        // keeps earlier rows visible; INVISIBLE keeps the list's layout space.
        if (mMiniClubWalletHistoryAdapter.getCount() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.INVISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSum(MiniClubWalletSumBean data) {
        String income = NumberUtils.formatTwoDecimalDown(data.shouru);
        String expense = NumberUtils.formatTwoDecimalDown(data.zhichu);
        String withdraw = NumberUtils.formatTwoDecimalDown(data.tixian);
        tvShouru.setText(income);
        tvZhichu.setText(expense);
        tvTixian.setText(withdraw);
    }
}
