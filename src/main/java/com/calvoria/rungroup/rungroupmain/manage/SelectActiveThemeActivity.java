/*
 * Lets the user page through theme previews in a banner and returns the chosen theme's name,
 * background style and banner image to the caller. initData sizes the banner area, loads the
 * themes passed by startActForResult and builds one indicator dot per theme. Page changes update
 * index and restyle the dots through change, and the use button reads the theme at index to build
 * the result.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.adapter.ActiveThemeViewHolder;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.ActiveThemeBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;

public class SelectActiveThemeActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener {

    private CommonTitleView titleView;
    private MZBannerView banner;
    private TextView useTheme;
    private LinearLayout mLinear;
    private ViewPager viewPager;
    private ArrayList<ActiveThemeBean> data;
    /**
     * A selected dot is a wider bar, margin_11 by margin_4, and other dots are margin_4 squares.
     * Both keep a margin_10 gap on the right.
     */
    private LinearLayout.LayoutParams selectParam;
    private LinearLayout.LayoutParams unSelectParam;
    /**
     * Position of the theme on screen. It stays 0 until a page changes, which matches the first
     * page.
     */
    private int index;
    private LinearLayout parent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_active_theme;
    }

    public static void startActForResult(Activity context, ArrayList<ActiveThemeBean> data, int requestCode) {
        Intent intent = new Intent(context, SelectActiveThemeActivity.class);
        intent.putParcelableArrayListExtra("ActiveThemeBean", data);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        titleView.setTitleText("更换皮肤");
        data = getIntent().getParcelableArrayListExtra("ActiveThemeBean");
        viewPager = banner.getViewPager();
        selectParam = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.margin_11), getResources().getDimensionPixelSize(R.dimen.margin_4));
        selectParam.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_10);

        unSelectParam = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.margin_4), getResources().getDimensionPixelSize(R.dimen.margin_4));
        unSelectParam.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_10);
        // The container takes the full screen width, and its height is 1.56 times the screen width
        // less margin_40 on each side. For example, a 1080px screen with margin_40 at 120px gives
        // 840 × 1.56 = 1310.4, which is cut to 1310px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_40) * 2;
        int width = (ScreenUtils.getScreenWidth() - margin);
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = (int) (width * 1.56);
        parent.setLayoutParams(layoutParams);

        // With the banner's own indicator hidden, the dots in mLinear are the only position
        // marker.
        banner.setIndicatorVisible(false);
        banner.setCanLoop(false);
        banner.setPages(data, new MZHolderCreator<ActiveThemeViewHolder>() {
            @Override
            public ActiveThemeViewHolder createViewHolder() {
                return new ActiveThemeViewHolder();
            }
        });
        // The dots are added in theme order, so child i of mLinear belongs to data item i, which
        // change relies on.
        for (int i = 0; i < data.size(); i++) {
            TextView view = new TextView(getActivity());
            view.setLayoutParams(unSelectParam);
            mLinear.addView(view);
        }
        // Marks the first dot as selected to match the banner's first page.
        change(0);

    }

    /**
     * Goes through every dot, giving the one at index the selected size and background and
     * resetting all the others.
     */
    private void change(int index) {
        for (int i = 0; i < data.size(); i++) {
            if (i == index) {
                mLinear.getChildAt(i).setLayoutParams(selectParam);
                mLinear.getChildAt(i).setBackgroundResource(R.drawable.bg_active_theme_select);
            } else {
                mLinear.getChildAt(i).setLayoutParams(unSelectParam);
                mLinear.getChildAt(i).setBackgroundResource(R.drawable.bg_active_theme_unselect);
            }
        }
    }


    @Override
    public void initEvent() {
        titleView.setBackListener(this);
        useTheme.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position is used directly as the index into data when the result is
                // built.
                index = position;
                change(index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        banner = findViewById(R.id.banner);
        useTheme = findViewById(R.id.use_theme);
        mLinear = findViewById(R.id.linear);
        parent = findViewById(R.id.rl_parent);
    }


    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the fast-click check, so even an ignored tap closes it.
        KeyboardUtils.hideSoftInput(v);
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == useTheme) {
            Intent intent = new Intent();
            // The result carries the fields of the theme at index, with the name under the key
            // themenName and the other two under their field names.
            intent.putExtra("themenName", data.get(index).theme_name);
            intent.putExtra("bg_style", data.get(index).bg_style);
            intent.putExtra("banner_img", data.get(index).banner_img);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
