/*
 * Shows a company ranking, of people or of departments, by steps, distance or duration, for a day,
 * week, month, quarter or year that the user can step through. Each period is held as display
 * strings (day, weekStart/weekEnd, month, quarter range, year) and as date_index, the period's
 * start in epoch seconds. The arrows, the radio group, pull-to-refresh, load-more and the public
 * changeData(int) all end in getRankingListData, which asks MoreRankPresenter for the page the
 * presenter currently holds. Replies come back through setRankList, which drops any whose company,
 * user type, sport type, time type or start date no longer match the current state. On page 1 it
 * adds or refreshes a header row holding the user's own rank. Like clicks keep the tapped index in
 * position, and likeSuccess/likeFail read it.
 */
package com.calvoria.rungroup.rank.personalrank;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.bean.RankListDataBean;
import com.calvoria.rungroup.rank.personalrank.adapter.PersonalRankAdapter;
import com.calvoria.rungroup.rank.presenter.MoreRankPresenter;
import com.calvoria.rungroup.rank.view.IMoreRankView;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.eventbus.ApplyRunGroupEvent;
import com.calvoria.zbase.bean.eventbus.ChangeCompanyEvent;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TextUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class RunGroupRankListFragment extends BaseLazyFragment implements View.OnClickListener, IMoreRankView, OnLikeClickListener {
    /**
     * Back and forward arrows; onClick tells them apart by reference, not by id.
     */
    private ImageView before;
    private ImageView after;
    private EasyRecyclerView mRvRank; //排行列表
    private RadioGroup mRgType;


    private MoreRankPresenter mMoreRankPresenter; //排行榜展示页
    private PersonalRankAdapter mAdapter;
    /**
     * Header row built once by createHeaderRankMe; setRankList adds it to the adapter only on page
     * 1, and only when the user's own entry has a user or department name.
     */
    private RecyclerArrayAdapter.ItemView mHeaderMe; //头部个人排名信息
    private TextView time;


    private boolean isHasCreated=false;
    /**
     * 1 steps, 2 distance, 3 duration; set by the radio group and also used to pick the value
     * format and unit in the header.
     */
    private int sporttype;//排行榜类型

    /**
     * Read from the "rank_type" argument: 1 ranks people, any other value ranks departments; it
     * switches the like id, header content and detail navigation.
     */
    private int usertype;//用户类型

    /**
     * Index into the adapter's data list, without the header, set by onLikeClick. The like
     * callbacks add one when a header is shown to get the adapter position, and the field keeps
     * that shifted value until the next onLikeClick.
     */
    private int position; //选中参进点赞用户或部门的位置
    /*************** 头部信息布局 *******************/
    private ImageView mIvRank;  //排名图标
    private TextView mDepartment; //部门
    private ImageView mIvStars;//明星标识
    private TextView mTvRank; //排名
    private ImageView mPic; //头像
    private TextView mTvName; //名字
    private TextView mTvDistance; //距离/时间
    private TextView mTvLikeNumber; //获赞数
    private TextView mTvUnit; //单位
    private TextView mTvLikeStr; //赞


    /**
     * The user's own entry, taken from result.my on page 1 only; initHeaderData draws it and
     * likeSuccess raises its like count when the liked row is the user's own.
     */
    private RankListDataBean.MyBean meBean;


    private RankListDataBean mMoreRankResult;

    /**
     * Re-read from shared preferences on every request; the cached value is also sent with likes
     * and compared in setRankList.
     */
    private int company_id; //公司id
    /**
     * Epoch seconds held as an int; getRankingListData multiplies it by 1000L so the millisecond
     * value is built as a long.
     */
    private int date_index; //排行榜时间戳

    private View mHeaderView;
    /**
     * Display strings that onClick parses back with TimeUtils on every step, so their format must
     * stay parseable by dateStrToMil or yyyyMMFormat. Each time type keeps its own last shown
     * period when the type is switched.
     */
    private String day, weekStart, weekEnd, month;
    private int year;
    private int timetype = 1;//选择的排行榜类型  1日 2周 3月 4季 5年

    /*************** 季排行榜字段 *******************/
    private int mQuarter;
    /**
     * Milliseconds at the start of today's calendar quarter; in quarter mode the forward arrow
     * stops once date_index reaches this value.
     */
    private long mCurrentQuarterStartTime; //当前季度的开始时间
    /**
     * A "start~end" range; the part before "~" is parsed with yyyyMMFormat to get the quarter's
     * start.
     */
    private String mCurrentQuarterStrTime;
    /**
     * Year of the shown quarter; getQuarterTime moves it when the quarter number wraps past 1 or
     * 4.
     */
    private int mQuarterYear;

    /**
     * Start second that changeData(int) computes for the requested type, compared with date_index
     * to skip needless reloads.
     */
    private int m_date_index;//选中的时间戳
    /**
     * Copied into each row's is_today in setRankList; it is recomputed before each request so it
     * matches the period being loaded.
     */
    private boolean mIsToday; //选中的时间是否为当天


    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_rank;
    }

    /**
     * Lazy-load hook: recomputes date_index from the current time type, shows the loading dialog,
     * empties the list and reloads from page 1.
     */
    @Override
    public void inVisiableLoad() {
        //点击进 重新刷新页面
        date_index = startSecondOf(timetype);
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(requireContext(),"" );
        mAdapter.clear();
        mMoreRankPresenter.setRankPage(1);
        getRankingListData();
        isHasCreated=true;
    }


    @Override
    public void init() {
        // The views must be looked up before initData, which calls createAdapter on mRvRank and
        // writes to time.
        mRvRank = getView().findViewById(R.id.rv_rank);
        before = getView().findViewById(R.id.iv_before);
        after = getView().findViewById(R.id.iv_after);
        time = getView().findViewById(R.id.tv_time);
        mRgType = getView().findViewById(R.id.rg_type);
    }

    @Override
    public void initData() {
        sporttype = 1; //默认步数
        usertype = getArguments().getInt("rank_type");
        // The presenter gets this fragment as its view, so its results come back through
        // setRankList, the like callbacks and unJoinCompany.
        mMoreRankPresenter = new MoreRankPresenter(this);
        createAdapter();
        //一日
        yyyyMMFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
        yyyyFormat = new SimpleDateFormat("yyyy年", Locale.getDefault());
        // Day mode is shown first, so only today's label is written to the screen here.
        day = TimeUtils.milToDate(TimeUtils.getNowMills());  // 当天
        time.setText(day);
        //一周
        weekStart = TimeUtils.getWeekStartDate();
        weekEnd = TimeUtils.getWeekEndDate();
        //一月
        month = TimeUtils.getNowMonth(new Date());
        //一年
        Calendar date = Calendar.getInstance();
        year = date.get(Calendar.YEAR);
        //一季度
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Calendar.MONTH counts from zero, hence the +1. For May: 5 gives quarter 2.
        mQuarter = getCurrentQuarter(currentMonth);
        // Must be set before getCurrentQuarterTime, because the range string embeds mQuarterYear.
        mQuarterYear = year;
        mCurrentQuarterStrTime = getCurrentQuarterTime(currentMonth);
        // Month 5 gives "Y年4月~Y年6月"; the text before "~" is parsed with the year-month pattern,
        // giving the first moment of April in milliseconds. yyyyMMFormat must already exist here.
        mCurrentQuarterStartTime = TimeUtils.string2Date(mCurrentQuarterStrTime.split("~")[0], yyyyMMFormat).getTime();

        // Only builds the ItemView; its views are inflated later, when the adapter creates the
        // header.
        createHeaderRankMe();
        mIsToday = isToday();
    }
    @Override
    public void initEvent() {
        before.setOnClickListener(this);
        after.setOnClickListener(this);
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to sporttype; an id not listed leaves the previous
                // value.
                if (checkedId == R.id.rb_step) {
                    sporttype = 1;
                } else if (checkedId == R.id.rb_distance) {
                    sporttype = 2;
                } else if (checkedId == R.id.rb_time) {
                    sporttype = 3;
                }
                //分别代表步数，距离，时长
                // 切换了排行榜的类型
                mAdapter.clear();// 清除所有的item
                // The adapter is rebuilt because PersonalRankAdapter takes sporttype in its
                // constructor. The new adapter has no header, so on page 1 setRankList adds it
                // again. date_index is kept, so the same period is reloaded.
                mAdapter = null;
                createAdapter();

                LoadingDialogUtil.getInstance().showCancelWaitingDialog(requireContext(),"" );
                mMoreRankPresenter.setRankPage(1);
                getRankingListData();
            }
        });
    }


    /**
     * Returns the range string for a month from 1 to 12, and an empty string for any other value.
     */
    private String getCurrentQuarterTime(int currentMonth) {
        //"2017年4月~2017年6月"
        switch (currentMonth) {
            case 1:
            case 2:
            case 3:
                return mQuarterYear + "年1月~" + mQuarterYear + "年3月";
            case 4:
            case 5:
            case 6:
                return mQuarterYear + "年4月~" + mQuarterYear + "年6月";
            case 7:
            case 8:
            case 9:
                return mQuarterYear + "年7月~" + mQuarterYear + "年9月";
            case 10:
            case 11:
            case 12:
                return mQuarterYear + "年10月~" + mQuarterYear + "年12月";
        }
        return "";
    }

    /**
     * Returns quarter 1 to 4 for months 1 to 12, and 0 otherwise.
     */
    private int getCurrentQuarter(int currentMounth) {
        switch (currentMounth) {
            case 1:
            case 2:
            case 3:
                return 1;
            case 4:
            case 5:
            case 6:
                return 2;
            case 7:
            case 8:
            case 9:
                return 3;
            case 10:
            case 11:
            case 12:
                return 4;
        }
        return 0;
    }

    /**
     * Callers pre-increment or pre-decrement mQuarter, so in range the field already holds the
     * argument. Out of range it wraps: from quarter 1 going back, 0 becomes quarter 4 of
     * mQuarterYear−1; from quarter 4 going forward, 5 becomes quarter 1 of mQuarterYear+1.
     */
    private String getQuarterTime(int mCurrentQuarter) {

        if (mCurrentQuarter < 1) {
            mQuarter = 4;
            mQuarterYear = mQuarterYear - 1; //自减一年

        }
        if (mCurrentQuarter > 4) {
            mQuarter = 1;
            mQuarterYear = mQuarterYear + 1; //自加一年
        }

        switch (mQuarter) {
            case 1:
                return mQuarterYear + "年1月~" + mQuarterYear + "年3月";
            case 2:
                return mQuarterYear + "年4月~" + mQuarterYear + "年6月";
            case 3:
                return mQuarterYear + "年7月~" + mQuarterYear + "年9月";
            case 4:
                return mQuarterYear + "年10月~" + mQuarterYear + "年12月";
        }
        return "";
    }

    /**
     * Label for the time type: 1 day, 2 week range, 3 month, 4 quarter range; any other value
     * falls through to the year.
     */
    private String changeTimeTxt(int timetype) {
        switch (timetype) {
            case 1:
                return day;
            case 2:
                return weekStart + "~" + weekEnd;
            case 3:
                return month;
            case 4:
                return mCurrentQuarterStrTime;

        }
        return year + "年";
    }

    private SimpleDateFormat yyyyMMFormat;
    private SimpleDateFormat yyyyFormat;

    private String start_at;
    private void getRankingListData() {


        // When company_id is 0 or less, nothing is requested and no reply will arrive.
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
        // start_at is kept in a field so setRankList can match replies and the detail screens get
        // the same start date.
        start_at = TimeUtils.milToY_M_D(date_index * 1000L);
        if (company_id > 0) {
            mMoreRankPresenter.sportSortList(company_id, usertype, sporttype, timetype, start_at);
        }
    }


    @Override
    public void onClick(View view) {
        // Each back branch moves only the active type's period and recomputes date_index from the
        // new start; there is no lower bound.
        if (view == before) {
            if (timetype == 1) {
                //日
                day = TimeUtils.milToDate(TimeUtils.dateStrToMil(day) - TimeUtils.rangeMill(1));
                time.setText(day);
                // The day's start in seconds is what the request and the same-period check in
                // changeData(int) compare.
                date_index = (int) (TimeUtils.dateStrToMil(day) / 1000);
            } else if (timetype == 2) {
                //周
                weekStart = TimeUtils.milToDate(TimeUtils.dateStrToMil(weekStart) - TimeUtils.rangeMill(7));
                // Both week ends move by seven days together, so the range stays one week long.
                weekEnd = TimeUtils.milToDate(TimeUtils.dateStrToMil(weekEnd) - TimeUtils.rangeMill(7));
                time.setText(weekStart + "~" + weekEnd);
                date_index = (int) (TimeUtils.dateStrToMil(weekStart) / 1000);
            } else if (timetype == 3) {
                //月
                month = TimeUtils.getMonthAgo(TimeUtils.string2Date(month, yyyyMMFormat));
                // The month label is moved back by one month and then parsed again for date_index.
                time.setText(month);
                date_index = (int) (TimeUtils.string2Date(month, yyyyMMFormat).getTime() / 1000);
            } else if (timetype == 4) {
                //当前季度
                mCurrentQuarterStrTime = getQuarterTime(--mQuarter);
                // The quarter string comes from getQuarterTime after --mQuarter, which may also
                // move mQuarterYear back.
                time.setText(mCurrentQuarterStrTime);
                date_index = (int) (TimeUtils.string2Date(mCurrentQuarterStrTime.split("~")[0], yyyyMMFormat).getTime() / 1000);

            } else if (timetype == 5) {
                //年
                --year;
                time.setText(year + "年");
                // The year label just written is parsed back with the year pattern, giving the
                // year's first moment.
                date_index = (int) (TimeUtils.string2Date(time.getText().toString(), yyyyFormat).getTime() / 1000);
            }

            // changeData writes the label again from changeTimeTxt, the same text the branch set.
            changeData();
        } else if (view == after) {

            // Forward steps never pass the current period: a day may not start after now, a week
            // not after this week's start, a month not after this month, a quarter not after the
            // current quarter, a year not after this year. Returning early skips changeData, so
            // nothing reloads.
            if (timetype == 1) {
                //日
                if (TimeUtils.dateStrToMil(day) + TimeUtils.rangeMill(1) > TimeUtils.getNowMills()) {
                    return;
                } else {
                    day = TimeUtils.milToDate(TimeUtils.dateStrToMil(day) + TimeUtils.rangeMill(1));
                    time.setText(day);
                    date_index = (int) (TimeUtils.dateStrToMil(day) / 1000);
                }
            } else if (timetype == 2) {
                //周
                if (TimeUtils.dateStrToMil(weekStart) + TimeUtils.rangeMill(7) > TimeUtils.dateStrToMil(TimeUtils.getWeekStartDate())) {
                    return;
                } else {
                    weekStart = TimeUtils.milToDate(TimeUtils.dateStrToMil(weekStart) + TimeUtils.rangeMill(7));
                    weekEnd = TimeUtils.milToDate(TimeUtils.dateStrToMil(weekEnd) + TimeUtils.rangeMill(7));
                    time.setText(weekStart + "~" + weekEnd);
                    date_index = (int) (TimeUtils.dateStrToMil(weekStart) / 1000);
                }
            } else if (timetype == 3) {
                // Computes the following month as a Date so it can be compared with the first
                // moment of the current month.
                Date dateMonth = TimeUtils.string2Date(TimeUtils.getMonthAfter(TimeUtils.string2Date(month, yyyyMMFormat)), yyyyMMFormat);
                //月
                long time1 = dateMonth.getTime();
                long time2 = TimeUtils.string2Date(TimeUtils.getNowMonth(new Date()), yyyyMMFormat).getTime();
                if (time1 > time2) {
                    return;
                } else {
                    month = TimeUtils.getMonthAfter(TimeUtils.string2Date(month, yyyyMMFormat));
                    time.setText(month);
                    date_index = (int) (TimeUtils.string2Date(month, yyyyMMFormat).getTime() / 1000);
                }
            } else if (timetype == 4) {
                //当前季度
                if (date_index >= (int) (mCurrentQuarterStartTime / 1000)) {
                    // date_index already at or after the current quarter's start means the newest
                    // quarter is shown.
                    return;
                } else {
                    // ++mQuarter past 4 makes getQuarterTime wrap to quarter 1 of the next year.
                    mCurrentQuarterStrTime = getQuarterTime(++mQuarter);
                    date_index = (int) (TimeUtils.string2Date(mCurrentQuarterStrTime.split("~")[0], yyyyMMFormat).getTime() / 1000);
                    time.setText(mCurrentQuarterStrTime);
                }

            } else if (timetype == 5) {
                //年
                if (year >= Calendar.getInstance().get(Calendar.YEAR)) {
                    return;
                } else {
                    ++year;
                    time.setText(year + "年");
                    date_index = (int) (TimeUtils.string2Date(time.getText().toString(), yyyyFormat).getTime() / 1000);
                }
            }
            changeData();
        }

    }

    private void changeData() {
        // Scrolls to the top and clears the list, then reloads from page 1, so load-more starts
        // again for the new period.
        mRvRank.scrollToPosition(0);
        mAdapter.clear();// 清除所有的item
        // Must run before the request so setRankList marks rows for the new period.
        mIsToday = isToday();

        time.setText(changeTimeTxt(timetype));
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(requireContext(), "");
        mMoreRankPresenter.setRankPage(1);
        getRankingListData();
    }

    //判断时间是不是当天
    private boolean isToday() {

        // True only in day mode when the shown day's start plus one day is after now, that is,
        // when the shown day is today.
        return timetype == 1 && TimeUtils.dateStrToMil(day) + TimeUtils.rangeMill(1) > TimeUtils.getNowMills();
    }

    //重置头部排行
    private void resetRank() {
        if (mIvRank.getVisibility() == View.VISIBLE) {
            mIvRank.setVisibility(View.GONE);
            mTvRank.setVisibility(View.VISIBLE);
        }
        mTvRank.setText("--"); //重置排行示 --
    }

    private void createAdapter() {
        // The fragment is passed as the like listener, so a row's like button calls onLikeClick.
        mAdapter = new PersonalRankAdapter(getContext(), usertype, sporttype, this);
        mRvRank.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRank.setAdapter(mAdapter);
        mAdapter.setNoMore(R.layout.run_goup_no_more);
        // Pull-to-refresh reloads the same period from page 1.
        mRvRank.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                mAdapter.clear();
                mMoreRankPresenter.setRankPage(1);
                getRankingListData();
            }
        });
        // Load-more moves the presenter to the next page; setRankList then appends rows and leaves
        // the header alone, since the page is no longer 1.
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mMoreRankPresenter.updateRankPage();
                getRankingListData();
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转详情页
                if (usertype == 2) {
                    // Only department rankings open a detail screen, with the clicked department
                    // and the current sport type, time type and start date.
                    PersonalRankActivity.startAct(getLifecycleActivity(), mAdapter.getItem(position).departmentname, mAdapter.getItem(position).department_id, sporttype, timetype, start_at);
                }
            }
        });
    }

    private void createHeaderRankMe() {
        mHeaderMe = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Every time the adapter creates the header, it inflates a new view and rebinds
                // all header fields to it, then fills them from meBean.
                mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_personal_rank, null);
                ImageView bg = mHeaderView.findViewById(R.id.ivHeadItemBg);
                // Clearing the image first resets any previous drawable before the rounded
                // background is set.
                bg.setImageResource(0); //清除背景图
                bg.setImageResource(R.drawable.bg_fef8e3_round8);
                bg.setVisibility(View.VISIBLE);
                mIvRank = mHeaderView.findViewById(R.id.iv_rank);
                mDepartment = mHeaderView.findViewById(R.id.department);
                mIvStars = mHeaderView.findViewById(R.id.iv_stars);
                mTvRank = mHeaderView.findViewById(R.id.tv_rank);
                mPic = mHeaderView.findViewById(R.id.iv_pic);
                mTvName = mHeaderView.findViewById(R.id.tv_name);
                mTvDistance = mHeaderView.findViewById(R.id.tv_distance);
                mTvLikeNumber = mHeaderView.findViewById(R.id.tv_like_num);
                mTvUnit = mHeaderView.findViewById(R.id.tv_unit);
                mTvLikeStr = mHeaderView.findViewById(R.id.tv_like_str);
                initHeaderData();
                return mHeaderView;
            }

            @Override
            public void onBindView(View headerView) {
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转详情页
                        if (usertype == 2) {
                            // Tapping the user's own header opens the same department detail as a
                            // list row does, using meBean's department.
                            PersonalRankActivity.startAct(getLifecycleActivity(), meBean.departmentname, meBean.department_id, sporttype, timetype, start_at);
                        }
                    }
                });
            }
        };
    }


    @Override
    public void getRankFail() {

    }

    private void initHeaderData() {

        // Returns early when the header is not yet inflated (mIvStars null), when there is no own
        // entry, or when it has neither a user name nor a department name.
        if (mIvStars == null || meBean == null || (meBean.username == null && meBean.departmentname == null)) {
            return;
        }

        //明星标识 1星 2星 3星
        mIvStars.setVisibility(View.GONE);
        //排名
        if (usertype == 1) { //个人用户
            // Ranks 1 to 3 show medal images instead of a number; rank 0 shows "--"; any other
            // rank shows its number.
            if (meBean.sort > 0 && meBean.sort <= 3) {
                mTvRank.setVisibility(View.GONE);
                mIvRank.setVisibility(View.VISIBLE);
                if (meBean.sort == 1) {
                    mIvRank.setImageResource(R.drawable.run_solid_medal);
                } else if (meBean.sort == 2) {
                    mIvRank.setImageResource(R.drawable.run_silver_medal);
                } else {
                    mIvRank.setImageResource(R.drawable.run_bronze_medal);
                }
            } else {
                mTvRank.setVisibility(View.VISIBLE);
                mIvRank.setVisibility(View.GONE);
                if (meBean.sort == 0) {
                    mTvRank.setText("--");
                } else {
                    mTvRank.setText(meBean.sort + "");

                }
            }
        } else { //部门排名
            if (meBean.sort > 0 && meBean.sort <= 3) {
                mTvRank.setVisibility(View.GONE);
                mIvRank.setVisibility(View.VISIBLE);
                if (meBean.sort == 1) {
                    mIvRank.setImageResource(R.drawable.run_solid_medal);
                } else if (meBean.sort == 2) {
                    mIvRank.setImageResource(R.drawable.run_silver_medal);
                } else {
                    mIvRank.setImageResource(R.drawable.run_bronze_medal);
                }
            } else {
                mTvRank.setVisibility(View.VISIBLE);
                mIvRank.setVisibility(View.GONE);
                if (meBean.sort == 0) {
                    mTvRank.setText("--");
                } else {
                    mTvRank.setText(meBean.sort + "");

                }
            }
        }
        mTvLikeStr.setVisibility(View.VISIBLE);
        //距离 时间 单位
        switch (sporttype) {
            case 1:
                // Step values are shown as they are; the unit gets "/人" in department mode.
                mTvDistance.setText(TextUtil.formatStepAndDays(meBean.value));
                if (usertype == 1) {
                    mTvUnit.setText("步");
                } else {
                    mTvUnit.setText("步/人");
                }
                break;
            case 2:
                // Distance value divided by 1000: 5300 gives 5.3 km.
                mTvDistance.setText(TextUtil.formatDistance(meBean.value / 1000f));
                if (usertype == 1) {
                    mTvUnit.setText("公里");
                } else {
                    mTvUnit.setText("公里/人");
                }
                break;
            case 3:
                // Duration value divided by 60: 900 gives 15 minutes.
                mTvDistance.setText(TextUtil.formatDuration(meBean.value / 60f));
                if (usertype == 1) {
                    mTvUnit.setText("分钟");
                } else {
                    mTvUnit.setText("分钟/人");
                }
                break;
        }


        //获赞数量
        mTvLikeNumber.setText(meBean.likecount + "");

        // People show name, department or a placeholder, and an avatar (a default image when face
        // is empty) that opens the person-info screen through the router. Departments hide the
        // avatar and show the full department path, or the company name when it is empty.
        if (usertype == 1) { //个人用户
            mTvName.setText(meBean.username);
            //部门
            mDepartment.setText(TextUtils.isEmpty(meBean.departmentname) ? "暂无部门" : meBean.departmentname);
            //头像
            if (TextUtils.isEmpty(meBean.face)) {
                GlideUtils.loadCircleResWithBorder(getContext(), mPic, R.drawable.default_head, SizeUtils.dp2px(1), Color.parseColor("#ffffff"));
            } else {
                GlideUtils.loadCircleWithBorder(getContext(), mPic, meBean.face, SizeUtils.dp2px(1), Color.parseColor("#ffffff"));
            }
            mPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(meBean.userid));
                }
            });

        } else {
            mPic.setVisibility(View.GONE);
            mTvName.setText(meBean.departmentname);
            //部门
            mDepartment.setText(TextUtils.isEmpty(meBean.alldepartmentname) ? meBean.companyname : meBean.alldepartmentname);
        }
    }

    @Override
    public void setRankList(RankListDataBean result, int company_id, int rankType, int rankSort, int timeType, String timeDays) {

        // A reply is used only when every request parameter still matches. A slow reply for an
        // older period or type is thus dropped instead of mixing rows into the current list.
        if (this.company_id==company_id&&timeDays.equals(start_at)
                &&usertype==rankType&&sporttype==rankSort&&timetype==timeType){

            mMoreRankResult = result;
            if (mMoreRankPresenter.getRankPage() == 1) { //初始化头部 我的信息
                meBean = result.my;
            }

            //设置头部信息  赞个数不用变 点赞之后单独设置
            if (mMoreRankPresenter.getRankPage() == 1) { //无头部  有头部信息
                // No header yet and a named own entry: add it, and its onCreateView fills it.
                // Header present: refill it. No usable own entry: remove the header.
                if (mAdapter.getHeaderCount() == 0 && meBean != null && (meBean.username != null || meBean.departmentname != null)) {
                    mAdapter.addHeader(mHeaderMe);
                } else if (meBean != null && (meBean.username != null || meBean.departmentname != null)) { // 已有头部，刷新头部信息
                    initHeaderData();
                } else {//没有我的信息，移除头部
                    mAdapter.removeAllHeader();
                }
            }
            // Rows are appended, so page 1 must follow a clear, as every caller of setRankPage(1)
            // here does.
            mAdapter.addAll(result.list);

            // Marks each received row as today's when the loaded period is today.
            for (int i = 0; i < result.list.size(); i++) {
                if (mIsToday) { //当天的排行标记为今天
                    result.list.get(i).is_today=true;
                }
            }
        }

    }

    /**
     * 点赞接口回调
     */
    @Override
    public void likeSuccess() {
        // Returns when position is outside the data list.
        if (mAdapter == null || mAdapter.getAllData() == null || position >= mAdapter.getAllData().size()) {
            return;
        }
        // The count rises only when the row was not already liked. If that row is the user's own
        // (same user id, or same department id in department mode), the header count rises too.
        if (mAdapter.getAllData().get(position).mylikestatus == 0) {
            mAdapter.getAllData().get(position).mylikestatus = 1;
            mAdapter.getAllData().get(position).likecount++;
            if (usertype == 1) { //个人
                if (meBean != null && meBean.userid == mAdapter.getAllData().get(position).userid) {
                    ++meBean.likecount;
                    //更新头部显示点赞个数
                    mTvLikeNumber.setText(meBean.likecount + "");
                }

            } else {//部门

                if (meBean != null && meBean.department_id == mAdapter.getAllData().get(position).department_id) {
                    ++meBean.likecount;
                    //更新头部显示点赞个数
                    mTvLikeNumber.setText(meBean.likecount + "");
                }
            }
        }
        // With a header the adapter position is one more than the data index. The field itself is
        // incremented, so it stays shifted.
        if (mAdapter.getHeaderCount() > 0) {//如果有头部不可以点赞的总个人用户  +1个头部
            ++position;
        }
        mAdapter.notifyItemChanged(position);
    }

    /**
     * 点赞接口回调  点赞失败
     */
    @Override
    public void likeFail() {
        // On failure the row is only redrawn, with the same header shift as on success.
        if (mAdapter.getHeaderCount() > 0) {//如果有头部不可以点赞的总个人用户  +1个头部
            ++position;
        }
        mAdapter.notifyItemChanged(position);
    }

    /**
     * 个人用户点赞监听
     *
     * @param position 列表中的位置
     */
    @Override
    public void onLikeClick(int position) {

        // position is a data index, so getItem needs no header adjustment here; the liked id is
        // sent as a string.
        this.position = position; //选中的始终是list中总体位置
        if (usertype == 1) {
            mMoreRankPresenter.userLike(company_id, mAdapter.getItem(position).userid + "", usertype);
        } else {
            mMoreRankPresenter.userLike(company_id, String.valueOf(mAdapter.getItem(position).department_id), usertype);
        }
    }

    @Override
    public void unJoinCompany() {
        // The two events are posted at most once per fragment instance; the counter is set to 1
        // and never cleared in this class.
        if (unJoinedRequestCount==0){
            unJoinedRequestCount=1;
            //没有提交
            EventBus.getDefault().post(new ChangeCompanyEvent());
            EventBus.getDefault().post(new ApplyRunGroupEvent(1,0));
        }
    }

    private int unJoinedRequestCount;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released with the fragment; it is null only if initData never ran.
        if (mMoreRankPresenter!=null){mMoreRankPresenter.onDestroy();}

    }
    /**
     * The start second of the shown period for the given time type: 1 day, 2 week, 3 month,
     * 4 quarter, otherwise year.
     */
    private int startSecondOf(int timetype) {
        // Parses the same strings that onClick and initData keep, so it gives the start of
        // whichever period each type last showed.
        if (timetype == 1) {
            return (int) (TimeUtils.dateStrToMil(day) / 1000);
        } else if (timetype == 2) {
            return (int) (TimeUtils.dateStrToMil(weekStart) / 1000);
        } else if (timetype == 3) {
            return (int) (TimeUtils.string2Date(month, yyyyMMFormat).getTime() / 1000);
        } else if (timetype == 4) {
            return (int) (TimeUtils.string2Date(mCurrentQuarterStrTime.split("~")[0], yyyyMMFormat).getTime() / 1000);
        } else {
            return (int) (TimeUtils.string2Date(year + "年", yyyyFormat).getTime() / 1000);
        }
    }

    /**
     * External switch of the time type. It does nothing while the fragment is not visible to the
     * user or before init has found the views.
     */
    public void changeData(int timetype){

        if (!getUserVisibleHint()||mRvRank==null){return;}

        m_date_index = startSecondOf(timetype);
        // Same type and same start means the list already shows this period, so nothing reloads.
        if (m_date_index==date_index&&this.timetype==timetype){return;}

        date_index=m_date_index;
        mRvRank.scrollToPosition(0);
        mAdapter.clear();// 清除所有的item
        this.timetype = timetype;
        mIsToday = isToday();
        time.setText(changeTimeTxt(timetype));
        // Any dialog already showing is closed before a new one opens.
        LoadingDialogUtil.getInstance().dismiss();
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(requireContext(), "");
        mMoreRankPresenter.setRankPage(1);
        getRankingListData();
    }
}
