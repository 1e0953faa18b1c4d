/*
 * Lays out three ads: a paging banner on the left and two fixed images stacked on the right, all
 * sized from the screen width. setAdThreeData routes each ad by its position field and stores the
 * right-hand ads as view tags. The click listeners read those tags and pass them to onClickJump,
 * which picks a destination by jump_type and mark and then records a statistics event. initView
 * must run before initInnerEvent and setAdThreeData, because both use the views it looks up.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.ActiveADDetailBean;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.homeviews.adapter.LeftAdBannerAdapter;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeAdThreeView extends BaseWidget {
    private BannerViewPager<ActiveADDetailBean> bannerLayout;
    private ImageView ivRightTopAd;
    private ImageView ivRightBottomAd;

    public HomeAdThreeView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_ad_three;
    }

    @Override
    public void initInnerEvent() {
        ivRightTopAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag stays null until setAdThreeData has seen a position-2 item; until then a
                // click does nothing.
                ActiveADDetailBean currentData = (ActiveADDetailBean) ivRightTopAd.getTag();
                if (currentData != null) {
                    onClickJump(currentData);
                }
            }
        });
        ivRightBottomAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActiveADDetailBean currentData = (ActiveADDetailBean) ivRightBottomAd.getTag();
                if (currentData != null) {
                    onClickJump(currentData);
                }
            }
        });

    }

    @Override
    public void initView() {
        bannerLayout = findViewById(R.id.bannerLayout);
        ivRightTopAd = findViewById(R.id.ivRightTopAd);
        ivRightBottomAd = findViewById(R.id.ivRightBottomAd);

        // Example on a 1080 px screen: the banner is 408 px wide (1080 × 0.378 = 408.24) and 507
        // px high (408 × 1.243). Each right image is 558 px wide (1080 × 0.517 = 558.36) and 246
        // px high (558 × 0.441).
        int width = ScreenUtils.getScreenWidth();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bannerLayout.getLayoutParams();
        //高/宽比：1.243
        layoutParams.width = (int) (width * 0.378f);
        layoutParams.height = (int) (layoutParams.width * 1.243f);

        ConstraintLayout.LayoutParams layoutParamsTop = (ConstraintLayout.LayoutParams) ivRightTopAd.getLayoutParams();
        //高/宽比：0.441
        layoutParamsTop.width = (int) (width * 0.517f);
        layoutParamsTop.height = (int) (layoutParamsTop.width * 0.441f);

        ConstraintLayout.LayoutParams layoutParamsBottom = (ConstraintLayout.LayoutParams) ivRightBottomAd.getLayoutParams();
        // The bottom image copies the top image's size, so the two right slots always match.
        layoutParamsBottom.width = layoutParamsTop.width;
        layoutParamsBottom.height = layoutParamsTop.height;


        int indicatorWidth = getContext().getResources().getDimensionPixelSize(R.dimen.margin_3);
        int indicatorHeight = getContext().getResources().getDimensionPixelSize(R.dimen.margin_2);
        int indicatorMarginRight = getContext().getResources().getDimensionPixelSize(R.dimen.margin_25);
        int indicatorMarginBottom = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);

        // The banner is configured here with no data; pages arrive later through refreshData. The
        // context must be an AppCompatActivity for the lifecycle cast.
        bannerLayout.setAdapter(new LeftAdBannerAdapter())
                .setIndicatorSliderRadius(indicatorHeight, indicatorWidth)
                .setIndicatorMargin(0, 0, indicatorMarginRight, indicatorMarginBottom)
                .setLifecycleRegistry(((AppCompatActivity) getContext()).getLifecycle())
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .create();

    }

    public void setAdThreeData(List<ActiveADDetailBean> activeADBeans) {
        if (activeADBeans == null) {
            return;
        }

        List<ActiveADDetailBean> tempData = new ArrayList<>();
        for (ActiveADDetailBean item : activeADBeans) {
            // Each position-1 item goes into the banner in list order; items with other position
            // values are not shown.
            if (item.position == 1) {
                tempData.add(item);
            }
            if (item.position == 2) {
                // If several items share position 2 (or 3), each one overwrites the image and tag,
                // so the last one wins. The 8 is the corner value handed to GlideUtils.
                GlideUtils.loadRoundImageView(getContext(), ivRightTopAd, item.img, 8);
                ivRightTopAd.setTag(item);
            }
            if (item.position == 3) {
                GlideUtils.loadRoundImageView(getContext(), ivRightBottomAd, item.img, 8);
                ivRightBottomAd.setTag(item);
            }
        }
        // This runs even when no position-1 item exists, leaving the banner with an empty list.
        bannerLayout.refreshData(tempData);
    }


    //处理点击跳转
    private void onClickJump(ActiveADDetailBean beanData) {
        String data = beanData.path;
        // A null or empty path returns here, before the fast-click check is consulted.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        //防止重复触发
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Only one jump_type branch can match. A value of 3, or any unlisted value, opens nothing
        // but still reaches the statistics call.
        if (beanData.jump_type == 1) {
            // webView
            WebViewActivity.startFromInside(getContext(), data, beanData.bg_color, beanData.company_id + "");
        }
        if (beanData.jump_type == 2) {
            // android
            //返回
            if (beanData.mark.equals("1")) {
                // mark "1" opens nothing itself; it posts GoFinishEventBus(2) to EventBus
                // subscribers.
                EventBus.getDefault().post(new GoFinishEventBus(2));
            }
            //赛事
            if (beanData.mark.equals("2")) {
                // Reads the stored JOIN_COMPANY_ID, defaulting to 0. Only a positive id opens the
                // season activity; otherwise the ad's path opens in the web view with an empty
                // company id.
                int companyId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
                if (companyId > 0) {
                    WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity", new StartSeasonActiveActivity(companyId));
                } else {
                    WebViewActivity.startFromInside(getContext(), data, beanData.bg_color, "");
                }
            }
        }

        if (beanData.jump_type == 4) {
            // wechat
            OpenAppUtils.openMiniProgram(getContext(), beanData.xcx_code, data);
        }
        if (beanData.jump_type == 5) {
            // 其它app
            OpenAppUtils.openOthersAppByScheme(getContext(), data);
        }
        // 埋点记录
        new StatisticsPresenter(null).statisticsData(5, "2", beanData.ad_id + "");
    }

    public HomeAdThreeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
