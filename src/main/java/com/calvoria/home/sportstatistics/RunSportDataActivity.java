/*
 * Shows a user's sport statistics: a header card of totals for one selected category, a paged list
 * of that category's records grouped by month, and a banner counting local records still waiting
 * to be uploaded. The launch data picks the first category in one of two ways: a positive id
 * selects a ball category (sport 2), and otherwise a type string is mapped to a position in the
 * fixed popup list (sport 1). Choosing a category runs requestTopData. The totals callback fills
 * the header, clears the list, resets the presenter's paging and calls requestRecordList. Record
 * callbacks stamp each record with the current category and attach a month summary wherever a new
 * month starts. The fields sport and mType are shared state that every request and detail route
 * reads, so they must be set before any request is made.
 */
package com.calvoria.home.sportstatistics;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.sportstatistics.adapter.RunSportsDataAdapter;
import com.calvoria.home.sportstatistics.adapter.RunSportsDataViewHolder;
import com.calvoria.home.sportstatistics.adapter.SportRecordTypeAdapter;
import com.calvoria.home.sportstatistics.presenter.SportsStatisticsPresenter;
import com.calvoria.home.sportstatistics.view.IRunSportsDataView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.AIScoreTimeBean;
import com.calvoria.zbase.bean.AddAISportData;
import com.calvoria.zbase.bean.CourseFinishData;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.RunExtend;
import com.calvoria.zbase.bean.SingleMyRoute;
import com.calvoria.zbase.bean.SportRecordBallsBean;
import com.calvoria.zbase.bean.SportRecordTypeBean;
import com.calvoria.zbase.bean.SportsRecordBean;
import com.calvoria.zbase.bean.TotalSportsBean;
import com.calvoria.zbase.bean.eventbus.RefreshLocalRecordsEvent;
import com.calvoria.zbase.data.StartAITrainCountActivity;
import com.calvoria.zbase.data.StartCardPicShareActivity;
import com.calvoria.zbase.data.StartLocalRecordsActivity;
import com.calvoria.zbase.data.StartRunCountActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.data.StartTraceMapActivity;
import com.calvoria.zbase.data.StartTrainCountActivity;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.db.dao.SportRecordDataDao;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.TextUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Describe: 运动数据
 */

public class RunSportDataActivity extends BaseActivity implements View.OnClickListener, IRunSportsDataView, RunSportsDataViewHolder.OnMonthClickListener {

    private CommonTitleView mTitle;
    private View mBlackBg;
    private EasyRecyclerView mRvList;
    private SportsStatisticsPresenter mPrsenter;
    private RecyclerArrayAdapter.ItemView mHeader;
    private RunSportsDataAdapter mAdapter;
    private TextView mTvTotalType;
    private TextView mTvTotalValue;
    private TextView mTvTotalUnit;
    private TextView mTvTotalLeft;
    private TextView mTvTotalLeftValue;
    private TextView mTvTotalCenter;
    private TextView mTvTotalCenterValue;
    private TextView mTvTotalRight;
    private TextView mTvTotalRightValue;
    private ConstraintLayout mBg;
    /**
     * Current category id. With sport 1 the fixed entries use 1 to 6, and the totals switch also
     * handles 8 and 9; with sport 2 it holds a ball type_id from the server. It stays 0 until a
     * category is chosen.
     */
    private int mType;
    /**
     * 1 for the fixed sport categories and 2 for ball categories. It decides which presenter calls
     * run, which header views show and how a record tap is routed.
     */
    private int sport;
    /**
     * Totals from the latest getTotalSportRecords call. It is null until the first totals arrive,
     * and seeDetail checks for that before using it for the step share card.
     */
    private TotalSportsBean.TotalDataBean mTotalDataBean;
    /**
     * Month summaries for the current category, searched by findMonthBean; for sport 1 the list is
     * reversed in place when it arrives.
     */
    private List<TotalSportsBean.MonthDataBean> month_data;
    private List<SportRecordTypeBean> sportRecordTypeBeans;
    /**
     * Tracks the title arrow state while the popup is open; the dismiss listener resets it to
     * false.
     */
    private boolean isShow;
    /**
     * Header strings are computed per category in getTotalSportRecords and then copied into the
     * header TextViews.
     */
    private String totalUnit;
    private String totalType;
    private String totalValue;
    private String totalLeft;
    private String totalLeftValue;
    private String totalCenter;
    private String totalCenterValue;
    private String totalRight;
    private String totalRightValue;
    /**
     * Title of the selected category, set by clickTitleType and put back on the title bar when the
     * popup closes.
     */
    private String textRes;

    /**
     * Category picker built in initPopup; it must exist before initEvent attaches its dismiss
     * listener.
     */
    private PopupWindow popupWindow;
    private View view;
    private RecyclerView rvSportType;
    private SportRecordTypeAdapter mSportRecordTypeAdapter;

    // 球类运动统计
    private TextView tvBallsTotalDuration;
    private TextView tvBallsTotalDurationUnit;
    private TextView tvBallsTotalTimesTitle;
    private TextView tvBallsTotalTimes;

    // 待上传记录数量
    private TextView sport_record_text;
    private RelativeLayout rl_sport_record;
    /**
     * Local database access used only to count records that have not been uploaded yet.
     */
    private SportRecordDataDao mSportRecordDataDao;

    @Override
    public int getLayoutId() { return R.layout.activity_run_sport_data; }

    @Override
    public void initView() {
        // The header TextViews are not looked up here; they live in the list header and are
        // assigned in createHeader when the adapter inflates it.
        mTitle = findView(R.id.title);
        mBlackBg = findView(R.id.black_bg);
        mRvList = findView(R.id.rv_list);
        sport_record_text = findView(R.id.sport_record_text);
        rl_sport_record = findView(R.id.rl_sport_record);
    }

    @Override
    public void initData() {
        // Must be filled before initPopup, which adds these fixed entries to the picker adapter.
        sportRecordTypeBeans = new ArrayList<>();
        // Arguments are sport, id, title and selected. Ids 5 and 4 come in swapped order, so
        // position 3 maps to id 5 and position 4 maps to id 4, matching the type-string mapping
        // below.
        sportRecordTypeBeans.add(new SportRecordTypeBean(1, 1, "步数", false));
        sportRecordTypeBeans.add(new SportRecordTypeBean(1, 2, "跑步", false));
        sportRecordTypeBeans.add(new SportRecordTypeBean(1, 3, "骑行", false));
        sportRecordTypeBeans.add(new SportRecordTypeBean(1, 5, "徒步", false));
        sportRecordTypeBeans.add(new SportRecordTypeBean(1, 4, "健身", false));
        sportRecordTypeBeans.add(new SportRecordTypeBean(1, 6, "游泳", false));
        // Created before initPopup because the popup's RecyclerView is bound to this adapter.
        mSportRecordTypeAdapter = new SportRecordTypeAdapter(this);
        initPopup();//初始化弹框

        mPrsenter = new SportsStatisticsPresenter(this);
        // Ball categories load asynchronously; setSportBallsType appends them after the six fixed
        // entries and reselects the current category.
        mPrsenter.getUserSportBallsTypeInfo();

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RunSportsDataAdapter(this, this);
        mRvList.setAdapter(mAdapter);
        // The header is added before any data is requested, so its views can exist by the time
        // totals arrive.
        mAdapter.setNoMore(R.layout.view_nomore);
         //添加头布局
        createHeader();
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
        EventBusUtil.registerEventBus(this);
        // 本地查询离线数据
        mSportRecordDataDao = DatabaseManager.getInstance().getSportRecordDataDao();

        // The pending-upload banner is filled once at start and again on each
        // RefreshLocalRecordsEvent.
        getLocalRecordsCount();

        //接受数据
        Intent intent = getIntent();
        // The intent must carry a StartRunSportDataActivity under "data"; its fields are read
        // without a null check.
        StartRunSportDataActivity startData = intent.getParcelableExtra("data");
        String type = startData.type;
        int id = startData.id;
        int pos = -1;
        // A positive id means a ball category. Here textRes stays unset, and the title bar uses
        // the raw type string until setSportBallsType finds the matching entry.
        if (id > 0) {
            mType = id;
            sport = 2;
            mTitle.setTitleText(type, R.drawable.icon_black_arrow_down);
            requestTopData();
        } else {
            //设置数据
            sport = 1;//运动
            // Maps the type string to a picker position; for example "ai" gives pos 4, which is
            // the fixed entry with id 4. An unknown string leaves pos at -1, so nothing is
            // selected or requested, and setSportBallsTypeFailed later falls back to position 0.
            if (type.equals("step")) {
                pos = 0;
            } else if (type.equals("run")) {
                pos = 1;
            } else if (type.equals("ride")) {
                pos = 2;
            } else if (type.equals("walk")) {
                pos = 3;
            } else if (type.equals("train") || type.equals("ai") || type.equals("gbc") || type.equals("ydp")) {
                pos = 4;
            } else if (type.equals("swimming")) {
                pos = 5;
            }
        }
        // initColor clears old selections before clickTitleType marks the new one and copies its
        // sport and id, so requestTopData then sends the right category.
        if (pos >= 0) {
            initColor();
            clickTitleType(pos);
            requestTopData();
        }
    }

    @Override
    public void initEvent() {
        mTitle.setBackListener(this);
        mTitle.setCenterListener(this);
        rl_sport_record.setOnClickListener(this);
        // Runs however the popup closes (an outside touch, the back key or dismiss after a pick),
        // so the arrow, overlay and isShow always return to the closed state.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShow = false;
                mBlackBg.setVisibility(View.GONE);
                mTitle.setTitleText(textRes, R.drawable.icon_black_arrow_down);
            }
        });
        // Each load-more goes through requestRecordList, which reads the presenter's paging state
        // set by the last totals response.
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestRecordList();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped record is handed to seeDetail, which also ignores rapid repeat taps.
                seeDetail(mAdapter.getAllData().get(position));
            }
        });

        mSportRecordTypeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same order as in initData: clear the selection, select the new entry, then
                // request totals, which in turn reload the record list.
                initColor();
                clickTitleType(position);
                popupWindow.dismiss();
                mBlackBg.setVisibility(View.GONE);
                mTitle.setTitleText(textRes, R.drawable.icon_black_arrow_down);
                requestTopData();
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_title) {
            // Flips the open state; the popup is shown on every tap, but the up arrow only appears
            // when isShow turns true.
            isShow =! isShow;
            if (isShow) {
                mTitle.setTitleText(textRes, R.drawable.icon_black_arrow_up);
            }
            popupWindow.showAsDropDown(mTitle, 0, 0 );
            mBlackBg.setVisibility(View.VISIBLE);
            // Returns early so the title tap does nothing else.
            return;
        } else if (v == rl_sport_record) {
            // Opens the pending-records screen through the router by class name.
            WillUriRouter.startAct(getActivity(), "com.calvoria.home.sportstatistics.LocalRecordsActivity", new StartLocalRecordsActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in initData; without it the subscriber would stay registered
        // after this screen is destroyed.
        EventBusUtil.unRegisterEventBus(this);

        mPrsenter.onDestroy();
    }

    @Subscribe
    public void onEvent(RefreshLocalRecordsEvent event) {
        getLocalRecordsCount();
    }

    /*
     *点击标题item
     */
    private void clickTitleType(int position) {
        sport = mSportRecordTypeAdapter.getItem(position).sport;
        mSportRecordTypeAdapter.getItem(position).selected = true;
        textRes = mSportRecordTypeAdapter.getItem(position).title;
        mType = mSportRecordTypeAdapter.getItem(position).id;
        mTitle.setTitleText(textRes, R.drawable.icon_black_arrow_down);
        mSportRecordTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTotalSportRecords(TotalSportsBean bean) {
        mTotalDataBean = bean.total_data;
        month_data = bean.month_data;
        if (sport ==1) {//运动
            //反转一下
            Collections.reverse(month_data);
            // Distances arrive in metres and durations in seconds. For running, 10000 m in 3000 s
            // gives 50 minutes over 10 km, a pace of 5.0 min/km. For cycling, 30000 m in 3600 s
            // gives 30 km over 1 h, so 30 km/h. The total_val and total_duration checks keep a
            // zero from becoming the divisor.
            switch (mType) {
                case 1:
                    totalUnit = "步";
                    totalType = "累计步数";
                    totalValue = TextUtil.formatStepAndDays(mTotalDataBean.total_val);
                    totalLeft = "总运动天数";
                    totalLeftValue = mTotalDataBean.total_times + "";
                    totalCenter = "最高步数";
                    totalCenterValue = TextUtil.formatStepAndDays(mTotalDataBean.max_val);
                    totalRight = "平均步数";
                    totalRightValue = TextUtil.formatStepAndDays((int) mTotalDataBean.avg_val);
                    break;
                case 2:
                    totalUnit = "公里";
                    totalType = "累计跑步里程";
                    totalValue = TextUtil.formatDistance(mTotalDataBean.total_val / 1000.0f);
                    totalLeft = "总跑步次数";
                    totalLeftValue = mTotalDataBean.total_times + "";
                    totalCenter = "最大里程";
                    totalCenterValue = TextUtil.formatDistance(mTotalDataBean.max_val / 1000.0f);
                    totalRight = "平均配速";
                    totalRightValue = NumberUtils.getSpeedStr(mTotalDataBean.total_val > 0 ? NumberUtils.formatFloatTwoNumber(mTotalDataBean.total_duration / 60.0f / NumberUtils.formatFloatNumber(mTotalDataBean.total_val / 1000.0f)) : 0.0);
                    break;
                case 3:
                    totalUnit = "公里";
                    totalType = "累计骑行里程";
                    totalValue = TextUtil.formatDistance(mTotalDataBean.total_val / 1000.0f);
                    totalLeft = "总骑行次数";
                    totalLeftValue = mTotalDataBean.total_times + "";
                    totalCenter = "最大里程";
                    totalCenterValue = TextUtil.formatDistance(mTotalDataBean.max_val / 1000.0f);
                    totalRight = "平均速度";
                    totalRightValue = NumberUtils.formatOneDecimalDown(NumberUtils.formatFloatTwoNumber(mTotalDataBean.total_duration > 0 ? mTotalDataBean.total_val / 1000.0f / (mTotalDataBean.total_duration / 60.0f / 60.0f) : 0)) + "km/h";
                    break;
                case 5:
                    totalUnit = "公里";
                    totalType = "累计徒步里程";
                    totalValue = TextUtil.formatDistance(mTotalDataBean.total_val / 1000.0f);
                    totalLeft = "总徒步次数";
                    totalLeftValue = mTotalDataBean.total_times + "";
                    totalCenter = "最大里程";
                    totalCenterValue = TextUtil.formatDistance(mTotalDataBean.max_val / 1000.0f);
                    totalRight = "累计消耗";
                    totalRightValue = NumberUtils.formatFloatToInteger(mTotalDataBean.sum_calories);
                    break;
                case 6:
                    totalUnit = "米";
                    totalType = "累计游泳长度";
                    totalValue = TextUtil.formatStepAndDays(mTotalDataBean.total_val);
                    totalLeft = "总游泳次数";
                    totalLeftValue = mTotalDataBean.total_times + "";
                    totalCenter = "最大长度";
                    totalCenterValue = TextUtil.formatStepAndDays(mTotalDataBean.max_val);
                    totalRight = "累计消耗";
                    totalRightValue = NumberUtils.formatFloatToInteger(mTotalDataBean.sum_calories);
                    break;
                // For fitness and for cases 8 and 9, total_val is a number of seconds formatted as
                // a duration, and max_val is shown as a count of days.
                case 4:
                    totalUnit = "";
                    totalType = "累计健身时长";
                    totalValue = DateUtils.secToTime((int) mTotalDataBean.total_val);
                    totalLeft = "总健身次数";
                    totalLeftValue = mTotalDataBean.total_times + "";
                    totalCenter = "总健身天数";
                    totalCenterValue = TextUtil.formatStepAndDays(mTotalDataBean.max_val);
                    totalRight = "累计消耗";
                    totalRightValue = NumberUtils.formatFloatToInteger(mTotalDataBean.sum_calories);
                    break;
                case 8:
                case 9:
                    totalUnit = "";
                    totalType = "累计训练时长";
                    totalValue = DateUtils.secToTime((int) mTotalDataBean.total_val);
                    totalLeft = "总训练次数";
                    totalLeftValue = mTotalDataBean.total_times + "";
                    totalCenter = "总训练天数";
                    totalCenterValue = TextUtil.formatStepAndDays(mTotalDataBean.max_val);
                    totalRight = "累计消耗";
                    totalRightValue = NumberUtils.formatFloatToInteger(mTotalDataBean.sum_calories);
                    break;
            }

            // The header views are null until the adapter has inflated the header, and totalType
            // stays null while no case has ever matched. Either way the screen closes and asks the
            // user to reopen it.
            if (mTvTotalType == null || totalType == null) {
                finish();
                ToastUtil.showLong(AppUtils.getApp(), "请重新打开");
                return;
            }
            mTvTotalType.setText(totalType);
            mTvTotalValue.setText(totalValue);
            mTvTotalUnit.setText(totalUnit);
            mTvTotalLeft.setText(totalLeft);
            mTvTotalLeftValue.setText(totalLeftValue);
            mTvTotalCenter.setText(totalCenter);
            mTvTotalCenterValue.setText(totalCenterValue);
            mTvTotalRight.setText(totalRight);
            mTvTotalRightValue.setText(totalRightValue);
        } else {
            // Ball categories show total hours and times in their own header views and reuse the
            // type label with a fixed text.
            mTvTotalType.setText("累计时长");
            tvBallsTotalDuration.setText(mTotalDataBean.total_hours + "");
            tvBallsTotalTimes.setText(mTotalDataBean.total_times + "");
        }
        // The list restarts for the new category: clear it, scroll to the top, reset paging, then
        // fetch the first page.
        mAdapter.clear();
        mRvList.scrollToPosition(0);
        mPrsenter.setPage(1);//先设置page 再设置NextPage
        mPrsenter.setNextPage(1);
        requestRecordList();
    }

    @Override
    public void getSportRecords(List<SportsRecordBean> bean) {
        // For an empty list, the first record of the page always opens a month group.
        if (mAdapter.getAllData().size()==0) {
            if (bean.size()>0) {
                bean.get(0).monthBean = findMonthBean(bean.get(0).month);
            }
        } else {
            //拿到当前list的第一个值，和adapter集合最后一个数对比
            if (bean.size()>0) {
                // Compares with the last record already shown, so a month split across two pages
                // gets only one header.
                if (mAdapter.getAllData().get(mAdapter.getCount()-1).month.equals(bean.get(0).month)) {

                } else {
                    bean.get(0).monthBean = findMonthBean(bean.get(0).month);
                }
            }
        }

        //设置月份数据对象
        for (int k = 0; k < bean.size(); k++) {
            // Stamps the category the record was loaded under, so later taps and month views use
            // it even after the selection changes.
            bean.get(k).type = mType;
            bean.get(k).sport = sport;
            if (k+1<bean.size()) {
                //当前的  跟  下一个  对比
                if (bean.get(k+1).month.equals(bean.get(k).month)) {

                } else {
                    bean.get(k+1).monthBean = findMonthBean(bean.get(k+1).month);
                }
            }
        }

        // Appends, so earlier pages stay in the list.
        mAdapter.addAll(bean);
    }

    @Override
    public void setSportBallsType(List<SportRecordBallsBean> bean) {
        boolean selected = false;
        for (SportRecordBallsBean sportRecordBallsBean:bean){
            selected = sport == 2 && sportRecordBallsBean.type_id == mType;
            mSportRecordTypeAdapter.add(new SportRecordTypeBean(2, sportRecordBallsBean.type_id, sportRecordBallsBean.type_name, selected));
        }

        // Finds the entry for the current sport and mType and runs clickTitleType, which sets
        // textRes and the title text. If nothing matches, state is left unchanged.
        for (int i=0;i<mSportRecordTypeAdapter.getAllData().size();i++){
            if (sport == mSportRecordTypeAdapter.getItem(i).sport&&mSportRecordTypeAdapter.getItem(i).id == mType) {
                clickTitleType(i);
                break;
            }
        }
    }

    @Override
    public void setSportBallsTypeFailed() {
        // A category is picked only when none has been chosen yet; position 0 is the steps entry.
        // No data request is made here.
        if (mType == 0) {
            //默认第一个
            clickTitleType(0);
        }
    }

    private void requestTopData() {
        // Fixed category 4 uses the AI statistics call, other fixed categories pass their id, and
        // ball categories use the club statistics call.
        if (sport ==1) {

            if (mType == 4) { // 是ai
                mPrsenter.myAiStatistics();
            } else {
                mPrsenter.totalSportRecords(mType);
            }

        } else {
            mPrsenter.myMiniClubStatistics(mType);
        }

    }

    private void requestRecordList() {
        // Swaps the header between the fixed-sport layout and the ball layout before requesting
        // records. This needs the header views to exist.
        changeViews();
        if (sport ==1) {
            if (mType == 4) { // 是ai
                mPrsenter.aiRecords();
            } else {
                mPrsenter.sportRecords(mType);
            }
        } else {
            // 只在第一页请求，之后加空项结束加载
            if (mPrsenter.getPage() == 1) {
                mPrsenter.miniclubRecords(mType);
            } else {
                mAdapter.add(null);
            }
        }
    }

    private void changeViews() {
        // Exactly one of the two header variants is visible: the value, unit and three stat
        // columns for sport 1, or the ball duration and times for sport 2.
        if (sport ==1) {
            mTvTotalValue.setVisibility(View.VISIBLE);
            mTvTotalUnit.setVisibility(View.VISIBLE);
            mTvTotalLeft.setVisibility(View.VISIBLE);
            mTvTotalLeftValue.setVisibility(View.VISIBLE);
            mTvTotalCenter.setVisibility(View.VISIBLE);
            mTvTotalCenterValue.setVisibility(View.VISIBLE);
            mTvTotalRight.setVisibility(View.VISIBLE);
            mTvTotalRightValue.setVisibility(View.VISIBLE);

            tvBallsTotalDuration.setVisibility(View.GONE);
            tvBallsTotalDurationUnit.setVisibility(View.GONE);
            tvBallsTotalTimesTitle.setVisibility(View.GONE);
            tvBallsTotalTimes.setVisibility(View.GONE);
        } else {
            mTvTotalValue.setVisibility(View.GONE);
            mTvTotalUnit.setVisibility(View.GONE);
            mTvTotalLeft.setVisibility(View.GONE);
            mTvTotalLeftValue.setVisibility(View.GONE);
            mTvTotalCenter.setVisibility(View.GONE);
            mTvTotalCenterValue.setVisibility(View.GONE);
            mTvTotalRight.setVisibility(View.GONE);
            mTvTotalRightValue.setVisibility(View.GONE);

            tvBallsTotalDuration.setVisibility(View.VISIBLE);
            tvBallsTotalDurationUnit.setVisibility(View.VISIBLE);
            tvBallsTotalTimesTitle.setVisibility(View.VISIBLE);
            tvBallsTotalTimes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击明细
     */
    private void seeDetail(SportsRecordBean bean) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (sport == 1) {
            // The step share card prefers the category totals and falls back to the record's own
            // steps and one day when no totals have arrived.
            if (mType == 1) {
                //是步数
                long mTotalStep = bean.step;
                int mTotalDays = 1;
                if (mTotalDataBean != null) {
                    mTotalStep = mTotalDataBean.total_val;
                    mTotalDays = mTotalDataBean.total_times;
                }
                StartCardPicShareActivity data = new StartCardPicShareActivity();
                data.type = 1;
                // The record's times string is turned into milliseconds for the card.
                data.startTime = TimeUtils.stringY_M_D2Mil(bean.times);
                data.step = bean.step;
                data.totalStep = mTotalStep;
                data.days = mTotalDays;
                WillUriRouter.startAct(getActivity(), "com.calvoria.run.datashare.CardPicShareActivity", data);
            } else if (mType == 4) {
                // Records with an empty category are treated as "ai". Each known category builds
                // its own detail data from different record fields, and an unknown category opens
                // nothing.
                String category = bean.category;
                if (TextUtils.isEmpty(category)) {
                    //兼容旧数据
                    category = "ai";
                }
                if (category.equals("ai")) {
                    //练习记录跳转ai课详情
                    AddAISportData data = new AddAISportData();
                    data.name = bean.title;
                    data.start_time = bean.start_time;
                    data.end_time = bean.end_time;
                    data.module_type = bean.module_type;
                    data.work_time = bean.work_time;
                    // The extra field holds a JSON list of score times and is parsed for the
                    // detail screen.
                    data.aiScoreTimeBeans = WillJsonParseUtils.fromJson(bean.extra, new TypeToken<List<AIScoreTimeBean>>(){}.getType());
                    data.number = bean.number;
                    data.score = bean.score;
                    data.calorie = bean.calorie;
                    data.speed = bean.ai_speed;
                    data.times = bean.how_count;
                    data.detail_logo = bean.detail_logo;
                    data.comment_type = bean.comment_type;
                    data.is_abnormal = bean.is_abnormal;
                    data.other = bean.other;

                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, data));
                } else if (category.equals("stand_run")) {
                    AddAISportData data = new AddAISportData();
                    data.isYuanDiPao = true;
                    data.name = bean.title;
                    data.start_time = bean.start_time;
                    data.end_time = bean.end_time;
                    data.number = bean.work_num;
                    data.work_time = bean.work_time;
                    data.distance = bean.rundistance;
                    // Converts metres per second to km/h; for example, 1000 m over 300 s is 3.33
                    // m/s, and times 3.6 gives 12.0 km/h.
                    data.aiRunSpeed = NumberUtils.formatOneDecimalDown(bean.distance * 1.0f / data.work_time * 3.6f);//AI跑步---平均速度
                    data.aiScoreTimeBeans = WillJsonParseUtils.fromJson(bean.extra, new TypeToken<List<AIScoreTimeBean>>(){}.getType());
                    data.score = bean.score;
                    data.calorie = bean.calorie;
                    data.times = bean.now_times;
                    data.detail_logo = bean.detail_logo;
                    data.comment_type = bean.evaluate;
                    data.is_abnormal = bean.is_abnormal;
                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, data));
                } else if (category.equals("gymnastics")) {
                    AddAISportData data = new AddAISportData();
                    data.isAiVideo = true;
                    data.name = bean.title;
                    data.start_time = bean.start_time;
                    data.end_time = bean.end_time;
                    data.work_time = bean.use_time;
                    data.aiScoreTimeBeans = WillJsonParseUtils.fromJson(bean.extra, new TypeToken<List<AIScoreTimeBean>>(){}.getType());
                    data.score = bean.score;
                    data.calorie = bean.calorie;
                    data.times = bean.now_times;
                    data.detail_logo = bean.logo;
                    data.comment_type = bean.feel;
                    data.is_abnormal = bean.is_abnormal;
                    data.perfect = bean.perfect;
                    data.nice = bean.nice;
                    data.good = bean.good;
                    data.miss = bean.miss;
                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, data));
                } else if (category.equals("curriculum")) {
                    CourseFinishData data;
                    // Course type 1 uses the plain constructor; other types use the one with a
                    // leading true flag and the extra learning value.
                    if (bean.curriculum_type == 1) {
                        data = new CourseFinishData(bean.curriculum_id, bean.course_name, bean.detail_logo_url, bean.complete_num, bean.curriculum_duration, bean.difficulty, bean.duration, (float) bean.calories, bean.end_time, bean.motion_detail,bean.feedback);
                    } else {
                        data = new CourseFinishData(true, bean.curriculum_id, bean.course_name, bean.detail_logo_url, bean.complete_num, bean.curriculum_duration, bean.duration, bean.difficulty, (float) bean.calories, bean.end_time, bean.motion_detail,bean.feedback, bean.learning);
                    }

                    WillUriRouter.startAct(getActivity(), "com.calvoria.course.TrainCountActivity", new StartTrainCountActivity(2, data));
                }
            } else {
                // Default pace is minutes per km. Type 12 uses minutes per 100 m, so 1500 s over
                // 1000 m gives 25 minutes over 10 units, 2.5. Type 4 uses km/h instead. A zero
                // distance or duration gives 0.
                float speed1 = bean.movement_distance > 0 ? bean.duration / 60.0f / (bean.movement_distance / 1000.0f) : 0;
                if (bean.sport_type == 12) {
                    speed1 = bean.movement_distance > 0 ? bean.duration / 60.0f / (bean.movement_distance / 100.0f) : 0;
                }
                if (bean.sport_type == 4) {
                    speed1 = bean.duration > 0 ? (bean.movement_distance / 1000.0f) / (bean.duration / 60.f / 60.0f) : 0;
                }
                float speed = NumberUtils.formatFloatTwoNumber(speed1);
                // These types have a track. The path and the extend series are put on the
                // application instance before the map screen starts, and the start and end times
                // go from seconds to milliseconds.
                if (bean.sport_type == 1 || bean.sport_type == 13 || bean.sport_type == 4 || bean.sport_type == 10 || bean.sport_type == 11) {
                    //带轨迹的运动
                    BaseApplication.instance().setNeedPoints(getSportPaths(bean.sport_path));
                    BaseApplication.instance().setExtend_miles(getExtend(bean.extend_miles));
                    BaseApplication.instance().setExtend_frequency(getExtend(bean.extend_frequency));
                    BaseApplication.instance().setExtend_stride(getExtend(bean.extend_stride));
                    BaseApplication.instance().setExtend_altitude(getExtend(bean.extend_altitude));
                    BaseApplication.instance().setExtend_heart_rate(getExtend(bean.extend_heart_rate));
                    StartTraceMapActivity data = new StartTraceMapActivity(1,
                            bean.movement_distance, bean.duration, bean.calories, speed, bean.sport_type,
                            bean.end_time * 1000L,
                            bean.start_time * 1000L,
                            bean.step_count, "", 0.0, 0L, null, 0, "", null
                            , null
                            , null
                            , null
                            , bean.mood, bean.is_abnormal, bean.abnormal_msg, bean.data_source, bean.device_model,
                            bean.heart_rate_max, bean.heart_rate_min, bean.heart_rate_avg
                    );
                    data.setSport_record_id(bean.id);
                    data.setTarget_type(bean.target_type);
                    data.setAims_duration_distance(bean.aims_duration_distance);
                    data.setAims_distance_duration(bean.aims_distance_duration);
                    WillUriRouter.startAct(getActivity(), "com.calvoria.run.trace.TraceMapActivity", data);
                } else {
                    //其他运动
                    BaseApplication.instance().setExtend_miles(getExtend(bean.extend_miles));
                    BaseApplication.instance().setExtend_stride(getExtend(bean.extend_stride));
                    BaseApplication.instance().setExtend_frequency(getExtend(bean.extend_frequency));
                    BaseApplication.instance().setExtend_heart_rate(getExtend(bean.extend_heart_rate));
                    StartRunCountActivity data = new StartRunCountActivity(1,
                            bean.movement_distance, bean.duration, bean.calories, speed, bean.sport_type,
                            bean.end_time * 1000L,
                            bean.start_time * 1000L,
                            bean.step_count, "", 0.0, 0L, bean.course_id, "", null, null, null,
                            bean.mood, bean.is_abnormal, bean.abnormal_msg, bean.data_source, bean.device_model,
                            bean.heart_rate_max, bean.heart_rate_min, bean.heart_rate_avg
                    );
                    WillUriRouter.startAct(getActivity(), "com.calvoria.run.indoor.RunCountActivity", data);
                }
            }
        } else {
            // Ball records open the club activity page in a web view. The URL carries the activity
            // id and then longitude and latitude, both 0 when no current location is known.
            HomeLocationBean locationBean = BaseApplication.instance().getCurrentLocation();
            double lon = 0;
            double lat = 0;
            if (locationBean != null) {
                lat = locationBean.lat;
                lon = locationBean.lon;
            }
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL+bean.activity_id+"/0/0/32/"+lon+"/"+lat, "", "");
        }
    }

    /**
     * 查找匹配月份对象
     */
    private TotalSportsBean.MonthDataBean findMonthBean(String str) {
        // Linear search that returns the first month with an equal key, or null. month_data must
        // already be loaded by a totals response.
        for (TotalSportsBean.MonthDataBean bean:month_data){
            if (str.equals(bean.month)) {
                return bean;
            }
        }
        return null;
    }

    //绘制跑步轨迹
    private ArrayList<LatLng> getSportPaths(String sport_path) {
        // Returns an empty list when the string is not valid JSON, and null when parsing throws.
        // Callers pass the result on as it is.
        try {
            ArrayList<LatLng> hasPoints = new ArrayList<>();
            if (WillJsonParseUtils.isGoodJson(sport_path)) {
                ArrayList<SingleMyRoute.SportPathBean> pathList = WillJsonParseUtils.fromJson(sport_path, new TypeToken<List<SingleMyRoute.SportPathBean>>(){}.getType());
                if (pathList != null && pathList.size() > 0) {
                    for (SingleMyRoute.SportPathBean bean : pathList) {
                        double lat = bean.getLatitude();
                        double lon = bean.getLongitude();
                        hasPoints.add(new LatLng(lat, lon));
                    }
                }
            }
            return hasPoints;
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e(getClass().getName(), "sport_path不是轨迹");
            return null;
        }
    }

    //解析扩展字段
    private ArrayList<RunExtend> getExtend(String sign_path) {
        // Same contract as getSportPaths; a parse result of null makes addAll throw, which the
        // catch turns into a null return.
        try {
            ArrayList<RunExtend> hasPoints = new ArrayList<>();
            if (WillJsonParseUtils.isGoodJson(sign_path)) {
                hasPoints.addAll(WillJsonParseUtils.fromJson(sign_path, new TypeToken<List<RunExtend>>(){}.getType()));
            }
            return hasPoints;
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e(getClass().getName(), "扩展字段解析失败");
            return null;
        }
    }

    /**
     * 创建表头头布局
     */
    private void createHeader() {
        // The adapter calls onCreateView lazily, and only then are the header fields assigned.
        // onBindView is empty because getTotalSportRecords writes the header views directly.
        mHeader = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_run_sport_data, null);
                mTvTotalType = view.findViewById(R.id.tv_total_type);
                mTvTotalValue = view.findViewById(R.id.tv_total_value);
                mTvTotalUnit = view.findViewById(R.id.tv_total_unit);
                mTvTotalLeft = view.findViewById(R.id.tv_total_left);
                mTvTotalLeftValue = view.findViewById(R.id.tv_total_left_value);
                mTvTotalCenter = view.findViewById(R.id.tv_total_center);
                mTvTotalCenterValue = view.findViewById(R.id.tv_total_center_value);
                mTvTotalRight = view.findViewById(R.id.tv_total_right);
                mTvTotalRightValue = view.findViewById(R.id.tv_total_right_value);
                tvBallsTotalDuration = view.findViewById(R.id.tvBallsTotalDuration);
                tvBallsTotalDurationUnit = view.findViewById(R.id.tvBallsTotalDurationUnit);
                tvBallsTotalTimesTitle = view.findViewById(R.id.tvBallsTotalTimesTitle);
                tvBallsTotalTimes = view.findViewById(R.id.tvBallsTotalTimes);
                mBg = view.findViewById(R.id.bg);
                return view;
            }
            @Override
            public void onBindView(View headerView) {
            }
        };
        mAdapter.addHeader(mHeader);
    }

    private void initPopup() {
        // Builds the category picker once; its list shares mSportRecordTypeAdapter, which later
        // receives the ball categories too.
        view = getLayoutInflater().inflate(R.layout.popup_sport_type, null);
        popupWindow = new PopupWindow(this);

        //设置view
        popupWindow.setContentView(view);

        //设置宽高
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置焦点，,没有焦点点击没反应
        popupWindow.setFocusable(true);

        //设置外部点击是否可以消失
        popupWindow.setOutsideTouchable(true);

        //设置背景颜色
        ColorDrawable drawable = new ColorDrawable(0x7F000000);
        popupWindow.setBackgroundDrawable(drawable);

        //设置输入法模式，如果菜单中有输入框，比如搜索框的话，这个属性必须设置
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        rvSportType = view.findViewById(R.id.rvSportType);
        rvSportType.setAdapter(mSportRecordTypeAdapter);
        // The fixed six entries go in first, so their positions 0 to 5 match the type mapping in
        // initData.
        mSportRecordTypeAdapter.addAll(sportRecordTypeBeans);
    }

    private void initColor() {
        // Clears every selected flag, fixed and ball entries alike, and redraws the picker.
        for (int i=0; i < mSportRecordTypeAdapter.getAllData().size();i++) {
            mSportRecordTypeAdapter.getAllData().get(i).selected = false;
        }
        mSportRecordTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMonthClick(TotalSportsBean.MonthDataBean monthDataBean) {
        //月份被点击了，跳到新页面
        MonthSportDataActivity.startAct(getActivity(), sport, mType, monthDataBean);
    }

    /**
     * 获取离线数据个数
     */
    private void getLocalRecordsCount() {
        // Sums two local queries, the running data and the second query with argument 12, and
        // shows the banner with that count only when it is above zero.
        int size = mSportRecordDataDao.getRunningDataFromLocal().size()+mSportRecordDataDao.getHuaWeiDataFromLocal(12).size();
        if (size >0) {
            sport_record_text.setText("待上传记录("+size+")");
            rl_sport_record.setVisibility(View.VISIBLE);
        } else {
            rl_sport_record.setVisibility(View.GONE);
        }
    }
}
