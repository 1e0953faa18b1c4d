/*
 * Shows AI workout leaderboards as swipeable pages, one AIRankFragment per workout type, with a
 * tab strip above and a radio switch between two list modes. initView must run before initData,
 * which builds the empty pager and tab strip and asks AIRankTabsPresenter for the types. The
 * presenter answers through setAiTypeList, which stores them and calls changeType to rebuild
 * titles and fragments. mListTitle and mFragmentList are shared by the tab adapter, the pager
 * adapter and onEvent. In mode 1, page 0 is an extra "总运动" page, so entry i of mTabs sits on page
 * i+1. The start button asks for camera permission and then opens training for the current page's
 * type.
 */
package com.calvoria.ai;

import android.Manifest;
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

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.ai.fragment.AIRankFragment;
import com.calvoria.ai.presenter.AIRankTabsPresenter;
import com.calvoria.ai.view.IGetAITypeView;
import com.calvoria.find.R;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.AIVideoTypeListBean;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.data.StartAIListMoreActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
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
 * AI运动榜单
 */
public class AIRankActivity extends BaseActivity implements View.OnClickListener, IGetAITypeView {

    /**
     * Bean handed to AITrainingActivity; reqPermission overwrites its mType, timeValue and
     * numValue before each start, and since it is an element of mTabs those values stay changed in
     * the list.
     */
    private AITypeListBean mAITrainBean;
    private ImageView mClose;
    /**
     * Workout types from the presenter; null until setAiTypeList runs, which changeType and
     * reqPermission check before using it.
     */
    private List<AITypeListBean> mTabs;
    private MagicIndicator mTabType;
    private List<String> mListTitle;//切换tab的数据
    private CommonNavigator commonNavigator;
    private ViewPager vp_rank;
    private List<Fragment> mFragmentList;
    private UpdateFragmentPagerAdapter mCommonPagerAdapter;
    //当前位置
    private int currentIndex;
    private AIRankTabsPresenter mAIRankTabsPresenter;
    /**
     * 1 means the total mode, with the extra leading page and is_one 0; any other radio choice
     * sets 2, which drops that page and passes is_one 1.
     */
    private int data_type;
    /**
     * Type to preselect, read from the start intent; 0, also the default when the extra is
     * missing, means no preselection.
     */
    private int module_type;
    private ConstraintLayout title_view;
    private RadioGroup rgSwitchData;
    private TextView title;
    private TextView goToPlay;

    /**
     * moduleType picks which type's page setAiTypeList opens on, with 0 meaning none.
     */
    public static void startAct(Context context, int moduleType) {
        Intent mainIntent = new Intent(context, AIRankActivity.class);
        mainIntent.putExtra("module_type", moduleType);
        context.startActivity(mainIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_rank;
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so onEvent receives nickname updates for
        // as long as the screen exists.
        EventBusUtil.registerEventBus(this);
        data_type = 1;
        title.setText("AI运动榜单");
        module_type = getIntent().getIntExtra("module_type", 0);
        mFragmentList = new ArrayList<>();
        mListTitle = new ArrayList<>();
        // The list is still empty here, so this limit is only a placeholder; changeType sets it to
        // the real page count so every built page stays alive.
        vp_rank.setOffscreenPageLimit(mFragmentList.size());
        mCommonPagerAdapter = new UpdateFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        vp_rank.setAdapter(mCommonPagerAdapter);
        initMagicIndicator();

        mAIRankTabsPresenter = new AIRankTabsPresenter(this);
        // The result arrives later through setAiTypeList; until then the pager and tab strip have
        // no pages.
        mAIRankTabsPresenter.getAIRankTabs();
    }

    @Override
    public void initEvent() {
        mClose.setOnClickListener(this);
        goToPlay.setOnClickListener(this);
        rgSwitchData.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than rb_total counts as mode 2.
                if (i == R.id.rb_total) {
                    data_type = 1;
                } else {
                    data_type = 2;
                }
                // The page is read before rebuilding and shifted afterwards because mode 1 adds a
                // leading page: page 2 in mode 1 shows mTabs[1], which is page 1 in mode 2, and
                // switching back turns page 1 into page 2.
                currentIndex = vp_rank.getCurrentItem();
                changeType();
                if (data_type == 1) {
                    vp_rank.setCurrentItem(currentIndex + 1);
                } else {
                    vp_rank.setCurrentItem(currentIndex - 1);
                }
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        mTabType = (MagicIndicator) findViewById(R.id.tab_type);
        mClose = findViewById(R.id.close); //关闭
        title = (TextView) findViewById(R.id.title);
        title_view = (ConstraintLayout) findViewById(R.id.title_view);
        // Top padding equal to the status bar height keeps the title row below the status bar
        // area.
        title_view.setPadding(0,StatusBarUtils.getStatusBarHeight(this),0,0);
        rgSwitchData = (RadioGroup) findViewById(R.id.rg_switch_data);
        goToPlay = (TextView) findViewById(R.id.goToPlay);
        vp_rank = (ViewPager) findViewById(R.id.vp_rank);
    }

    /**
     * Rebuilds both shared lists in place from mTabs for the current mode, then refreshes the tab
     * strip and pager, and does nothing before the types arrive; in mode 1, three types give four
     * pages: 总运动 plus the three types.
     */
    private void changeType() {
        if (mTabs == null) {
            return;
        }
        mListTitle.clear();
        mFragmentList.clear();
        if (data_type == 1) {
            mListTitle.add("总运动");
            AIRankFragment mAIRankFragment = new AIRankFragment();
            Bundle data = new Bundle();
            // The leading page is marked only by type 0 and gets no module_type argument.
            data.putInt("type", 0);
            mAIRankFragment.setArguments(data);
            mFragmentList.add(mAIRankFragment);
        }
        for (AITypeListBean trainListBean : mTabs) {
            mListTitle.add(trainListBean.title);
            AIRankFragment mAIRankFragment = new AIRankFragment();
            Bundle data = new Bundle();
            data.putInt("module_type", trainListBean.module_type);
            if (data_type == 1) {    //总榜单
                data.putInt("is_one", 0);
            } else {
                data.putInt("is_one", 1);
            }
            mAIRankFragment.setArguments(data);
            mFragmentList.add(mAIRankFragment);
        }
        // Both adapters read these same lists, so they are notified only after the lists are
        // complete.
        commonNavigator.notifyDataSetChanged();
        vp_rank.setOffscreenPageLimit(mFragmentList.size());
        mCommonPagerAdapter.updateData(mFragmentList);
    }

    private void initMagicIndicator() {
        // Built once; the adapter below reads mListTitle on each call, so later changes need only
        // notifyDataSetChanged.
        if (commonNavigator != null) {
            return;
        }
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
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
                CustomerPagerTitleView titleLayout = new CustomerPagerTitleView(context);
                titleLayout.setText(mListTitle.get(index));
                titleLayout.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_14)));
                titleLayout.setNormalColor(R.color.color_9696A6);
                titleLayout.setSelectedColor(R.color.color_F84B62);
                titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // currentIndex is updated here, in setAiTypeList and when the mode
                        // switches.
                        currentIndex = index;
                        vp_rank.setCurrentItem(currentIndex);
                    }
                });
                return titleLayout;
            }
        });
        mTabType.setNavigator(commonNavigator);
        // Binds the strip to the pager so that swiping moves the line indicator and the selected
        // title.
        ViewPagerHelper.bind(mTabType, vp_rank);
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtils reports as too quick are ignored.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v == mClose) {
            finish();
        }
        if (v == goToPlay) {
            reqPermission();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAIRankTabsPresenter != null)
            mAIRankTabsPresenter.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent( EventChangeUserNotice data) {
        // Each entry is cast to AIRankFragment, which holds because changeType adds only that
        // type.
        for (Fragment fragment : mFragmentList) {
            AIRankFragment mAIRankFragment = (AIRankFragment) fragment;
            mAIRankFragment.freshNickNotice(data.userId,data.nameNotice);
        }
    }


    /**
     * 运动请求权限
     */
    private void reqPermission() {
        // Asks for the camera, showing PermissionReasonDialog before the system prompt; if the
        // user is sent toward settings, only a toast is shown, and training starts only when the
        // permission is granted.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 1, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    // In mode 1, page n (n ≥ 1) maps to mTabs[n-1] and trains with mType 0 and no
                    // time or count value; page 0, the 总运动 page, opens the AI list screen instead.
                    if (data_type == 1) {
                        if (vp_rank != null && vp_rank.getCurrentItem() >= 1) {
                            mAITrainBean = mTabs.get(vp_rank.getCurrentItem() - 1);
                            mAITrainBean.mType = 0;
                            mAITrainBean.timeValue = 0;
                            mAITrainBean.numValue = 0;
                            AITrainingActivity.startAct(getActivity(), mAITrainBean, 0);
                        } else { 
                            WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AIListMoreActivity", new StartAIListMoreActivity("AI运动"));
                        }
                    } else {
                        // In mode 2 pages map one to one onto mTabs; the guard returns when the
                        // types have not arrived or the page lies past the end of the list.
                        if (mTabs == null || vp_rank.getCurrentItem() >= mTabs.size()) {
                            return;
                        }
                        mAITrainBean = mTabs.get(vp_rank.getCurrentItem());
                        // Mode 2 trains with mType 2 and a timeValue of 60.
                        mAITrainBean.mType = 2;
                        mAITrainBean.timeValue = 60;
                        mAITrainBean.numValue = 0;
                        AITrainingActivity.startAct(getActivity(), mAITrainBean, 0);
                    }
                }
            }
        });
    }


    /**
     * Presenter callback; a page is preselected only in mode 1. With module_type 3 and types
     * [1,3,5], index 1 matches, so page 2 is shown without animation. If no type matches, or the
     * mode is 2, no page is set here.
     */
    @Override
    public void setAiTypeList(List<AITypeListBean> list) {
        mTabs = list;
        changeType();
        if (data_type == 1) {
            if (module_type == 0) {
                vp_rank.setCurrentItem(0, false);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).module_type == module_type) {
                        currentIndex = i + 1;
                        vp_rank.setCurrentItem(currentIndex, false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * This screen does not use video type lists.
     */
    @Override
    public void setAiVideoTypeList(List<AIVideoTypeListBean> list) {

    }
}
