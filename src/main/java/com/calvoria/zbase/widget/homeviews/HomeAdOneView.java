/*
 * Displays one ad banner whose height comes from the screen width and a column style code.
 * setAdOneData sets up the banner's adapter, indicator and lifecycle, resizes the banner, then
 * loads the list. initView must already have found the banner view.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calvoria.zbase.R;
import com.calvoria.zbase.active.ActiveAdBannerAdapter;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.ActiveADDetailBean;
import com.calvoria.zbase.utils.ScreenUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public class HomeAdOneView extends BaseWidget {
    private BannerViewPager<ActiveADDetailBean> bannerLayout;
    private float startX;
    private float startY;
    public HomeAdOneView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_ad_one;
    }

    @Override
    public void initInnerEvent() {

    }

    @Override
    public void initView() {
        bannerLayout = findViewById(R.id.banner);



    }

    public void setAdOneData(List<ActiveADDetailBean> activeADBeans,int columnStyle) {
        if(activeADBeans==null){
            return;
        }
        // 高/宽比，按栏目样式取值
        float height=0.177f;
        // Height-to-width ratios: style 5 gives 0.177, 4 gives 0.495, 3 gives 0.565 and 2 gives
        // 0.248. Any other value gives 0.346, so the initial 0.177 is always replaced.
        if(columnStyle==5){
            height=0.177f;
        }else if(columnStyle==4){
            height=0.495f;
        }else if(columnStyle==3){
            height=0.565f;
        }else if(columnStyle==2){
            height=0.248f;
        }else {
            height=0.346f;
        }

        int indicatorWidth=getContext().getResources().getDimensionPixelSize(R.dimen.margin_3);
        int indicatorHeight=getContext().getResources().getDimensionPixelSize(R.dimen.margin_2);
        int indicatorMarginRight=getContext().getResources().getDimensionPixelSize(R.dimen.margin_25);
        int indicatorMarginBottom=getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);


        // The adapter and builder options are applied again, and create() runs, on every call of
        // this method.
        bannerLayout.setAdapter(new ActiveAdBannerAdapter(columnStyle))
                .setIndicatorSliderRadius(indicatorHeight,indicatorWidth)
                .setIndicatorMargin(0, 0, indicatorMarginRight,indicatorMarginBottom)
                .setLifecycleRegistry(((AppCompatActivity) getContext()).getLifecycle())
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .create();
        // The banner spans the screen minus margin_14 on each side. For example, a 1080 px screen
        // with margin_14 at 42 px gives 996 px wide, and style 4 gives 996 × 0.495 = 493.02,
        // truncated to 493 px high.
        int bannerWidth=ScreenUtils.getScreenWidth()-getContext().getResources().getDimensionPixelSize(R.dimen.margin_14)*2;
        int bannerHeight=(int)(bannerWidth*height);
        ViewGroup.LayoutParams layoutParams= bannerLayout.getLayoutParams();
        layoutParams.height=bannerHeight;
        // The offscreen limit equals the item count (at least 1), so every page is kept created.
        bannerLayout.setOffScreenPageLimit(Math.max(1, activeADBeans.size()));
        bannerLayout.refreshData(activeADBeans);



    }

    public HomeAdOneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
