/*
 * Shows a ranking screen whose tabs come from a type list fetched for one stand_id and whose pages
 * are one rank fragment per tab. The presenter's result arrives in setAiYuanDiPaoRankType, which
 * picks the distance or time list from the radio group, and changeType then rebuilds the titles
 * and fragments that the indicator and pager both read. Switching the radio group swaps the list
 * and data_type (1 or 2) and rebuilds again. initData dereferences views found in initView, so
 * initView must run first. A play button routes to an intro screen using the current tab's entry.
 */
package com.calvoria.ai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.ai.fragment.AIYuanDiPaoRankFragment;
import com.calvoria.ai.presenter.AIYuanDiPaoTypePresenter;
import com.calvoria.ai.view.IYuanDiPaoRankTypeView;
import com.calvoria.find.R;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.AiYuanDiPaoTypeBean;
import com.calvoria.zbase.bean.AiYuanDiPaoTypeListBean;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;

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

/**
 *@Discrition:原地跑排行页面
 */
public class AIYuanDiPaoRankActivity extends BaseActivity implements View.OnClickListener, IYuanDiPaoRankTypeView {
    private MagicIndicator mTabType;
    private ImageView mClose;
    private TextView title;
    private ViewPager vp_rank;
    private RadioGroup rgSwitchData;
    private CommonNavigator commonNavigator;

    private AIYuanDiPaoTypePresenter mAIYuanDiPaoTypePresenter;
    /**
     * Read from the launch intent with default 0 and passed to the presenter, every fragment and
     * the intro route.
     */
    private int stand_id;

    private List<String> mListTitle;
    /**
     * Either mTabBean.distance or mTabBean.time; its order matches the pager pages because
     * changeType builds one fragment per entry in sequence.
     */
    private List<AiYuanDiPaoTypeListBean> mTabList;
    private AiYuanDiPaoTypeBean mTabBean;
    private List<Fragment> mFragmentList;
    private UpdateFragmentPagerAdapter mCommonPagerAdapter;
    private ConstraintLayout title_view;
    private TextView goToPlay;

    /**
     * 1 while the total button is checked or nothing is checked, 2 otherwise; copied into each
     * fragment's arguments.
     */
    private int data_type;
    private int num;
    private int jumptype;


    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_yuandipao_rank;
    }


    /**
     * The extra key must match the one read in initData, or stand_id falls back to 0.
     */
    public static void startAct(Context activity, int stand_id) {
        Intent intent = new Intent(activity, AIYuanDiPaoRankActivity.class);
        intent.putExtra("stand_id", stand_id);
        activity.startActivity(intent);
    }

    /**
     * Returns early until the type list has arrived, so radio changes made before that rebuild
     * nothing. It refills mListTitle and mFragmentList in place because the navigator adapter
     * reads mListTitle on each call.
     */
    private void changeType() {
        if (mTabBean == null) {
            return;
        }
        mListTitle.clear();
        mFragmentList.clear();
        for (AiYuanDiPaoTypeListBean tabInfo : mTabList) {
            mListTitle.add(tabInfo.value);
            AIYuanDiPaoRankFragment fragment = new AIYuanDiPaoRankFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("stand_id", stand_id);
            bundle.putInt("type_id", tabInfo.id);
            bundle.putInt("data_type", data_type);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        // Must follow the refill, since getCount and getTitleView read mListTitle when the
        // navigator redraws.
        commonNavigator.notifyDataSetChanged();
        // Keeps every page alive: with 3 tabs the limit is 3, so no rank fragment is destroyed
        // while swiping.
        vp_rank.setOffscreenPageLimit(mFragmentList.size());
        mCommonPagerAdapter.updateData(mFragmentList);
    }


    /**
     * The null check makes repeat calls harmless; the adapter reads the live title list rather
     * than a copy.
     */
    private void initMagicIndicator() {
        if (commonNavigator != null) {
            return;
        }
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards the window before initData creates the list, returning 0 tabs.
                return mListTitle == null ? 0 : mListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(25));

                indicator.setColors(Color.parseColor("#F84B62"));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CustomerPagerTitleView pagerTitleView = new CustomerPagerTitleView(context);

                // index is always below mListTitle.size() because getCount reports that size.
                pagerTitleView.setText(mListTitle.get(index));

                pagerTitleView.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_14)));

                pagerTitleView.setNormalColor(R.color.color_9696A6);

                pagerTitleView.setSelectedColor(R.color.color_F84B62);


                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title taps drive the pager; the bind call below drives the indicator
                        // from pager swipes.
                        vp_rank.setCurrentItem(index);
                    }
                });

                return pagerTitleView;
            }
        });
        mTabType.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabType, vp_rank);
    }


    @Override
    public void initData() {
        // Paired with the unregister in onDestroy.
        EventBusUtil.registerEventBus(this);
        title.setText("原地跑");
        stand_id = getIntent().getIntExtra("stand_id", 0);
        mFragmentList = new ArrayList<>();
        mListTitle = new ArrayList<>();
        data_type = 1;
        // The list is still empty here, so this asks for 0, which ViewPager raises to its minimum
        // of 1.
        vp_rank.setOffscreenPageLimit(mFragmentList.size());
        // The adapter starts with the same list object that changeType later refills.
        mCommonPagerAdapter = new UpdateFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        vp_rank.setAdapter(mCommonPagerAdapter);
        initMagicIndicator();

        mAIYuanDiPaoTypePresenter = new AIYuanDiPaoTypePresenter(this);
        // The tabs appear only once setAiYuanDiPaoRankType is called back with the result.
        mAIYuanDiPaoTypePresenter.getYuanDiPaoRankTypeList(stand_id);
    }

    @Override
    public void initEvent() {
        mClose.setOnClickListener(this);
        goToPlay.setOnClickListener(this);
        rgSwitchData.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // With no bean yet the fields stay unchanged and changeType below returns at once.
                if (mTabBean != null) {
                    if (checkedId == R.id.rb_total) {
                        data_type = 1;
                        mTabList = mTabBean.distance;
                    } else {
                        data_type = 2;
                        mTabList = mTabBean.time;
                    }
                    if (!mTabList.isEmpty()) {
                        // Seeds jumptype from the first tab; onClick recomputes it from the
                        // current tab before routing.
                        jumptype=mTabList.get(0).jumptype;
                    }
                }
                changeType();
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        mTabType = findViewById(R.id.tab_type);
        mClose = findViewById(R.id.close);
        title = findViewById(R.id.title);
        title_view=findViewById(R.id.title_view);
        title_view.setPadding(0,StatusBarUtils.getStatusBarHeight(this),0,0);
        goToPlay = findViewById(R.id.goToPlay);
        vp_rank = findViewById(R.id.vp_rank);
        rgSwitchData = findViewById(R.id.rg_switch_data);
    }


    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped for both the close and play buttons.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v == mClose) {
            finish();
        }

        if (v == goToPlay) {
            // The current page must be inside mTabList: with 2 tabs, item 1 passes while item 2
            // would be skipped.
            if (mTabList != null && vp_rank != null && vp_rank.getCurrentItem() < mTabList.size() && mTabList.get(vp_rank.getCurrentItem()) != null) {
                jumptype = mTabList.get(vp_rank.getCurrentItem()).jumptype;
                num = mTabList.get(vp_rank.getCurrentItem()).num;
                // The target screen is named by its class name string and receives stand_id with
                // the current tab's jumptype and num.
                WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity", new StartAITrainIntroActivity(stand_id, jumptype, num, 0, true));
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData created the presenter.
        BasePresenter presenter = mAIYuanDiPaoTypePresenter;
        if (presenter != null) {
            presenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeUserNotice eventChangeUserNotice) {
        // The cast holds because changeType only adds AIYuanDiPaoRankFragment instances, so each
        // page refreshes the notice for the given user.
        for (Fragment fragment : mFragmentList) {
            AIYuanDiPaoRankFragment rankFragment = (AIYuanDiPaoRankFragment) fragment;
            rankFragment.freshNickNotice(eventChangeUserNotice.userId, eventChangeUserNotice.nameNotice);
        }
    }

    @Override
    public void setAiYuanDiPaoRankType(AiYuanDiPaoTypeBean aiYuanDiPaoTypeBean) {
        mTabBean = aiYuanDiPaoTypeBean;
        int checkedId = rgSwitchData.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID || checkedId == R.id.rb_total) {
            data_type = 1;
            mTabList = mTabBean.distance;
        } else {
            data_type = 2;
            mTabList = mTabBean.time;
        }
        changeType();
    }

}
