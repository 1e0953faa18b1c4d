/*
 * Shows one RecyclerView whose content is picked by a RadioGroup: an activity list (dataType 1), a
 * total rank list (2) or a work rank list (3). Each filter tap opens a drop-down popup or toggles
 * a sort header, writes fields such as distance, sort_type, the date range, db, friendSort, level,
 * rank_type and rank_order, then calls restore() to clear all three adapters and reset paging, and
 * requestData() to fetch again for the current dataType. Results come back through the
 * IGetActiveView, YzryView and IMyTeamView callbacks, which append rows and switch between the
 * list and the empty view. When the normal activity list runs out, paging moves on to recommended
 * activities. The create button loads the user's joined groups and leads to a create dialog or a
 * web page.
 */
package com.calvoria.zbase.yzlm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.active.ActiveCommonListAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.ActiveDateListBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MyJoinDetailBean;
import com.calvoria.zbase.bean.MyJoinListBean;
import com.calvoria.zbase.bean.YZRYRankBean;
import com.calvoria.zbase.bean.YZRYRankDetailBean;
import com.calvoria.zbase.bean.YZRYRankResultBean;
import com.calvoria.zbase.bean.YZRYWorkResultBean;
import com.calvoria.zbase.myteam.IMyTeamView;
import com.calvoria.zbase.myteam.MyTeamPresenter;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.popup.ActiveDateSelectPopupWindow;
import com.calvoria.zbase.popup.ActiveNearPopupWindow;
import com.calvoria.zbase.popup.ActiveSortPopupWindow;
import com.calvoria.zbase.popup.YZLMDBPopupWindow;
import com.calvoria.zbase.popup.YZLMFriendPopupWindow;
import com.calvoria.zbase.popup.YZLMLevelPopupWindow;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.ChangeRungroupTabDialog;
import com.calvoria.zbase.widget.dialog.SelectActiveTypeDialog;
import com.calvoria.zbase.widget.dialog.ShowCreateDialog;
import com.calvoria.zbase.widget.dialog.adapter.ChangeRungroupAdapter;
import com.calvoria.zbase.widget.homeviews.presenter.GetActivePresenter;
import com.calvoria.zbase.widget.homeviews.view.IGetActiveView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.calvoria.zbase.yzlm.adapter.YZRYRankAdapter;
import com.calvoria.zbase.yzlm.adapter.YZRYWorkerAdapter;
import com.calvoria.zbase.yzlm.request.YzryPresenter;
import com.calvoria.zbase.yzlm.request.YzryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class YZLMActivity extends BaseActivity implements View.OnClickListener, IGetActiveView, YzryView, IMyTeamView {
    private SmartRefreshLayout mSwipeRefreshLayout;
    private ActiveNearPopupWindow locationPop;
    private ActiveSortPopupWindow sortPop;
    private ActiveDateSelectPopupWindow selectDatePop;
    private YZLMDBPopupWindow dbPop;
    private YZLMFriendPopupWindow friendPop;
    private YZLMLevelPopupWindow levelPop;
    private ActiveCommonListAdapter mActiveCommonListAdapter;
    private ImageView ivTopBg, ivClose, ivArrow1, ivArrow2, ivArrow3, ivArrow4, ivArrow5, ivArrow6,
            ivDJUp, ivDJDown, ivSLUp, ivSLDown, ivZHUp, ivZHDown, ivLevelUp, ivLevelDown;
    private TextView tvLocation, tvSort, tvSelectDate, tvDB, tvHY, tvLevels;
    private ConstraintLayout titleView,clDJ,clSL,clZH,clLevel;
    private TextView tvCreateAct;
    private LinearLayout llSort, llNear, llSelectDate, llFilter, llOther,llDB,llHY,llLevels;
    private RecyclerView rvList;
    private RadioGroup rgFilter;
    private NestedScrollView nsEmpty;
    private LinearLayout llActiveFilter, llRankFilter;

    private MyTeamPresenter mMyTeamPresenter;
    private List<MyJoinListBean> myJoinListBeanList;
    private GetActivePresenter mGetActivePresenter;
    private YZRYRankAdapter mYZRYRankAdapter;
    private YZRYWorkerAdapter mYZRYWorkerAdapter;
    private YzryPresenter mYzryPresenter;

    /**
     * recommend_type is 0 while the normal activity list is paged and becomes 1 once it runs out
     * and recommended activities are requested. distance and sort_type are written by the location
     * and sort popups; channel_id is set to 1 in initData and sent with every activity request.
     */
    private int recommend_type, distance, channel_id, sort_type;
    private String start_date, end_date;
    private HomeLocationBean currentLocation, selectedLocation;
    /**
     * isAddRecommendTip ensures the recommendation tip row is added once per restore();
     * alreadyRequestAll turns true when the normal list returns an empty page, and from then on
     * load-more asks for recommended activities instead.
     */
    private boolean isAddRecommendTip, alreadyRequestAll, useSelected;
    private double lat, lon;
    private AppBarLayout mAppBarLayout;
    private String areaCode;
    /**
     * dataType chooses both the attached adapter and the request: 1 activities, 2 total rank, 3
     * work rank. The realStart/realEnd pairs remember the last popup selection (1 for the date
     * popup, 2 for the level popup); -1 means nothing chosen yet, so the popup is not preset.
     */
    private int dataType = 1, realStart1 = -1, realStart2 = -1, realEnd1 = -1, realEnd2 = -1;
    /**
     * These values are passed unchanged to YzryPresenter. rank_type 1 to 4 marks the active header
     * (clDJ, clSL, clZH, clLevel) and rank_order toggles between 1 and 2; is_friend is 1 only when
     * the friend popup returns choice 3.
     */
    public int db = 1,is_friend = 0,friendSort=1,rank_type,rank_order;
    public String city,level;
    private ChangeRungroupTabDialog mChangeRungroupTabDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yzlm;
    }

    @Override
    public void initView() {
        // The status bar background is hidden, so the title view is padded by the status bar
        // height to keep its content below the system icons.
        StatusBarUtils.hideStatusBarBackground(this);
        titleView = (ConstraintLayout) findView(R.id.titleView);
        titleView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mSwipeRefreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        ivTopBg = (ImageView) findView(R.id.ivTopBg);
        ivClose = (ImageView) findView(R.id.ivClose);
        tvCreateAct = (TextView) findView(R.id.tvCreateAct);
        ivArrow1 = (ImageView) findView(R.id.ivArrow1);
        ivArrow2 = (ImageView) findView(R.id.ivArrow2);
        ivArrow3 = (ImageView) findView(R.id.ivArrow3);
        tvLocation = (TextView) findView(R.id.tvLocation);
        tvSort = (TextView) findView(R.id.tvSort);
        tvSelectDate = (TextView) findView(R.id.tvSelectDate);
        llNear = (LinearLayout) findView(R.id.llLocation);
        llSort = (LinearLayout) findView(R.id.llSort);
        llSelectDate = (LinearLayout) findView(R.id.llSelectDate);
        rvList = (RecyclerView) findView(R.id.rvList);
        rgFilter = (RadioGroup) findView(R.id.rgFilter);
        mAppBarLayout = findViewById(R.id.appBar);
        llFilter = findViewById(R.id.llFilter);
        llOther = findViewById(R.id.llOther);
        ivDJUp = findViewById(R.id.ivDJUp);
        ivDJDown = findViewById(R.id.ivDJDown);
        ivSLUp = findViewById(R.id.ivSLUp);
        ivSLDown = findViewById(R.id.ivSLDown);
        ivZHUp = findViewById(R.id.ivZHUp);
        ivZHDown = findViewById(R.id.ivZHDown);
        clDJ = findViewById(R.id.clDJ);
        clSL = findViewById(R.id.clSL);
        clZH = findViewById(R.id.clZH);
        clLevel = findViewById(R.id.clLevel);
        ivLevelUp = findViewById(R.id.ivLevelUp);
        ivLevelDown = findViewById(R.id.ivLevelDown);
        nsEmpty = findViewById(R.id.nsEmpty);
        llActiveFilter = findViewById(R.id.llActiveFilter);
        llRankFilter = findViewById(R.id.llRankFilter);
        llDB = findViewById(R.id.llDB);
        llHY = findViewById(R.id.llHY);
        llLevels = findViewById(R.id.llLevels);
        tvDB = findViewById(R.id.tvDB);
        tvHY = findViewById(R.id.tvHY);
        tvLevels = findViewById(R.id.tvLevels);
        ivArrow4 = findViewById(R.id.ivArrow4);
        ivArrow5 = findViewById(R.id.ivArrow5);
        ivArrow6 = findViewById(R.id.ivArrow6);
    }

    @Override
    public void initData() {
        // Starts with header 4 and order 1, so updateSortViews highlights the level header with a
        // black down arrow. It needs the views found in initView.
        channel_id = 1;
        rank_type = 4;
        rank_order = 1;
        updateSortViews();
        myJoinListBeanList = new ArrayList<>();
        mGetActivePresenter = new GetActivePresenter(this);
        // Only the activity adapter is attached at first because dataType starts at 1; the rank
        // and work adapters are built here but attached later by setAdapter when the tab changes.
        mActiveCommonListAdapter = new ActiveCommonListAdapter(this, 9, null, 1);
        mActiveCommonListAdapter.setNoMore(R.layout.view_common_nomore);
        rvList.setAdapter(mActiveCommonListAdapter);

        mYZRYRankAdapter = new YZRYRankAdapter(this);
        mYZRYRankAdapter.setNoMore(R.layout.view_common_nomore);
        mYZRYWorkerAdapter = new YZRYWorkerAdapter(this);
        mYZRYWorkerAdapter.setNoMore(R.layout.view_common_nomore);

        mYzryPresenter = new YzryPresenter(this);
        mMyTeamPresenter = new MyTeamPresenter(this);

        // Location is read before requestActive because that request sends areaCode, lat and lon.
        // The popups are built last with the current distance and sort_type, and initEvent
        // attaches dismiss listeners to them, so they must exist before initEvent runs.
        getLatLon();
        requestActive();
        initPopup();
    }

    /**
     * Copies lat, lon, areaCode and city from the selected city or from the current location,
     * depending on the BaseApplication flag. If the chosen bean is null, the fields keep their
     * earlier values (0 and null on first run). This sends no request, so new values only apply to
     * the next request.
     */
    private void getLatLon() {
        currentLocation = BaseApplication.instance().getCurrentLocation();
        selectedLocation = BaseApplication.instance().getSelectedLocation();
        if ((useSelected = BaseApplication.instance().isUseSelectedCity())) {
            if (selectedLocation != null) {
                lat = selectedLocation.lat;
                lon = selectedLocation.lon;
                areaCode = selectedLocation.id;
                city = selectedLocation.cityName;
            }
        } else {
            if (currentLocation != null) {
                lat = currentLocation.lat;
                lon = currentLocation.lon;
                areaCode = currentLocation.id;
                city = currentLocation.cityName;
            }
        }
    }

    private void initPopup() {
        locationPop = new ActiveNearPopupWindow(this, distance, new ActiveNearPopupWindow.OnNearSelectListener() {
            @Override
            public void onNearSelect(int distance, String text) {
                // Distance filtering needs an area code; without one a short toast is shown and
                // the selection is dropped, leaving distance and the label unchanged.
                if (TextUtils.isEmpty(areaCode)) {
                    ToastUtil.showShort("未获取到位置");
                    return;
                }
                YZLMActivity.this.distance = distance;
                // Labels of three or more characters lose their first two, e.g. a five-character
                // label shows its last three; shorter labels are shown whole.
                if (text.length() >= 3) {
                    text = text.substring(2, text.length());
                }
                tvLocation.setText(text);
                restore();
                requestData();
            }
        });
        sortPop = new ActiveSortPopupWindow(this, sort_type, new ActiveSortPopupWindow.OnSortSelectListener() {
            @Override
            public void onSortSelect(int sort_type, String text) {
                // Only sort type 1 needs a location, so it is the only choice refused when
                // areaCode is empty.
                if (sort_type == 1 && TextUtils.isEmpty(areaCode)) {
                    ToastUtil.showShort("未获取到位置");
                    return;
                }
                YZLMActivity.this.sort_type = sort_type;
                restore();
                requestData();
            }
        });
        selectDatePop = new ActiveDateSelectPopupWindow(this, new ActiveDateSelectPopupWindow.OnDateSelectListener() {
            @Override
            public void onDateSelect(ActiveDateListBean startDate, ActiveDateListBean endDate, int realStart, int realEnd) {
                // The chosen indices are kept so showDatePop can preset the same range when the
                // popup is opened again.
                realStart1 = realStart;
                realEnd1 = realEnd;
                String d1 = "", d2 = "";
                // With neither end chosen, both dates are cleared and the label shows the all-time
                // text, so the request sends empty dates.
                if (startDate == null && endDate == null) {
                    start_date = "";
                    end_date = "";
                    tvSelectDate.setText("全部时间");
                } else {
                    if (startDate != null) {
                        d1 = startDate.timeStr;
                        start_date = startDate.times;
                    }
                    if (endDate != null) {
                        d2 = endDate.timeStr;
                        end_date = endDate.times;
                    }
                    if (TextUtils.isEmpty(d1) && TextUtils.isEmpty(d2)) {
                        tvSelectDate.setText("全部时间");
                    } else if (!TextUtils.isEmpty(d1) && !TextUtils.isEmpty(d2) && !d1.equals(d2)) {
                        d1 = d1.split(" ")[0];
                        d2 = d2.split(" ")[0];
                        tvSelectDate.setText(d1 + "-" + d2);
                    } else {
                        tvSelectDate.setText(d1);
                    }
                    // A single-day pick leaves end_date empty, so it is set to start_date and the
                    // request gets the same start and end.
                    if (TextUtils.isEmpty(end_date)) {
                        end_date = start_date;
                    }
                }
                String date = tvSelectDate.getText().toString();
                tvSelectDate.setText(date);
                restore();
                requestData();
            }
        });
        dbPop = new YZLMDBPopupWindow(this,new YZLMDBPopupWindow.OnSortSelectListener() {
            @Override
            public void onSelect(int sort_type, String text) {
                // The popup's choice goes straight into db; the label is updated after the request
                // has been started.
                db = sort_type;
                restore();
                requestData();
                tvDB.setText(text);
            }
        });
        friendPop = new YZLMFriendPopupWindow(this,new YZLMFriendPopupWindow.OnSortSelectListener() {
            @Override
            public void onSelect(int sort_type, String text) {
                // friendSort keeps the raw choice sent to the server, while is_friend is derived
                // from it and is 1 only for choice 3.
                friendSort = sort_type;
                if(sort_type == 3){
                    is_friend = 1;
                }else{
                    is_friend = 0;
                }
                restore();
                requestData();
                tvHY.setText(text);
            }
        });
        levelPop = new YZLMLevelPopupWindow(this, new YZLMLevelPopupWindow.OnDateSelectListener() {
            @Override
            public void onDateSelect(ActiveDateListBean startDate, ActiveDateListBean endDate, int realStart, int realEnd) {
                realStart2 = realStart;
                realEnd2 = realEnd;
                String d1 = "", d2 = "";
                if (startDate == null && endDate == null) {
                    // level is the string sent with rank requests: empty when nothing is chosen,
                    // "d1-d2" for two different labels, otherwise the single label, e.g. labels
                    // "3" and "5" give "3-5".
                    level = "";
                    tvLevels.setText("等级");
                } else {
                    if (startDate != null) {
                        d1 = startDate.timeStr;
                    }
                    if (endDate != null) {
                        d2 = endDate.timeStr;
                    }
                    if (TextUtils.isEmpty(d1) && TextUtils.isEmpty(d2)) {
                        level = "";
                        tvLevels.setText("等级");
                    } else if (!TextUtils.isEmpty(d1) && !TextUtils.isEmpty(d2) && !d1.equals(d2)) {
                        level = d1 + "-" + d2;
                        tvLevels.setText(level);
                    } else {
                        level = d1;
                        tvLevels.setText(level);
                    }
                }
                restore();
                requestData();
            }
        });
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(this);
        llNear.setOnClickListener(this);
        llSort.setOnClickListener(this);
        llSelectDate.setOnClickListener(this);
        clZH.setOnClickListener(this);
        clSL.setOnClickListener(this);
        clDJ.setOnClickListener(this);
        clLevel.setOnClickListener(this);
        tvCreateAct.setOnClickListener(this);
        llDB.setOnClickListener(this);
        llHY.setOnClickListener(this);
        llLevels.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(1000) is called first, so the pull indicator closes after one
                // second even when offline; in that case only a toast is shown and the current
                // list is kept.
                refreshLayout.finishRefresh(1000);
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.showShort("网络未连接");
                    return;
                }
                restore();
                requestData();
            }
        });
        mActiveCommonListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Before the normal list is used up this asks for the next normal page; afterwards
                // it pages through recommended activities with the current recommend_type.
                if (alreadyRequestAll) {
                    requestRecommendActive();
                } else {
                    requestActive();
                }
            }
        });
        locationPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Each dismiss listener turns its arrow back down, matching the up arrow set when
                // the popup is shown.
                ivArrow1.setImageResource(R.drawable.icon_black_arrow_down);
            }
        });
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow2.setImageResource(R.drawable.icon_black_arrow_down);
            }
        });
        selectDatePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow3.setImageResource(R.drawable.icon_black_arrow_down);
                // The date popup's pending selection is reset on every dismiss; the last confirmed
                // range is restored from realStart1/realEnd1 when it opens again.
                selectDatePop.resetDate();
            }
        });
        dbPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow4.setImageResource(R.drawable.icon_black_arrow_down);
            }
        });
        friendPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow5.setImageResource(R.drawable.icon_black_arrow_down);
            }
        });
        levelPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow6.setImageResource(R.drawable.icon_black_arrow_down);
                levelPop.resetDate();
            }
        });
        // Switching tabs sets dataType, shows the matching filter row and resets rank_type to 4
        // for the rank tab or 2 for the work tab, keeping rank_order. Then the adapter is swapped
        // before restore() and requestData(), so the new list starts from page 1.
        rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbActive) {
                    dataType = 1;
                    llActiveFilter.setVisibility(View.VISIBLE);
                    llRankFilter.setVisibility(View.GONE);
                    llOther.setVisibility(View.GONE);
                }
                if (checkedId == R.id.rbRank || checkedId == R.id.rbDD) {
                    llActiveFilter.setVisibility(View.GONE);
                    llRankFilter.setVisibility(View.VISIBLE);
                    llOther.setVisibility(View.VISIBLE);
                    if (checkedId == R.id.rbRank) {
                        dataType = 2;
                        rank_type = 4;
                        llLevels.setVisibility(View.VISIBLE);
                        ivLevelUp.setVisibility(View.VISIBLE);
                        ivLevelDown.setVisibility(View.VISIBLE);
                    } else {
                        dataType = 3;
                        rank_type = 2;
                        // The level header is hidden on the work tab; its arrows become INVISIBLE
                        // rather than GONE so the header row keeps its layout, and onClick ignores
                        // clLevel outside dataType 2.
                        llLevels.setVisibility(View.GONE);
                        ivLevelUp.setVisibility(View.INVISIBLE);
                        ivLevelDown.setVisibility(View.INVISIBLE);
                    }
                    updateSortViews();
                }
                setAdapter();
                restore();
                requestData();
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The top background is moved up by the same distance the app bar has scrolled, so
                // it scrolls with the header.
                int dis = Math.abs(verticalOffset);
                float ty = -dis;
                ivTopBg.setTranslationY(ty);
                // The filter row becomes opaque only when the app bar is fully collapsed; the
                // title turns white after more than 10 px of scrolling and is transparent
                // otherwise.
                if (dis >= appBarLayout.getTotalScrollRange()) {
                    llFilter.setBackgroundResource(R.drawable.bg_fffff);
                } else {
                    llFilter.setBackgroundResource(R.drawable.bg_transparent);
                }
                if (dis > 10) {
                    titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else {
                    titleView.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
        mYZRYRankAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more simply repeats requestData for the current dataType; the page counters
                // live in YzryPresenter and are reset to 1 by restore().
                requestData();
            }
        });
        mYZRYWorkerAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but each view matches at most one of them. Several
        // containers are shared between modes, so the popup opened depends on dataType.
        if (v == ivClose) {
            finish();
        }
        if (v == llNear || v == llDB) {
            if (dataType == 1) {
                showNearPop();
            } else {
                showDBPop();
            }
        }
        if (v == llSort || v == llHY) {
            if (dataType == 1) {
                showSortPop();
            } else {
                showFriendPop();
            }
        }
        if (v == llSelectDate || v == llLevels) {
            // The app bar is collapsed with animation first, and the popup opens 500 ms later so
            // it drops down from the collapsed position; dataType is read when the delayed task
            // runs.
            mAppBarLayout.setExpanded(false, true);
            llSelectDate.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dataType == 1) {
                        showDatePop();
                    } else {
                        showLevelPop();
                    }
                }
            }, 500);
        }
        // Tapping the active header flips rank_order between 1 and 2; tapping another header makes
        // it active with order 1. Example: type 4, order 1, tap clDJ gives type 1, order 1, tap
        // again gives order 2.
        if (v == clDJ) {
            if (rank_type == 1) {
                rank_order = rank_order == 1 ? 2 : 1;
            } else {
                rank_type = 1;
                rank_order = 1;
            }
            clickRankTitle();
        }
        if (v == clSL) {
            if (rank_type == 2) {
                rank_order = rank_order == 1 ? 2 : 1;
            } else {
                rank_type = 2;
                rank_order = 1;
            }
            clickRankTitle();
        }
        if (v == clZH) {
            if (rank_type == 3) {
                rank_order = rank_order == 1 ? 2 : 1;
            } else {
                rank_type = 3;
                rank_order = 1;
            }
            clickRankTitle();
        }
        // The level header only sorts on the total rank tab (dataType 2).
        if (v == clLevel && dataType == 2) {
            if (rank_type == 4) {
                rank_order = rank_order == 1 ? 2 : 1;
            } else {
                rank_type = 4;
                rank_order = 1;
            }
            clickRankTitle();
        }
        if (v == tvCreateAct) {
            // The joined-group list arrives asynchronously in setMyJoinList, which then shows the
            // create dialog.
            mMyTeamPresenter.getMyJoinList(1, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the location again on every resume, so a city changed on another screen is used by
        // the next request without reloading the list.
        getLatLon();
    }

    @Override
    public void setActiveList(List<ActiveCommonListBean> list) {
        if (list.size() > 0) {
            // When the first non-empty page of recommended results arrives, a placeholder bean
            // with activity_type 0 and a tip text is added above it; the flag keeps later pages
            // from repeating it.
            if (recommend_type == 1 && !isAddRecommendTip) {
                isAddRecommendTip = true;
                ActiveCommonListBean temp = new ActiveCommonListBean();
                temp.activity_type = 0;
                temp.recommendTip = "更多周边城市活动";
                mActiveCommonListAdapter.add(temp);
            }
        } else {
            // An empty page while recommend_type is 0 means the normal list is finished: the last
            // row's divider is hidden, load-more is switched to recommendations, and
            // requestRecommend starts them from page 1.
            if (recommend_type == 0) {
                alreadyRequestAll = true;
                if (mActiveCommonListAdapter.getCount() > 0) {
                    mActiveCommonListAdapter.getItem(mActiveCommonListAdapter.getCount() - 1).hideLine = true;
                    mActiveCommonListAdapter.notifyItemChanged(mActiveCommonListAdapter.getCount() - 1);
                }
                isAddRecommendTip = false;
                requestRecommend();
            } else {
                if (mActiveCommonListAdapter.getCount() > 0) {
                    mActiveCommonListAdapter.getItem(mActiveCommonListAdapter.getCount() - 1).hideLine = true;
                    mActiveCommonListAdapter.notifyItemChanged(mActiveCommonListAdapter.getCount() - 1);
                }
                // An empty page of recommendations is handed to the adapter as an empty batch,
                // which EasyRecyclerView's RecyclerArrayAdapter treats as the end of data and
                // shows the no-more layout set in initData.
                mActiveCommonListAdapter.addAll(new ArrayList<>());
            }
        }
        if (list.size() > 0) {
            mActiveCommonListAdapter.addAll(list);
        }
        // The empty view is chosen from the adapter's total rows after appending, not from this
        // page, so an empty later page keeps earlier rows visible.
        if (mActiveCommonListAdapter.getAllData().size() == 0) {
            rvList.setVisibility(View.GONE);
            nsEmpty.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            nsEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRankList(YZRYRankResultBean bean) {
        // Only on the first page (adapter still empty) is the user's own entry put at the top,
        // marked isMine, and only when it has a positive rank. Example: my.rank 12 with 20 rows
        // gives 21 rows with the user's own row first. bean.list itself is changed.
        if(mYZRYRankAdapter.getAllData().size() == 0) {
            YZRYRankBean mine = bean.my;
            if (mine != null && mine.rank > 0) {
                mine.isMine = true;
                bean.list.add(0, mine);
            }
        }
        mYZRYRankAdapter.addAll(bean.list);
        if (mYZRYRankAdapter.getAllData().size() == 0) {
            rvList.setVisibility(View.GONE);
            nsEmpty.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            nsEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void setWorkList(YZRYWorkResultBean bean) {
        // Same first-page rule as setRankList, but here my is a list and only its first element is
        // used.
        if(mYZRYWorkerAdapter.getAllData().size() == 0) {
            List<YZRYRankBean> mine = bean.my;
            if (mine != null && mine.size() > 0) {
                YZRYRankBean myMine = bean.my.get(0);
                if (myMine.rank > 0) {
                    myMine.isMine = true;
                    bean.list.add(0, myMine);
                }
            }
        }
        mYZRYWorkerAdapter.addAll(bean.list);
        if (mYZRYWorkerAdapter.getAllData().size() == 0) {
            rvList.setVisibility(View.GONE);
            nsEmpty.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            nsEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActiveListFailed() {

    }

    @Override
    public void setRankDetail(List<YZRYRankDetailBean> list, int type) {
    }

    @Override
    public void setMyJoinListFailed() {

    }

    @Override
    public void setMyJoinList(List<MyJoinListBean> list) {
        // Groups with no items are dropped, so the dialog only offers groups the user can act in.
        myJoinListBeanList.clear();
        if (list != null && list.size() > 0) {
            for (MyJoinListBean bean : list
            ) {
                if (bean.items.size() > 0) {
                    myJoinListBeanList.add(bean);
                }
            }
        }
        ShowCreateDialog mShowCreateDialog = new ShowCreateDialog(this, myJoinListBeanList, new ShowCreateDialog.OnCreateActiveClick() {
            @Override
            public void onCreateActiveClick() {
                // More than one group, or one group with several items, opens the picker dialog;
                // one group with a single item goes straight to creation with that item.
                if (myJoinListBeanList.size() > 1 || myJoinListBeanList.get(0).items.size() > 1) {
                    showMyTeamDlg();
                } else {
                    createActiveClick(myJoinListBeanList.get(0).type, myJoinListBeanList.get(0).items.get(0));
                }
            }
        });
        mShowCreateDialog.show();
    }

    private void showMyTeamDlg() {
        // Returns early if the picker is already showing, so repeated taps do not stack dialogs.
        if (mChangeRungroupTabDialog != null && mChangeRungroupTabDialog.isShowing()) {
            return;
        }
        mChangeRungroupTabDialog = new ChangeRungroupTabDialog(this, 1, myJoinListBeanList, new ChangeRungroupAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(String type, MyJoinDetailBean bean) {
                mChangeRungroupTabDialog.dismiss();
                createActiveClick(type, bean);
            }
        });
        mChangeRungroupTabDialog.show();
    }

    private void createActiveClick(String type, MyJoinDetailBean bean) {
        // A "company" group may create only when show_activity is 1, opening the create page with
        // the group id as the last argument; otherwise a no-permission toast is shown.
        if (type.equals("company")) {//公司
            if (bean.show_activity == 1) {
                WebViewActivity.startFromInside(this, WebViewUrls.URL_CREATE_ACTIVE, "", bean.id + "");
            } else {
                ToastUtil.showShort("暂无权限");
            }
        } else {
            //跑团
            if (bean.create_match == 1 || bean.create_group_pay == 1 || bean.create_lottery == 1) {
                SelectActiveTypeDialog mShowCreateDialog = new SelectActiveTypeDialog(YZLMActivity.this, bean.id, bean.is_search, bean.create_match, bean.create_group_pay,
                        bean.create_lottery, bean.is_shop);
                mShowCreateDialog.show();
            } else {
                WebViewActivity.startFromInside(YZLMActivity.this, WebViewUrls.URL_CREATE_CLUB_ACTIVE + "1/0/" + bean.id + "/" + bean.is_search, "", "");
            }
        }
    }

    /**
     * Shared by the four header taps: redraws the arrows for the new rank_type and rank_order,
     * then reloads from page 1.
     */
    private void clickRankTitle() {
        updateSortViews();
        restore();
        requestData();
    }

    private void showNearPop() {
        // changeState syncs the popup's selected row with the current distance before showing; the
        // -8 dp x offset shifts it left of its anchor.
        locationPop.changeState(distance);
        locationPop.showAsDropDown(llNear, SizeUtils.dp2px(-8), 0);
        ivArrow1.setImageResource(R.drawable.icon_black_arrow_up);
    }

    private void showSortPop() {
        // The price option in the sort popup is shown only on the activity tab.
        if (dataType==1) {
            sortPop.showPrice();
        }else{
            sortPop.hidePrice();
        }
        sortPop.changeState(sort_type);
        sortPop.showAsDropDown(llSort, SizeUtils.dp2px(-8), 0);
        ivArrow2.setImageResource(R.drawable.icon_black_arrow_up);
    }

    private void showDatePop() {
        // Presets the last confirmed range only if one exists; realStart1 stays -1 until the first
        // selection.
        if (realStart1 >= 0) {
            selectDatePop.setDefaultData(realStart1, realEnd1);
        }
        selectDatePop.showAsDropDown(llSelectDate, 0, 0);
        ivArrow3.setImageResource(R.drawable.icon_black_arrow_up);
    }

    private void showDBPop() {
        dbPop.showAsDropDown(llDB, SizeUtils.dp2px(-10)
                , 0);
        ivArrow4.setImageResource(R.drawable.icon_black_arrow_up);
    }
    private void showFriendPop() {
        friendPop.showAsDropDown(llHY, SizeUtils.dp2px(-20)
                , 0);
        ivArrow5.setImageResource(R.drawable.icon_black_arrow_up);
    }

    private void showLevelPop() {
        // Same preset rule as the date popup, using the level popup's own saved indices.
        if (realStart2 >= 0) {
            levelPop.setDefaultData(realStart2, realEnd2);
        }
        levelPop.showAsDropDown(llLevels, 0, 0);
        ivArrow6.setImageResource(R.drawable.icon_black_arrow_up);
    }


    private void requestData() {
        // Single routing point for all reloads and load-more calls: dataType 1 activities, 2 total
        // rank, anything else work rank.
        if (dataType == 1) {
            requestActive();
        } else if (dataType == 2) {
            requestRank();
        } else{
            requestDD();
        }
    }
    private void requestDD() {
        // Work and total rank requests take the same arguments and differ only in the presenter
        // method.
        mYzryPresenter.get_work_rank(rank_type,friendSort,level,db,rank_order,city);
    }


    private void requestRank() {
        mYzryPresenter.get_total_rank(rank_type,friendSort,level,db,rank_order,city);
    }

    //活动
    private void requestActive() {
        // Sends every activity filter; the page number is held by GetActivePresenter, reset by
        // restore() and requestRecommend().
        mGetActivePresenter.getYZRYActiveList(channel_id, sort_type, start_date, end_date, distance, areaCode, lat, lon);
    }

    //切换推荐类型并从第一页请求推荐活动
    private void requestRecommend() {
        // Moves recommend_type from 0 to 1 and restarts paging at 1, because the recommended list
        // is paged separately from the normal one.
        recommend_type++;
        mGetActivePresenter.setCommonPage(1);
        requestRecommendActive();
    }

    //推荐活动
    private void requestRecommendActive() {
        mGetActivePresenter.getYZRYRecommendActive(channel_id, areaCode, lat, lon, recommend_type);
    }


    //重置列表
    private void restore() {
        // Resets the state of all three lists, not only the visible one, so a later tab switch or
        // filter change always starts from page 1 with no stale rows or recommendation flags.
        recommend_type = 0;
        mActiveCommonListAdapter.clear();
        mActiveCommonListAdapter.clear();
        mGetActivePresenter.setCommonPage(1);
        alreadyRequestAll = false;
        isAddRecommendTip = false;

        mYZRYRankAdapter.clear();
        mYZRYWorkerAdapter.clear();
        mYzryPresenter.setRankPage(1);
        mYzryPresenter.setDDPage(1);
    }

    private void setAdapter() {
        // Attaching the adapter that matches dataType must come before restore() and requestData()
        // so the results fill the visible list.
        if (dataType == 1) {
            rvList.setAdapter(mActiveCommonListAdapter);
        } else if (dataType == 2) {
            rvList.setAdapter(mYZRYRankAdapter);
        } else {
            rvList.setAdapter(mYZRYWorkerAdapter);
        }
    }

    private void updateSortViews() {
        // Exactly one header is highlighted for rank_type 1 to 4; any other value leaves the
        // arrows as they are.
        if (rank_type == 1) {
            changeArrow(true,rank_order,ivDJUp,ivDJDown);
            changeArrow(false,rank_order,ivSLUp,ivSLDown);
            changeArrow(false,rank_order,ivZHUp,ivZHDown);
            changeArrow(false,rank_order,ivLevelUp,ivLevelDown);
        }
        if (rank_type == 2) {
            changeArrow(false,rank_order,ivDJUp,ivDJDown);
            changeArrow(true,rank_order,ivSLUp,ivSLDown);
            changeArrow(false,rank_order,ivZHUp,ivZHDown);
            changeArrow(false,rank_order,ivLevelUp,ivLevelDown);
        }
        if (rank_type == 3) {
            changeArrow(false,rank_order,ivDJUp,ivDJDown);
            changeArrow(false,rank_order,ivSLUp,ivSLDown);
            changeArrow(true,rank_order,ivZHUp,ivZHDown);
            changeArrow(false,rank_order,ivLevelUp,ivLevelDown);
        }
        if (rank_type == 4) {
            changeArrow(false,rank_order,ivDJUp,ivDJDown);
            changeArrow(false,rank_order,ivSLUp,ivSLDown);
            changeArrow(false,rank_order,ivZHUp,ivZHDown);
            changeArrow(true,rank_order,ivLevelUp,ivLevelDown);
        }
    }
    /**
     * A selected header gets a black up arrow for order 2 or a black down arrow for order 1, with
     * the other arrow gray; e.g. order 2 gives black up and gray down. Unselected headers show
     * both gray.
     */
    private void changeArrow(boolean isSelect,int rank_order,ImageView u,ImageView p){
        if (isSelect){
            u.setImageResource(rank_order == 2 ? R.drawable.icon_new_black_arrow_up : R.drawable.icon_new_gray_arrow_up);
            p.setImageResource(rank_order == 1 ? R.drawable.icon_new_black_arrow_down : R.drawable.icon_new_gray_arrow_down);
        }else{
            u.setImageResource(R.drawable.icon_new_gray_arrow_up);
            p.setImageResource(R.drawable.icon_new_gray_arrow_down);
        }
    }

    /**
     * Opens this screen from any context; no extras are passed, since the screen reads its
     * location from BaseApplication.
     */
    public static void startAct(Context context){
        context.startActivity(new Intent(context,YZLMActivity.class));
    }
}
