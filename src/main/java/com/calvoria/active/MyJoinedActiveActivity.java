/*
 * Shows the list of activities the user has signed up for, under a row of source tabs. A tab click
 * clears the list, resets the presenter to page 1 and reloads with the matching source_type code.
 * The presenter hands each result to setJoinedActiveList, which appends it to the adapter, and
 * load-more calls requestData again with the same source_type. While scrolling, the middle visible
 * item that has a video becomes currentPlayPosition; when scrolling stops, toPlayVideo flags that
 * item to play and unflags the previous one. A RefreshClubActiveEvent restarts from page 1; the
 * event bus is registered in initData and released in onDestroy.
 */
package com.calvoria.active;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.active.presenter.JoinedActivePresenter;
import com.calvoria.active.view.IJoinedActiveView;
import com.calvoria.find.R;
import com.calvoria.mine.main.adapter.AllMyTeamTabAdapter;
import com.calvoria.zbase.active.ActiveCommonListAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.data.AllMyTeamTabBean;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我报名的活动列表
 */
public class MyJoinedActiveActivity extends BaseActivity implements IJoinedActiveView {
    private CommonTitleView titleView;
    private EasyRecyclerView rvList;
    private ActiveCommonListAdapter mMyMiniClubActiveListAdapter;
    private JoinedActivePresenter mJoinedActivePresenter;
    //顶部切换
    private RecyclerView rvTop;
    private AllMyTeamTabAdapter mAllMyTeamTabAdapter;
    //来源类型：0=全部 1=单位 2=俱乐部 3=协会 5=品牌 6=动场
    private int source_type;
    /**
     * Adapter index of the item chosen to play; onScrolled changes it only to an item with a
     * video_url, and a tab change or refresh resets it to 0.
     */
    private int currentPlayPosition;
    /**
     * Index of the item currently flagged needPlayVideo; -1 means none, so toPlayVideo has nothing
     * to unflag.
     */
    private int lastPlayPosition = -1;
    /**
     * Height of the first measured row for an item with activity_id > 0; while it is still 0,
     * onScrolled picks no play position.
     */
    private int itemHeight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_joined_activity;
    }


    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        rvList = (EasyRecyclerView) findViewById(R.id.rvList);
        rvTop = (RecyclerView) findViewById(R.id.rvTop);
    }

    @Override
    public void initData() {
        titleView.setTitleText("我的活动");
        EventBusUtil.registerEventBus(this);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        mMyMiniClubActiveListAdapter = new ActiveCommonListAdapter(this, 3, 25);
        rvList.setAdapter(mMyMiniClubActiveListAdapter);
        // With no item animator, the notifyItemChanged calls from toPlayVideo rebind rows without
        // the default change animation.
        rvList.setItemAnimator(null);

        mMyMiniClubActiveListAdapter.setNoMore(R.layout.view_common_nomore);
        mJoinedActivePresenter = new JoinedActivePresenter(this);

        mAllMyTeamTabAdapter = new AllMyTeamTabAdapter(this);
        // Tabs appear in list order: all, company, mini_club, venue, match, brand; only the first
        // starts checked, matching the initial source_type of 0.
        List<AllMyTeamTabBean> list = new ArrayList<>();
        AllMyTeamTabBean titleBean1 = new AllMyTeamTabBean("全部", "all", true);
        AllMyTeamTabBean titleBean2 = new AllMyTeamTabBean("单位", "company", false);
        AllMyTeamTabBean titleBean3 = new AllMyTeamTabBean("俱乐部", "mini_club", false);
        AllMyTeamTabBean titleBean6 = new AllMyTeamTabBean("动场", "venue", false);
        AllMyTeamTabBean titleBean4 = new AllMyTeamTabBean("协会", "match", false);
        AllMyTeamTabBean titleBean5 = new AllMyTeamTabBean("品牌", "brand", false);

        list.add(titleBean1);
        list.add(titleBean2);
        list.add(titleBean3);
        list.add(titleBean6);
        list.add(titleBean4);
        list.add(titleBean5);
        mAllMyTeamTabAdapter.addAll(list);
        rvTop.setAdapter(mAllMyTeamTabAdapter);
        requestData();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Load-more keeps the current source_type and does not touch the page, unlike tab clicks
        // and refresh events, which reset it to 1.
        mMyMiniClubActiveListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        mAllMyTeamTabAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Old rows are cleared first so the new tab's results are not appended to them,
                // and the play indices are reset because the old positions no longer exist.
                mMyMiniClubActiveListAdapter.clear();
                currentPlayPosition = 0;
                lastPlayPosition = -1;
                // Maps the tab type to the request code, so "venue" gives 6 and "match" gives 3;
                // an unknown type leaves source_type unchanged.
                String type = mAllMyTeamTabAdapter.getItem(position).type;
                if (type.equals("all")) {
                    source_type = 0;
                }
                if (type.equals("company")) {
                    source_type = 1;
                }
                if (type.equals("mini_club")) {
                    source_type = 2;
                }
                if (type.equals("venue")) {
                    source_type = 6;
                }
                if (type.equals("match")) {
                    source_type = 3;
                }
                if (type.equals("brand")) {
                    source_type = 5;
                }
                // The page must be reset before requestData so the fetch starts from the first
                // page of the new source.
                mJoinedActivePresenter.setClubPage(1);
                requestData();
                // Keeps exactly one tab checked, the clicked one, then redraws them all.
                for (int i = 0; i < mAllMyTeamTabAdapter.getCount(); i++) {
                    mAllMyTeamTabAdapter.getItem(i).checked = (i == position);
                }
                mAllMyTeamTabAdapter.notifyDataSetChanged();
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Video selection runs only when scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toPlayVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Example: first visible 2 and last 5 give (2 + 5) / 2 = 3. With no visible
                    // rows, both lookups return -1, the middle is -1, and the guards below skip
                    // everything.
                    int middlePosition = (firstVisibleItemPosition + lastVisibleItemPosition) / 2;
                    if (middlePosition >= 0 && itemHeight == 0) {
                        // Measures the row height once: it takes the view child at the same index
                        // as the first data item with activity_id > 0. If that child is not laid
                        // out, itemHeight stays 0 and the scan runs again on the next scroll.
                        for (int i = 0; i < mMyMiniClubActiveListAdapter.getAllData().size(); i++) {
                            if (mMyMiniClubActiveListAdapter.getAllData().get(i).activity_id > 0) {
                                View childAt = rvList.getChildAt(i);
                                if (childAt != null) {
                                    itemHeight = childAt.getHeight();
                                }
                                break;
                            }
                        }
                    }
                    if (itemHeight > 0 && middlePosition >= 0) {
                        // The middle item becomes current only if it has a video; otherwise the
                        // earlier choice stays.
                        if (!TextUtils.isEmpty(mMyMiniClubActiveListAdapter.getItem(middlePosition).video_url)) {
                            currentPlayPosition = middlePosition;
                        }
                    }
                    if (middlePosition >= 0) {
                        WillLogger.d("middlePosition", middlePosition + "，title，" + mMyMiniClubActiveListAdapter.getItem(middlePosition).title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    WillLogger.e("活动列表-视频播放", e.getMessage());
                }
            }
        });
    }

    /**
     * The presenter answers through setJoinedActiveList.
     */
    private void requestData() {
        mJoinedActivePresenter.getJoinedActiveList(source_type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubActiveEvent mine) {
        mJoinedActivePresenter.setClubPage(1);
        requestData();
        mMyMiniClubActiveListAdapter.clear();
        currentPlayPosition = 0;
        lastPlayPosition = -1;
    }


    /**
     * Does nothing if the index is out of range, if the item was already flagged, or if the item
     * has no video. Example: last 2 and current 5 set item 5 to play, set item 2 back to false,
     * rebind both rows and make last 5.
     */
    private void toPlayVideo() {
        try {
            if (currentPlayPosition < 0 || currentPlayPosition >= mMyMiniClubActiveListAdapter.getAllData().size()) {
                return;
            }

            ActiveCommonListBean activeCommonListBean = mMyMiniClubActiveListAdapter.getItem(currentPlayPosition);
            if (currentPlayPosition != lastPlayPosition && !TextUtils.isEmpty(activeCommonListBean.video_url)) {
                mMyMiniClubActiveListAdapter.getItem(currentPlayPosition).needPlayVideo = true;
                mMyMiniClubActiveListAdapter.notifyItemChanged(currentPlayPosition);
                if (lastPlayPosition >= 0) {
                    mMyMiniClubActiveListAdapter.getItem(lastPlayPosition).needPlayVideo = false;
                    mMyMiniClubActiveListAdapter.notifyItemChanged(lastPlayPosition);
                }
                lastPlayPosition = currentPlayPosition;
                WillLogger.d("currentPlayPosition", currentPlayPosition + "，title，" + mMyMiniClubActiveListAdapter.getItem(currentPlayPosition).title);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("活动列表-视频播放", e.getMessage());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mJoinedActivePresenter != null) {
            mJoinedActivePresenter.onDestroy();
        }
        // Pairs with the registration in initData so the event bus no longer holds this activity.
        EventBusUtil.unRegisterEventBus(this);
    }

    @Override
    public void setJoinedActiveList(List<ActiveCommonListBean> activeList) {
        // When a batch has 1 to 9 items, its last item hides its divider; for example, 7 items
        // mark index 6. A batch of 10 or more keeps all its lines.
        if (activeList.size() > 0 && activeList.size() < 10) {
            activeList.get(activeList.size() - 1).hideLine = true;
        }
        for (ActiveCommonListBean bean : activeList) {
            // No row in this list shows a distance.
            bean.hideDistance = true;
        }
        mMyMiniClubActiveListAdapter.addAll(activeList);
        // The empty view is shown only when the adapter holds no rows at all, so an empty later
        // batch leaves the earlier rows in place.
        if (mMyMiniClubActiveListAdapter.getCount() == 0) {
            rvList.showEmpty();
        }
    }
}
