/*
 * A scrolling company VIP screen, built as a custom widget, with two modes picked by `from`. In
 * mode 1 it loads a run group's details and shows its profile, its admin settings pages and its
 * membership state. In any other mode it shows only the VIP/SVIP purchase area. `initView` binds
 * the views and then runs `initData`, which creates the adapters, the presenters and the dialog,
 * so `initInnerEvent` and `setOnScrollListener` must run after it. `setOnScrollListener` chooses
 * the mode and either reuses the app-wide cached group or asks `RunGroupDetailPresenter`; the
 * details then return through `setRunGroupMain`, which in turn asks `CompanyVipGoodsPresenter` for
 * both goods lists. Those lists come back through `setShopLabelGoods`. The current tier
 * (`vipSelectType`), the selected price (`selectPriceBean`) and the loaded detail bean are shared
 * by the click handlers, the price selection and the pay-button animation.
 */
package com.calvoria.rungroup.vip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.EditRunGroupDetailsActivity;
import com.calvoria.rungroup.rungroupmain.main.JoinedUpperOrganizationActivity;
import com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity;
import com.calvoria.rungroup.rungroupmain.main.adapter.RungroupBannerAdapter2;
import com.calvoria.rungroup.rungroupmain.main.fragment.RungroupSetting1Fragment;
import com.calvoria.rungroup.rungroupmain.main.fragment.RungroupSetting2Fragment;
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupDetailPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupDetailView;
import com.calvoria.rungroup.vip.fragment.CompanyActiveExampleFragment;
import com.calvoria.rungroup.vip.fragment.CompanyServiceIntroFragment;
import com.calvoria.rungroup.vip.fragment.CompanyVIPIntroFragment;
import com.calvoria.rungroup.vip.request.CompanyVipGoodsPresenter;
import com.calvoria.rungroup.vip.request.ICompanyVipGoodsView;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.HomeShopGoodsSpecialBean;
import com.calvoria.zbase.bean.HomeShopResultBean;
import com.calvoria.zbase.bean.IMVipPriceListBean;
import com.calvoria.zbase.bean.NewGoodsBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.RungroupBannerListBean;
import com.calvoria.zbase.bean.eventbus.ApplyRunGroupEvent;
import com.calvoria.zbase.data.StartRunGroupInviteActivity;
import com.calvoria.zbase.data.StartRunGroupInviteEmptyActivity;
import com.calvoria.zbase.im.adapter.IMVipPriceListAdapter;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.indicators.MyPagerTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.yuruiyin.appbarlayoutbehavior.AppBarLayoutBehavior;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the callback target for both presenters and as the single click listener for its
 * tappable views; `onClick` tells the sources apart by reference.
 */
public class CompanyVipView extends BaseWidget implements ICompanyVipGoodsView, IRunGroupDetailView, View.OnClickListener {
    private CollapsingToolbarLayout toolBar;
    private AppBarLayout mAppBarLayout;
    private RecyclerView rvPrice;
    private LottieAnimationView ivPay;
    private TextView tvVipAgreement, tvVipValidity, tvVipScale, tvVipRecord1, tvVipRecord2, rungour_id, tvCompanyName;
    private LinearLayout llVip, llSvip;
    /**
     * Its result comes back through `setRunGroupMain`; it is only used through
     * `updateCompanyInfo`, which runs in mode 1 when the cached group does not match.
     */
    private RunGroupDetailPresenter mDetailPresenter;

    /**
     * VIP price items cached from the first non-empty VIP response; `clickVip` copies them into
     * the shared adapter.
     */
    private List<IMVipPriceListBean> vipGoodsList;
    /**
     * SVIP price items cached from the first non-empty SVIP response; `clickSvip` copies them into
     * the shared adapter, and the first load also shows them at once while the SVIP tier is
     * current.
     */
    private List<IMVipPriceListBean> svipGoodsList;

    private ImageView ivContinuePay, ivVipState, ivVipStateBg;

    private CommonConfirmDialog mAuthentication;
    private ImageView authentication_state, mLogo;
    /**
     * Set once the admin settings pages are added, so later detail reloads do not append the same
     * fragments to `mFragmentList` again.
     */
    private boolean hasAddManageView;

    /**
     * Copied from the detail bean in mode 1; only the values 4 and 2 lead to a branch in
     * `setRunGroupMain`, and any other value changes nothing there.
     */
    private int service_status;
    private String logo_url, company_name, company_pwd, inviter_name, share_join_url;
    /**
     * All five are copied from the detail bean in mode 1 and passed on to the invite screen when
     * the invite entry is tapped.
     */
    private int audit_open_status, is_private, member_invite, required_type, vip_level;
    /**
     * The four admin flags are derived from `my_auth` in `setRunGroupMain`: 3 is main, 2 is child,
     * 4 is dept, and `isAdmin` is true for any of the three.
     */
    private boolean isAdmin;
    private boolean isMainAdmin;
    private boolean isChildAdmin;
    private boolean isDeptAdmin;

    /**
     * `mPager` holds the three intro pages under the tab strip; `vpManageViews` holds the admin
     * settings pages, which are added later.
     */
    private ViewPager mPager,vpManageViews;
    private MagicIndicator mTab;
    private UpdateFragmentPagerAdapter mCommonPagerAdapter;
    private List<Fragment> mFragmentList;

    /**
     * Layout params of the collapsing toolbar; setting its scroll flags to 0 in `setRunGroupMain`
     * pins the header for non-main admins.
     */
    private AppBarLayout.LayoutParams appBarParam;
    private View lineTvUseIntro, vipbg ,LineTvToInvite;
    private TextView union_numbers, tvToInvite;
    private LinearLayout llCenter, llVipPicTip,llBottom;
    private RelativeLayout rl_trade_union,rlVipViews;
    private TextView use_introduce;

    private ImageView ivEditCompany;
    private LinearLayout llSettingViews, llBuyVipView;
    private RunGroupDetailBean mRunGroupDetailBean;

    /**
     * Passed to `getShopLabelGoods` and returned in `setShopLabelGoods`, which compares against
     * `vip_goods_label` to tell which list a response belongs to.
     */
    private String vip_goods_label = "6221",svip_goods_label = "6222";
    private int vipSelectType ;//2是svip 1是vip
    private CompanyVipGoodsPresenter mShopListPresenter;
    private IndicatorView manageViewIndicator;
    /**
     * Both are kept so later code can send them the selected price image, the company id, the mode
     * and popup requests.
     */
    private CompanyVIPIntroFragment introFragment;
    private CompanyActiveExampleFragment exampleFragment;

    /**
     * `needShowPop` holds a popup request until the app bar is fully collapsed; `closed` mirrors
     * that collapsed state so `setNeedShowPop` can show it at once.
     */
    private boolean needShowPop;
    private boolean closed;
    private BannerViewPager<RungroupBannerListBean> rungroupBanner;
    /**
     * Rebuilt on every mode-1 load for admins: the server banners plus one generated VIP card,
     * placed at the front or at the end.
     */
    public List<RungroupBannerListBean> rungroupBannerList = new ArrayList<>();

    private TextView tvVipTip,tvSvipPre,tvSvip,tvVip,tvUpgradeTip;
    private ImageView ivVipTipTitle;
    /**
     * Pixel distance the views below the admin pager move up when it pages; loaded from the
     * `margin_56` dimension in `initData`.
     */
    private int manageViewPagerHeight;
    /**
     * Ring drawn around the logo for groups whose `vip_type` is 1.
     */
    private ImageView logoStoke;

    public CompanyVipView(Context context) {
        super(context);
    }

    public CompanyVipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_company_vip;
    }

    /**
     * Binds every view first and calls `initData` last, because the data setup uses many of the
     * bound fields.
     */
    @Override
    public void initView() {
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appBar);
        toolBar = (CollapsingToolbarLayout) findViewById(R.id.toolBar);
        appBarParam = (AppBarLayout.LayoutParams) toolBar.getLayoutParams();
        mTab = (MagicIndicator) findViewById(R.id.tab);
        mPager = (ViewPager) findViewById(R.id.pager);
        rvPrice = (RecyclerView) findViewById(R.id.rvPrice);
        ivPay = (LottieAnimationView) findViewById(R.id.ivPay);
        tvVipAgreement = (TextView) findViewById(R.id.tvVipAgreement);
        llVip = (LinearLayout) findViewById(R.id.llVip);
        llSvip = (LinearLayout) findViewById(R.id.llSvip);
        ivVipStateBg = (ImageView) findViewById(R.id.ivVipStateBg);
        ivContinuePay = (ImageView) findViewById(R.id.ivContinuePay);
        WillAnimationUtil.normalScaleAnia(ivContinuePay, 0.9f, 0.9f, 0.5f, 0.5f, 500);
        ivVipState = (ImageView) findViewById(R.id.ivVipState);
        tvVipValidity = (TextView) findViewById(R.id.tvVipValidity);
        tvVipScale = (TextView) findViewById(R.id.tvVipScale);
        tvVipRecord1 = (TextView) findViewById(R.id.tvVipRecord1);
        tvVipRecord2 = (TextView) findViewById(R.id.tvVipRecord2);
        llSettingViews = (LinearLayout) findViewById(R.id.llSettingViews);
        mLogo = (ImageView) findViewById(R.id.logo);
        ivEditCompany = (ImageView) findViewById(R.id.ivEditCompany);
        rungour_id = (TextView) findViewById(R.id.rungour_id);
        tvCompanyName = (TextView) findViewById(R.id.tvCompanyName);
        authentication_state = (ImageView) findViewById(R.id.authentication_state);
        ivVipTipTitle = (ImageView) findViewById(R.id.ivVipTipTitle);
        vpManageViews = (ViewPager) findViewById(R.id.vpManageViews);
        manageViewIndicator = (IndicatorView) findViewById(R.id.manageViewIndicator);

        rlVipViews = (RelativeLayout) findViewById(R.id.rlVipViews);
        rungroupBanner = (BannerViewPager) findViewById(R.id.rungroupBanner);
        logoStoke = (ImageView) findViewById(R.id.logoStoke);
        // Deferred with `post`, then sizes the banner container to 0.236 of the screen width minus
        // a 14 dp margin on each side. At 1080 px wide and density 3 that gives (1080 − 2·42) ×
        // 0.236 = 235 px. The cast needs the parent to be a LinearLayout.
        rlVipViews.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlVipViews.getLayoutParams();
                layoutParams.height = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(14) * 2) * 0.236f);
                rlVipViews.setLayoutParams(layoutParams);
            }
        });
        tvUpgradeTip = (TextView)findViewById(R.id.tvUpgradeTip);
        llBottom = (LinearLayout)findViewById(R.id.llBottom);
        union_numbers = (TextView) findViewById(R.id.union_numbers);
        LineTvToInvite = findViewById(R.id.LineTvToInvite);
        tvToInvite = (TextView) findViewById(R.id.tvToInvite);
        rl_trade_union = (RelativeLayout) findViewById(R.id.rl_trade_union);
        LineTvToInvite = findViewById(R.id.LineTvToInvite);
        lineTvUseIntro = findViewById(R.id.lineTvUseIntro);
        use_introduce = (TextView) findViewById(R.id.use_introduce);
        llBuyVipView = (LinearLayout) findViewById(R.id.llBuyVipView);
        llVipPicTip = (LinearLayout) findViewById(R.id.llVipPicTip);
        vipbg = findViewById(R.id.vipbg);
        llCenter = (LinearLayout) findViewById(R.id.llCenter);
        tvSvip = (TextView) findViewById(R.id.tvSvip);
        tvVip = (TextView) findViewById(R.id.tvVip);
        tvSvipPre = (TextView) findViewById(R.id.tvSvipPre);
        tvVipTip = (TextView) findViewById(R.id.tvVipTip);
        initData();
    }

    private void initData() {
        // Puts the library's `AppBarLayoutBehavior` on the app bar; the cast needs the app bar to
        // sit directly in a CoordinatorLayout.
        AppBarLayoutBehavior appBarLayoutBehavior = new AppBarLayoutBehavior(getContext(), null);
        CoordinatorLayout.LayoutParams layoutParams2 = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        layoutParams2.setBehavior(appBarLayoutBehavior);
        mFragmentList = new ArrayList<>();
        vipGoodsList = new ArrayList<>();
        svipGoodsList = new ArrayList<>();

        // Starts with an empty fragment list; `setRunGroupMain` later appends the settings pages
        // and pushes them through `updateData`.
        mCommonPagerAdapter = new UpdateFragmentPagerAdapter(getAndroidXFragmentManager(), mFragmentList);
        vpManageViews.setAdapter(mCommonPagerAdapter);
        // While the admin pager is dragged, five views below it move up by offset ×
        // `manageViewPagerHeight`. For example, a height of 168 px at offset 0.5 moves them −84
        // px, and a full swipe to the next page moves them the whole height.
        vpManageViews.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // `onPageSelected` updates `lastPoisition` before a swipe settles, so the final
                // callback (same position, zero offset) is skipped. Without this, resting on the
                // second page would reset the translation to 0 and undo the shift.
                if (lastPoisition==position && positionOffset==0f){
                    return;
                }
                rlVipViews.setTranslationY(-manageViewPagerHeight * positionOffset);
                manageViewIndicator.setTranslationY(-manageViewPagerHeight * positionOffset);
                llBuyVipView.setTranslationY(-manageViewPagerHeight * positionOffset);
                mTab.setTranslationY(-manageViewPagerHeight * positionOffset);
                mPager.setTranslationY(-manageViewPagerHeight * positionOffset);
            }

            // Index of the last selected page, written only by `onPageSelected` and read by the
            // early return above.
            private int lastPoisition = 0;
            @Override
            public void onPageSelected(int position) {
                lastPoisition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        manageViewPagerHeight = getContext().getResources().getDimensionPixelSize(R.dimen.margin_56);
        // The order of these three pages must match the three titles in `initMagicIndicator`,
        // because a title tap selects the page at the same index.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CompanyServiceIntroFragment());

        CompanyVIPIntroFragment fragment = new CompanyVIPIntroFragment();
        fragments.add(fragment);
        introFragment = fragment;

        CompanyActiveExampleFragment fragment1 = new CompanyActiveExampleFragment();
        fragments.add(fragment1);
        exampleFragment = fragment1;

        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getAndroidXFragmentManager(), fragments);
        // A limit of 3 with three pages keeps every page attached once created, so the kept intro
        // and example fragments are not torn down when the user swipes away.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(pagerAdapter);

        initMagicIndicator();

        // One adapter serves both tiers; `clickVip`, `clickSvip` and `setShopLabelGoods` replace
        // or fill its contents.
        priceListAdapter = new IMVipPriceListAdapter(getContext());
        rvPrice.setAdapter(priceListAdapter);

        // SVIP is the default tier, which is why `setShopLabelGoods` preselects only SVIP results.
        vipSelectType = 2;
        mShopListPresenter = new CompanyVipGoodsPresenter(this);
        mDetailPresenter = new RunGroupDetailPresenter(this);

        initBanner();

        // Shown from `onClick` when an admin taps a failed-authentication badge; confirming
        // reopens the edit screen with the currently loaded detail bean.
        mAuthentication = new CommonConfirmDialog();
        mAuthentication.initData(new CommonConfirmDialog.InitBean(
                "", "运动团未认证，请认真填写机构信息后重新认证，如有疑问请联系客服:12345678900"
                , "重新认证", "取消"
        ));
        mAuthentication.setOnConfirmClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EditRunGroupDetailsActivity.startActForResult(getActivity(), mRunGroupDetailBean);
            }
        });
    }

    /**
     * Ties banner looping to the host activity's lifecycle, so the context must be an
     * AppCompatActivity. The page-select and page-click callbacks add nothing; the data arrives
     * later through `refreshData` in `setRunGroupMain`.
     */
    private void initBanner() {
        rungroupBanner.setLifecycleRegistry(((AppCompatActivity) getContext()).getLifecycle())
                .setOffScreenPageLimit(4)
                .setAdapter(new RungroupBannerAdapter2(getContext()))
                .setIndicatorHeight(SizeUtils.dp2px(4))
                .setIndicatorSliderWidth(SizeUtils.dp2px(12), SizeUtils.dp2px(4))
                .setIndicatorSliderGap(SizeUtils.dp2px(6))
                .setIndicatorMargin(0,0,  SizeUtils.dp2px(20),  SizeUtils.dp2px(3))
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(View clickedView, int position) {
                    }
                })
                .create();
    }

    /**
     * Returns the support FragmentManager when the context is a FragmentActivity, and null for any
     * other context.
     */
    private FragmentManager getAndroidXFragmentManager() {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getSupportFragmentManager();
        }
        return null;
    }

    /**
     * Builds the three-title tab strip for `mPager`. Adjust mode spreads the titles across the
     * width, each title tap selects the page with its index, and `ViewPagerHelper.bind` passes
     * pager scrolling to the strip so the indicator follows swipes.
     */
    private void initMagicIndicator() {
        List<String> mTitleList = new ArrayList<>();
        mTitleList.add("服务介绍");
        mTitleList.add("会员权益");
        mTitleList.add("活动方案");
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(13);
                // `MODE_EXACTLY` keeps the underline a fixed 13 dp by 2 dp under any title,
                // whatever the text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(13));
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyPagerTitleView pagerTitleView = new MyPagerTitleView(context);
                pagerTitleView.setText(mTitleList.get(index));
                pagerTitleView.setIncludeFontPadding(false);
                pagerTitleView.setNeedBold(true);
                pagerTitleView.setNormalSize(15);
                pagerTitleView.setSelectedSize(15);
                pagerTitleView.setNormalColor(Color.parseColor("#656573"));
                pagerTitleView.setSelectedColor(Color.parseColor("#292931"));
                pagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }
        });
        mTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTab, mPager);
    }

    /**
     * Wires the app bar offset, price taps and every click target; it reads `priceListAdapter`,
     * which exists only after `initView` has run `initData`.
     */
    @Override
    public void initInnerEvent() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // `verticalOffset` is 0 when fully expanded and −range when fully collapsed; with
                // a range of 600, an offset of −600 gives `abs` 600 ≥ 600, so the bar counts as
                // closed. The listener always receives the positive value.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int abs = Math.abs(verticalOffset);
                if (null != mOnScrollListener) {
                    mOnScrollListener.onScroll(abs);
                }
                if (abs >= totalScrollRange) {
                    //关闭
                    closed = true;
                    // A popup deferred by `setNeedShowPop` is shown once on reaching full
                    // collapse, and the flag is cleared so it does not show again.
                    if (needShowPop){
                        needShowPop = false;
                        exampleFragment.toShowPop();
                    }
                    // Only purchase mode changes the tab background with scrolling; mode 1 sets
                    // the gradient once in `setOnScrollListener` and keeps it.
                    if (from == 0) {
                        mTab.setBackgroundResource(R.drawable.gradient_ffffff_00ffffff);
                    }
                } else {
                    closed = false;
                    if (from == 0) {
                        mTab.setBackgroundResource(R.drawable.bg_transparent);
                    }
                }
            }
        });

        priceListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                changeSelectPrice(position);
            }
        });
        tvVipAgreement.setOnClickListener(this);
        ivPay.setOnClickListener(this);
        llVip.setOnClickListener(this);
        llSvip.setOnClickListener(this);
        rl_trade_union.setOnClickListener(this);
        tvToInvite.setOnClickListener(this);
        use_introduce.setOnClickListener(this);
        ivEditCompany.setOnClickListener(this);
        authentication_state.setOnClickListener(this);
        tvVipRecord1.setOnClickListener(this);
        tvVipRecord2.setOnClickListener(this);
    }

    /**
     * Price item currently chosen for payment; it is null until a list loads and after a tier
     * switch onto an empty list, and the pay tap does nothing while it is null.
     */
    private IMVipPriceListBean selectPriceBean;

    /**
     * Ignores positions past the list end, so selecting 0 on an empty list leaves
     * `selectPriceBean` null. Otherwise it stores the item, picks the pay animation by whether the
     * item is the group's current VIP goods, and sends the item's image to the intro page.
     */
    private void changeSelectPrice(int position) {
        if (priceListAdapter.getAllData().size()<=position){
            return;
        }
        selectPriceBean = priceListAdapter.getItem(position);
        setPayImg(selectPriceBean.goods_id == vip_goods_id);
        qy_img = selectPriceBean.qy_img;
        if (null != introFragment) {
            introFragment.setUrl(qy_img);
        }

        // Marks only the chosen row as selected and clears every other row, so exactly one item
        // shows as selected after the redraw.
        for (int i = 0; i < priceListAdapter.getAllData().size(); i++) {
            priceListAdapter.getAllData().get(i).isSelected = (i == position);
        }
        priceListAdapter.notifyDataSetChanged();
    }

    /**
     * Mode flag set by `setOnScrollListener`: 1 is the group settings mode, and any other value,
     * including the default 0, is purchase mode.
     */
    private int from;

    /**
     * Each branch checks the view separately; since every source is a different view, only one
     * branch acts per tap. For goods 105 in mall 7, the pay link ends in `105/7`.
     */
    @Override
    public void onClick(View view) {
        if (view == tvVipAgreement) {
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_VIP_SERVICE_AGREEMENT,
                    "", "");
        }

        if (view == ivPay && selectPriceBean != null) {
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORDER_BUY +
                            selectPriceBean.goods_id + "/" + selectPriceBean.shop_mall_id,
                    "", "");
        }

        // Switching happens only when the other tier is tapped, so tapping the current tier again
        // keeps the selection.
        if (view == llVip && vipSelectType == 2) {
            clickVip();
        }
        if (view == llSvip && vipSelectType == 1) {
            clickSvip();
        }

        // This branch, the edit branch and the badge branch read `mRunGroupDetailBean`, which is
        // assigned only in `setRunGroupMain`. A positive `organization_count` opens the joined
        // list; otherwise a web page opens with the group id as its last argument.
        if (view == rl_trade_union) {
            if (mRunGroupDetailBean.organization_count > 0) {
                JoinedUpperOrganizationActivity.startAct(getActivity(), mRunGroupDetailBean);
            } else {
                WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_MAP_ORG, "", "" + mRunGroupDetailBean.id);
            }
        }

        // With `member_invite` 1, it opens the invite screen with the cached group fields;
        // otherwise it opens the empty-state screen. Both screens are routed by class-name string.
        if (view == tvToInvite) {
            if (member_invite == 1) {
                StartRunGroupInviteActivity activity = new StartRunGroupInviteActivity(isAdmin,
                        company_id, share_join_url, company_name,
                        inviter_name, logo_url, audit_open_status,
                        is_private, member_invite, company_pwd_status, company_pwd, required_type);
                WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteActivity", activity);
            } else {
                WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteEmptyActivity",
                        new StartRunGroupInviteEmptyActivity());
            }
        }

        if (view == use_introduce) {
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_HANDBOOK, "", "");
        }

        if (view == ivEditCompany) {
            EditRunGroupDetailsActivity.startActForResult(getActivity(), mRunGroupDetailBean);
        }
        // Reacts only for admins and only when `authenticate` is 2, the same value that shows the
        // failed badge icon.
        if (view == authentication_state && isAdmin && mRunGroupDetailBean.authenticate == 2) {
            mAuthentication.show();
        }
        if (view == tvVipRecord1 || view == tvVipRecord2) {
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_VIP_RECORD, "", "");
        }
    }

    /**
     * `company_id` comes from `setOnScrollListener`; `vip_goods_id` comes from the detail bean and
     * is compared with each price item's `goods_id` to choose the pay animation.
     */
    private int company_id, vip_goods_id;

    /**
     * Casts the context, so it assumes the widget is hosted in an AppCompatActivity.
     */
    @Override
    public Activity getActivity() {
        return (AppCompatActivity) getContext();
    }

    private OnScrollListener mOnScrollListener;

    /**
     * An animated collapse; when it reaches full collapse, the offset listener sets `closed` and
     * shows any pending popup.
     */
    public void collapseAppBar() {
        mAppBarLayout.setExpanded(false, true);
    }

    private IMVipPriceListAdapter priceListAdapter;
    /**
     * Copied from the detail bean in mode 1 and passed only to the invite screen.
     */
    private int company_pwd_status;

    /**
     * from == 1 时加载运动团信息并显示运动团设置视图，否则显示会员购买视图
     */
    public void setOnScrollListener(int company_id, int from, OnScrollListener onScrollListener) {
        // Must run after `initView`, since it reads `exampleFragment` and toggles bound views. In
        // mode 1 it reuses the app-wide cached group when its id matches; otherwise it shows a
        // waiting dialog and requests the details. `setRunGroupMain` later dismisses that dialog.
        this.from = from;
        this.company_id = company_id;
        mOnScrollListener = onScrollListener;
        if (null != exampleFragment) {
            exampleFragment.setFrom(from);
        }
        if (from == 1) {
            RunGroupDetailBean currentRunGroupInfo = BaseApplication.instance().getCurrentRunGroupInfo();
            // A cache hit requires both a cached group and the same id; any other case goes to the
            // network.
            if (null != currentRunGroupInfo && company_id == currentRunGroupInfo.id) {
                setRunGroupMain(currentRunGroupInfo);
            } else {
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getContext(), "");
                updateCompanyInfo();
            }
            llSettingViews.setVisibility(VISIBLE);
            vipbg.setVisibility(VISIBLE);
            llVipPicTip.setVisibility(GONE);
            llCenter.setBackgroundResource(R.drawable.bg_fffff);
            mTab.setBackgroundResource(R.drawable.gradient_ffffff_00ffffff);
        } else {
            llBuyVipView.setVisibility(VISIBLE);
            mTab.setVisibility(VISIBLE);
            mPager.setVisibility(VISIBLE);
        }
    }

    /**
     * Asks the presenter for this group's details; the result arrives through `setRunGroupMain`.
     */
    public void updateCompanyInfo() {
        mDetailPresenter.getRunGroupMain(company_id);
    }

    /**
     * Passes the loaded bean to the host when the host is a RunGroupDetailActivity; for any other
     * host the cast fails and the exception is caught and printed, so the widget also works
     * elsewhere.
     */
    public void setRunGroupDetailBean(){
        try {
            RunGroupDetailActivity activity = (RunGroupDetailActivity) getActivity();
            activity.setRunGroupDetailBean(mRunGroupDetailBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on every detail load and requests both goods lists each time; `setShopLabelGoods` makes
     * sure each list fills only while it is still empty.
     */
    @Override
    public void setRunGroupMain(RunGroupDetailBean mRunGroupDetailBean) {
        mShopListPresenter.getShopLabelGoods("23", vip_goods_label);
        mShopListPresenter.getShopLabelGoods("23", svip_goods_label);

        // The VIP tier is hidden unless `is_show_pay_vip` is 1 or the group is `vip_type` 1 at
        // `vip_level` 1. For example, `is_show_pay_vip` 0, `vip_type` 1 and `vip_level` 2 hide it,
        // and the SVIP labels then align left with a 14 dp inset.
        if (mRunGroupDetailBean.is_show_pay_vip != 1 && (mRunGroupDetailBean.vip_type != 1 || mRunGroupDetailBean.vip_level != 1)) {
            llVip.setVisibility(GONE);
            tvSvip.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_14), 0, 0, 0);
            tvSvipPre.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_14), 0, 0, 0);
            tvSvip.setGravity(Gravity.LEFT);
            tvSvipPre.setGravity(Gravity.LEFT);
            vipbg.setVisibility(VISIBLE);
            vipbg.setBackgroundResource(R.drawable.bg_fffff_top12);
        } else {
            llVip.setVisibility(VISIBLE);
            tvSvip.setPadding(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.margin_10), 0);
            tvSvipPre.setPadding(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.margin_10), 0);
            tvSvip.setGravity(Gravity.CENTER);
            tvSvipPre.setGravity(Gravity.CENTER);
            if (from == 1) {
                vipbg.setVisibility(VISIBLE);
            }
        }
        LoadingDialogUtil.getInstance().dismiss();

        this.mRunGroupDetailBean = mRunGroupDetailBean;
        vip_level = mRunGroupDetailBean.vip_level;
        vip_goods_id = mRunGroupDetailBean.vip_goods_id;
        setRunGroupDetailBean();
        if (null != exampleFragment) {
            exampleFragment.setCompanyId(mRunGroupDetailBean.id);
        }
        // Level 1 shows the VIP title art; any other level, including 0, shows the SVIP art.
        if (vip_level == 1) {
            ivVipTipTitle.setImageResource(R.drawable.icon_rungroup_opend_vip);
        }else{
            ivVipTipTitle.setImageResource(R.drawable.icon_rungroup_opend_svip);
        }

        // Only mode 1 fills the profile, the invite fields, the admin pages and the service state;
        // purchase mode skips straight to the membership card below.
        if (from == 1) {
            service_status = mRunGroupDetailBean.service_status;
            company_pwd_status = mRunGroupDetailBean.company_pwd_status;
            company_pwd = mRunGroupDetailBean.company_pwd;

            share_join_url = mRunGroupDetailBean.share_join_url;
            member_invite = mRunGroupDetailBean.member_invite;
            required_type = mRunGroupDetailBean.required_type;
            inviter_name = mRunGroupDetailBean.inviter_name;
            logo_url = mRunGroupDetailBean.logo_url;
            company_name = mRunGroupDetailBean.company_name;
            audit_open_status = mRunGroupDetailBean.audit_open_status;
            is_private = mRunGroupDetailBean.is_private;

            tvCompanyName.setText(company_name);
            // An empty or null logo URL loads the bundled default; both paths round the corners
            // with radius 8.
            if (TextUtils.isEmpty(logo_url)) {
                GlideUtils.loadRoundImageView(getContext(), mLogo, R.drawable.icon_company_default, 8);
            } else {
                GlideUtils.loadRoundImageView(getContext(), mLogo, logo_url, 8);
            }
            int my_auth = mRunGroupDetailBean.my_auth;
            rungour_id.setText(StringUtils.format(R.string.rungroup_id_member_address, company_id, mRunGroupDetailBean.usercount));

            // `my_auth` 2 or 3 can edit and also sees the purchase area; 4 counts as an admin but
            // cannot edit; any other value is a plain member.
            isAdmin = my_auth == 2 || my_auth == 3 || my_auth == 4;
            isMainAdmin = my_auth == 3;
            isChildAdmin = my_auth == 2;
            isDeptAdmin = my_auth == 4;
            if (my_auth == 2 || my_auth == 3) {
                ivEditCompany.setVisibility(VISIBLE);
                llBuyVipView.setVisibility(VISIBLE);
                mTab.setVisibility(VISIBLE);
                mPager.setVisibility(VISIBLE);
            } else {
                ivEditCompany.setVisibility(GONE);
            }
            int authenticate = mRunGroupDetailBean.authenticate;
            // `authenticate` 0, 1 and 2 each pick a badge; any other value leaves the previous
            // image in place.
            if (authenticate == 0) {
                authentication_state.setImageResource(R.drawable.icon_state_company_doing);
            } else if (authenticate == 1) {
                authentication_state.setImageResource(R.drawable.icon_state_company_finish);
            } else if (authenticate == 2) {
                authentication_state.setImageResource(R.drawable.icon_state_company_failed);
            }

            if (isAdmin){
                if (mRunGroupDetailBean.vip_upgrade_tip == 1) {
                    tvUpgradeTip.setVisibility(VISIBLE);
                }else{
                    tvUpgradeTip.setVisibility(GONE);
                }
            }

            // Admins get the server banners plus a generated VIP card built from the bean's
            // membership fields. A `vip_banner_index` of 1 appends it, and any other value puts it
            // first; for example, two server banners with index 1 put the card third. Non-admins
            // hide the banner and stop its looping.
            rungroupBannerList.clear();
            if (isAdmin){
                rungroupBannerList.addAll(mRunGroupDetailBean.banner);
                rlVipViews.setVisibility(VISIBLE);
                RungroupBannerListBean bannerBean = new RungroupBannerListBean(1, company_id, isMainAdmin, isChildAdmin, isDeptAdmin,
                        mRunGroupDetailBean.vip_type, mRunGroupDetailBean.vip_over_time, mRunGroupDetailBean.vip_over_days, mRunGroupDetailBean.vip_remain_days, mRunGroupDetailBean.vip_end_time,
                        mRunGroupDetailBean.vip_range, mRunGroupDetailBean.vip_buy_entrance, mRunGroupDetailBean.vip_upgrade_tip);
                if (mRunGroupDetailBean.vip_banner_index == 1) {
                    rungroupBannerList.add(bannerBean);
                } else {
                    rungroupBannerList.add(0,bannerBean);
                }
                rungroupBanner.refreshData(rungroupBannerList);
                if (mRunGroupDetailBean.vip_upgrade_tip == 1) {
                    tvUpgradeTip.setVisibility(VISIBLE);
                }else{
                    tvUpgradeTip.setVisibility(GONE);
                }
            }else{
                rlVipViews.setVisibility(GONE);
                rungroupBanner.setCanLoop(false);
                rungroupBanner.stopLoop();
            }
            // Only `vip_type` 1 shows the ring: level 2 gets the SVIP ring, and any other level
            // gets the VIP ring.
            if (mRunGroupDetailBean.vip_type == 1){
                logoStoke.setVisibility(VISIBLE);
                if (mRunGroupDetailBean.vip_level == 2){
                    logoStoke.setImageResource(R.drawable.icon_stoke_svip_company);
                }else{
                    logoStoke.setImageResource(R.drawable.icon_stoke_vip_company);
                }
            }else{
                logoStoke.setVisibility(GONE);
            }
            // The settings pages are added once per widget. Main and child admins get two pages
            // with a dot indicator and no bottom bar; dept admins get one page and a pinned
            // header; everyone else gets no pager, the bottom bar and a pinned header. Each page
            // receives the bean under the key `RunGroupDetailBean`.
            if (!hasAddManageView) {
                if (isMainAdmin || isChildAdmin) {
                    Fragment fragment = new RungroupSetting1Fragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelable("RunGroupDetailBean", mRunGroupDetailBean);
                    fragment.setArguments(bundle1);

                    Fragment fragment1 = new RungroupSetting2Fragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelable("RunGroupDetailBean", mRunGroupDetailBean);
                    fragment1.setArguments(bundle2);

                    mFragmentList.add(fragment);
                    mFragmentList.add(fragment1);
                    hasAddManageView = true;
                    mCommonPagerAdapter.updateData(mFragmentList);
                    vpManageViews.setVisibility(VISIBLE);

                    initManageVPIndicator();
                    llBottom.setVisibility(GONE);
                } else if (isDeptAdmin) {
                    Fragment fragment = new RungroupSetting1Fragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelable("RunGroupDetailBean", mRunGroupDetailBean);
                    fragment.setArguments(bundle1);
                    mFragmentList.add(fragment);
                    hasAddManageView = true;
                    mCommonPagerAdapter.updateData(mFragmentList);
                    vpManageViews.setVisibility(VISIBLE);
                    llBottom.setVisibility(VISIBLE);
                    appBarParam.setScrollFlags(0);
                }else{
                    vpManageViews.setVisibility(GONE);
                    llBottom.setVisibility(VISIBLE);
                    appBarParam.setScrollFlags(0);
                }
            }


            union_numbers.setText(mRunGroupDetailBean.organization_count + "");
            // Status 4 caches the bean app-wide, so a later `setOnScrollListener` with the same id
            // skips the request. Admins hide the invite entry; members see the guide, and see the
            // invite entry when `member_invite` is 1. Status 2 hides the management, banner, union
            // and invite views.
            if (service_status == 4) {
                BaseApplication.instance().setCurrentRunGroupInfo(mRunGroupDetailBean);
                share_join_url = mRunGroupDetailBean.share_join_url;
                member_invite = mRunGroupDetailBean.member_invite;
                required_type = mRunGroupDetailBean.required_type;
                inviter_name = mRunGroupDetailBean.inviter_name;
                if (isAdmin) {
                    audit_open_status = mRunGroupDetailBean.audit_open_status;
                    is_private = mRunGroupDetailBean.is_private;
                    LineTvToInvite.setVisibility(GONE);
                    tvToInvite.setVisibility(GONE);
                } else {
                    use_introduce.setVisibility(VISIBLE);
                    if (member_invite == 1) {
                        LineTvToInvite.setVisibility(VISIBLE);
                        tvToInvite.setVisibility(VISIBLE);
                    } else {
                        LineTvToInvite.setVisibility(GONE);
                        tvToInvite.setVisibility(GONE);
                    }
                }

                refreshState();
            } else if (service_status == 2) {
                vpManageViews.setVisibility(GONE);
                manageViewIndicator.setVisibility(GONE);
                rlVipViews.setVisibility(GONE);
                tvUpgradeTip.setVisibility(GONE);
                rl_trade_union.setVisibility(GONE);
                LineTvToInvite.setVisibility(GONE);
                tvToInvite.setVisibility(GONE);
                lineTvUseIntro.setVisibility(GONE);
                llBottom.setVisibility(VISIBLE);
                use_introduce.setVisibility(VISIBLE);
            }
        }


        // Runs in both modes. `vip_type` 0 with `vip_over_time` 0 shows the never-opened state;
        // `vip_type` 0 otherwise shows the expired state, e.g. `vip_over_days` 5 gives the text
        // ending in 5天. Any other `vip_type` shows the end time, the range and the renew or
        // upgrade art.
        if (mRunGroupDetailBean.vip_type == 0 && mRunGroupDetailBean.vip_over_time == 0) {
            tvVipValidity.setText("畅享会员权益·团队活动无限次开展");
            tvVipScale.setVisibility(GONE);
            tvVipRecord2.setVisibility(GONE);
            ivVipState.setVisibility(VISIBLE);
            ivVipStateBg.setImageResource(R.drawable.bg_rungroup_unopen_vip);
            ivVipState.setImageResource(R.drawable.icon_unopend_vip);
        } else {
            if (mRunGroupDetailBean.vip_type == 0) {
                tvVipValidity.setText("已过期" + mRunGroupDetailBean.vip_over_days + "天");
                tvVipScale.setVisibility(GONE);
                tvVipRecord2.setVisibility(GONE);
                ivVipState.setVisibility(VISIBLE);
                ivVipStateBg.setImageResource(R.drawable.bg_rungroup_unopen_vip);
                ivVipState.setImageResource(R.drawable.icon_vip_expired);
            } else {
                tvVipRecord1.setVisibility(GONE);
                ivVipState.setVisibility(GONE);
                tvVipValidity.setText("有效期至 " + mRunGroupDetailBean.vip_end_time);
                tvVipScale.setText("活动参与人数规模：" + mRunGroupDetailBean.vip_range);

                if (mRunGroupDetailBean.vip_upgrade_tip == 1) {
                    ivContinuePay.setImageResource(R.drawable.icon_rungroup_upgrade_vip);
                } else {
                    ivContinuePay.setImageResource(R.drawable.icon_rungroup_continue_vip);
                }
                tvVipScale.setVisibility(VISIBLE);
            }
            // `setCompoundDrawables` uses the drawable's own bounds, so they are set first or the
            // arrow would not appear. Only the expired and active states get this arrow and the
            // tap that explains how validity is counted.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_company_vip_more);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvVipValidity.setCompoundDrawables(null, null, drawable, null);
            tvVipValidity.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonPromptDialog mPromptDialog = new CommonPromptDialog(getContext());
                    mPromptDialog.initData(new CommonPromptDialog.InitBean("有效期计算方法",
                            "如您账号下存在多种不同规模档位的VIP会员，按照购买日/领取日，将会先立即生效高规模档位的VIP会员权益，剩余低规模档位的VIP会员时长将顺延，待高规模档位VIP会员过期时继续依次生效。"
                            , "我知道了"));
                    mPromptDialog.show();
                }
            });
        }
    }

    /**
     * Sets the tier before `changeSelectPrice`, because `setPayImg` reads `vipSelectType`. It then
     * refills the adapter from the cache and selects the first item; if the VIP list has not
     * loaded, the adapter is empty and nothing is selected.
     */
    private void clickVip() {
        vipSelectType = 1;
        llVip.setBackgroundResource(R.drawable.img_imvip_select2);
        llSvip.setBackgroundResource(0);
        tvVip.setTextColor(Color.parseColor("#553817"));
        tvSvip.setTextColor(Color.parseColor("#AC7637"));
        priceListAdapter.setVipType(vipSelectType);
        priceListAdapter.clear();
        priceListAdapter.addAll(vipGoodsList);
        selectPriceBean = null;
        changeSelectPrice(0);
        tvVipTip.setText("单位VIP会员发起活动时，活动使用人数上限与开通的单位VIP会员人数规模相同，请按需选择哦~");
    }
    /**
     * Mirror of `clickVip` for the SVIP tier, using `svipGoodsList` and the SVIP highlight colors
     * and tip.
     */
    private void clickSvip(){
        vipSelectType = 2;
        llVip.setBackgroundResource(0);
        llSvip.setBackgroundResource(R.drawable.img_imvip_select1);
        tvVip.setTextColor(Color.parseColor("#AC7637"));
        tvSvip.setTextColor(Color.parseColor("#553817"));
        priceListAdapter.setVipType(vipSelectType);
        priceListAdapter.clear();
        priceListAdapter.addAll(svipGoodsList);
        selectPriceBean = null;
        changeSelectPrice(0);
        tvVipTip.setText("单位SVIP会员发起活动时，活动使用人数上限与开通的单位SVIP会员人数规模相同，请按需选择哦~");
    }

    /**
     * Records this group as the joined group only when the stored id is still 0, so an earlier
     * record is never overwritten. It then always posts `ApplyRunGroupEvent(1, 1)` on the default
     * EventBus.
     */
    private void refreshState() {
        if (SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0) == 0) {
            SharedPreferencesUtil.getInstance().putInt("JOIN_COMPANY_ID", company_id);
            SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_NAME", company_name);
            SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_LOGO", logo_url);
        }
        EventBus.getDefault().post(new ApplyRunGroupEvent(1, 1));
    }

    /**
     * Turns each goods entry into a price row. The display texts are parsed from the JSON in
     * `special_str`: `up_text` becomes the name, `day_price` the proposal price, `down_text` the
     * day price, and `index_name` the tip.
     */
    @Override
    public void setShopLabelGoods(HomeShopResultBean bean, String label) {
        List<IMVipPriceListBean> priceList = new ArrayList<>();
        for (int i = 0; i < bean.goods.data.size(); i++) {
            NewGoodsBean newGoodsBean = bean.goods.data.get(i);
            IMVipPriceListBean imVipPriceListBean = new IMVipPriceListBean();
            HomeShopGoodsSpecialBean specialStr = WillJsonParseUtils.fromJson(newGoodsBean.special_str, HomeShopGoodsSpecialBean.class);
            imVipPriceListBean.goods_id = newGoodsBean.goods_id;
            imVipPriceListBean.shop_mall_id = newGoodsBean.shop_mall_id;
            imVipPriceListBean.sku_name = specialStr.up_text;
            imVipPriceListBean.convert_price = newGoodsBean.convert_price;
            imVipPriceListBean.goods_proposal_price = specialStr.day_price;
            imVipPriceListBean.day_price = specialStr.down_text;
            imVipPriceListBean.tip = specialStr.index_name;
            imVipPriceListBean.qy_img = specialStr.qy_img;
            priceList.add(imVipPriceListBean);
        }
        priceListAdapter.setFrom(3);
        priceListAdapter.setVipType(vipSelectType);
        // Each list is filled only by the first response for its label, so repeated detail loads
        // do not duplicate goods. Only SVIP results go straight into the adapter and are
        // preselected, while the SVIP tab (the default) is shown. VIP results wait for clickVip.
        if (label.equals(vip_goods_label)) {
            if (vipGoodsList.size() == 0) {
                vipGoodsList.addAll(priceList);
            }
        } else {
            if (svipGoodsList.size() == 0 && !priceList.isEmpty()) {
                svipGoodsList.addAll(priceList);
                // Preselects the first SVIP row only while the SVIP tier is current, matching what
                // `changeSelectPrice(0)` would do. It appends to the adapter rather than clearing
                // it.
                if (vipSelectType == 2) {
                    selectPriceBean = priceList.get(0);
                    priceList.get(0).isSelected = true;
                    qy_img = selectPriceBean.qy_img;
                    if (null != introFragment) {
                        introFragment.setUrl(qy_img);
                        setPayImg(selectPriceBean.goods_id == vip_goods_id);
                    }
                    priceListAdapter.addAll(svipGoodsList);
                }
            }
        }
    }

    /**
     * Image URL of the selected price row, sent to the intro page each time the selection changes.
     */
    private String qy_img;

    /**
     * A failed goods request leaves both cached lists and the adapter as they were.
     */
    @Override
    public void setShopLabelGoodsFailed() {

    }

    /**
     * Picks one of four Lottie asset sets by tier and by whether the selected goods is the group's
     * current VIP goods: `vippay1` or `vippay2` for VIP, and `vippay3` or `vippay4` for SVIP, the
     * higher number when it is current. The animation plays at once.
     */
    private void setPayImg(boolean currentBuy) {
        if (currentBuy) {
            if (vipSelectType == 1) {
                ivPay.setAnimation("lottie/vippay2/data.json");
                ivPay.setImageAssetsFolder("lottie/vippay2/images/");
            } else {
                ivPay.setAnimation("lottie/vippay4/data.json");
                ivPay.setImageAssetsFolder("lottie/vippay4/images/");
            }
        } else {
            if (vipSelectType == 1) {
                ivPay.setAnimation("lottie/vippay1/data.json");
                ivPay.setImageAssetsFolder("lottie/vippay1/images/");
            } else {
                ivPay.setAnimation("lottie/vippay3/data.json");
                ivPay.setImageAssetsFolder("lottie/vippay3/images/");
            }
        }

        ivPay.playAnimation();
    }

    @Override
    public void setRunGroupMainFail(int code) {

    }

    /**
     * Styles the dot indicator and links it to the settings pager, with its page count taken from
     * `mFragmentList`. It is only called after the two main- or child-admin pages are added, so
     * the indicator becomes visible.
     */
    private void initManageVPIndicator() {
        manageViewIndicator.setSliderHeight(SizeUtils.dp2px(4));
        manageViewIndicator.setSliderWidth(SizeUtils.dp2px(12),SizeUtils.dp2px(4));
        manageViewIndicator.setSliderGap(SizeUtils.dp2px(6));
        manageViewIndicator.setIndicatorStyle(4);
        manageViewIndicator.setSlideMode(0);
        manageViewIndicator.setNormalColor(Color.parseColor("#292931"));
        manageViewIndicator.setCheckedColor(Color.parseColor("#292931"));
        manageViewIndicator.setupWithViewPager(vpManageViews);
        manageViewIndicator.setPageSize(mFragmentList.size());
        if (mFragmentList.size() > 0) {
            manageViewIndicator.setVisibility(VISIBLE);
        } else {
            manageViewIndicator.setVisibility(GONE);
        }
    }

    /**
     * Shows the example page's popup at once if the app bar is already collapsed; otherwise the
     * offset listener shows it on the next full collapse. Either way, `exampleFragment` must
     * already exist, which `initData` ensures.
     */
    public void setNeedShowPop(){
        needShowPop = true;
        if (closed){
            exampleFragment.toShowPop();
        }
    }
    /**
     * Receives the app bar's absolute offset in pixels, from 0 when expanded up to its total
     * scroll range when collapsed.
     */
    public interface OnScrollListener {
        void onScroll(int offset);
    }
}
