/*
 * Shows an AI training tab inside a lazily loaded fragment: training totals, recent sessions,
 * grouped training cards and server-driven home modules with a top banner. Data arrives through
 * presenter callbacks: setAiTabTotal stores the totals and then asks for the video type list, and
 * setAiVideoTypeList needs those stored totals to build its sections. setHomeModule fills the
 * banner, the menu views and the module list, then starts background loads that fill blurBmpMap
 * with one blurred bitmap per banner position. Scroll position, visibility flags and the blur map
 * are shared by the scroll, banner and visibility listeners.
 */
package com.calvoria.ai;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.ai.adapter.AITrainHAdapter;
import com.calvoria.ai.adapter.AiTabListSectionAdapter;
import com.calvoria.ai.presenter.GetAITypePresenter;
import com.calvoria.ai.presenter.GetAiTotalDataPresenter;
import com.calvoria.ai.view.IGetAITypeView;
import com.calvoria.ai.view.IGetAiTabTotalDataView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.AIVideoTypeListBean;
import com.calvoria.zbase.bean.AiTabListDataBean;
import com.calvoria.zbase.bean.AiTabListSection;
import com.calvoria.zbase.bean.AiTabTotalResult;
import com.calvoria.zbase.bean.ChangeTopScrollEventBus;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.bean.eventbus.AddAISportFinishEvent;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.data.StartAIVideoTrainIntroActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.BlurUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillThreadPools;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.commontopbanner.CommonTopBanner;
import com.calvoria.zbase.widget.commontopbanner.HomeModulePresenter;
import com.calvoria.zbase.widget.commontopbanner.IHomeModuleView;
import com.calvoria.zbase.widget.homeviews.HomeMenuView;
import com.calvoria.zbase.widget.homeviews.HomeMenuView2;
import com.calvoria.zbase.widget.homeviews.HomeModelView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AiTrainFragment extends BaseLazyFragment implements IGetAITypeView, IGetAiTabTotalDataView, IHomeModuleView {
    private RecyclerView mListView;
    private RecyclerView rvAiList;
    private AITrainHAdapter mAITrainHAdapter;
    private GetAITypePresenter mGetAITypePresenter;
    private GetAiTotalDataPresenter mGetAiTotalDataPresenter;
    private AiTabListSectionAdapter mAiTabListSectionAdapter;
    private List<AiTabListSection> mAiTabListSectionList;
    private AiTabTotalResult mAiTabTotalResult;
    private TextView tvTotal;
    private TextView tvCalorie;
    private TextView tvDays;
    private ConstraintLayout clRecently;
    private LinearLayout llLatestEmpty;
    /**
     * Read from the "title_id" fragment argument in initData and passed to every module info
     * request.
     */
    private int title_id;
    private NestedScrollView mScroll;
    private ImageView ivTopBg;
    private TextView tvTopBg;
    private CommonTopBanner mCommonTopBanner;
    private HomeModulePresenter mHomeModulePresenter;
    private List<HomeModuleListBean> topBannerList;
    /**
     * Blurred banner backgrounds keyed by banner position; filled from Glide callbacks and read
     * when the banner page changes.
     */
    private Map<Integer, Bitmap> blurBmpMap;
    /**
     * Last vertical scroll offset of mScroll, kept so it can be rebroadcast and read through
     * getScrollY.
     */
    private int mScrollY;
    private HomeModelView modelViews;
    private HomeMenuView homeMenuView;
    private HomeMenuView2 homeMenuView2;
    private LinearLayout llParent;

    public int getScrollY() {
        return mScrollY;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_train;
    }

    @Override
    public void init() {
        mScroll = getView().findViewById(R.id.scroll);
        mListView = (RecyclerView) getView().findViewById(R.id.rvList);
        rvAiList = (RecyclerView) getView().findViewById(R.id.rvAiList);
        tvTotal = (TextView) getView().findViewById(R.id.tvTotal);
        tvCalorie = (TextView) getView().findViewById(R.id.tvCalorie);
        tvDays = (TextView) getView().findViewById(R.id.tvDays);
        tv1 = (TextView) getView().findViewById(R.id.tv1);
        llLatestEmpty = (LinearLayout) getView().findViewById(R.id.llLatestEmpty);
        rl_total = (ConstraintLayout) getView().findViewById(R.id.rl_total);
        clRecently = (ConstraintLayout) getView().findViewById(R.id.clRecently);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvAiList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ivTopBg = (ImageView) getView().findViewById(R.id.ivTopBg);
        tvTopBg = (TextView) getView().findViewById(R.id.tvTopBg);
        mCommonTopBanner = (CommonTopBanner) getView().findViewById(R.id.mBanner);
        mRefreshlayout = getView().findViewById(R.id.reshlayout);
        modelViews = getView().findViewById(R.id.modelViews);
        llParent = getView().findViewById(R.id.llParent);
        // The refresh layout is pushed down by the status bar height plus the margin_80 dimension
        // so its content starts below that top area.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext());
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.margin_80);
        int topMargin = statusBarHeight + titleHeight;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRefreshlayout.getLayoutParams();
        layoutParams.topMargin = topMargin;
        // Posted so the banner's layout params are changed after the layout pass. Its height keeps
        // a 0.565 ratio to the screen width minus two margin_14 gutters; for example, a 1080 px
        // width with a 42 px margin gives (1080 - 84) * 0.565 = 562.74, which is cast to 562.
        mRefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCommonTopBanner.getLayoutParams();
                    layoutParams.height = (int) ((ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_14) * 2) * 0.565f);
                    mCommonTopBanner.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void inVisiableLoad() {
        // Marks that a visible load has happened; initData and updateCurrentCity only request data
        // once this is true.
        visiable = true;
        requestData();
    }

    /**
     * True after the first visible load; together with isVisibleToUser it gates the scroll
     * broadcast.
     */
    private boolean visiable;
    private SmartRefreshLayout mRefreshlayout;
    private ConstraintLayout rl_total;
    private TextView tv1;

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // getArguments must return a bundle here, otherwise this line throws; a missing key yields
        // 0.
        title_id = arguments.getInt("title_id");
        mAiTabListSectionList = new ArrayList<>();
        topBannerList = new ArrayList<>();
        blurBmpMap = new HashMap<>();
        rvAiList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(8.0f));
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        rvAiList.addItemDecoration(itemDecoration);
        rvAiList.setNestedScrollingEnabled(false);
        // The section adapter starts empty and is filled later by setAiVideoTypeList through
        // setNewData.
        mAiTabListSectionAdapter = new AiTabListSectionAdapter(R.layout.item_ai_train, R.layout.item_aitab_list_header, new ArrayList<>());
        rvAiList.setAdapter(mAiTabListSectionAdapter);
        mGetAITypePresenter = new GetAITypePresenter(this);
        mGetAiTotalDataPresenter = new GetAiTotalDataPresenter(this);
        // Registration is paired with the unregister call in onDestroyView; the onEvent subscriber
        // depends on it.
        EventBusUtil.registerEventBus(this);
        mAITrainHAdapter = new AITrainHAdapter(requireContext());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(requireContext());
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mListView.setLayoutManager(mLinearLayoutManager);
        mListView.setAdapter(mAITrainHAdapter);
        mHomeModulePresenter = new HomeModulePresenter(this);
        // requestData uses the presenters created above, so a load that was already marked visible
        // is only issued here, once they exist.
        if (visiable) {
            requestData();
        }
    }

    /**
     * Runs two independent requests. The totals response leads on to the video type request, and
     * the module response builds the banner and menus.
     */
    private void requestData() {
        mGetAiTotalDataPresenter.getAiTotalData();
        mHomeModulePresenter.getModuleInfo(title_id);
    }

    @Override
    public void initEvent() {
        mAITrainHAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Drops rapid repeat taps before any routing happens.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // Items built from video types carry isAiVideo and open the video intro;
                // isYuanDiPao items use the five-argument intro request; all others use the
                // three-argument form.
                if (mAITrainHAdapter.getItem(position).isAiVideo) {
                    WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.ai.AIVideoTrainIntroActivity", new StartAIVideoTrainIntroActivity(mAITrainHAdapter.getItem(position).id));
                } else if (mAITrainHAdapter.getItem(position).isYuanDiPao) {
                    WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.ai.AITrainIntroActivity", new StartAITrainIntroActivity(mAITrainHAdapter.getItem(position).id, 3, 0, 0, true));
                } else {
                    WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.ai.AITrainIntroActivity", new StartAITrainIntroActivity(mAITrainHAdapter.getItem(position).id, 3, 0));
                }
            }
        });
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the pull-to-refresh indicator after 1000 ms whether or not the new requests
                // have answered by then.
                refreshLayout.finishRefresh(1000);
                requestData();
            }
        });
        mCommonTopBanner.setOnBannerPageChangeListener(new CommonTopBanner.OnBannerPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                // A page whose blurred bitmap has not arrived yet keeps the previous background.
                if (blurBmpMap.get(index) != null) {
                    ivTopBg.setImageBitmap(blurBmpMap.get(index));
                }
            }
        });
        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mScrollY = scrollY;
                changeParentViews();
                // The title backdrop fades in over the first margin_10 pixels of scroll; for
                // example, with that dimension at 30 px, a scrollY of 15 gives an alpha of 0.5.
                float t = (float) scrollY / (requireContext().getResources().getDimensionPixelSize(R.dimen.margin_10) * 1.0f);
                tvTopBg.setAlpha(t);
                View contentView = v.getChildAt(0);
                // Equality holds only when the scroll reaches the very bottom of the content,
                // which triggers paging of the module views.
                if (scrollY == contentView.getMeasuredHeight() - v.getMeasuredHeight()) {
                    modelViews.loadMore();
                }
            }
        });
        rl_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("ai"));
            }
        });
    }

    private void changeParentViews() {
        // Only a page that has loaded and is shown to the user posts its scroll offset, so hidden
        // pages do not send ChangeTopScrollEventBus events.
        if (visiable && isVisibleToUser) {
            EventBus.getDefault().post(new ChangeTopScrollEventBus(mScrollY));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here to match the registration in initData, so events stop reaching a
        // fragment whose views are gone.
        EventBusUtil.unRegisterEventBus(this);
        if (mGetAiTotalDataPresenter != null) {
            mGetAiTotalDataPresenter.onDestroy();
        }
        if (mGetAITypePresenter != null) {
            mGetAITypePresenter.onDestroy();
        }
        if (mCommonTopBanner != null) {
            mCommonTopBanner.onDestroy();
        }
        if (mHomeModulePresenter != null) {
            mHomeModulePresenter.onDestroy();
        }
        modelViews.clear();
        blurBmpMap.clear();
    }

    private boolean isVisibleToUser;

    /**
     * After a training session finishes, only the totals are reloaded; that reply in turn reloads
     * the video type sections through setAiTabTotal.
     */
    @Subscribe
    public void onEvent(AddAISportFinishEvent bean) {
        mGetAiTotalDataPresenter.getAiTotalData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setAiTypeList(List<AITypeListBean> mAiTypeListBean) {

    }

    @Override
    public void setAiTabTotal(AiTabTotalResult result) {
        // Stored before requesting the video types, because setAiVideoTypeList merges its cards
        // into this result's list.
        mAiTabTotalResult = result;
        mGetAITypePresenter.getAIVideoTypeList();
        mAITrainHAdapter.clear();
        mAITrainHAdapter.addAll(result.pre_month_ai);
        // With no sessions in the previous month, the recent header and list are hidden and the
        // empty placeholder is shown instead.
        if (mAITrainHAdapter.getAllData().size() == 0) {
            clRecently.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            llLatestEmpty.setVisibility(View.VISIBLE);
        } else {
            clRecently.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
            llLatestEmpty.setVisibility(View.GONE);
        }
        // At 10000 kcal or more, the value is shown in units of ten thousand with two decimals;
        // for example, 15000 becomes "1.50" before stripZero and the "W" suffix.
        if (result.total_info.sum_calorie >= 10000) {
            tvCalorie.setText("总消耗：" + NumberUtils.stripZero(String.format("%.2f", result.total_info.sum_calorie / 10000f)) + "W千卡");
        } else {
            tvCalorie.setText("总消耗：" + result.total_info.sum_calorie + "千卡");
        }
        String stringForTime = DateUtils.secToTime(result.total_info.sum_work_time);
        tvTotal.setText(stringForTime);
        tvDays.setText("总训练天数：" + result.total_info.total_days);
    }

    @Override
    public void setAiVideoTypeList(List<AIVideoTypeListBean> mAiTypeListBean) {
        // The list is reversed and each card is then inserted at index 0, which restores the
        // original order at the front. For example, [A, B, C] becomes [C, B, A], and inserting C,
        // then B, then A yields A, B, C ahead of the existing items.
        Collections.reverse(mAiTypeListBean);
        mAiTabListSectionAdapter.getData().clear();
        for (AIVideoTypeListBean bean : mAiTypeListBean) {
            AITypeListBean mAITypeListBean = new AITypeListBean();
            // jump_type 1 maps to a video card keyed by gid with time totals; any other value maps
            // to a module_type 22 card keyed by stand_id with distance totals.
            if (bean.jump_type == 1) {
                mAITypeListBean.isAiVideo = true;
                mAITypeListBean.id = bean.gid;
                mAITypeListBean.today_work_time = bean.today_time;
                mAITypeListBean.total_work_time = bean.total_time;
            } else {
                mAITypeListBean.module_type = 22;
                mAITypeListBean.isYuanDiPao = true;
                mAITypeListBean.id = bean.stand_id;
                mAITypeListBean.today_distance = bean.today_distance;
                mAITypeListBean.total_distance = bean.total_distance;
            }
            mAITypeListBean.logo = bean.logo;
            mAITypeListBean.title = bean.title;
            if (mAiTabTotalResult.list != null && mAiTabTotalResult.list.size() > 0) {
                for (AiTabListDataBean listBean : mAiTabTotalResult.list) {
                    // Cards go only into the first group whose tag_type is "1"; if no such group
                    // exists, the cards are dropped.
                    if (listBean.tag_type.equals("1")) {
                        listBean.list.add(0, mAITypeListBean);
                        break;
                    }
                }
            }
        }
        // Each non-empty group becomes one header section followed by at most four item sections;
        // for example, a group of six items adds a header and its first four items.
        if (mAiTabTotalResult.list != null && mAiTabTotalResult.list.size() > 0) {
            for (AiTabListDataBean listBean : mAiTabTotalResult.list) {
                if (listBean.list != null && listBean.list.size() > 0) {
                    mAiTabListSectionList.add(new AiTabListSection(true, listBean));
                    int index = 0;
                    for (AITypeListBean aitypelist : listBean.list) {
                        if (index < 4) {
                            mAiTabListSectionList.add(new AiTabListSection(aitypelist));
                            index++;
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        // Hands the fragment-held section list to the adapter after its current data list was
        // cleared above.
        mAiTabListSectionAdapter.setNewData(mAiTabListSectionList);
    }

    @Override
    public void setHomeModule(List<HomeModuleResultBean> data) {
        // Both the banner list and the module views are reset so that each response replaces the
        // previous one.
        topBannerList.clear();
        modelViews.clear();
        for (HomeModuleResultBean moduleResultBean : data) {
            // Every x_type 0 module adds its entries to the top banner; those modules stay in data
            // and are passed on to the model views.
            if (moduleResultBean.x_type == 0) {
                topBannerList.addAll(moduleResultBean.mark_arr);
            }
        }
        // Menu views from an earlier response are removed before new ones are inserted, so
        // repeated calls do not stack them.
        if (homeMenuView != null) {
            llParent.removeView(homeMenuView);
        }
        if (homeMenuView2 != null) {
            llParent.removeView(homeMenuView2);
        }
        int menuIndex = -1;
        boolean hasAdd1 = false;
        int menu2Index = -1;
        boolean hasAdd2 = false;
        // Only the first x_type 1 module and the first x_type 10 module get menu views. Both are
        // inserted at child index 1, so when both exist, the one found later in data sits above
        // the other.
        for (int i = 0; i < data.size(); i++) {
            if (!hasAdd1 && data.get(i).x_type == 1) {
                homeMenuView = new HomeMenuView(getContext());
                llParent.addView(homeMenuView, 1);
                homeMenuView.setMenuData(data.get(i).mark_arr);
                hasAdd1 = true;
                menuIndex = i;
            }
            if (!hasAdd2 && data.get(i).x_type == 10) {
                homeMenuView2 = new HomeMenuView2(getContext());
                llParent.addView(homeMenuView2, 1);
                homeMenuView2.setMenuData(data.get(i).mark_arr);
                hasAdd2 = true;
                menu2Index = i;
            }
        }
        // remove the later index first so the earlier one still points at its module
        int laterIndex = Math.max(menuIndex, menu2Index);
        // When only one menu was found, earlierIndex is -1 and only the later removal runs; this
        // removal changes the caller's list.
        int earlierIndex = Math.min(menuIndex, menu2Index);
        if (laterIndex >= 0) {
            data.remove(laterIndex);
        }
        if (earlierIndex >= 0) {
            data.remove(earlierIndex);
        }
        // The remaining modules, which include any banner modules, go to the model views only when
        // something is left.
        if (data.size() > 0) {
            modelViews.setHomeModelData(data);
        }
        // Visibility is decided before loadTopBgImg may add its default entry, so an empty module
        // banner stays hidden even though a background is still loaded.
        if (topBannerList.size() > 0) {
            mCommonTopBanner.setVisibility(View.VISIBLE);
            mCommonTopBanner.setBannerData(topBannerList);
        } else {
            mCommonTopBanner.setVisibility(View.GONE);
        }

        // Runs after setBannerData so that getCurrentPosition matches the banner's current state
        // when each bitmap arrives.
        loadTopBgImg();
    }

    private void loadTopBgImg() {
        // Without banner entries, a single default background image is used so the top area still
        // gets a blurred backdrop.
        if (topBannerList.size() == 0) {
            HomeModuleListBean listBean = new HomeModuleListBean();
            listBean.img = "https://img.example/20231201/%E8%83%8C%E6%99%AF%E5%9B%BE.jpg";
            topBannerList.add(listBean);
        }
        Context context = requireContext();
        for (int i = 0; i < topBannerList.size(); i++) {
            // The index is copied into an effectively final local so each callback stores its
            // bitmap under its own banner position.
            int position = i;
            String img = topBannerList.get(position).img;
            WillThreadPools.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Glide.with(context).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Results that arrive after the fragment has been detached are
                            // ignored, because requireContext would throw at that point.
                            if (!isAdded()) {
                                return;
                            }
                            // The bitmap is scaled to 0.2 of its size, its alpha is changed with
                            // the value 10, and it is then blurred with radius 25 before being
                            // cached.
                            resource = BitmapUtils.addAlpha(BitmapUtils.compressMatrix(resource, 0.2f), 10);
                            resource = BlurUtils.blur(requireContext(), resource, 25);
                            blurBmpMap.put(position, resource);
                            // Only the bitmap for the page currently shown is applied right away;
                            // the others are applied later by the page change listener. The update
                            // is posted through mScroll so it runs on the main thread.
                            if (mCommonTopBanner != null && position == mCommonTopBanner.getCurrentPosition()) {
                                Bitmap finalResource = resource;
                                mScroll.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivTopBg.setImageBitmap(finalResource);
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (mCommonTopBanner != null) {
            // The banner only auto-plays when data has loaded and the page is shown to the user;
            // otherwise it is stopped, including while the user is swiping away.
            if (isLoadDataCompleted && isVisibleToUser) {
                mCommonTopBanner.start();
            } else {
                mCommonTopBanner.stop();
            }
        }
    }

    /**
     * Reloads both requests, but only once the first visible load has already happened.
     */
    public void updateCurrentCity() {
        if (visiable) {
            requestData();
        }
    }
}
