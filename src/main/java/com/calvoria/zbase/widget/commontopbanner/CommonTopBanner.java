/*
 * Shows a looping image banner for home modules and turns a page tap into navigation. initView
 * builds the BannerViewPager with its adapter, indicator styling and two callbacks; setBannerData
 * later supplies the items and switches auto play on. Page selections are forwarded to one
 * optional OnBannerPageChangeListener. A tap reads the tapped item's jump_type and, for type 2,
 * its mark to pick a web page, an in-app screen, the system browser, a mini program or another
 * app. start, stop and onDestroy pass the host's lifecycle on to the banner.
 */
package com.calvoria.zbase.widget.commontopbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calvoria.zbase.R;
import com.calvoria.zbase.adapter.CommonTopBannerAdapter;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.data.StartAIListMoreActivity;
import com.calvoria.zbase.data.StartClubVenueActivity;
import com.calvoria.zbase.data.StartFindNewFriendActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.calvoria.zbase.yzlm.YZLMActivity;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonTopBanner extends BaseWidget {

    /**
     * Receives the position of each newly selected page. Only one listener is held, and each
     * setter call replaces the previous one.
     */
    public interface OnBannerPageChangeListener {
        void onPageChange(int position);
    }

    private BannerViewPager<HomeModuleListBean> mBanner;
    private CommonTopBannerAdapter commonTopBannerAdapter;
    private OnBannerPageChangeListener onBannerPageChangeListener;

    public CommonTopBanner(Context context) {
        super(context);
    }

    public CommonTopBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads mBanner, so initView must already have run.
     */
    public int getCurrentPosition() {
        return mBanner.getCurrentItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_common_top_banner;
    }

    @Override
    public void initInnerEvent() {
    }

    @Override
    public void initView() {
        // mBanner and commonTopBannerAdapter are assigned only in this method, and every public
        // method except onDestroy uses one of them without a null check.
        mBanner = getView().findViewById(R.id.banner);

        // These dimension resources are read as pixel sizes. The indicator margin below is 0 on
        // the left and top, margin_30 on the right and margin_5 at the bottom.
        int indicatorConstrainHeight = getContext().getResources().getDimensionPixelSize(R.dimen.margin_3);
        int indicatorConstrainRadius = getContext().getResources().getDimensionPixelSize(R.dimen.margin_2);
        int indicatorBottom = getContext().getResources().getDimensionPixelSize(R.dimen.margin_5);
        int indicatorLeftRight = getResources().getDimensionPixelSize(R.dimen.margin_30);
        commonTopBannerAdapter = new CommonTopBannerAdapter(getContext());
        // The cast means the widget's context must be an AppCompatActivity, otherwise a
        // ClassCastException is thrown. create() finishes the setup with no data, and items arrive
        // later through setBannerData.
        mBanner.setLifecycleRegistry(((AppCompatActivity) getContext()).getLifecycle())
                .setIndicatorSliderRadius(indicatorConstrainRadius, indicatorConstrainHeight)
                .setIndicatorMargin(0, 0, indicatorLeftRight, indicatorBottom)
                .setAdapter(commonTopBannerAdapter)
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // The listener is optional, so selections that happen before it is set are
                        // dropped.
                        if (onBannerPageChangeListener != null) {
                            onBannerPageChangeListener.onPageChange(position);
                        }
                    }
                })
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(View clickedView, int position) {
                        // position indexes the list most recently passed to refreshData, which is
                        // held by the banner itself.
                        HomeModuleListBean bannerListBean = mBanner.getData().get(position);
                        // A jump_type of zero or less does nothing. Types 1 to 5 each have their
                        // own branch, and any other positive type also does nothing.
                        if (bannerListBean.jump_type > 0) {
                            if (bannerListBean.jump_type == 1) {
                                // Type 1 opens path in the in-app web view, tinted with bg_color.
                                WebViewActivity.startFromInside(getContext(), bannerListBean.path, bannerListBean.bg_color, "");
                            }
                            if (bannerListBean.jump_type == 2) {
                                // Type 2 routes inside the app by mark. A mark that matches none
                                // of the branches does nothing.
                                if (bannerListBean.mark.equals("1")){
                                    // Mark "1" starts no screen. It only posts GoFinishEventBus(2)
                                    // for subscribers to act on.
                                    EventBus.getDefault().post(new GoFinishEventBus(2));
                                }else if (bannerListBean.mark.equals("2")) {
                                    // Mark "2" depends on the stored company id, which defaults to
                                    // 0. For example, a stored 0 falls through to introduce_url in
                                    // the web view, while 12 opens the season screen with id 12.
                                    int joinCompanyId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID",0);
                                    if (joinCompanyId > 0){
                                        // The target is named by its class-name string and is
                                        // resolved by WillUriRouter.
                                        WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity", new StartSeasonActiveActivity(joinCompanyId));
                                    }else {
                                        WebViewActivity.startFromInside(getContext(), bannerListBean.introduce_url, bannerListBean.bg_color, "");
                                    }
                                }else if (bannerListBean.mark.equals("3")){
                                    //AI列表
                                    WillUriRouter.startAct(getContext(), "com.calvoria.ai.AIListMoreActivity", new StartAIListMoreActivity("AI运动"));
                                }else if (bannerListBean.mark.equals("4")){
                                    //今日任务
                                    WillUriRouter.startAct(getContext(),"train.main.today.TodayTaskActivity",new StartTodayTaskActivity());
                                }else if (bannerListBean.mark.equals("7")){
                                    //进入俱乐部场地
                                    WillUriRouter.startAct(getContext(), "com.calvoria.active.ClubVenueActivity", new StartClubVenueActivity());
                                }else if (bannerListBean.mark.equals("9")){
                                    //发现新朋友
                                    WillUriRouter.startAct(getContext(), "message.findfriend.FindNewFriendActivity", new StartFindNewFriendActivity(1));
                                }else if (bannerListBean.mark.equals("10")){
                                    // Mark "10" calls YZLMActivity's own starter instead of going
                                    // through the router.
                                    YZLMActivity.startAct(getContext());
                                }
                            }
                            if (bannerListBean.jump_type == 3) {
                                // Type 3 hands path to the system browser.
                                OpenAppUtils.openSystemBrowser(getContext(), bannerListBean.path);
                            }
                            if (bannerListBean.jump_type == 4) {
                                // Type 4 opens a mini program, using xcx_code together with path.
                                OpenAppUtils.openMiniProgram(getContext(), bannerListBean.xcx_code, bannerListBean.path);
                            }
                            if (bannerListBean.jump_type == 5) {
                                // Type 5 opens another app through the scheme held in path.
                                OpenAppUtils.openOthersAppByScheme(getContext(), bannerListBean.path);
                            }

                        }
                    }
                })
                .create();
    }

    /**
     * Because of the null check, this can run even when initView never assigned mBanner.
     */
    public void onDestroy() {
        if (mBanner != null) {
            mBanner.onDestroy();
        }
    }

    public void setBannerData(List<HomeModuleListBean> list) {
        // The offscreen limit equals the list size (at least 1), so every page is kept created.
        mBanner.setOffScreenPageLimit(Math.max(1, list.size()));
        // refreshData replaces the banner's items, and auto play is switched on again after every
        // data set.
        mBanner.refreshData(list);
        mBanner.setAutoPlay(true);
    }

    public void setOnBannerPageChangeListener(OnBannerPageChangeListener onBannerPageChangeListener) {
        this.onBannerPageChangeListener = onBannerPageChangeListener;
    }

    /**
     * Delegates to the adapter, which exists only after initView.
     */
    public void setOnTopBannerClick(CommonTopBannerAdapter.OnTopBannerClick click) {
        commonTopBannerAdapter.setOnTopBannerClick(click);
    }

    /**
     * Pairs with stop: onResume restarts the banner and stopLoop halts the automatic paging.
     */
    public void start() {
        mBanner.onResume();
    }

    public void stop() {
        mBanner.stopLoop();
    }
}
