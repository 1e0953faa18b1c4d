/*
 * Hosts the weekly sport ranking as four swipeable pages for run, walk, ride and step, with a
 * MagicIndicator tab strip bound to the ViewPager. Each page is a RunWeekRankFragment that learns
 * its sport_type from its arguments. initData creates empty title and fragment lists, attaches the
 * pager adapter, builds the tab navigator, fills both lists in createData, and then selects the
 * page from the launch intent's index. The activity registers with EventBus so a change in a
 * user's notice reaches every page, and it unregisters in onDestroy.
 */
package com.calvoria.home.train.run;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.home.R;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;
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
import org.greenrobot.eventbus.ThreadMode;

public class RunWeekRankActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pages in tab order: index i here matches title i in mListTitle and ViewPager position i.
     */
    private List<Fragment> mFragmentList;//碎片适配集合
    private UpdateFragmentPagerAdapter mCommonPagerAdapter;
    /**
     * Tab labels read by the navigator adapter; filled in step with mFragmentList so the two
     * always have the same length.
     */
    private List<String> mListTitle;
    /**
     * Non-null once initMagicIndicator has run, and that null check stops the navigator from being
     * built twice.
     */
    private CommonNavigator commonNavigator;

    private ViewPager vp_rank;
    private MagicIndicator mTabType;
    private CommonNoBgTitleView title_view;

    /**
     * Adds the four tabs in a fixed order, so position 0 is running, 1 walking, 2 cycling and 3
     * steps; the index passed to startAct uses these positions. The navigator is then told to
     * recount its titles, and the adapter gets the filled list.
     */
    private void createData(){
        mListTitle.add("跑步");
        Fragment runCourse = new RunWeekRankFragment();
        Bundle runBundle = new Bundle();
        runBundle.putString("sport_type", "run");
        runCourse.setArguments(runBundle);
        mFragmentList.add(runCourse);

        mListTitle.add("徒步");
        Fragment walkCourse = new RunWeekRankFragment();
        Bundle walkBundle = new Bundle();
        walkBundle.putString("sport_type", "walk");
        walkCourse.setArguments(walkBundle);
        mFragmentList.add(walkCourse);

        mListTitle.add("骑行");
        Fragment rideCourse = new RunWeekRankFragment();
        Bundle rideBundle = new Bundle();
        rideBundle.putString("sport_type", "ride");
        rideCourse.setArguments(rideBundle);
        mFragmentList.add(rideCourse);

        mListTitle.add("步数");
        Fragment stepCourse = new RunWeekRankFragment();
        Bundle stepBundle = new Bundle();
        stepBundle.putString("sport_type", "step");
        stepCourse.setArguments(stepBundle);
        mFragmentList.add(stepCourse);

        //提示滑动改变的数据
        commonNavigator.notifyDataSetChanged();

        // With four pages the limit is 4, so every page stays alive offscreen and switching tabs
        // doesn't rebuild one.
        vp_rank.setOffscreenPageLimit(mFragmentList.size());
        //更新滑动视图适配器
        mCommonPagerAdapter.updateData(mFragmentList);
    }

    /**
     * 初始化顶部Tab
     */
    private void initMagicIndicator() {
        if (commonNavigator !=null){//防止重复走这段代码
            return;
        }
        commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode makes the tabs share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts the titles at call time, so the tab count follows mListTitle after
                // notifyDataSetChanged, and is zero while the list is missing.
                return mListTitle == null ? 0 : mListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed underline 25dp wide and 3dp high with rounded ends; MODE_EXACTLY uses
                // the set line width rather than the title's width.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(25));
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CustomerPagerTitleView titleView = new CustomerPagerTitleView(context);
                titleView.setText(mListTitle.get(index));
                // The sp_14 dimension is read in pixels and converted back to sp before it is
                // passed to setTextSize.
                titleView.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_14)));
                titleView.setNormalColor(R.color.color_runweektab_normal);
                titleView.setSelectedColor(R.color.color_runweektab_selected);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击时候切换tab
                        vp_rank.setCurrentItem(index);//设置页面切换至index项
                    }
                });
                return titleView;
            }
        });
        // Binding after setNavigator makes page swipes move the tab underline and selection along
        // with the pager.
        mTabType.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabType,vp_rank);//绑定tab样式
    }

    /**
     * index chooses the starting tab: 0 run, 1 walk, 2 ride, 3 step; it is 0 when the extra is
     * missing.
     */
    public static void startAct(Context context, int index){
        Intent intent = new Intent(context, RunWeekRankActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_runweek_rank;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy.
        EventBusUtil.registerEventBus(this);

        title_view.setTitleText("运动排行榜");

        mFragmentList = new ArrayList<>();
        mListTitle = new ArrayList<>();

        vp_rank.setOffscreenPageLimit(mFragmentList.size());
        //添加fragment碎片适配器
        mCommonPagerAdapter = new UpdateFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        vp_rank.setAdapter(mCommonPagerAdapter);

        // Must come before createData, because createData calls
        // commonNavigator.notifyDataSetChanged and would fail on a null navigator.
        initMagicIndicator();//初始化Tab
        createData();

        // Read only after createData, so the adapter already holds the four pages this index
        // refers to.
        int index = getIntent().getIntExtra("index", 0);
        vp_rank.setCurrentItem(index);
    }

    @Override
    public void initEvent() {
        title_view.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTabType = findViewById(R.id.magic_indicator);
        vp_rank = (ViewPager) findViewById(R.id.vp_rank);
        title_view = findViewById(R.id.title_view);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters once the base class has torn down, so events stop reaching this activity
        // after it is destroyed.
        EventBusUtil.unRegisterEventBus(this);
    }

    //修改绑定和修改昵称的地方
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeUserNotice event) {
        // createData adds only RunWeekRankFragment pages, so the cast holds; each page refreshes
        // the nickname notice shown for the event's user id.
        for(Fragment fragment: mFragmentList){
            RunWeekRankFragment courseFragment = (RunWeekRankFragment) fragment;
            courseFragment.freshNickNotice(event.userId, event.nameNotice);
        }
    }
}
