/*
 * Shows a club's goods as a two-column staggered grid, with optional label tabs, and marks one
 * item at a time to play its video as the user scrolls. Loading starts lazily: requestTabDetails
 * is gated by canRequest, so only one request is in flight until the presenter calls back through
 * the IMiniClubShopView methods, which reopen the gate. For clubs of type 4 the first call fetches
 * labels and builds the tab bar, and later calls fetch goods for the chosen label; other clubs
 * fetch their goods list directly. Scroll offsets from the list and from an outside AppBarLayout
 * are summed to pick the item near mid-screen, and toPlayVideo flips needPlayVideo flags on that
 * item and the previous one.
 */
package com.calvoria.rungroup.club.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.presenter.MiniClubShopPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubShopView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ClubShopLabelBean;
import com.calvoria.zbase.bean.ClubShopLabelResultBean;
import com.calvoria.zbase.bean.MiniClubInfoBean;
import com.calvoria.zbase.bean.NewGoodsBean;
import com.calvoria.zbase.bean.eventbus.RefreshMiniClubGoodsEvent;
import com.calvoria.zbase.itemdecoration.GridSpaceItemDecoration;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.homeviews.adapter.ClubShopGoodsListAdapter;
import com.calvoria.zbase.widget.indicators.CustomerFontPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view and as the load-more listener of both adapters, so reaching the
 * list end calls requestTabDetails again.
 */
public class MiniClubShopFragment extends BaseLazyFragment implements RecyclerArrayAdapter.OnLoadMoreListener, IMiniClubShopView {
    private RecyclerView rvClubShop;
    private MagicIndicator goodsLabelTab;
    private List<String> mTitleList;
    /**
     * Labels from the last label response, with one entry prepended; indexes match mTitleList and
     * the tab indexes.
     */
    public List<ClubShopLabelBean> type_down;
    private CommonNavigator commonNavigator;
    private MiniClubShopPresenter mMiniClubShopPresenter;
    /**
     * Only one of these is attached to the list: mShopGoodsListAdapter2 when the club type is 4,
     * otherwise mClubShopGoodsListAdapter.
     */
    private ClubShopGoodsListAdapter mClubShopGoodsListAdapter, mShopGoodsListAdapter2;
    /**
     * hasRequestLable decides whether the next type-4 request fetches labels (false) or goods
     * (true); canRequest is false while a request started by requestTabDetails is pending.
     */
    private boolean hasRequestLable, canRequest;
    private LinearLayout llShopEmpty;
    private MiniClubInfoBean mClubInfoBean;
    /**
     * Becomes true on the first lazy load; after that, each time the fragment becomes visible to
     * the user the list reloads.
     */
    private boolean visiable;
    /**
     * Label filter sent with goods requests; the prepended leading label has id 0.
     */
    private int label_id;
    private SkeletonScreen skeletonView;
    private View skeletonParentView;
    private AppBarLayout mAppBarLayout;
    /**
     * rvScrollY sums list dy since the last reset, appBarScrollY is the last app bar offset passed
     * in, and halfScreenHeight is the screen midpoint less a fixed margin.
     */
    private int rvScrollY, appBarScrollY, totalScrollY, halfScreenHeight;
    /**
     * itemPosition stays -1 until the adapter has data; lastPlayPosition -1 means no item is
     * marked to play.
     */
    private int itemHeight, currentPlayPosition, itemPosition = -1, lastPlayPosition = -1;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_miniclub_shop;
    }


    /**
     * Resets hasRequestLable so the first request for a type-4 club fetches labels.
     */
    @Override
    public void inVisiableLoad() {
        showSke();
        this.visiable = true;
        this.hasRequestLable = false;
        requestTabDetails();
    }

    @Override
    public void init() {
        goodsLabelTab = getView().findViewById(R.id.goodsLabelTab);
        llShopEmpty = getView().findViewById(R.id.llShopEmpty);
        rvClubShop = getView().findViewById(R.id.rvClubShop);
        skeletonParentView = getView().findViewById(R.id.skeletonParentView);
    }

    @Override
    public void initData() {
        EventBusUtil.registerEventBus(this);
        mTitleList = new ArrayList<>();
        // Example: a 1600 px screen with a 100 px margin_100 gives 700.
        halfScreenHeight = ScreenUtils.getScreenHeight() / 2 - getResources().getDimensionPixelSize(R.dimen.margin_100);
        mShopGoodsListAdapter2 = new ClubShopGoodsListAdapter(getContext());
        mClubShopGoodsListAdapter = new ClubShopGoodsListAdapter(getContext());
        mMiniClubShopPresenter = new MiniClubShopPresenter(this);
        // Passing this registers onLoadMore, which the adapter calls when the footer view is
        // reached.
        mShopGoodsListAdapter2.setMore(R.layout.view_more, this);
        mClubShopGoodsListAdapter.setMore(R.layout.view_more, this);
        mShopGoodsListAdapter2.setNoMore(R.layout.view_common_nomore);
        mClubShopGoodsListAdapter.setNoMore(R.layout.view_common_nomore);
        //错列阶梯排列
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, items keep their columns instead of being shuffled to fill gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvClubShop.setLayoutManager(manager);
        GridSpaceItemDecoration dividerDecoration = new GridSpaceItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.margin_6));
        dividerDecoration.setPaddingStart(false);
        dividerDecoration.setPaddingEnd(false);
        dividerDecoration.setPaddingLeftAndRight(false);
        rvClubShop.addItemDecoration(dividerDecoration);
        initMagicIndicator();
        // Opens the request gate before any lazy load can call requestTabDetails.
        canRequest = true;
        // The adapter is attached only if seClubInfoBean ran before initData; otherwise the list
        // has no adapter.
        if (mClubInfoBean != null) {
            if (mClubInfoBean.type == 4)
                rvClubShop.setAdapter(mShopGoodsListAdapter2);
            else
                rvClubShop.setAdapter(mClubShopGoodsListAdapter);
        }


    }

    @Override
    public void initEvent() {
        // Playback is re-chosen on every scroll step and applied only once scrolling stops.
        rvClubShop.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toPlayVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Summed dy tracks how far the list has scrolled; setPage resets it to 0.
                rvScrollY += dy;
                checkScrollVideo();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
    }

    /**
     * Ignored while the fragment is hidden; otherwise clears the list and playback state and
     * restarts from page 1, fetching labels again for type-4 clubs.
     */
    @Subscribe
    public void onEvent(RefreshMiniClubGoodsEvent event) {
        if (isVisible()) {
            this.hasRequestLable = false;
            lastPlayPosition = -1;
            setPage();
            requestTabDetails();
        }
    }


    @Override
    public void onLoadMore() {
        requestTabDetails();
    }

    /**
     * Does nothing while canRequest is false or no club info is set, so repeated load-more calls
     * do not stack requests.
     */
    public void requestTabDetails() {
        if (canRequest && null != mClubInfoBean) {
            canRequest = false;
            if (mClubInfoBean.type == 4) {
                if (mClubInfoBean.brand_id > 0) {
                    // After labels are loaded, later calls page through goods for the current
                    // label_id.
                    if (hasRequestLable) {
                        mMiniClubShopPresenter.getGoodsList(mClubInfoBean.brand_id, label_id);
                    } else {
                        hasRequestLable = true;
                        mMiniClubShopPresenter.getGoodsLabel(mClubInfoBean.brand_id);
                    }
                } else {
                    // Without a brand there is nothing to fetch, so only the empty view is shown.
                    showEmptyGoods();
                }
            } else {
                mMiniClubShopPresenter.getClubGoodsList(mClubInfoBean.id);
            }
        }
    }


    /**
     * Tab count and titles are read from mTitleList each time notifyDataSetChanged is called on
     * the navigator.
     */
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of throwing.
                return mTitleList == null ? 0 : mTitleList.size();
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(15));
                indicator.setRoundRadius(5);
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerFontPagerTitleView customerPagerTitleView = new CustomerFontPagerTitleView(context);
                customerPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                customerPagerTitleView.setNormalColor(R.color.color_656573);
                customerPagerTitleView.setSelectedColor(R.color.color_292931);
                customerPagerTitleView.setText(mTitleList.get(index));
                customerPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the indicator by hand, then reads the label at the same index in
                        // type_down and reloads goods from page 1.
                        goodsLabelTab.onPageSelected(index);
                        label_id = type_down.get(index).id;
                        requestGoodsList();
                    }
                });
                return customerPagerTitleView;

            }
        });

        goodsLabelTab.setNavigator(commonNavigator);
    }


    /**
     * Hides the empty view, rebuilds tab titles from the response, then always starts a goods
     * request.
     */
    @Override
    public void setGoodsLabel(ClubShopLabelResultBean clubShopLabelResultBean) {
        llShopEmpty.setVisibility(View.GONE);
        mTitleList.clear();
        if (null != clubShopLabelResultBean.type_down && clubShopLabelResultBean.type_down.size() > 0) {
            goodsLabelTab.setVisibility(View.VISIBLE);
            // type_down refers to the response's own list, so the insert below also changes the
            // list the loop reads.
            type_down = clubShopLabelResultBean.type_down;
            ClubShopLabelBean bean = new ClubShopLabelBean();
            bean.label_name = "全部商品";
            bean.id = 0;
            bean.brand_id = clubShopLabelResultBean.type_down.get(0).brand_id;
            // The loop that follows therefore adds this title first; for example, labels A and B
            // give tabs for the new entry, A and B.
            type_down.add(0, bean);
            for (ClubShopLabelBean clubShopLabelBean : clubShopLabelResultBean.type_down
            ) {
                mTitleList.add(clubShopLabelBean.label_name);
            }
            // Selects the prepended entry, so the first goods request uses label id 0.
            label_id = type_down.get(0).id;
        } else {
            // With no labels the tab bar is hidden and label_id keeps its earlier value.
            goodsLabelTab.setVisibility(View.GONE);
        }
        commonNavigator.notifyDataSetChanged();
        goodsLabelTab.onPageSelected(0);
        requestGoodsList();
    }

    /**
     * Reopens the gate so a later trigger can retry; hasRequestLable stays true, so the retry asks
     * for goods, not labels.
     */
    @Override
    public void setGoodsLabelFailed() {
        canRequest = true;
        hideSke();
    }

    /**
     * Appends a page to whichever adapter is shown and shows the empty view when that adapter
     * still holds nothing.
     */
    @Override
    public void setGoodsList(List<NewGoodsBean> goodsBeans) {

        llShopEmpty.setVisibility(View.GONE);
        canRequest = true;
        if (mClubInfoBean.type == 4)
            mShopGoodsListAdapter2.addAll(goodsBeans);
        else
            mClubShopGoodsListAdapter.addAll(goodsBeans);

        if (mClubInfoBean.type == 4 && mShopGoodsListAdapter2.getCount() == 0) {
            showEmptyGoods();
        }
        if (mClubInfoBean.type != 4 && mClubShopGoodsListAdapter.getCount() == 0) {
            showEmptyGoods();
        }
        // Recomputes the middle item for the new data before marking it to play.
        checkScrollVideo();
        toPlayVideo();
        hideSke();
    }

    @Override
    public void setGoodsListFailed() {
        // Marks labels as done, so the next request goes straight to the goods list.
        hasRequestLable = true;
        canRequest = true;
        hideSke();
    }

    /**
     * Clears the shown adapter and resets paging to 1; it does not check or close the canRequest
     * gate.
     */
    private void requestGoodsList() {
        if (mClubInfoBean.type == 4) {
            mShopGoodsListAdapter2.clear();
            mMiniClubShopPresenter.setGoodsPages(1);
            mMiniClubShopPresenter.getGoodsList(mClubInfoBean.brand_id, label_id);
        } else {
            mClubShopGoodsListAdapter.clear();
            mMiniClubShopPresenter.setGoodsPages(1);
            mMiniClubShopPresenter.getClubGoodsList(mClubInfoBean.id);
        }
    }

    /**
     * Also resets rvScrollY, because scroll-based item picking assumes the list starts at its top.
     */
    private void setPage() {
        rvScrollY = 0;
        if (mClubInfoBean.type == 4) {
            mShopGoodsListAdapter2.clear();
            mMiniClubShopPresenter.setGoodsPages(1);
        } else {
            mClubShopGoodsListAdapter.clear();
            mMiniClubShopPresenter.setGoodsPages(1);
        }
    }


    /**
     * Must be called before initData for an adapter to be attached and before any request can be
     * sent.
     */
    public void seClubInfoBean(MiniClubInfoBean clubInfoBean) {
        this.mClubInfoBean = clubInfoBean;
    }


    private void showEmptyGoods() {
        llShopEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * The offset is stored and used on the next checkScrollVideo call; this method does not
     * trigger one itself.
     */
    public void setAppBar(AppBarLayout appbar, int verticalOffset) {
        this.mAppBarLayout = appbar;
        this.appBarScrollY = verticalOffset;
    }

    /**
     * The skeleton is bound on first use and shown again on later calls.
     */
    private void showSke() {
        skeletonParentView.setVisibility(View.VISIBLE);
        if (skeletonView == null) {
            skeletonView = Skeleton.bind(skeletonParentView)
                    .load(R.layout.layout_skeleton_club_goods_item)
                    .duration(1000)
                    .color(R.color.color_ffffff)
                    .angle(30)
                    .show();
        } else {
            skeletonView.show();
        }
    }

    /**
     * Does nothing until showSke has created the skeleton.
     */
    private void hideSke() {
        if (skeletonParentView != null && skeletonView != null) {
            skeletonParentView.setVisibility(View.GONE);
            skeletonView.hide();
        }
    }

    /**
     * Matches the adapter choice in initData, using the second adapter only when club info is set
     * and its type is 4.
     */
    private ClubShopGoodsListAdapter getShownAdapter() {
        return mClubInfoBean != null && mClubInfoBean.type == 4 ? mShopGoodsListAdapter2 : mClubShopGoodsListAdapter;
    }

    /**
     * Marks the item at currentPlayPosition to play and unmarks the previous one, notifying each
     * changed row.
     */
    private void toPlayVideo() {
        ClubShopGoodsListAdapter adapter = getShownAdapter();
        try {
            // Positions point into the shown adapter, so out-of-range values end here.
            if (adapter == null || currentPlayPosition < 0 || currentPlayPosition >= adapter.getAllData().size()) {
                return;
            }
            NewGoodsBean goodsBean = adapter.getItem(currentPlayPosition);

            // Nothing changes when the middle item is the one already playing or has no
            // small_pic_url.
            if (currentPlayPosition != lastPlayPosition && !TextUtils.isEmpty(goodsBean.small_pic_url)) {
                adapter.getItem(currentPlayPosition).needPlayVideo = true;
                adapter.notifyItemChanged(currentPlayPosition);
                // If lastPlayPosition lies past the current data, getItem throws and the catch
                // below logs it.
                if (lastPlayPosition >= 0) {
                    adapter.getItem(lastPlayPosition).needPlayVideo = false;
                    adapter.notifyItemChanged(lastPlayPosition);
                }
                lastPlayPosition = currentPlayPosition;

                WillLogger.d("currentPlayPosition", currentPlayPosition + "，title，" + adapter.getItem(currentPlayPosition).goods_name);
            }

        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("活动列表-视频播放", e.getMessage());
        }
    }

    /**
     * Estimates which item sits at mid-screen from summed scroll offsets and an item height taken
     * from a laid-out child.
     */
    public void checkScrollVideo() {
        ClubShopGoodsListAdapter adapter = getShownAdapter();
        if (mAppBarLayout != null && adapter != null) {
            // Sums the app bar offset and the list's own scroll.
            totalScrollY = appBarScrollY + rvScrollY;
            try {
                // Once data exists, child 0 is used to measure the item height.
                if (itemPosition == -1 && adapter.getAllData().size() > 0) {
                    itemPosition = 0;
                }
                if (itemPosition >= 0) {
                    // getChildAt indexes on-screen children, so this reads the first visible
                    // child.
                    View itemChild = rvClubShop.getChildAt(itemPosition);
                    if (itemChild != null) {
                        itemHeight = itemChild.getHeight();
                    }
                }
                // Until a child has been measured, no position is chosen.
                if (itemHeight > 0) {
                    // The app bar height less margin_70 is subtracted so the grid's top, not the
                    // screen top, counts as offset zero.
                    int maxScrollY = mAppBarLayout.getHeight() - getResources().getDimensionPixelSize(R.dimen.margin_70);
                    float result = (halfScreenHeight + totalScrollY - maxScrollY) / ((float) itemHeight * 1.0f);
                    // Rows are doubled to item positions, matching the two columns. Example: half
                    // 700, total scroll 600, max 300, item height 500 gives (700+600-300)/500 =
                    // 2.0, so position 4.
                    int middlePosition = Math.round(result * 2);
                    if (middlePosition < 0) {
                        return;
                    }
                    // Only items with a video_url become the candidate; an index past the data
                    // throws and is logged by the catch.
                    if (!TextUtils.isEmpty(adapter.getItem(middlePosition).video_url)) {
                        currentPlayPosition = middlePosition;
                    }
                    WillLogger.d("middlePosition", middlePosition + "，result，" + result + "，title，" + adapter.getItem(middlePosition).goods_name);
                }
            } catch (Exception e) {
                e.printStackTrace();
                WillLogger.e("活动列表-视频播放", e.getMessage());
            }
        }
    }


    /**
     * Runs only after the first lazy load; each time the page becomes visible again it shows the
     * skeleton and reloads from page 1, fetching labels again for type-4 clubs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (visiable && isVisibleToUser) {
            showSke();
            this.hasRequestLable = false;
            lastPlayPosition = -1;
            setPage();
            requestTabDetails();
        }

    }
}
