/*
 * Shows a club's activities in a paged list, filtered by a horizontal row of status tabs and, for
 * the finished status, by a second row of three AA payment filters. initData reads the club id and
 * manager flag, builds both lists, checks the second tab and sends the first request. Every later
 * tab change, AA filter toggle or RefreshClubActiveEvent goes through reStoreAndRequest, which
 * empties the list and resets paging before asking again. Pages arrive in setMiniCLubActive and
 * are appended. Scrolling tracks the middle visible item, and when scrolling stops that item, if
 * it has a video, is flagged to play while the previously flagged one is cleared.
 */
package com.calvoria.rungroup.miniclub;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.presenter.AAActiveCountPresenter;
import com.calvoria.rungroup.miniclub.view.IAAActiveCountView;
import com.calvoria.zbase.active.AllMiniclubActiveTabAdapter;
import com.calvoria.zbase.active.MiniClubActiveListAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.AAActiveCountBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.data.AllMyActiveStateBean;
import com.calvoria.zbase.miniclub.GetMiniclubActivePresenter;
import com.calvoria.zbase.miniclub.IGetMiniclubActiveView;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.WillLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiniClubAllActiveFragment extends BaseFragment implements IGetMiniclubActiveView, IAAActiveCountView, View.OnClickListener {

    private EasyRecyclerView rvActiveList;
    private MiniClubActiveListAdapter mMiniClubActiveListAdapter;
    private RecyclerView rvTopTab;
    private AllMiniclubActiveTabAdapter mAllMiniclubActiveTabAdapter;

    private GetMiniclubActivePresenter mGetMiniclubActivePresenter;
    /**
     * club_id, status, aa_status, lat and lon are the five values sent with every request, so
     * changing any of them only takes effect on the next requestData call.
     */
    private int club_id;
    private boolean isMainManager;
    /**
     * Status id of the checked top tab, one of 1 to 6 as seeded in initData.
     */
    private int status;
    private ConstraintLayout aaTab;
    private TextView aaStatus1,aaStatus2,aaStatus3;
    private View aaLine1,aaLine2,aaLine3;
    /**
     * 0 means no AA filter; 1, 2 and 3 match aaStatus1, aaStatus2 and aaStatus3.
     */
    private int aa_status;
    private AAActiveCountPresenter mAAActiveCountPresenter;
    /**
     * Adapter position of the last middle item seen with a non-empty video_url; it starts at 0 and
     * is not reset when the list is cleared.
     */
    private int currentPlayPosition;
    /**
     * Height of the first measured activity row; stays 0 until measured, and while 0 no play
     * candidate is recorded.
     */
    private int itemHeight;
    private double lat;
    private double lon;
    /**
     * Position whose item is currently flagged needPlayVideo, or -1 when none is.
     */
    private int lastPlayPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mini_club_all_active;
    }

    @Override
    public void init() {
        // All lookups go through getView, so init must run only after the fragment's view exists.
        rvActiveList = (EasyRecyclerView) getView().findViewById(R.id.rvActiveList);
        rvTopTab = (RecyclerView) getView().findViewById(R.id.rvTopTab);
        aaTab = (ConstraintLayout) getView().findViewById(R.id.aaTab);
        aaStatus1 = (TextView) getView().findViewById(R.id.aaStatus1);
        aaStatus2 = (TextView) getView().findViewById(R.id.aaStatus2);
        aaStatus3 = (TextView) getView().findViewById(R.id.aaStatus3);
        aaLine1 = getView().findViewById(R.id.aaLine1);
        aaLine2 = getView().findViewById(R.id.aaLine2);
        aaLine3 = getView().findViewById(R.id.aaLine3);
    }

    @Override
    public void initData() {
        // The arguments Bundle must be set; a missing club_id reads as 0 and a missing
        // isMainManager as false.
        club_id = getArguments().getInt("club_id");
        isMainManager = getArguments().getBoolean("isMainManager");

        // Paired with the unregister in onDestroy; onEvent receives refresh events only between
        // the two calls.
        EventBusUtil.registerEventBus(this);

        rvActiveList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mMiniClubActiveListAdapter = new MiniClubActiveListAdapter(requireContext(),23);
        rvActiveList.setAdapter(mMiniClubActiveListAdapter);

        if (isMainManager) {
            mMiniClubActiveListAdapter.setMainManager(true);
        }
        // With no item animator, the notifyItemChanged calls from toPlayVideo rebind rows without
        // a change animation.
        rvActiveList.setItemAnimator(null);

        rvActiveList.getRecyclerView().setVerticalScrollBarEnabled(false);
        mMiniClubActiveListAdapter.setNoMore(R.layout.view_common_nomore);

        int dividerHeight = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
        // The divider is one pixel high and inset by margin_14 on each side;
        // setDrawLastItem(false) leaves the last row without one.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.color_E1E1E6), 1, dividerHeight, dividerHeight);
        itemDecoration.setDrawLastItem(false);
        rvActiveList.addItemDecoration(itemDecoration);

        mGetMiniclubActivePresenter = new GetMiniclubActivePresenter(this);
        mAllMiniclubActiveTabAdapter = new AllMiniclubActiveTabAdapter(requireContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTopTab.setLayoutManager(linearLayoutManager);
        rvTopTab.setAdapter(mAllMiniclubActiveTabAdapter);
        List<AllMyActiveStateBean> data = new ArrayList<>();
        data.add(new AllMyActiveStateBean(1,"待报名"));
        data.add(new AllMyActiveStateBean(2,"报名中"));
        data.add(new AllMyActiveStateBean(3,"待开始"));
        data.add(new AllMyActiveStateBean(4,"进行中"));
        data.add(new AllMyActiveStateBean(5,"已结束"));
        data.add(new AllMyActiveStateBean(6,"取消/删除"));
        // Example: the entry with status 2 starts checked, so the first request in initData asks
        // for status 2.
        data.get(1).checked = true;
        status = data.get(1).status;
        mAllMiniclubActiveTabAdapter.addAll(data);

        // With no known location, lat and lon stay 0.0 and are still sent.
        HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
        if (currentLocation != null) {
            lat = currentLocation.lat;
            lon = currentLocation.lon;
        }

        mAAActiveCountPresenter = new AAActiveCountPresenter(this);

        // The first request runs with no AA filter; later pages come from the load-more listener.
        aa_status = 0;
        requestData();

    }

    @Override
    public void initEvent() {
        aaStatus1.setOnClickListener(this);
        aaStatus2.setOnClickListener(this);
        aaStatus3.setOnClickListener(this);



        // Each load-more call reuses the current filters; the presenter, not this fragment, tracks
        // which page comes next.
        mMiniClubActiveListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });

        mAllMiniclubActiveTabAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The new status is stored before reStoreAndRequest, so the reload uses it.
                status = mAllMiniclubActiveTabAdapter.getItem(position).status;

                // the AA filter tab is only shown for finished activities
                if (status == 5) {
                    aaTab.setVisibility(View.VISIBLE);
                    aa_status = 0;
                    unSelectView(aaStatus1,aaLine1);
                    unSelectView(aaStatus2,aaLine2);
                    unSelectView(aaStatus3,aaLine3);
                } else {
                    aaTab.setVisibility(View.GONE);
                }

                // Leaves exactly one tab checked, the tapped one, before redrawing the whole row.
                for (int i = 0; i < mAllMiniclubActiveTabAdapter.getCount(); i++) {
                    mAllMiniclubActiveTabAdapter.getItem(i).checked = (i == position);
                }
                mAllMiniclubActiveTabAdapter.notifyDataSetChanged();
                reStoreAndRequest();

            }
        });

        rvActiveList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int last = linearLayoutManager.findLastVisibleItemPosition();
                // Example: first visible 3 and last visible 6 give middle 4; with nothing visible
                // both are -1, giving -1, which every later check skips.
                int middlePosition = (first + last) / 2;
                if (middlePosition >= 0) {
                    // Measures once from the first data item with a positive activity_id, taking
                    // the child view at the same index; the loop breaks even if that child is
                    // null, so measuring is retried on a later scroll.
                    if (itemHeight == 0) {
                        for (int i = 0; i < mMiniClubActiveListAdapter.getAllData().size(); i++) {
                            int activity_id = mMiniClubActiveListAdapter.getAllData().get(i).activity_id;
                            if (activity_id > 0) {
                                View childAt = rvActiveList.getChildAt(i);
                                if (childAt != null) {
                                    itemHeight = childAt.getHeight();
                                }
                                break;
                            }
                        }
                    }

                }
                // An item without a video leaves currentPlayPosition unchanged, so the last video
                // candidate is kept.
                if (itemHeight > 0) {
                    if (middlePosition >= 0) {
                        String videoUrl = mMiniClubActiveListAdapter.getItem(middlePosition).video_url;
                        if (!TextUtils.isEmpty(videoUrl)) {
                            currentPlayPosition = middlePosition;
                        }
                    }
                }

                if (middlePosition >= 0) {

                    WillLogger.d("middlePosition",middlePosition+"，title，"+mMiniClubActiveListAdapter.getItem(middlePosition).title);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                    WillLogger.e("活动列表-视频播放",e.getMessage());
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The playing item changes only once scrolling has stopped, not on every scroll
                // step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toPlayVideo();
                }
            }
        });
    }

    /**
     * Clearing the list and lastPlayPosition together keeps old positions from pointing into the
     * new data; page 1 makes the reload start over.
     */
    private void reStoreAndRequest() {
        mMiniClubActiveListAdapter.clear();
        lastPlayPosition = -1;
        mGetMiniclubActivePresenter.setActivePages(1);
        requestData();
    }

    private void toPlayVideo() {

        try {
            // The bounds check guards against a currentPlayPosition left over from a list that has
            // since been cleared or shortened.
            if (currentPlayPosition >= 0 && currentPlayPosition < mMiniClubActiveListAdapter.getAllData().size()) {
                String videoUrl = mMiniClubActiveListAdapter.getItem(currentPlayPosition).video_url;
                // Example: with lastPlayPosition 2 and currentPlayPosition 5, item 5 is flagged,
                // item 2 is cleared and lastPlayPosition becomes 5; stopping again on item 5 does
                // nothing.
                if (currentPlayPosition != lastPlayPosition && !TextUtils.isEmpty(videoUrl)) {
                    mMiniClubActiveListAdapter.getItem(currentPlayPosition).needPlayVideo = true;
                    mMiniClubActiveListAdapter.notifyItemChanged(currentPlayPosition);
                    if (lastPlayPosition >= 0) {
                        mMiniClubActiveListAdapter.getItem(lastPlayPosition).needPlayVideo = false;
                        mMiniClubActiveListAdapter.notifyItemChanged(lastPlayPosition);
                    }
                    lastPlayPosition = currentPlayPosition;

                    WillLogger.d("currentPlayPosition",currentPlayPosition+"，title，"+mMiniClubActiveListAdapter.getItem(currentPlayPosition).title);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("活动列表-视频播放",e.getMessage());
        }

    }

    private void requestData() {
        // Sends the current filter state, so callers set status and aa_status before calling this.
        mGetMiniclubActivePresenter.getMiniClubAllActive(club_id,status,aa_status,lat,lon);
    }

    /**
     * A selected AA filter shows bold text and its underline.
     */
    private void selectView(TextView textView, View line) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        line.setVisibility(View.VISIBLE);
    }

    /**
     * Plain text and a hidden underline mark an unselected AA filter.
     */
    private void unSelectView(TextView textView, View line) {
        textView.setTypeface(Typeface.DEFAULT);
        line.setVisibility(View.GONE);
    }

    /**
     * Failures and the group callbacks leave the list and its state unchanged.
     */
    @Override
    public void setMiniCLubActiveFailed() {

    }

    @Override
    public void setMiniCLubGroupActive(List<MiniClubActiveListBean> data) {

    }

    @Override
    public void setMiniCLubGroupActiveFailed() {

    }

    @Override
    public void setMiniCLubActive(List<MiniClubActiveListBean> data) {
        // is_top is cleared on every item of each page before it is added.
        for (MiniClubActiveListBean bean : data) {
            bean.is_top = 0;
        }

        mMiniClubActiveListAdapter.addAll(data);
        // The empty view appears only when the whole list is empty, so an empty later page does
        // not hide rows already shown.
        if (mMiniClubActiveListAdapter.getCount() == 0) {
            rvActiveList.showEmpty();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the selected filter clears it to 0; tapping another selects it and unselects the
        // other two. Example: aa_status 2 and a tap on aaStatus2 gives 0. Either way the list
        // reloads.
        if (v == aaStatus1) {
            if (aa_status == 1) {
                aa_status = 0;
                unSelectView(aaStatus1,aaLine1);
            } else {
                aa_status = 1;
                selectView(aaStatus1,aaLine1);
                unSelectView(aaStatus2,aaLine2);
                unSelectView(aaStatus3,aaLine3);
            }
            reStoreAndRequest();
        }

        if (v == aaStatus2) {
            if (aa_status == 2) {
                aa_status = 0;
                unSelectView(aaStatus2,aaLine2);
            } else {
                aa_status = 2;
                unSelectView(aaStatus1,aaLine1);
                selectView(aaStatus2,aaLine2);
                unSelectView(aaStatus3,aaLine3);
            }
            reStoreAndRequest();
        }

        if (v == aaStatus3) {
            if (aa_status == 3) {
                aa_status = 0;
                unSelectView(aaStatus3,aaLine3);
            } else {
                aa_status = 3;
                unSelectView(aaStatus1,aaLine1);
                unSelectView(aaStatus2,aaLine2);
                selectView(aaStatus3,aaLine3);
            }
            reStoreAndRequest();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refresh events from reaching a destroyed fragment.
        EventBusUtil.unRegisterEventBus(this);
        if (mGetMiniclubActivePresenter != null) {
            mGetMiniclubActivePresenter.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubActiveEvent event) {
        reStoreAndRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The AA counts are fetched again on every resume, and each result arrives in
        // setAAStatusTag.
        mAAActiveCountPresenter.get_activity_count();
    }

    @Override
    public void setAAStatusTag(AAActiveCountBean bean) {
        // Each label is rebuilt with its count appended after a bar, replacing any earlier count.
        aaStatus1.setText("AA收款待发起 | "+bean.aa_not);
        aaStatus2.setText("AA收款未完成 | "+bean.aa_run);
        aaStatus3.setText("AA收款已完成 | "+bean.aa_end);
    }

    @Override
    public void setAAStatusTagFailed() {

    }


}
