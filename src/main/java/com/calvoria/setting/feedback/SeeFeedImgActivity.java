/*
 * Full-screen pager that shows the image paths passed in the "imgList" extra, opens at the
 * "position" extra and keeps a one-based counter in the title. initData relies on initView having
 * found the banner, because it takes the ViewPager from it. initEvent then uses that pager and the
 * close button. Tapping close finishes the screen without returning a result.
 */
package com.calvoria.setting.feedback;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvoria.setting.R;
import com.calvoria.setting.feedback.adapter.SeeFeedBackImgViewHolder;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;

public class SeeFeedImgActivity extends BaseActivity {

    private MZBannerView banner;
    private ImageView close;
    private TextView title;
    private ArrayList<String> data;
    private int position;

    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_see_feedback_img;
    }

    @Override
    public void initData() {
        // The status bar is set to black before the pages are built.
        StatusBarUtils.setStatusBarForColor(this, Color.parseColor("#000000"));
        viewPager = banner.getViewPager();
        data = getIntent().getStringArrayListExtra("imgList");
        // Defaults to the first image when no position is passed.
        position = getIntent().getIntExtra("position", 0);
        banner.setIndicatorVisible(false);
        // Looping is off before setPages, so the pager's item index is used directly as the index
        // into data for setCurrentItem and the counter.
        banner.setCanLoop(false);
        banner.setPages(data, new MZHolderCreator<SeeFeedBackImgViewHolder>() {
            @Override
            public SeeFeedBackImgViewHolder createViewHolder() {
                return new SeeFeedBackImgViewHolder();
            }
        });
        // Jumps without animation to the tapped image; the counter is set by hand here because the
        // page-change listener is only added in initEvent.
        viewPager.setCurrentItem(position, false);
        // Example: position 0 with three images shows 1/3.
        title.setText((position + 1) + "/" + data.size());
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step while swiping, using the same one-based format.
                title.setText((position + 1) + "/" + data.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        banner = findViewById(R.id.banner);
        close = findViewById(R.id.close);
        title = findViewById(R.id.title);
    }
}
