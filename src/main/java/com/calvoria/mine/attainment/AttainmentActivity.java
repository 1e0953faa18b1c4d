/*
 * Screen that shows the user's achievements in six tabs, each holding an AttainmentFragment with
 * its own receive_type argument. initView binds the widgets and shifts the title below the hidden
 * status bar. initData then builds the tab pages, wires a MagicIndicator tab strip to the
 * ViewPager, fills in the avatar and nickname from SharedPreferences, and registers for EventBus.
 * Fragments later post an AttainmentCountEvent, which onEvent shows as the achievement count.
 * onDestroy unregisters from EventBus.
 */
package com.calvoria.mine.attainment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.mine.R;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.eventbus.AttainmentCountEvent;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.widget.indicators.CustomerFontPagerTitleView;
import com.calvoria.zbase.widget.titleview.common.CommonNoBgTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的成就
 */
public class AttainmentActivity extends BaseActivity {
    /**
     * All view fields are assigned in initView, and initData and initEvent use them afterward.
     */
    private CommonNoBgTitleView titleView;
    private ViewPager viewPager;
    private MagicIndicator tabs;
    /**
     * Tab titles, read by the navigator adapter in createTab; entry i must label fragment i in the
     * pager list.
     */
    private List<String> mTitleList;
    private SimpleDraweeView head;
    /**
     * The numbers field is written only by onEvent.
     */
    private TextView name, numbers;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attainment;
    }

    @Override
    public void initData() {
        titleView.setTitleText("成就殿堂");

        List<Fragment> list = new ArrayList<>();
        mTitleList = new ArrayList<>();

        // Each title is added right before its fragment is built, so titles and pages keep the
        // same order. The receive_type values are 16, 17, 23, 25, 29 and 0, and AttainmentFragment
        // uses them to choose what to load and where a tapped item leads.
        mTitleList.add("证书");
        Fragment fragment0 = new AttainmentFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putInt("receive_type", 16);
        fragment0.setArguments(bundle0);
        mTitleList.add("勋章");
        Fragment fragment1 = new AttainmentFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("receive_type", 17);
        fragment1.setArguments(bundle1);
        mTitleList.add("平台积分");
        Fragment fragment2 = new AttainmentFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("receive_type", 23);
        fragment2.setArguments(bundle2);
        mTitleList.add("W币");
        Fragment fragment3 = new AttainmentFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("receive_type", 25);
        fragment3.setArguments(bundle3);
        mTitleList.add("红包");
        Fragment fragment4 = new AttainmentFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("receive_type", 29);
        fragment4.setArguments(bundle4);
        mTitleList.add("其他");
        Fragment fragment5 = new AttainmentFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("receive_type", 0);
        fragment5.setArguments(bundle5);

        // The insertion order here decides the pager order, and it must stay in step with
        // mTitleList.
        list.add(fragment0);
        list.add(fragment1);
        list.add(fragment2);
        list.add(fragment3);
        list.add(fragment4);
        list.add(fragment5);

        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // With the limit equal to the page count (6), the pager keeps every page alive once
        // created instead of destroying off-screen ones.
        viewPager.setOffscreenPageLimit(list.size());
        // createTab reads mTitleList, so it must run after the titles are filled in.
        createTab();

        // 个人头像
        FrescoUtil.load(SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", ""), head, 90, 90);
        // 个人昵称
        name.setText(SharedPreferencesUtil.getInstance().getUserName());

        // Registration pairs with the unregistration in onDestroy; without it, onEvent would never
        // receive the counts posted by the fragments.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void createTab() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero tabs instead of a crash.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerFontPagerTitleView clipPagerTitleView = new CustomerFontPagerTitleView(context);
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                int color_292931 = R.color.color_292931;
                clipPagerTitleView.setNormalColor(color_292931);
                clipPagerTitleView.setSelectedColor(color_292931);
                // index is the pager position, so the title comes from the same slot as its
                // fragment.
                clipPagerTitleView.setText(mTitleList.get(index));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to that page; the reverse link, from
                        // swipe to tab highlight, comes from ViewPagerHelper.bind.
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the underline a fixed 15dp wide instead of matching the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(15));
                indicator.setYOffset(SizeUtils.dp2px(5));
                indicator.setRoundRadius(5);
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }
        });

        tabs.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager's scroll and page changes.
        ViewPagerHelper.bind(tabs, viewPager);
    }

    @Override
    public void initView() {
        // The status bar background is hidden, so the layout starts at the top edge of the screen.
        StatusBarUtils.hideStatusBarBackground(this);

        titleView = findViewById(R.id.titleView);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // The top margin equals the status bar height, which pushes the title view below the
        // status bar.
        lp.topMargin = StatusBarUtils.getStatusBarHeight(this);
        titleView.setLayoutParams(lp);

        viewPager = findViewById(R.id.viewPager);
        tabs = findViewById(R.id.tabs);
        head = findViewById(R.id.head);
        name = findViewById(R.id.name);
        numbers = findViewById(R.id.numbers);
    }

    /**
     * Convenience launcher; it passes no extras, because the screen reads everything it needs from
     * SharedPreferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AttainmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe
    public void onEvent(AttainmentCountEvent ev) {
        // The text is replaced each time an event arrives, so the last fragment to report sets the
        // number shown.
        numbers.setText("已获得" + ev.count + "个成就");
    }
}
