/*
 * Lists the current user's small-group activities in pages with dividers, and marks the video item
 * near the middle of the screen for playback. Each request sends a latitude and longitude taken
 * from the application's cached location, and onResume asks for one fresh fix that updates the
 * stored coordinates for later requests. While the list scrolls, the middle visible position is
 * remembered if its item has a video_url; when scrolling stops, toPlayVideo flags that item to
 * play and unflags the one that was playing. A RefreshClubActiveEvent resets paging, the playing
 * position and the list; the event-bus registration in initData is undone in onDestroy.
 */
package com.calvoria.rungroup.miniclub;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.presenter.MyMiniClubActivePresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubAllActiveView;
import com.calvoria.zbase.active.MiniClubActiveListAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMiniClubActiveActivity extends BaseActivity implements IMiniClubAllActiveView {

    private CommonTitleView titleView;
    private EasyRecyclerView rvList;
    private MiniClubActiveListAdapter mMyMiniClubActiveListAdapter;
    private MyMiniClubActivePresenter mMyMiniClubActivePresenter;

    /**
     * Coordinates sent with requests; they stay 0 until a cached location or a fresh fix supplies
     * values, and load-more reuses them as they are.
     */
    private double lon, lat;
    /**
     * currentPlayPosition is the adapter position picked for playback, starting at 0. itemHeight
     * is 0 until measured, and no position is picked before it is measured.
     */
    private int currentPlayPosition,itemHeight;
    private int lastPlayPosition=-1;//上一次播放视频的位置



    @Override
    public int getLayoutId() {
        return R.layout.activity_my_mini_club_active;
    }

    @Override
    public void initData() {
        titleView.setTitleText("我的团队活动");
        EventBusUtil.registerEventBus(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mMyMiniClubActiveListAdapter = new MiniClubActiveListAdapter(this, 1, 1);
        rvList.setAdapter(mMyMiniClubActiveListAdapter);
        mMyMiniClubActiveListAdapter.setNoMore(R.layout.view_common_nomore);
        mMyMiniClubActivePresenter = new MyMiniClubActivePresenter(this);
        requestData();
        // The divider is 1 pixel high with 14dp padding on each side, and it is not drawn after
        // the last item.
        DividerDecoration dividerDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.color_E1E1E6), 1, SizeUtils.dp2px(14), SizeUtils.dp2px(14));
        dividerDecoration.setDrawLastItem(false);
        rvList.addItemDecoration(dividerDecoration);

    }

    private void requestData() {
        HomeLocationBean homeLocationBean = BaseApplication.instance().getCurrentLocation();
        // Without a cached location, the earlier lat and lon are sent unchanged: either the
        // onResume fix or 0.
        if (homeLocationBean != null) {
            lat = homeLocationBean.lat;
            lon = homeLocationBean.lon;
        }
        mMyMiniClubActivePresenter.my_club_activity(lat, lon);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMyMiniClubActiveListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mMyMiniClubActivePresenter.my_club_activity(lat, lon);
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The playing item changes only when scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toPlayVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Midpoint of the visible range; first 2 and last 6 give 4. When nothing is
                // visible, both positions are -1, the result is -1 and the checks below are
                // skipped.
                int middlePosition = (linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.findLastVisibleItemPosition()) / 2;
                if (middlePosition>=0){
                    // Measured once. The loop takes the height of the on-screen child at the index
                    // of the first item whose activity_id > 0, then stops. If that child is not
                    // laid out, itemHeight stays 0 and the scan runs again on the next scroll.
                    if (itemHeight==0){
                        for (int x=0;x<mMyMiniClubActiveListAdapter.getAllData().size();x++){
                            if (mMyMiniClubActiveListAdapter.getAllData().get(x).activity_id>0){
                                View view=rvList.getChildAt(x);
                                if (view!=null){
                                    itemHeight=view.getHeight();
                                }
                                break;
                            }
                        }
                    }
                }
                if (itemHeight>0&&middlePosition>=0&&middlePosition<mMyMiniClubActiveListAdapter.getCount()){
                    // The candidate moves only when the middle item has a video; otherwise the
                    // previous candidate is kept.
                    if (!TextUtils.isEmpty(mMyMiniClubActiveListAdapter.getItem(middlePosition).video_url)){
                        currentPlayPosition = middlePosition;
                    }
                }
                if (middlePosition >= 0 && middlePosition < mMyMiniClubActiveListAdapter.getCount()) {
                    MiniClubActiveListBean bean = mMyMiniClubActiveListAdapter.getItem(middlePosition);
                    WillLogger.d("middlePosition", middlePosition + "，title，" + bean.title);
                }

            }
        });
    }

    private void toPlayVideo() {
        try {
            if (currentPlayPosition < 0 || currentPlayPosition >= mMyMiniClubActiveListAdapter.getAllData().size()) {
                return;
            }
            MiniClubActiveListBean bean =  mMyMiniClubActiveListAdapter.getItem(currentPlayPosition);
            // Returning early when the position is already playing avoids rebinding the row that
            // is playing.
            if (currentPlayPosition == lastPlayPosition) {
                return;
            }
            if (TextUtils.isEmpty(bean.video_url)){
                //没有视频，不播放
                return;
            }

            //需要播放
            //1、修改当前的需要播放
            MiniClubActiveListBean currentItem =  mMyMiniClubActiveListAdapter.getItem(currentPlayPosition);
            // Setting needPlayVideo and notifying makes the adapter rebind the row. The previous
            // row is then unflagged, so at most one row set by this method stays flagged.
            currentItem.needPlayVideo = true;
            mMyMiniClubActiveListAdapter.notifyItemChanged(currentPlayPosition);

            //2、修改上次的不播放
            if (lastPlayPosition >= 0) {
                MiniClubActiveListBean lastItem =  mMyMiniClubActiveListAdapter.getItem(lastPlayPosition);
                lastItem.needPlayVideo = false;
                mMyMiniClubActiveListAdapter.notifyItemChanged(lastPlayPosition);
            }
            lastPlayPosition = currentPlayPosition;
            WillLogger.d("currentPlayPosition", currentPlayPosition + "，title，" + mMyMiniClubActiveListAdapter.getItem(currentPlayPosition).title);
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("播放失败", e.getMessage());
        }

    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        rvList = (EasyRecyclerView) findViewById(R.id.rvList);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        if (mMyMiniClubActivePresenter != null) {
            mMyMiniClubActivePresenter.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubActiveEvent event) {
        // Page 1 and lastPlayPosition -1 make the refreshed list start with no playing row. The
        // adapter is cleared right after the request is sent, and the new rows are appended in
        // setMiniCLubActive.
        mMyMiniClubActivePresenter.setPages1(1);
        lastPlayPosition = -1;
        requestData();
        mMyMiniClubActiveListAdapter.clear();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for a single fix. The listener unregisters itself and destroys the
        // location client on its first callback. A null result, or one without a city, leaves lat
        // and lon unchanged, and a new fix only affects later requests.
        LocationUtils.instance().requestLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LocationUtils.instance().unRegistListener(this);
                LocationUtils.instance().destroyLocation();
                if (aMapLocation==null|| TextUtils.isEmpty(aMapLocation.getCity())){
                    return;
                }
                lon=aMapLocation.getLongitude();
                lat=aMapLocation.getLatitude();
            }
        });
    }

    @Override
    public void setMiniCLubAllActive(List<MiniClubActiveListBean> listBeans) {
        mMyMiniClubActiveListAdapter.addAll(listBeans);
        // An adapter that is still empty after appending means the first page had no rows, so
        // EasyRecyclerView's empty view is shown.
        if (mMyMiniClubActiveListAdapter.getCount()==0){
            rvList.showEmpty();
        }
    }
}
