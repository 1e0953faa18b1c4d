/*
 * Shows a ranking of run-group companies that can be filtered by region (nationwide, province,
 * city or area), by period (week, month or year) and by scale. initData reads the fragment
 * arguments, computes the current period start times, creates the presenters and asks for the
 * caller's region. Once getRungroupRegion fills the region codes, names and picker lists, it
 * enables requestRank. Each later filter change, period step or resume goes through requestRank.
 * Results return in getRungroupHonorRank, which refills the adapter, adds or refreshes a "my team"
 * header when source is 0, and passes the caller's own entry to the host activity when source is
 * 1.
 */
package com.calvoria.rungroup.rungroupmain.main.fragment;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.qqtheme.framework.picker.OptionPicker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.rungroup.rungroupmain.main.RungroupHonorRankCompanyActivity;
import com.calvoria.rungroup.rungroupmain.main.adapter.RungroupHonorRankAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorCompanyBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorCompanyList;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupRegionBean;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupHonorRankLikePresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupHonorRankPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RungroupRegionPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupHonorRankView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupPersonHonorRankLikeView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupRegionView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.utils.ActiveUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.AutoHeightViewPager;
import com.calvoria.zbase.widget.picker.OneViewPicker;
import com.calvoria.zbase.widget.picker.ThreeViewPickerBean;

import java.util.ArrayList;
import java.util.List;

public class RunGroupHonorFragment extends BaseLazyFragment implements IRungroupHonorRankView, OnLikeClickListener, View.OnClickListener, IRungroupPersonHonorRankLikeView, IRungroupRegionView {

    public RunGroupHonorFragment() {
    }

    /**
     * Keeps the pager and page index so that init can hand this fragment's root view to the pager
     * for that position.
     */
    public RunGroupHonorFragment(AutoHeightViewPager viewPager, int index) {
        this.viewPager = viewPager;
        this.index = index;
    }
    /**
     * Null when the no-argument constructor is used; init checks for this before touching the
     * pager.
     */
    private AutoHeightViewPager viewPager;
    private int index;
    private SimpleDraweeView iv_pic;
    private TextView tv_rank, tv_name, tv_score, tv_like_str;
    private ImageView iv_rank, iv_like;
    private TextView tv_like_num;
    /**
     * Read from the arguments in initData; while it is 0, requestRank sends nothing.
     */
    private int company_id;
    private RungroupHonorRankPresenter mRungroupHonorRankPresenter;
    private RungroupRegionBean mRungroupRegionBean;
    private RungroupHonorRankAdapter mRungroupHonorRankAdapter;
    private RecyclerArrayAdapter.ItemView mHeaderMe;
    private RadioGroup rgRankRegion, rgDate;
    private EasyRecyclerView rvHonorRank;

    /**
     * Scale value that means no scale filter. It is sent when from is 1 or when the first scale
     * option is picked.
     */
    private static final int SCALE_NO = 0;

    /**
     * rank_type is 1 for nationwide, and 2, 3 or 4 for province, city or area (set by setPid),
     * with pid holding the matching region code (0 when nationwide). time_type is 2 for week, 3
     * for month and 4 for year. start_time holds the seconds value of the period that was last
     * requested.
     */
    private int rank_type, time_type, scale_type, start_time, pid;

    /**
     * The caller's own team entry from the last rank result; the header and the like counters read
     * it.
     */
    private RungroupHonorCompanyList my;
    private RungroupRegionPresenter mRungroupRegionPresenter;
    /**
     * prov_code and city_code come from the region result. area_code is set only by the area
     * picker, and city_code is cleared by the first city option; 0 means the level is not used.
     */
    private int prov_code, city_code, area_code;
    private ImageView ivPrevious, ivNext, ivMore;
    private LinearLayout llRegion, llCity, llArea, llScale;
    //省列表
    private List<ThreeViewPickerBean> provList;
    //城列表
    private List<ThreeViewPickerBean> cityList;
    //区列表
    private List<ThreeViewPickerBean> areaList;
    private List<String> cityNameList, areaNameList, scaleNameList;
    private TextView tvArea, tvCity, tvProv, tvRankScale;
    /**
     * Period starts (and the week end) in seconds, obtained by dividing millisecond values by
     * 1000; changeTime moves them.
     */
    private int monteStartTime, weekStartTime, weekEndTime, yearStartTime;
    private long today;
    /**
     * areaStr starts equal to the first area option, so the area picker preselects that entry
     * until a choice is made.
     */
    private String provStr = "", cityStr = "",
            areaStr = "不设置", scaleStr = "";
    private RungroupHonorRankLikePresenter mRungroupHonorRankLikePresenter;
    private TextView tvDate;
    private TextView tvRankName;
    private ImageView ivIcon;
    /**
     * Gate for requestRank: false until the region arrives and again while a rank request is
     * pending.
     */
    private boolean isCanRequestRank;
    private int source;
    /**
     * The scale that came with the region result; picking the second scale option restores it.
     */
    private int originalScaleType;

    /**
     * When from is 1 the scale filter is hidden, scale_type is forced to SCALE_NO on every
     * request, and tapping a row opens the club info screen.
     */
    private int from;

    @Override
    public void inVisiableLoad() {

    }

    /**
     * Looks up the views that initData, initEvent and the callbacks use later, and registers the
     * root view with the pager when there is one.
     */
    @Override
    public void init() {
        tvRankScale = getView().findViewById(R.id.tvRankScale);
        tvDate = getView().findViewById(R.id.tvDate);
        rgRankRegion = getView().findViewById(R.id.rgRankRegion);
        rgDate = getView().findViewById(R.id.rgDate);
        ivPrevious = getView().findViewById(R.id.ivPrevious);
        ivNext = getView().findViewById(R.id.ivNext);
        rvHonorRank = getView().findViewById(R.id.rvHonorRank);

        llRegion = getView().findViewById(R.id.llRegion);
        llCity = getView().findViewById(R.id.llCity);
        llArea = getView().findViewById(R.id.llArea);

        tvProv = getView().findViewById(R.id.tvProv);
        tvCity = getView().findViewById(R.id.tvCity);
        tvArea = getView().findViewById(R.id.tvArea);
        ivMore = getView().findViewById(R.id.ivMore);
        tvRankName = getView().findViewById(R.id.tvRankName);
        ivIcon = getView().findViewById(R.id.ivIcon);
        llScale = getView().findViewById(R.id.llScale);
        if (viewPager != null) {
            viewPager.setViewForPosition(mRootView, index);
        }
    }

    @Override
    public void initData() {
        // getArguments() must be non-null here; company_id, from, time_type and source all come
        // from it, and absent keys read as 0.
        company_id = getArguments().getInt("company_id");
        from = getArguments().getInt("from");

        time_type = getArguments().getInt("time_type");

        today = TimeUtils.getNowMills();
        rank_type = 1;

        // Each period start comes from today's millisecond time and is stored in seconds.
        // weekEndTime is derived from weekStartTime with an offset of 6 and is used only in the
        // week label.
        weekStartTime = (int) (TimeChaneUtils.getStartTimeOfWeek(today) / 1000);
        weekEndTime = (int) (TimeChaneUtils.startTimeOfDay(weekStartTime * 1000L, 6) / 1000);
        monteStartTime = (int) (TimeChaneUtils.getStartTimeOfMonth(today) / 1000);
        yearStartTime = (int) (TimeChaneUtils.getStartTimeOfYear(today) / 1000);
        // No scale filter and a nationwide pid until the region result and the radio buttons
        // change them.
        scale_type = SCALE_NO;
        pid = 0;

        if(from == 1){ //如果跳转的小集团榜单，则不需要筛选规模
            llScale.setVisibility(View.GONE);
        }

        mRungroupHonorRankPresenter = new RungroupHonorRankPresenter(this);
        mRungroupHonorRankAdapter = new RungroupHonorRankAdapter(requireContext(), this);
        mRungroupHonorRankLikePresenter = new RungroupHonorRankLikePresenter(this);
        mRungroupRegionPresenter = new RungroupRegionPresenter(this);

        source = getArguments().getInt("source");
        // With source 0 the list is laid out inside another scrolling container, so its own nested
        // scrolling is switched off.
        if(source == 0){
            rvHonorRank.getRecyclerView().setNestedScrollingEnabled(false);
        }
        rvHonorRank.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvHonorRank.setAdapter(mRungroupHonorRankAdapter);


        provList = ActiveUtil.createAddressData();

        cityNameList = new ArrayList<>();
        areaNameList = new ArrayList<>();
        scaleNameList = new ArrayList<>();

        if(source == 1){
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        createHeaderRankMe();
        // Rank requests stay blocked until this region call answers; its success callback opens
        // the gate and sends the first request.
        mRungroupRegionPresenter.getRungroupRegion(company_id);

        // Preselects the month or year button from the time_type argument. Checking a button also
        // fires the rgDate listener if it is already registered, and that listener calls
        // requestRank.
        if(time_type == 3){
            rgDate.check(R.id.rbMonth);
        } else if(time_type == 4){
            rgDate.check(R.id.rbYear);
        }
    }

    /**
     * Builds the header item, but does not add it yet. onCreateView inflates the row layout and
     * stores its views in fields; onBindView fills them from my. getRungroupHonorRank adds the
     * header at most once.
     */
    private void createHeaderRankMe() {
        mHeaderMe = new RecyclerArrayAdapter.ItemView() {
            @Override
            public void onBindView(View headerView) {
                initHeaderData();
            }

            @Override
            public View onCreateView(ViewGroup parent) {

                View header = LayoutInflater.from(getContext()).inflate(R.layout.item_rungroup_honor_rank, null);
                ImageView ivHeadBg = header.findViewById(R.id.ivHeadItemBg);
                ivHeadBg.setVisibility(View.VISIBLE);
                iv_pic = header.findViewById(R.id.iv_pic);
                tv_rank = header.findViewById(R.id.tv_rank);
                iv_rank = header.findViewById(R.id.iv_rank);
                tv_name = header.findViewById(R.id.tv_name);
                tv_score = header.findViewById(R.id.tv_score);
                iv_like = header.findViewById(R.id.iv_like);
                tv_like_str = header.findViewById(R.id.tv_like_str);
                tv_like_num = header.findViewById(R.id.tv_like_num);
                return header;
            }
        };
    }


    /**
     * Does nothing until both my and the header views exist. Rank 0 shows the not-ranked text. Any
     * other rank enlarges only its digits to 16dp: for rank 12, "我的团队\n12" has length 7, so the
     * span covers indexes 5 to 7.
     */
    private void initHeaderData() {
        if (my != null && iv_pic != null) {
            FrescoUtil.load(my.logo, iv_pic, 200, 200);
            tv_name.setText(my.company_name);
            tv_score.setText(my.power+"");
            tv_like_num.setText(my.like_count+"");
            tv_rank.setVisibility(View.VISIBLE);
            iv_rank.setVisibility(View.GONE);
            tv_rank.setTextSize(8);
            if (my.rank == 0) {
                tv_rank.setText("我的团队\n未上榜");
            } else {
                String copyStr = "我的团队\n" + my.rank;
                SpannableString ss = new SpannableString(copyStr);
                AbsoluteSizeSpan textSpan16 = new AbsoluteSizeSpan(16, true);
                ss.setSpan(textSpan16, copyStr.length() - String.valueOf(my.rank).length(), copyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_rank.setText(ss);
            }
            iv_like.setVisibility(View.GONE);
            tv_like_str.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        llCity.setOnClickListener(this);
        llArea.setOnClickListener(this);
        tvRankScale.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        // "Nationwide" resets rank_type to 1 and pid to 0 and hides the region row. "City" shows
        // the row and derives the level from the stored codes through setPid. Both then request
        // the ranking again.
        rgRankRegion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbCounty) {
                    llRegion.setVisibility(View.GONE);
                    rank_type = 1;
                    pid = 0;
                } else if (checkedId == R.id.rbCity) {
                    llRegion.setVisibility(View.VISIBLE);
                    setPid();
                }
                requestRank();
            }
        });
        // Maps the period buttons to time_type 2, 3 and 4; requestRank then picks the matching
        // start time and label.
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbWeek) {
                    time_type = 2;
                } else if (checkedId == R.id.rbMonth) {
                    time_type = 3;
                } else if (checkedId == R.id.rbYear) {
                    time_type = 4;
                }
                requestRank();
            }
        });
        // Row taps do something only when from is 1, opening the info screen of the tapped row's
        // club_id.
        mRungroupHonorRankAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(from == 1){ //小集团简介
                    WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity",new StartMiniClubInfoActivity(mRungroupHonorRankAdapter.getItem(position).club_id));
                }
            }
        });
    }

    /**
     * The most specific non-zero code wins: area, then city, then province. For example, city_code
     * 3100 and area_code 0 give rank_type 3 and pid 3100. If all three codes are 0, rank_type and
     * pid keep their previous values.
     */
    private void setPid() {
        if (area_code > 0) {
            rank_type = 4;
            pid = area_code;
        } else if (city_code > 0) {
            rank_type = 3;
            pid = city_code;
        } else if (prov_code > 0) {
            rank_type = 2;
            pid = prov_code;
        }

    }

    /**
     * Shifts the start of the selected period type by i units; the start times of the other period
     * types stay as they are. A forward step is refused when it would land after the period that
     * contains today, so pressing next on the current week returns without a request. Backward
     * steps have no limit.
     */
    private void changeTime(int i) {
        if (time_type == 2) {
            if(i>0 && TimeChaneUtils.startTimeOfWeek(weekStartTime*1000l,i)>TimeChaneUtils.getStartTimeOfWeek(today)){
                 return ;
            }
            weekStartTime = (int) (TimeChaneUtils.startTimeOfWeek(weekStartTime * 1000L, i) / 1000);
            weekEndTime = (int) (TimeChaneUtils.startTimeOfDay(weekStartTime * 1000L, 6) / 1000);
        }
        if (time_type == 3) {
            if(i>0 && TimeChaneUtils.startTimeOfMonth(monteStartTime*1000l,i)>TimeChaneUtils.getStartTimeOfMonth(today)){
                return ;
            }
            monteStartTime = (int) (TimeChaneUtils.startTimeOfMonth(monteStartTime * 1000L, i) / 1000);
        }
        if (time_type == 4) {
            if(i>0 && TimeChaneUtils.startTimeOfYear(yearStartTime*1000l,i)>TimeChaneUtils.getStartTimeOfYear(today)){
                return ;
            }
            yearStartTime = (int) (TimeChaneUtils.startTimeOfYear(yearStartTime * 1000L, i) / 1000);
        }
        requestRank();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_rungroup_honor;
    }

    @Override
    public void onLikeClick(int position) {
        // position indexes the adapter data, which does not include the header. The request
        // carries this page's company, its current filters and start_time, plus the liked
        // company's id.
        int like_company_id = mRungroupHonorRankAdapter.getAllData().get(position).company_id;
        mRungroupHonorRankLikePresenter.rungroupHonorRankLike(position, company_id, rank_type, time_type, start_time, like_company_id, 0);
    }

    /**
     * Does nothing while the gate is closed or company_id is 0. Otherwise it copies the chosen
     * period's start into start_time, writes the date label and closes the gate before calling the
     * presenter.
     */
    private void requestRank() {
        if(isCanRequestRank && company_id != 0){
            if (time_type == 2) {
                start_time = weekStartTime;
                tvDate.setText(TimeUtils.mil2YMD(weekStartTime) + "-" + TimeUtils.mil2YMD(weekEndTime));
            }
            if (time_type == 3) {
                start_time = monteStartTime;
                tvDate.setText(TimeUtils.mil2YM(start_time));
            }
            if (time_type == 4) {
                start_time = yearStartTime;
                tvDate.setText(TimeUtils.mil2Y(start_time));
            }

            // Only one rank request is in flight at a time: calls made before the result arrives
            // are dropped until getRungroupHonorRank or getRungroupHonorRankFailed sets the flag
            // back to true.
            isCanRequestRank = false;

            // The club ranking never filters by scale, whatever the scale picker shows.
            if (from == 1) { //如果请求小集团榜单，规模为不设置
                scale_type = SCALE_NO;
            }

            mRungroupHonorRankPresenter.getRungroupHonorRank(company_id, rank_type, time_type, start_time, scale_type, pid);
        }
    }

    /**
     * Asks for the ranking again on every resume; this is ignored until the region has loaded or
     * while a request is pending.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestRank();
    }

    /**
     * Opens the gate again and replaces the whole list. The header is added the first time my has
     * a company name; after that, later results only rebind it through initHeaderData.
     */
    @Override
    public void getRungroupHonorRank(RungroupHonorCompanyBean rrankBean) {
        isCanRequestRank = true;
        mRungroupHonorRankAdapter.clear();
        my = rrankBean.my;
        if (source == 0 && my != null && my.company_name != null) { //集团内入口，显示我的团队
            if (mRungroupHonorRankAdapter.getHeaderCount() == 0) {
                mRungroupHonorRankAdapter.addHeader(mHeaderMe);
            } else {
                initHeaderData();
            }
        }
        if (rrankBean.list != null) {
            // With source 0 at most the first 10 rows are shown; other sources show the full list.
            if(source == 0){ //集团榜单入口，最多显示10条
                if(rrankBean.list.size() > 10){
                    mRungroupHonorRankAdapter.addAll(rrankBean.list.subList(0,10));
                } else {
                    mRungroupHonorRankAdapter.addAll(rrankBean.list);
                }
            } else {
                mRungroupHonorRankAdapter.addAll(rrankBean.list);
            }
        }
        // The "more" arrow shows only with source 0 and at least one row; an empty result there
        // shows the empty layout instead.
        if (source == 1) {
            ivMore.setVisibility(View.GONE);
        } else {
            if(mRungroupHonorRankAdapter.getAllData() == null || mRungroupHonorRankAdapter.getAllData().size() == 0){//集团内榜单
                ivMore.setVisibility(View.GONE);
                rvHonorRank.setEmptyView(R.layout.view_empty_honor);
                rvHonorRank.showEmpty();
            } else {
                ivMore.setVisibility(View.VISIBLE);
            }
        }

        // With source 1 the host is cast to RungroupHonorRankCompanyActivity and given my; a
        // failure of the cast or the call is caught and only printed.
        try {
            if (source == 1) {
                //source = 1时宿主为RungroupHonorRankCompanyActivity
                ((RungroupHonorRankCompanyActivity)getLifecycleActivity()).receiveRungroupPersonHonorList(my);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only reopens the gate, so the list keeps its previous rows and the next filter change can
     * try again.
     */
    @Override
    public void getRungroupHonorRankFailed() {
        isCanRequestRank = true;
    }

    /**
     * Handles each tap with its own check. The area picker opens only once a city is set;
     * otherwise a toast asks for a city first.
     */
    @Override
    public void onClick(View v) {
        if (v == ivPrevious) {
            changeTime(-1);
        }
        if (v == ivNext) {
            changeTime(1);
        }
        if (v == tvRankScale) {
            showScalePicker();
        }
        if (v == llCity) {
            showCityPicker();
        }
        if (v == ivMore) {
            RungroupHonorRankCompanyActivity.startAct(requireContext(), company_id, from, 2);
        }
        if (v == llArea) {
            if (city_code > 0) {
                showAreaPicker();

            } else {
                ToastUtil.showShort(AppUtils.getApp(), "请先设置城市");
            }
        }
    }

    /**
     * Stores the region codes, names and scale, and builds the two-entry option lists for the
     * city, area and scale pickers. It then opens the gate, and changeRegion updates the labels
     * and sends the first rank request. rank_type and pid are not changed here; they follow the
     * codes only after the city button or a picker calls setPid.
     */
    @Override
    public void getRungroupRegion(RungroupRegionBean mRungroupRegionBean) {

        this.mRungroupRegionBean = mRungroupRegionBean;
        this.prov_code = mRungroupRegionBean.prov_code;
        this.city_code = mRungroupRegionBean.city_code;
        this.scale_type = mRungroupRegionBean.scale_type;
        this.originalScaleType = this.scale_type;
        this.scaleStr = mRungroupRegionBean.scale_str;

        this.provStr = mRungroupRegionBean.prov_name;
        this.cityStr = mRungroupRegionBean.city_name;
        setCityList(cityStr);
        setAreaList(mRungroupRegionBean.area_name);
        setScaleList(mRungroupRegionBean.scale_str);

        isCanRequestRank = true;
        changeRegion();
    }

    /**
     * Leaves isCanRequestRank false, so requestRank keeps doing nothing.
     */
    @Override
    public void getRungroupRegionFailed() {

    }

    /**
     * Every option list has "不设置" at index 0 and the region's value at index 1. The pickers map
     * index 0 to no filter and index 1 to the code from mRungroupRegionBean.
     */
    private void setAreaList(String areaName) {
        areaNameList.clear();
        areaNameList.add("不设置");
        areaNameList.add(areaName);
    }

    private void setCityList(String cityName) {
        cityNameList.clear();
        cityNameList.add("不设置");
        cityNameList.add(cityName);
    }

    private void setScaleList(String scaleTypeStr) {
        scaleNameList.clear();
        scaleNameList.add("不设置");
        scaleNameList.add(scaleTypeStr);
    }

    /**
     * Copies the current names into the four labels, then requests the ranking with the current
     * filters.
     */
    private void changeRegion() {
        tvProv.setText(provStr);
        tvCity.setText(cityStr);
        tvArea.setText(areaStr);
        tvRankScale.setText(scaleStr);

        requestRank();
    }


    /**
     * 显示选择区
     */
    private void showAreaPicker() {
        if (areaNameList == null)
            return;
        // Index 0 clears area_code, so setPid falls back to the city or province. Index 1 takes
        // the area code from the region result.
        OneViewPicker onePicker = new OneViewPicker(getLifecycleActivity(), areaNameList.toArray(new String[]{}), "");
        onePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                areaStr = option;
                if (position == 0) {
                    area_code = 0;
                } else {
                    area_code = mRungroupRegionBean.area_code;
                }
                setPid();
                changeRegion();
            }
        });
        // Preselects the entry whose text matches the current area label.
        onePicker.setSelectedItem(areaStr);
    }

    /**
     * 选择城市
     */
    private void showCityPicker() {
        if (cityNameList == null)
            return;
        OneViewPicker onePicker = new OneViewPicker(getLifecycleActivity(), cityNameList.toArray(new String[]{}), "");
        onePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // A new city choice always resets the area to "不设置" and 0, because the area filter
                // belongs to the chosen city.
                cityStr = option;
                areaStr = "不设置";
                area_code = 0;
                if (position == 0) {
                    city_code = 0;
                } else {
                    city_code = mRungroupRegionBean.city_code;
                }
                setPid();
                changeRegion();
            }
        });
        onePicker.setSelectedItem(cityStr);
    }

    /**
     * 选择规模
     */
    private void showScalePicker() {
        if (scaleNameList == null)
            return;
        OneViewPicker onePicker = new OneViewPicker(getLifecycleActivity(), scaleNameList.toArray(new String[]{}), "");
        onePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // Index 0 sends SCALE_NO and prefixes the label with "规模:"; index 1 restores the
                // scale from the region result. This picker does not call setPid.
                scaleStr = option;
                if (position == 0) {
                    scale_type = SCALE_NO;
                    scaleStr = "规模:" + scaleStr;
                } else {
                    scale_type = originalScaleType;
                }
                changeRegion();

            }
        });
        onePicker.setSelectedItem(scaleStr);
    }

    /**
     * Ignores positions outside the data. Otherwise it marks the row as liked, adds one to its
     * count, and adds one to my as well when the row is the caller's own company.
     */
    @Override
    public void rungroupPersonHonorRankLikeSuccess(int position) {
        if (mRungroupHonorRankAdapter != null && mRungroupHonorRankAdapter.getAllData() != null && position < mRungroupHonorRankAdapter.getAllData().size()) {
            int like_count = mRungroupHonorRankAdapter.getAllData().get(position).like_count;

            mRungroupHonorRankAdapter.getAllData().get(position).is_like = 1;
            mRungroupHonorRankAdapter.getAllData().get(position).like_count = like_count + 1;

            if(my != null && my.company_id == mRungroupHonorRankAdapter.getAllData().get(position).company_id){
                my.like_count = my.like_count+1;
            }

            if(source == 0 && tv_like_num != null){
                if (my != null) {
                    tv_like_num.setText(my.like_count+"");
                }
                // With the header present, adapter positions are one ahead of data indexes, so
                // data index 0 is refreshed at adapter position 1.
                if (mRungroupHonorRankAdapter.getHeaderCount() == 1) {
                //有头部时列表位置后移一位
                position ++;
                }
            }else {
                // Taken when source is not 0 or the header views were never created; my goes to
                // the host activity, and any failure is only printed.
                try {
                    //source = 1时宿主为RungroupHonorRankCompanyActivity
                    ((RungroupHonorRankCompanyActivity)getLifecycleActivity()).receiveRungroupPersonHonorList(my);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mRungroupHonorRankAdapter.notifyItemChanged(position);

        }
    }

    /**
     * Sets no arguments; the caller must supply the bundle that initData reads.
     */
    public static RunGroupHonorFragment newInstance(AutoHeightViewPager viewPager, int index) {
        return new RunGroupHonorFragment(viewPager, index);
    }

    /**
     * Releases all three presenters; the null checks cover a fragment destroyed before initData
     * created them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mRungroupRegionPresenter != null){
            mRungroupRegionPresenter.onDestroy();
        }
        if(mRungroupHonorRankPresenter != null){
            mRungroupHonorRankPresenter.onDestroy();
        }
        if(mRungroupHonorRankLikePresenter != null){
            mRungroupHonorRankLikePresenter.onDestroy();
        }

    }
}
