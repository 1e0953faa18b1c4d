/*
 * Builds the training tab, which shows a module feed from HomeModulePresenter and a stats header
 * from TrainPresenter. The module list is loaded once the fragment becomes visible
 * (inVisiableLoad), again on pull-to-refresh, and through updateCurrentCity. setHomeModule then
 * splits that list into the top banner, up to two menu views and the remaining modules for
 * modelViews. It also starts blurring each banner image into blurBmpMap and requests the stats,
 * which getTrainHome renders. The stats are also refreshed on every onResume and shortly after an
 * AddTrainEvent, and the scroll position is reported to the parent over EventBus.
 */
package com.calvoria.course;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvoria.course.bean.TrainHomeBean;
import com.calvoria.course.presenter.TrainPresenter;
import com.calvoria.course.view.ITrainView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ChangeTopScrollEventBus;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.bean.eventbus.AddTrainEvent;
import com.calvoria.zbase.data.StartManageAlreadyCourseActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.BlurUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ScreenUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//训练
public class TrainFragment extends BaseLazyFragment implements View.OnClickListener, ITrainView, IHomeModuleView {

    /**
     * Stat labels filled by getTrainHome: time, calories, training days and the counts shown on
     * the "already" and "like" rows.
     */
    private TextView mTvUpNum, mTvKcal, mTvDownNum, tvAlreadyCount, tvLikeCount;
    private RelativeLayout rlAlready, rlLike;
    private NestedScrollView mScroll;
    private CommonTopBanner mCommonTopBanner;
    private ImageView ivTopBg;
    private TextView tvTopBg;
    private ConstraintLayout clTotal;
    private HomeModulePresenter mHomeModulePresenter;
    private TrainPresenter mTrainPresenter;
    private List<HomeModuleListBean> topBannerList;//顶部banner数据
    private HomeModelView modelViews;
    private SmartRefreshLayout mRefreshlayout;
    private LinearLayout llParent;
    private HomeMenuView homeMenuView;
    private HomeMenuView2 homeMenuView2;
    private ImageView ivAlready2;
    /**
     * Copied from the last stats response; onClick maps the value "curriculum" to type 2 and
     * anything else, including null, to type 1.
     */
    private String latest_sport_type,collect_sport_type;
    private int title_id;
    /**
     * Last vertical offset of mScroll, reported to the parent by changeParentViews and exposed
     * through getScrollY.
     */
    private int mScrollY;
    private Map<Integer, Bitmap> blurBmpMap;//存放模糊处理后的bmp
    /**
     * Mirrors setUserVisibleHint so scroll events are only forwarded while this tab is the visible
     * page.
     */
    private boolean isVisibleToUser;

    /**
     * Set once the lazy base class reports the fragment visible; initData, updateCurrentCity and
     * changeParentViews only act when it is set.
     */
    private boolean visiable;

    @Override
    public void inVisiableLoad() {
        visiable = true;
        requestData();
    }

    /**
     * Posts the scroll offset only when the fragment has been shown and is the current page, so a
     * hidden tab cannot move the shared top bar.
     */
    private void changeParentViews(){
        if (visiable && isVisibleToUser){
            EventBus.getDefault().post(new ChangeTopScrollEventBus(mScrollY));
        }
    }

    @Override
    public void init() {
        mTvUpNum = getView().findViewById(R.id.tv_up_num);
        mTvKcal = getView().findViewById(R.id.tv_kcal);
        mTvDownNum = getView().findViewById(R.id.tv_down_num);
        tvAlreadyCount = getView().findViewById(R.id.tvAlreadyCount);
        tvLikeCount = getView().findViewById(R.id.tvLikeCount);
        rlAlready = getView().findViewById(R.id.rlAlready);
        rlLike = getView().findViewById(R.id.rlLike);
        mScroll = getView().findViewById(R.id.scroll);
        mCommonTopBanner = getView().findViewById(R.id.mBanner);
        ivTopBg = getView().findViewById(R.id.ivTopBg);
        tvTopBg = getView().findViewById(R.id.tvTopBg);
        clTotal = getView().findViewById(R.id.clTotal);
        mRefreshlayout = getView().findViewById(R.id.reshlayout);
        modelViews = getView().findViewById(R.id.modelViews);
        llParent = getView().findViewById(R.id.llParent);
        ivAlready2 = getView().findViewById(R.id.ivAlready2);
        // Pushes the refresh layout below the status bar plus the fixed margin_80 header.
        int titleBar = StatusBarUtils.getStatusBarHeight(requireContext()) + getResources().getDimensionPixelSize(R.dimen.margin_80);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mRefreshlayout.getLayoutParams();
        rl.topMargin = titleBar;

        // Runs via post so the banner height is set on the UI thread after the current pass.
        // Example: a 1080 px screen with a 28 px margin_14 gives (1080 - 56) * 0.565 = 578 px
        // after truncation.
        mScroll.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams temLL = (LinearLayout.LayoutParams) mCommonTopBanner.getLayoutParams();
                temLL.height = (int) ((ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_14) * 2) * 0.565f);
                mCommonTopBanner.setLayoutParams(temLL);
            }
        });
    }

    @Override
    public void initData() {
        // Needs a "title_id" argument; it keys every getModuleInfo request.
        title_id = getArguments().getInt("title_id");
        topBannerList = new ArrayList<>();
        blurBmpMap = new HashMap<>();
        mTrainPresenter = new TrainPresenter(this);
        EventBusUtil.registerEventBus(this);
        mHomeModulePresenter = new HomeModulePresenter(this);
        // Covers the case where inVisiableLoad ran first; otherwise inVisiableLoad makes the first
        // request itself.
        if (visiable) {
            requestData();
        }
    }

    @Override
    public void getTrainHome(TrainHomeBean trainHomeBean) {
        String temStr;
        double calorie = trainHomeBean.sum_calorie;
        // At 10000 or more the value is shown in units of ten thousand with two decimals, e.g.
        // 12345 becomes "1.23" before stripZero; smaller values are shown as the raw double
        // through stripZero.
        if(calorie >= 10000){
            temStr = "总消耗："+NumberUtils.stripZero(String.format("%.2f",calorie / 10000d))+"W千卡";
        }else {
            temStr = "总消耗："+NumberUtils.stripZero(trainHomeBean.sum_calorie +"")+"千卡";
        }
        mTvKcal.setText(temStr);

        String secToTime = DateUtils.secToTime(trainHomeBean.sum_work_time);
        mTvUpNum.setText(secToTime);
        mTvDownNum.setText("总训练天数：" + trainHomeBean.total_days);
        tvAlreadyCount.setText(trainHomeBean.history_count + " 项运动/课程");
        tvLikeCount.setText(trainHomeBean.collect_count + " 项运动/课程");

        // Loads the logo of the most recent sport into the "already" row, with rounding set to 6.
        GlideUtils.loadRoundImageView(getContext(), ivAlready2, trainHomeBean.latest_sport_logo, 6);
        latest_sport_type = trainHomeBean.latest_sport_type;
        collect_sport_type = trainHomeBean.collect_sport_type;
    }

    @Override
    public void getTrainHomeFailed() {

    }

    @Override
    public void initEvent() {
        clTotal.setOnClickListener(this);
        rlAlready.setOnClickListener(this);
        rlLike.setOnClickListener(this);

        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh indicator after a fixed delay whatever the request does. Only
                // the module list is reloaded here; the stats follow because setHomeModule calls
                // requestTopData.
                refreshLayout.finishRefresh(1000);
                mHomeModulePresenter.getModuleInfo(title_id);
            }
        });


        // Blurred backgrounds arrive asynchronously; a page whose bitmap is not ready yet keeps
        // the previous background until loadTopBgImg shows it.
        mCommonTopBanner.setOnBannerPageChangeListener(new CommonTopBanner.OnBannerPageChangeListener() {
            @Override
            public void onPageChange(int position) {
                //顶部背景图
                if (blurBmpMap.get(position) != null) {
                    ivTopBg.setImageBitmap(blurBmpMap.get(position));
                }
            }
        });

        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The offset is stored and forwarded before the isAdded check, so the parent is
                // notified even when the rest is skipped.
                mScrollY = scrollY;
                changeParentViews();
                // requireContext throws once the fragment is detached, so layout work stops here.
                if (!isAdded()){
                    return;
                }
                float normalPadding = requireContext().getResources().getDimensionPixelSize(R.dimen.margin_10) * 1.0f;
                //改变透明度
                float trueDistance = scrollY / normalPadding;
                tvTopBg.setAlpha(trueDistance);

                //滑动到底部时加载更多
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    modelViews.loadMore();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == clTotal) {
            StartRunSportDataActivity startRunSportDataActivity = new StartRunSportDataActivity("train");
            // Opens the statistics screen through the router by class name, with the "train"
            // argument.
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", startRunSportDataActivity);
        }

        if (v == rlAlready) {
            // First constructor argument 1 selects the "already trained" list; the type picks
            // courses (2) or other sports (1).
            int type =(!TextUtils.isEmpty(latest_sport_type) && latest_sport_type.equals("curriculum"))?2:1;
            StartManageAlreadyCourseActivity startManageAlreadyCourseActivity = new StartManageAlreadyCourseActivity(1, type);
            WillUriRouter.startAct(getContext(), "com.calvoria.course.ManageAlreadyCourseActivity", startManageAlreadyCourseActivity);
        }
        if (v == rlLike) {
            // Same screen with first argument 2 for the liked list, typed from collect_sport_type.
            int type =(!TextUtils.isEmpty(collect_sport_type) && collect_sport_type.equals("curriculum"))?2:1;
            StartManageAlreadyCourseActivity startManageAlreadyCourseActivity = new StartManageAlreadyCourseActivity(2, type);
            WillUriRouter.startAct(getContext(), "com.calvoria.course.ManageAlreadyCourseActivity", startManageAlreadyCourseActivity);
        }
    }

   @Override
    public int getLayoutId() {
        return R.layout.fragment_train;
    }

    /**
     * Refreshes only the stats header, 500 ms after the event, posted through a view so it runs on
     * the UI thread.
     */
    @Subscribe
    public void onEvent(AddTrainEvent event) {
        mTvUpNum.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestTopData();
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stats are re-read on every resume, independent of the lazy module load.
        requestTopData();
    }

    private void requestTopData() {
        mTrainPresenter.getExpressFit();
    }

    private void requestData() {
        mHomeModulePresenter.getModuleInfo(title_id);
    }

    /**
     * With no banner items, a single default image is added so position 0 still gets a background;
     * by then setHomeModule has already hidden the banner, so only the background uses it.
     */
    private void loadTopBgImg() {
        if (topBannerList.size() == 0) {
            HomeModuleListBean temBean = new HomeModuleListBean();
            temBean.img = "https://cdn.example/20231201/%E8%83%8C%E6%99%AF%E5%9B%BE.jpg";
            topBannerList.add(temBean);
        }

        for (int i = 0; i < topBannerList.size(); i++) {
            // Captured per iteration so each callback stores its bitmap under its own banner
            // index.
            final int position = i;
            final String bgImg = topBannerList.get(i).img;
            WillThreadPools.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Glide.with(AppUtils.getApp())
                            .asBitmap()
                            .load(bgImg)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Stops when the fragment is no longer added, because
                                    // requireContext below would throw.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    // The downloaded image goes through compressMatrix with 0.2,
                                    // addAlpha with 10 and BlurUtils.blur with 25, in that order,
                                    // and the result is cached by position.
                                    Bitmap compressMatrix = BitmapUtils.compressMatrix(resource, 0.2f);
                                    Bitmap bitmap = BitmapUtils.addAlpha(compressMatrix, 10);
                                    Bitmap blurBmp = BlurUtils.blur(requireContext(), bitmap, 25);
                                    blurBmpMap.put(position, blurBmp);
                                    // Shown at once only if its page is the banner's current page;
                                    // other pages are applied later by onPageChange from the map.
                                    if (mCommonTopBanner != null && position == mCommonTopBanner.getCurrentPosition()) {
                                        mScroll.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ivTopBg.setImageBitmap(blurBmp);
                                            }
                                        });
                                    }
                                }
                            });
                }
            });

        }
    }

    /**
     * Mutates the list it receives: the menu entries are removed from it before the rest goes to
     * modelViews.
     */
    @Override
    public void setHomeModule(List<HomeModuleResultBean> List) {
        // Both containers are emptied first so a reload replaces rather than appends.
        topBannerList.clear();
        modelViews.clear();

        for (HomeModuleResultBean bean : List) {
            // Type 0 entries feed the banner but stay in the list, so they are still passed to
            // modelViews.
            if (bean.x_type == 0) {//顶部banner
                topBannerList.addAll(bean.mark_arr);
            }
        }

        // Drops menu views from a previous load before new ones are built.
        if (homeMenuView!=null){
            llParent.removeView(homeMenuView);
        }
        if (homeMenuView2!=null){
            llParent.removeView(homeMenuView2);
        }
        //移除数据
        boolean firstFeature = false, secondFeature = false;
        int oneIndex = -1;
        int twoIndex = -1;
        for (int i = 0; i < List.size(); i++) {
            // Only the first type 1 entry becomes a HomeMenuView and only the first type 10 entry
            // a HomeMenuView2. Both go in at child index 1, so when both exist the one added later
            // sits above the other.
            if (!firstFeature && List.get(i).x_type == 1) {//功能区
                homeMenuView = new HomeMenuView(getContext());
                llParent.addView(homeMenuView, 1);
                homeMenuView.setMenuData(List.get(i).mark_arr);
                oneIndex = i;
                firstFeature = true;
            }
            if (!secondFeature && List.get(i).x_type == 10) {//第二个功能区
                homeMenuView2 = new HomeMenuView2(getContext());
                llParent.addView(homeMenuView2, 1);
                homeMenuView2.setMenuData(List.get(i).mark_arr);
                twoIndex = i;
                secondFeature = true;
            }
        }
        //去除功能区后才是其他模块
        //先移除较大的下标，避免下标错位
        int higherIndex = Math.max(oneIndex, twoIndex);
        int lowerIndex = Math.min(oneIndex, twoIndex);
        if (higherIndex >= 0) {
            List.remove(higherIndex);
        }
        if (lowerIndex >= 0) {
            List.remove(lowerIndex);
        }
        if (List.size() > 0) {
            modelViews.setHomeModelData(List);
        }

        if (topBannerList.size() > 0) {
            mCommonTopBanner.setVisibility(View.VISIBLE);
            mCommonTopBanner.setBannerData(topBannerList);
        } else {
            mCommonTopBanner.setVisibility(View.GONE);
        }

        //加载模糊背景图
        loadTopBgImg();
        requestTopData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (mCommonTopBanner != null) {
            // isLoadDataCompleted comes from the base class; auto-play starts only when data is
            // loaded and the tab is visible, and any other state stops it.
            if (isLoadDataCompleted && isVisibleToUser) {
                mCommonTopBanner.start();
            } else {
                mCommonTopBanner.stop();
            }
        }
    }

    /**
     * Reloads the module list for the same title_id, but only once the fragment has been shown.
     */
    public void updateCurrentCity() {
        if (visiable) {
            requestData();
        }
    }

    public int getScrollY() {
        return mScrollY;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initData, then tears down both presenters and the
        // banner.
        EventBusUtil.unRegisterEventBus(this);
        if (mTrainPresenter != null) {
            mTrainPresenter.onDestroy();
        }
        if (mCommonTopBanner != null) {
            mCommonTopBanner.onDestroy();
        }
        if (mHomeModulePresenter != null) {
            mHomeModulePresenter.onDestroy();
        }
        modelViews.clear();
        // Clearing the map lets a later load rebuild the blurred backgrounds from scratch.
        blurBmpMap.clear();
    }

}
