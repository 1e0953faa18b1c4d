/*
 * Shows a paged list of club venues for one channel, with a distance filter and a sort filter
 * shown as drop-down popups. Each request goes through HotMiniClubPresenter, and the results come
 * back through setHotMiniCLub. An empty page means the current phase has run out, so the fragment
 * moves on to recommendation phases (recommend_type 1 for same city, 2 for surrounding cities, 99
 * on channel 2) and restarts paging at page 1 each time. Every new filter, refresh or city change
 * first calls restoreData to clear the list and reset paging, then calls requestData.
 */
package com.calvoria.active;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.active.ActiveCommonListAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.HotMiniClubListBean;
import com.calvoria.zbase.bean.HotMiniClubResultBean;
import com.calvoria.zbase.popup.ActiveNearPopupWindow;
import com.calvoria.zbase.popup.ActiveSortPopupWindow;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.homeviews.adapter.ClubVenueListAdapter;
import com.calvoria.zbase.widget.homeviews.presenter.HotMiniClubPresenter;
import com.calvoria.zbase.widget.homeviews.view.IHotMiniClubView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ClubVenueFragment extends BaseLazyFragment implements View.OnClickListener, ActiveCommonListAdapter.OnFilterClickListener, IHotMiniClubView
{
    private HotMiniClubPresenter mHotMiniClubPresenter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private ClubVenueListAdapter mClubVenueListAdapter;
    private ActiveNearPopupWindow locationPop;
    private ActiveSortPopupWindow sortPop;
    /**
     * Set only by inVisiableLoad; initData and setUserVisibleHint load data only once it is true.
     */
    private boolean visiable;

    private LinearLayout llNear;
    private LinearLayout llSelectDate;
    private LinearLayout llType;
    private ImageView ivArrow1;
    private ImageView ivArrow2;
    private TextView tvLocation;
    private LinearLayout llSort;
    private TextView tvSort;
    private SkeletonScreen skeletonView;

    private int channel_id;
    /**
     * 0 while paging the area's own venues; requestRecommendVenue raises it to 1, 2 or 99, and
     * restoreData sets it back to 0.
     */
    private int recommend_type;
    private int sort_type;
    private String keys;
    private int distance;
    private String nearStr;
    private double lat;
    private double lon;
    private String areaCode;
    private HomeLocationBean currentLocation;
    private HomeLocationBean selectedLocation;
    private boolean alreadyRequestAllSameCity; // 是否请求同城的所有
    private boolean alreadyRequestAll; // 当前城市请求完毕
    /**
     * Limits the list to one recommendation tip row per phase; it is cleared when the same-city
     * phase ends so the surrounding-city phase can add its own tip.
     */
    private boolean hasAddVenueTip;
    /**
     * Makes hideSke act only once per restoreData cycle, so later pages do not hide the skeleton
     * again.
     */
    private boolean hasShowSke;
    private boolean useSelected;
    private LinearLayout llEmptyVenue;
    private RecyclerView rvActiveHomeList;
    private LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_club_venue;
    }

    @Override
    public void inVisiableLoad()
    {
        visiable = true;
        showSke();
        requestData();
    }

    @Override
    public void init()
    {
        rvActiveHomeList = getView().findViewById(R.id.rvActiveHomeList);
        mSwipeRefreshLayout = getView().findViewById(R.id.reshlayout);
        tvSort = getView().findViewById(R.id.tvSort);
        llSort = getView().findViewById(R.id.llSort);
        ivArrow1 = getView().findViewById(R.id.ivArrow1);
        ivArrow2 = getView().findViewById(R.id.ivArrow2);
        tvLocation = getView().findViewById(R.id.tvLocation);
        llNear = getView().findViewById(R.id.llLocation);
        llSelectDate = getView().findViewById(R.id.llSelectDate);
        llSelectDate.setVisibility(View.GONE);
        llType = getView().findViewById(R.id.llType);
        llType.setVisibility(View.GONE);
        llEmptyVenue = getView().findViewById(R.id.llEmptyVenue);
    }

    @Override
    public void initData()
    {
        // Selects the channel, which changes how recommendations are requested; getArguments()
        // must not be null here.
        channel_id = getArguments().getInt("channel_id");
        nearStr = "附近";
        keys = "";
        layoutManager = new LinearLayoutManager(requireContext());
        rvActiveHomeList.setLayoutManager(layoutManager);
        mClubVenueListAdapter = new ClubVenueListAdapter(getContext(), 1);
        mClubVenueListAdapter.setNoMore(R.layout.view_common_nomore);
        rvActiveHomeList.setAdapter(mClubVenueListAdapter);
        mHotMiniClubPresenter = new HotMiniClubPresenter(this);
        // initPopup must run before getLatLon, because getLatLon calls sortPop.hideDistance() when
        // a selected city is in use.
        initPopup();
        getLatLon();
        // If the fragment is already marked visible, load page 1 at once with the default filters.
        if (visiable)
        {
            restoreFilter();
            restoreData();
            requestData();
        }
    }

    private void restoreFilter()
    {
        // Resets only the filter fields; tvLocation keeps whatever text it showed last.
        distance = 0;
        sort_type = 0;
        nearStr = "附近";
    }

    private void getLatLon()
    {
        currentLocation = BaseApplication.instance().getCurrentLocation();
        selectedLocation = BaseApplication.instance().getSelectedLocation();
        useSelected = BaseApplication.instance().isUseSelectedCity();
        // 已经切换到选中城市，lat/lon/location要使用选中城市
        if (useSelected)
        {
            // If the selected city is in use but is null, lat, lon and areaCode keep their
            // previous values.
            if (selectedLocation != null)
            {
                lat = selectedLocation.lat;
                lon = selectedLocation.lon;
                areaCode = selectedLocation.id;
                // Distance filtering is turned off for a selected city, so the location button is
                // hidden and the sort popup drops its distance option.
                llNear.setVisibility(View.GONE); // 附近不可用，隐藏
                sortPop.hideDistance(); // 附近不可用
            }
        }
        else
        {
            if (currentLocation != null)
            {
                lat = currentLocation.lat;
                lon = currentLocation.lon;
                areaCode = currentLocation.id;
            }
        }
    }

    private void showSke()
    {
        // The first call binds a skeleton over the list using the real adapter; later calls hide
        // and show it again to restart the animation.
        if (skeletonView == null)
        {
            skeletonView = Skeleton.bind(rvActiveHomeList)
                    .adapter(mClubVenueListAdapter)
                    .load(R.layout.layout_skeleton_venue_fragment)
                    .duration(1000)
                    .color(R.color.color_ffffff)
                    .angle(30)
                    .show();
        }
        else
        {
            skeletonView.hide();
            skeletonView.show();
        }
    }

    private void hideSke()
    {
        // Only the first page after a reset hides the skeleton.
        if (hasShowSke) return;
        hasShowSke = true;
        if (skeletonView != null)
        {
            skeletonView.hide();
        }
    }

    @Override
    public void initEvent()
    {
        llNear.setOnClickListener(this);
        llSort.setOnClickListener(this);
        locationPop.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                ivArrow1.setImageResource(R.drawable.icon_black_arrow_down);
            }
        });
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                ivArrow2.setImageResource(R.drawable.icon_black_arrow_down);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // The refresh indicator is always closed after one second, even when the network
                // check below aborts the refresh.
                refreshLayout.finishRefresh(1000);
                if (!NetworkUtils.isConnected())
                {
                    ToastUtil.showShort("网络未连接");
                    return;
                }
                showSke();
                restoreData();
                requestData();
            }
        });
        // Load-more calls requestData again; the page number is kept by the presenter, which
        // restoreData resets to 1.
        mClubVenueListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                requestData();
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        if (view == llNear) showNearPop();
        if (view == llSort) showSortPop();
    }

    @Override
    public void onFilterClick(int filterType)
    {
        // The adapter's filter header reports 4 for the distance filter and 5 for sorting; other
        // values are ignored.
        if (filterType == 4) onNearClick();
        if (filterType == 5) onSortClick();
    }

    public void onNearClick()
    {
        showNearPop();
    }

    public void onSortClick()
    {
        showSortPop();
    }

    private void showSortPop()
    {
        // Passes the current selection so the popup opens with it highlighted.
        sortPop.changeState(sort_type);
        sortPop.showAsDropDown(llSort, SizeUtils.dp2px(-8), 0);
        ivArrow2.setImageResource(R.drawable.icon_black_arrow_up);
    }

    private void showNearPop()
    {
        locationPop.changeState(distance);
        locationPop.showAsDropDown(llNear, SizeUtils.dp2px(-8), 0);
        ivArrow1.setImageResource(R.drawable.icon_black_arrow_up);
    }

    private void initPopup()
    {
        locationPop = new ActiveNearPopupWindow(requireContext(), distance, new ActiveNearPopupWindow.OnNearSelectListener()
        {
            @Override
            public void onNearSelect(int distance, String name)
            {
                // A distance filter needs an area code; without one the selection is dropped and
                // the list is left unchanged.
                if (TextUtils.isEmpty(areaCode))
                {
                    ToastUtil.showShort("未获取到位置");
                    return;
                }
                // The list is reset before the new distance is stored, so the next request starts
                // again at page 1.
                restoreData();
                ClubVenueFragment.this.distance = distance;
                // Drops the first two characters of names with three or more characters; for
                // example "ab5km" becomes "5km", while "ab" stays "ab".
                ClubVenueFragment.this.nearStr = name.length() >= 3 ? name.substring(2, name.length()) : name;
                tvLocation.setText(nearStr);
                requestData();
            }
        });
        sortPop = new ActiveSortPopupWindow(requireContext(), sort_type, new ActiveSortPopupWindow.OnSortSelectListener()
        {
            @Override
            public void onSortSelect(int sortType, String name)
            {
                // Only sort type 1 needs a location; the other sort types go ahead without an area
                // code.
                if (sortType == 1 && TextUtils.isEmpty(areaCode))
                {
                    ToastUtil.showShort("未获取到位置");
                    return;
                }
                restoreData();
                sort_type = sortType;
                requestData();
            }
        });
        sortPop.hidePrice();
    }

    private void requestData()
    {
        // Channel 2 never fetches recommendation pages, so once recommend_type is above 0,
        // load-more does nothing on that channel.
        if (recommend_type > 0 && channel_id == 2) return;
        mHotMiniClubPresenter.getClubVenueList(channel_id, recommend_type, distance, sort_type, keys, areaCode, lat, lon);
    }

    private void requestRecommendVenue()
    {
        // The phase changes only after the own-area list has run out; otherwise the current
        // recommend_type is requested again.
        if (alreadyRequestAll)
        {
            // Channel 1 skips the same-city phase. Channel 2 gets 99, which only marks the end,
            // because the request below is skipped for that channel.
            if (channel_id == 1) recommend_type = 2;
            else if (channel_id == 2) recommend_type = 99;
            else
            {
                // 展示同城推荐
                if (!alreadyRequestAllSameCity) recommend_type = 1;
                else
                {
                    // 本地和同城均已获取
                    recommend_type = 2;
                }
            }
        }
        // Recommendation requests always send an empty keyword instead of keys.
        if (channel_id != 2) mHotMiniClubPresenter.getClubVenueList(channel_id, recommend_type, distance, sort_type, "", areaCode, lat, lon);
    }

    private void restoreData()
    {
        // Every reset goes through here: the list is emptied, paging goes back to 1, and all phase
        // flags are cleared.
        mClubVenueListAdapter.clear();
        mHotMiniClubPresenter.setPages(1);
        alreadyRequestAll = false;
        recommend_type = 0;
        hasAddVenueTip = false;
        alreadyRequestAllSameCity = false;
        hasShowSke = false;
    }

    @Override
    public void setHotMiniCLub(HotMiniClubResultBean bean)
    {
        hideSke();
        for (HotMiniClubListBean item : bean.list)
        {
            // Distances are hidden whenever a selected city is in use, because lat and lon then
            // belong to that city and not to the user.
            if (BaseApplication.instance().isUseSelectedCity()) item.hideDistance = true;
        }
        if (bean.list.size() > 0)
        {
            // 有数据时展示场地列表
            llEmptyVenue.setVisibility(View.GONE);
            rvActiveHomeList.setVisibility(View.VISIBLE);
            // When the first non-empty recommendation page arrives, the divider of the previous
            // last row is hidden and a tip row is added before the new items.
            if (recommend_type > 0 && channel_id != 2 && !hasAddVenueTip)
            {
                if (mClubVenueListAdapter.getCount() > 0)
                {
                    mClubVenueListAdapter.getItem(mClubVenueListAdapter.getCount() - 1).hideLine = true;
                    mClubVenueListAdapter.notifyDataSetChanged();
                }
                hasAddVenueTip = true;
                HotMiniClubListBean tipBean = new HotMiniClubListBean();
                tipBean.isRecommendTip = true;
                tipBean.hideLine = true;
                // The tip says "more same-city venues" in phase 1 and "more venues in nearby
                // cities" otherwise.
                tipBean.tipStr = recommend_type == 1 ? "更多同城动场" : "更多周边城市动场";
                mClubVenueListAdapter.add(tipBean);
            }
        }
        else
        {
            // 第一次加载本地数据完毕
            if (!alreadyRequestAll)
            {
                // An empty page while the own-area list is still being paged ends that list and
                // starts recommendations from page 1.
                alreadyRequestAll = true;
                // 从第一页请求推荐数据
                mHotMiniClubPresenter.setPages(1);
                requestRecommendVenue();
            }
            // 第一次加载同城数据完毕
            else if (!alreadyRequestAllSameCity && recommend_type == 1)
            {
                // Clearing the tip flag lets the surrounding-city phase add its own tip row.
                hasAddVenueTip = false;
                alreadyRequestAllSameCity = true;
                // 从第一页请求推荐数据
                mHotMiniClubPresenter.setPages(1);
                requestRecommendVenue();
            }
            // 隐藏最后一项的分割线
            if (recommend_type > 2 && mClubVenueListAdapter.getCount() > 0)
            {
                mClubVenueListAdapter.getItem(mClubVenueListAdapter.getCount() - 1).hideLine = true;
                mClubVenueListAdapter.notifyDataSetChanged();
            }
        }
        // Runs for empty pages too, where it adds nothing.
        mClubVenueListAdapter.addAll(bean.list);
        // 推荐列表只剩一项或列表为空时展示空视图
        if (recommend_type > 1 && channel_id != 2 && (mClubVenueListAdapter.getAllData().size() == 0
                || (mClubVenueListAdapter.getAllData().size() == 1 && mClubVenueListAdapter.getItem(0).isRecommendTip)))
        {
            rvActiveHomeList.setVisibility(View.GONE);
            llEmptyVenue.setVisibility(View.VISIBLE);
        }
        else if (channel_id == 2 && mClubVenueListAdapter.getAllData().size() == 0)
        {
            rvActiveHomeList.setVisibility(View.GONE);
            llEmptyVenue.setVisibility(View.VISIBLE);
        }
        else
        {
            rvActiveHomeList.setVisibility(View.VISIBLE);
            llEmptyVenue.setVisibility(View.GONE);
        }
    }

    /**
     * A failed request changes nothing; the list and any skeleton stay as they are.
     */
    @Override
    public void setHotMiniCLubFailed()
    {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible again while the current and selected city ids differ,
        // the location is re-read and page 1 is reloaded.
        if (visiable && isVisibleToUser)
        {
            // Both locations must be loaded, and currentLocation.id must not be null.
            if (currentLocation != null && selectedLocation != null && !currentLocation.id.equals(selectedLocation.id))
            {
                getLatLon();
                restoreData();
                requestData();
            }
        }
    }
}
