/*
 * Shows a home-screen section of activities fetched through GetActivePresenter, either as a
 * one-column list (list_type 0) or a two-column staggered grid (list_type 1). After initView,
 * setActiveData must run first: it reads the module settings, picks the layout and adapter, shows
 * a skeleton placeholder, builds a list of ads from sibling modules and sends the first request.
 * The presenter answers through setActiveList, which appends rows, decides when the main feed is
 * used up and moves on to recommendation rounds, places ads at their positions and hides the
 * skeleton. loadMore keeps the paging going, and onScrolled with onScrollStop mark the row near
 * mid-screen whose video should play.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.calvoria.zbase.R;
import com.calvoria.zbase.active.ActiveCommonListAdapter;
import com.calvoria.zbase.active.StageActiveListAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.ActiveADBean;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.HomeModuleObjBean;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.bean.eventbus.ChangeToActiveTabEvent;
import com.calvoria.zbase.itemdecoration.StaggeredGridSpaceItemDecoration;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.homeviews.presenter.GetActivePresenter;
import com.calvoria.zbase.widget.homeviews.view.IGetActiveView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeActiveView extends BaseWidget implements IGetActiveView {
    private LinearLayout llActiveModelTitle;
    private TextView tvTitle, tvMore;
    private RecyclerView rvHomeActive;
    private ActiveCommonListAdapter mActiveCommonListAdapter;
    private StageActiveListAdapter mActiveStageListAdapter;

    private GetActivePresenter mGetActivePresenter;
    /**
     * recommend_type counts recommendation rounds (0 means still on the main feed), is_limit 1
     * means a fixed list with no paging, limit is the page size, and alreadyInsertAdCount is how
     * many ad rows are already in the list, used to turn an ad's position among activities into an
     * adapter index.
     */
    private int channel_id, recommend_type, is_limit, limit, alreadyInsertAdCount, list_type;
    /**
     * alreadyRequestAll turns true once the main feed is used up, so loadMore switches to
     * recommendations; isAddRecommendTip stops a second tip row from being added in the same
     * round.
     */
    private boolean alreadyRequestAll, isAddRecommendTip;
    /**
     * Created only in setActiveData; setActiveList and onDestroy read it, so setActiveData must
     * come first.
     */
    private List<ActiveADBean> otherADBeans; //所有广告列表

    /**
     * Coordinates always come from the device location; currentAreaCode may be replaced by the
     * city the user picked.
     */
    private double lat, lon;
    private String currentAreaCode;
    public HomeActiveView(Context context) {
        super(context);
    }

    public HomeActiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_model_active;
    }

    @Override
    public void initInnerEvent() {
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeToActiveTabEvent(channel_id));
            }
        });
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.title);
        tvMore = findViewById(R.id.seeMore);
        rvHomeActive = findViewById(R.id.rvHomeActive);
        llActiveModelTitle = findViewById(R.id.llActiveModelTitle);
        // Turning off nested scrolling lets the parent container do the scrolling; that is why
        // onScrolled receives the parent's offsets.
        rvHomeActive.setNestedScrollingEnabled(false);

        // The 8 goes where HomeAdActiveView passes its source value.
        mActiveCommonListAdapter = new ActiveCommonListAdapter(getContext(),8);
        mActiveStageListAdapter = new StageActiveListAdapter(getContext());

        // With no item animator, the many insert and notifyItemChanged calls below redraw rows at
        // once, with no fade or flash.
        rvHomeActive.setItemAnimator(null);
        // Added once for both layouts; the 2 matches the grid's column count.
        StaggeredGridSpaceItemDecoration spaceItemDecoration = new StaggeredGridSpaceItemDecoration(2,getContext().getResources().getDimensionPixelSize(R.dimen.margin_14),getContext().getResources().getDimensionPixelSize(R.dimen.margin_10),0);
        rvHomeActive.addItemDecoration(spaceItemDecoration);
        mGetActivePresenter = new GetActivePresenter(this);
        HomeLocationBean currentLocationBean = BaseApplication.instance().getCurrentLocation();
        HomeLocationBean selectedLocationBean = BaseApplication.instance().getSelectedLocation();
        // If there is no current location, lat and lon stay 0 and the area code stays null unless
        // a picked city sets it.
        if (currentLocationBean != null) {
            lat = currentLocationBean.lat;
            lon = currentLocationBean.lon;
            currentAreaCode = currentLocationBean.id;
        }

        if (BaseApplication.instance().isUseSelectedCity()&&selectedLocationBean!=null){
            currentAreaCode = selectedLocationBean.id;
        }

        alreadyRequestAll = false;
        // Stays hidden until the first answer reaches setActiveList.
        this.setVisibility(View.GONE);
    }

    private void requestData() {
        mGetActivePresenter.getHomeModelActiveList(channel_id, currentAreaCode, lat, lon, limit);
    }

    /**
     * Starts the next recommendation round and resets the presenter's page to 1, so the round
     * starts from its first page.
     */
    private void requestRecommend() {
        recommend_type++;
        mGetActivePresenter.setCommonPage(1);
        requestRecommendActive();
    }

    private void requestRecommendActive() {
        mGetActivePresenter.getRecommendActive(channel_id, currentAreaCode, lat, lon, recommend_type);
    }

    public void loadMore() {
        // A fixed list (is_limit 1) never loads more pages.
        if (is_limit == 1) {
            return;
        }

        if (alreadyRequestAll) {
            requestRecommendActive();
        } else {
            requestData();
        }
    }


    @Override
    public void setActiveList(List<ActiveCommonListBean> data) {

        // A picked city replaces only the area code, not lat and lon, so each item's distance is
        // hidden.
        if (BaseApplication.instance().isUseSelectedCity()){
            for (ActiveCommonListBean t:data){
                t.hideDistance = true;
            }
        }
        this.setVisibility(View.VISIBLE);
        // The main feed counts as used up in fixed mode or on a short page; e.g. with limit 10 and
        // 7 items returned, the next loadMore asks for recommendations.
        if (is_limit == 1) {
            alreadyRequestAll=true;
        } else{
            if(data.size()<limit){
                alreadyRequestAll=true;
            }
        }
        if (list_type==0) {
            if (data.size() > 0) {

                // A non-empty page in a recommendation round: the last existing row loses its
                // divider line and one tip row goes in ahead of the new items. Channel 1 always
                // gets the nearby-cities text, channel 2 gets no tip, and other channels get the
                // same-city text in round 1 and the nearby-cities text in round 2.
                if (recommend_type > 0) {//已经进行推荐流
                    if (mActiveCommonListAdapter.getCount() > 0) {//召回全部后,被拼接的的数据
                        mActiveCommonListAdapter.getItem((mActiveCommonListAdapter.getCount() - 1)).hideLine = true;
                        mActiveCommonListAdapter.notifyDataSetChanged();
                    }
                    if (channel_id == 1 && !isAddRecommendTip){
                        isAddRecommendTip=true;
                        ActiveCommonListBean activeCommonListBean = new ActiveCommonListBean();
                        activeCommonListBean.activity_type = 0;
                        activeCommonListBean.recommendTip = "更多周边城市活动";
                        mActiveCommonListAdapter.add(activeCommonListBean);
                    } else if (channel_id!=2&&!isAddRecommendTip){
                        isAddRecommendTip=true;
                        ActiveCommonListBean activeCommonListBean = new ActiveCommonListBean();
                        activeCommonListBean.activity_type = 0;
                        activeCommonListBean.recommendTip = recommend_type == 1 ? "更多同城活动" : "更多周边城市活动";
                        mActiveCommonListAdapter.add(activeCommonListBean);
                    }
                }
            } else {
                // An empty page. Channel 1 allows one recommendation round and other channels
                // allow two. When the rounds run out, the last row loses its divider to end the
                // list. E.g. channel 3: main feed empty → round 1, empty → round 2, empty → stop.
                if (recommend_type == 0) {//召回全部 第一次
                    alreadyRequestAll = true;
                }
                if (channel_id == 1) {
                    if (recommend_type < 1) {//数量为0，还没超出一次推荐流数目
                        isAddRecommendTip=false;
                        requestRecommend();
                    } else {
                        if (mActiveCommonListAdapter.getCount() > 0) {
                            mActiveCommonListAdapter.getItem((mActiveCommonListAdapter.getCount() - 1)).hideLine = true;
                            mActiveCommonListAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (recommend_type < 2) {
                        requestRecommend();
                        isAddRecommendTip=false;
                    } else {
                        if (mActiveCommonListAdapter.getCount() > 0) {
                            mActiveCommonListAdapter.getItem((mActiveCommonListAdapter.getCount() - 1)).hideLine = true;
                            mActiveCommonListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // Runs even for an empty page, so the tip row and the divider change above stay in
            // order before the new items.
            mActiveCommonListAdapter.addAll(data);
        }

        // The grid moves through the same recommendation rounds but gets no tip rows and no
        // divider changes.
        if (list_type==1) {
            if (data.size() == 0) {
                if (recommend_type == 0) {//召回全部 第一次
                    alreadyRequestAll = true;
                }
                if (channel_id == 1) {
                    if (recommend_type < 1) {//数量为0，还没超出一次推荐流数目
                        isAddRecommendTip=false;
                        requestRecommend();
                    }
                } else {
                    if (recommend_type < 2) {
                        requestRecommend();
                        isAddRecommendTip=false;
                    }
                }
            }
            mActiveStageListAdapter.addAll(data);
        }

        // Ads are placed in the one-column adapter only. Count minus alreadyInsertAdCount is the
        // number of rows that are not ads; each ad not yet placed goes inside the list, at its
        // end, or, beyond the end, waits until the feed is used up. E.g. 10 rows with 1 ad and
        // insert_sort 4: 4 < 9, so it goes in at index 5.
        if (otherADBeans.size() > 0) {//有广告数据
            for (ActiveADBean t : otherADBeans) {
                if (!t.alreadyAdd) {
                    if (t.insert_sort < mActiveCommonListAdapter.getCount()-alreadyInsertAdCount) {//显示在现有的活动列表中
                        ActiveCommonListBean activeCommonListBean = new ActiveCommonListBean();
                        activeCommonListBean.isAd = true;//设置为广告类型
                        activeCommonListBean.adBean = t;
                        t.alreadyAdd = true;
                        int index = t.insert_sort + alreadyInsertAdCount;
                        mActiveCommonListAdapter.insert(activeCommonListBean,
                                index);
                        alreadyInsertAdCount++;
                    } else if (t.insert_sort == mActiveCommonListAdapter.getCount() - alreadyInsertAdCount) {
                        ActiveCommonListBean activeCommonListBean = new ActiveCommonListBean();
                        activeCommonListBean.isAd = true;//设置为广告类型
                        activeCommonListBean.adBean = t;
                        t.alreadyAdd = true;
                        mActiveCommonListAdapter.add(activeCommonListBean);
                        alreadyInsertAdCount++;
                    } else {//比最大位置还要大的放倒最后不显示在热门活动
                        // An ad that lies beyond the current rows waits for later pages and is
                        // appended only once no more main-feed pages will arrive.
                        if (alreadyRequestAll) {
                            ActiveCommonListBean activeCommonListBean = new ActiveCommonListBean();
                            activeCommonListBean.isAd = true;//设置为广告类型
                            activeCommonListBean.adBean = t;
                            t.alreadyAdd = true;
                            mActiveCommonListAdapter.add(activeCommonListBean);
                            alreadyInsertAdCount++;
                        }
                    }
                }
            }
        }

        //不展示数据
        if (list_type==0&&mActiveCommonListAdapter.getCount() == 0 && is_limit == 1) {
            alreadyRequestAll = true;
            this.setVisibility(View.GONE);
        }

        if (list_type==1&&mActiveStageListAdapter.getCount() == 0 && is_limit == 1) {
            alreadyRequestAll = true;
            this.setVisibility(View.GONE);
        }

        // In fixed mode the last row always loses its divider; only that row is refreshed.
        if (is_limit == 1 && mActiveCommonListAdapter.getCount() != 0) {
            mActiveCommonListAdapter.getItem(mActiveCommonListAdapter.getCount() - 1).hideLine = true;
            mActiveCommonListAdapter.notifyItemChanged(mActiveCommonListAdapter.getCount() - 1);
        }
        // The skeleton is hidden after a 300 ms delay. skeletonView is null until setActiveData
        // runs, so it is checked first.
        rvHomeActive.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (skeletonView!=null){
                    skeletonView.hide();
                }
            }
        }, 300);
    }

    @Override
    public void setActiveListFailed() {

    }

    /**
     * Expects mark_obj to be set on the module; its channel, fixed flag and page size drive every
     * later request.
     */
    public void setActiveData(HomeModuleResultBean activeModelActiveBean,List<HomeModuleResultBean> homeModuleResultBeans) {
        tvTitle.setText(activeModelActiveBean.title);
        HomeModuleObjBean markObj = activeModelActiveBean.mark_obj;
        channel_id = markObj.channel_id;
        is_limit = markObj.is_limit;
        limit = markObj.limit;
        otherADBeans = new ArrayList<>();

        if (activeModelActiveBean.mark_obj.is_hide_title == 1) {
            llActiveModelTitle.setVisibility(View.GONE);
        } else {
            llActiveModelTitle.setVisibility(View.VISIBLE);
        }
        list_type=activeModelActiveBean.mark_obj.list_type;
        // 1 gives a two-column staggered grid; any other value gives the one-column list.
        if (list_type == 1) {
            rvHomeActive.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            rvHomeActive.setAdapter(mActiveStageListAdapter);
            // The skeleton shows placeholder rows in place of the real adapter until hide() in
            // setActiveList brings the adapter back.
            skeletonView = Skeleton.bind(rvHomeActive)
                    .adapter(mActiveStageListAdapter)
                    .load(R.layout.layout_skeleton_active_item)
                    .duration(1000)
                    .color(R.color.color_ffffff)
                    .angle(30)
                    .show();

        } else {
            rvHomeActive.setLayoutManager(new LinearLayoutManager(getContext()));
            rvHomeActive.setAdapter(mActiveCommonListAdapter);
            skeletonView = Skeleton.bind(rvHomeActive)
                    .adapter(mActiveCommonListAdapter)
                    .load(R.layout.layout_skeleton_active_item)
                    .duration(1000)
                    .color(R.color.color_ffffff)
                    .angle(30)
                    .show();
        }

        //构建activebean广告bean列表
        for (HomeModuleResultBean homeModuleResultBean : homeModuleResultBeans) {
            // Sibling modules with x_type 6 and detail_type 2 become ads, and their position
            // becomes insert_sort among activities.
            if (homeModuleResultBean.x_type == 6 && homeModuleResultBean.detail_type == 2) {
                ActiveADBean activeADBean = new ActiveADBean();
               activeADBean.type=4;
                activeADBean.insert_sort = homeModuleResultBean.position;
                activeADBean.sort = homeModuleResultBean.sort;
                activeADBean.show_type = homeModuleResultBean.mark_obj.show_type;
                activeADBean.detail = homeModuleResultBean.mark_obj.detail;
                ActiveCommonListBean activity_info = homeModuleResultBean.mark_obj.activity_info;
                // Only ad_type 2 that carries activity info is copied as an activity ad; otherwise
                // ad_type keeps its default.
                if (activity_info != null && homeModuleResultBean.mark_obj.ad_type == 2) {//活动广告
                    activeADBean.activity_info = activity_info;
                    activeADBean.ad_type = 2;
                }
                otherADBeans.add(activeADBean);
            }
        }
        // Uses ActiveADBean's natural order, which sets the order in which setActiveList tries to
        // place the ads.
        Collections.sort(otherADBeans);
        requestData();
    }

    public void onDestroy() {
        otherADBeans.clear();
        mGetActivePresenter.onDestroy();
    }

    /**
     * itemHeight is measured from the first visible child and then cached, so every row is taken
     * to share that height. halfScreenHeight is fixed when the widget is built, and -1 in
     * lastPlayPosition and middlePosition means not yet set.
     */
    public int itemHeight;
    public int dy, halfScreenHeight = ScreenUtils.getScreenHeight() / 2;
    public int currentPlayPosition;
    public int lastPlayPosition = -1;
    public int middlePosition = -1;

    /**
     * Plays the row chosen by onScrolled only if it differs from the last one and its logo ends in
     * ".mp4": it sets needPlayVideo on that row and clears it on the previous one. E.g. current 3,
     * last -1 → row 3 plays and last becomes 3.
     */
    public void onScrollStop() {
        if (list_type==0&&rvHomeActive != null) {
            if (mActiveCommonListAdapter.getAllData().size() > 0) {
                ActiveCommonListBean activeCommonListBean = mActiveCommonListAdapter.getItem(currentPlayPosition);
                if (currentPlayPosition != lastPlayPosition) {
                    if (activeCommonListBean.logo != null && activeCommonListBean.logo.endsWith(".mp4")) {
                        mActiveCommonListAdapter.getItem(currentPlayPosition).needPlayVideo = true;
                        mActiveCommonListAdapter.notifyItemChanged(currentPlayPosition);
                        if (lastPlayPosition >= 0) {
                            mActiveCommonListAdapter.getItem(lastPlayPosition).needPlayVideo = false;
                            mActiveCommonListAdapter.notifyItemChanged(lastPlayPosition);
                        }
                        lastPlayPosition = currentPlayPosition;
                        WillLogger.d("currentPlayPosition", currentPlayPosition+"，title，"+mActiveCommonListAdapter.getItem(currentPlayPosition).title);
                    }
                }
            }
        }

        // Same steps for the grid adapter, sharing the same position fields.
        if (list_type==1&&rvHomeActive != null) {
            if (mActiveStageListAdapter.getAllData().size() > 0) {
                ActiveCommonListBean activeCommonListBean = mActiveStageListAdapter.getItem(currentPlayPosition);
                if (currentPlayPosition != lastPlayPosition) {
                    if (activeCommonListBean.logo != null && activeCommonListBean.logo.endsWith(".mp4")) {
                        mActiveStageListAdapter.getItem(currentPlayPosition).needPlayVideo = true;
                        mActiveStageListAdapter.notifyItemChanged(currentPlayPosition);
                        if (lastPlayPosition >= 0) {
                            mActiveStageListAdapter.getItem(lastPlayPosition).needPlayVideo = false;
                            mActiveStageListAdapter.notifyItemChanged(lastPlayPosition);
                        }
                        lastPlayPosition = currentPlayPosition;
                        WillLogger.d("currentPlayPosition", currentPlayPosition+"，title，"+mActiveStageListAdapter.getItem(currentPlayPosition).title);
                    }
                }
            }
        }

    }

    /**
     * Finds the row near mid-screen. top is where the list begins in the parent's scroll space,
     * and this.dy is how far the scroll has gone past it. Scrolled past:
     * round((dy+half)/itemHeight)-1, e.g. dy 500, half 960, height 300 → round(4.87)-1 = 4. List
     * still below: it uses the space left above mid-screen after the top, status bar and margin,
     * by integer division, e.g. (960-360)/300 = 2.
     */
    public void onScrolled( int dy, int scrollY,int topHeight) {
        if (list_type==0&&rvHomeActive != null) {
            if (mActiveCommonListAdapter.getAllData().size() > 0) {
                int top = rvHomeActive.getTop() + getResources().getDimensionPixelSize(R.dimen.margin_12) + scrollY+topHeight;
                if (itemHeight == 0) {
                    itemHeight = rvHomeActive.getChildAt(0).getHeight();
                }
                this.dy = dy - top;
                if (this.dy > 0) {//手指向上滑
                    middlePosition = Math.round((this.dy + halfScreenHeight) / (itemHeight * 1f)) - 1;

                } else {//手指向下滑
                    if (Math.abs(this.dy) + rvHomeActive.getTop() + getResources().getDimensionPixelSize(R.dimen.margin_70) + StatusBarUtils.getStatusBarHeight(getContext()) < halfScreenHeight) {
                        middlePosition = (halfScreenHeight - (Math.abs(this.dy) + rvHomeActive.getTop() + getResources().getDimensionPixelSize(R.dimen.margin_70) + StatusBarUtils.getStatusBarHeight(getContext()))) / itemHeight;
                    }
                }
                // Row 0 and positions out of range are skipped; only a row with a video_url
                // becomes the play candidate.
                if (middlePosition > 0 && middlePosition < mActiveCommonListAdapter.getAllData().size()) {
                    if (!TextUtils.isEmpty(mActiveCommonListAdapter.getItem(middlePosition).video_url)) {
                        currentPlayPosition = middlePosition;
                    }
                }
            }
        }


        // The grid uses the same height-based count, one item per itemHeight.
        if (list_type==1&&rvHomeActive != null) {
            if (mActiveStageListAdapter.getAllData().size() > 0) {
                int top = rvHomeActive.getTop() + getResources().getDimensionPixelSize(R.dimen.margin_12) + scrollY+topHeight;
                if (itemHeight == 0) {
                    itemHeight = rvHomeActive.getChildAt(0).getHeight();
                }
                this.dy = dy - top;
                if (this.dy > 0) {//手指向上滑
                    middlePosition = Math.round((this.dy + halfScreenHeight) / (itemHeight * 1f)) - 1;

                } else {//手指向下滑
                    if (Math.abs(this.dy) + rvHomeActive.getTop() + getResources().getDimensionPixelSize(R.dimen.margin_70) + StatusBarUtils.getStatusBarHeight(getContext()) < halfScreenHeight) {
                        middlePosition = (halfScreenHeight - (Math.abs(this.dy) + rvHomeActive.getTop() + getResources().getDimensionPixelSize(R.dimen.margin_70) + StatusBarUtils.getStatusBarHeight(getContext()))) / itemHeight;
                    }
                }
                if (middlePosition > 0 && middlePosition < mActiveStageListAdapter.getAllData().size()) {
                    if (!TextUtils.isEmpty(mActiveStageListAdapter.getItem(middlePosition).video_url)) {
                        currentPlayPosition = middlePosition;
                    }
                }
            }
        }

    }

    private SkeletonScreen skeletonView;
}
