/*
 * Shows one club's detail screen. Each onResume asks ClubDetailPresenter for the club, and
 * getClubDetail fills the header, banner, join button and manager panel, storing is_join, auth,
 * open_auth and the permission bean. onClick and joinBtnClick read those stored values to decide
 * whether to open another screen, show a refusal toast or call addClub. addClubSuccess then
 * triggers the next detail load. The club type name and vip status come from the application's
 * cached run group info, fetched through RunGroupDetailPresenter when absent. initData and
 * initEvent use views that initView looks up, so initView has to run first.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubBgBannerAdapter;
import com.calvoria.rungroup.club.fragment.ClubAllActiveFragment;
import com.calvoria.rungroup.club.fragment.ClubMemberRankFragment;
import com.calvoria.rungroup.club.fragment.ClubPhotosFragment;
import com.calvoria.rungroup.club.presenter.ClubDetailPresenter;
import com.calvoria.rungroup.club.view.IClubDetailView;
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupDetailPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupDetailView;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ClubDetailBean;
import com.calvoria.zbase.bean.ClubPermissionBean;
import com.calvoria.zbase.bean.JoinClubStatusBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.bean.eventbus.RefreshClubMemberRankEvent;
import com.calvoria.zbase.data.StartClubDetailActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.expandabletextview.ExpandableView;
import com.calvoria.zbase.widget.indicators.CustomerFontPagerTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.zhpan.bannerview.BannerViewPager;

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
import org.greenrobot.eventbus.Subscribe;

/**
 * 俱乐部详情Activity
 */
public class ClubDetailActivity extends BaseActivity implements IClubDetailView, IRunGroupDetailView, View.OnClickListener {
    private FrameLayout flTab;
    private TextView applyCountTip;
    private ImageView ivBack, ivLogo, tvToJoin, ivUnreadNoticeTip, ivMengBan;
    private TextView tvName, tv_setting, tvTitle, tvClubType, tvCountActive, tvCountPerson, tvCountNotice, tvCountPhoto, tvClubSetting, tvManageTxt;
    private ExpandableView mDesc;
    private ViewPager mPager;//内容页
    private MagicIndicator mTabType;
    private ClubDetailPresenter mClubDetailPresenter;
    private ConstraintLayout titleView;
    private AppBarLayout appBar;
    private LinearLayout llClubMemberReview;
    private LinearLayout llCreateActive;
    private LinearLayout llManageMember;
    private LinearLayout llManageManager;
    private LinearLayout ll_manager;
    private LinearLayout llManagePhoto;
    private LinearLayout llActive, llMember, llNotice, llPhoto;
    /**
     * App bar offset, in pixels, at which the title bar becomes fully opaque; initData reads it
     * from the margin_20 dimension.
     */
    private int mScrollHeight;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private BannerViewPager<String> picBanner;
    private List<String> mListTitle;
    private CommonPagerAdapter mPagerAdapter;

    private CommonNavigator commonNavigator;//导航指示器
    private List<Fragment> mFragmentList;//内容页面
    private ClubAllActiveFragment clubActiveFragment;
    private ClubPhotosFragment clubPhotosFragment;
    private ClubMemberRankFragment clubMemberRankFragment;

    private int isJoin;         //0未加入  1 已加入 2审核中 3已离开
    private int auth;           //用户身份 0普通用户权限 1主管理员 2跑团管理员
    private int open_auth;      //0关闭跑团审核 1开启跑团审核

    /**
     * Set by the EventBus handlers and cleared by the next getClubDetail. A posted event therefore
     * refreshes the tab only after the club detail has reloaded, for example on the following
     * onResume.
     */
    private boolean isNeedRefreshActive;
    private boolean isNeedRefreshRank;

    private int company_id;
    private int club_id;
    private String club_type_name;
    /**
     * Only the value 1 lets the guarded actions through; any other value, including the default 0,
     * shows the disabled toast instead.
     */
    private int club_vip_status;
    /**
     * Null until the first getClubDetail. Every permission check treats null as "no permission".
     */
    private ClubPermissionBean mClubPermissionBean;
    /**
     * Created only when getCompanyInfo finds no cached run group info and company_id is positive.
     */
    private RunGroupDetailPresenter mDetailPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_detail;
    }

    @Override
    public void initData() {
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);

        // The launching intent has to carry a StartClubDetailActivity under the key "data",
        // because its fields are read straight away.
        StartClubDetailActivity clubData = getIntent().getParcelableExtra("data");
        company_id = clubData.company_id;
        club_id = clubData.club_id;

        // Fills club_type_name and club_vip_status from the cached run group info and sets the
        // three labels from the name. With no cache the name falls back to "俱乐部" and the status
        // to 0, so every action guarded by club_vip_status shows the disabled toast until
        // setRunGroupMain runs.
        getCompanyInfo();

        mClubDetailPresenter = new ClubDetailPresenter(this);
        mListTitle = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mListTitle.add("活动");
        mListTitle.add("相册");
        mListTitle.add("排行榜");

        clubActiveFragment = new ClubAllActiveFragment();
        // All three fragments receive this one Bundle, so they share the same company_id, club_id
        // and status value.
        Bundle bundle = new Bundle();
        bundle.putInt("company_id", company_id);
        bundle.putInt("club_id", club_id);
        bundle.putInt("status", 3);
        clubActiveFragment.setArguments(bundle);
        mFragmentList.add(clubActiveFragment);

        clubPhotosFragment = new ClubPhotosFragment();
        clubPhotosFragment.setArguments(bundle);
        mFragmentList.add(clubPhotosFragment);

        clubMemberRankFragment = new ClubMemberRankFragment();
        clubMemberRankFragment.setArguments(bundle);
        mFragmentList.add(clubMemberRankFragment);

        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragmentList);

        // The limit equals the tab count (3), so every tab's fragment stays attached while the
        // user switches tabs. The refreshData calls made here always reach existing instances.
        mPager.setOffscreenPageLimit(mListTitle.size());
        mPager.setAdapter(mPagerAdapter);
        // Must come after setAdapter, because initMagicIndicator binds the indicator to mPager.
        initMagicIndicator();

        // The banner is configured once with an empty adapter. Its pictures arrive later through
        // refreshData in getClubDetail.
        picBanner.setLifecycleRegistry(getLifecycle())
                .setIndicatorVisibility(View.GONE)
                .setAdapter(new ClubBgBannerAdapter(this))
                .create();

        // Paired with the unregistration in onDestroy; the two @Subscribe methods below only
        // receive events between these calls.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset是偏移量
                verticalOffset = Math.abs(verticalOffset);
                // Moving the banner up by the same offset keeps it in step with the collapsing app
                // bar.
                picBanner.setTranslationY(-verticalOffset);
                // Pull-to-refresh works only while the app bar is fully expanded, so a downward
                // scroll first expands the header before it can start a refresh.
                mSwipeRefreshLayout.setEnabled(verticalOffset == 0);
                // Only the red, green and blue channels of this color are used; the alpha is
                // rebuilt in each branch below.
                int color = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
                // The title bar fades with the scroll. Up to 10 px it is transparent and the title
                // is hidden. Below mScrollHeight the alpha is offset / mScrollHeight; with
                // mScrollHeight at 60 px and an offset of 30, alpha is 0.5 and the channel is 127.
                // From mScrollHeight on it is opaque.
                if (verticalOffset <= 10) {
                    titleView.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)));
                    tvTitle.setVisibility(View.GONE);
                } else if (verticalOffset < mScrollHeight) {
                    tvTitle.setVisibility(View.VISIBLE);
                    float alpha = (verticalOffset * 1.0f) / mScrollHeight;
                    titleView.setBackgroundColor(Color.argb((int) (255 * alpha), Color.red(color), Color.green(color), Color.blue(color)));
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    titleView.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
                }
            }
        });
        ivBack.setOnClickListener(this);
        llClubMemberReview.setOnClickListener(this);
        llCreateActive.setOnClickListener(this);
        llManageMember.setOnClickListener(this);
        llManageManager.setOnClickListener(this);
        llManagePhoto.setOnClickListener(this);
        llActive.setOnClickListener(this);
        llMember.setOnClickListener(this);
        llNotice.setOnClickListener(this);
        llPhoto.setOnClickListener(this);
        tvToJoin.setOnClickListener(this);
        tvClubSetting.setOnClickListener(this);
        tv_setting.setOnClickListener(this);

        mSwipeRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                System.out.println(isDragging + "," + percent + "," + offset + "," + headerHeight + "," + extendHeight);

                // Fires once the header has been released and has settled back at offset 0. After
                // a one-second delay it reloads the club detail and all three tab fragments
                // together.
                if (isDragging == false && offset == 0) {
                    System.out.println("下拉刷新");
                    mSwipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mClubDetailPresenter.getClubDetail(company_id, club_id);
                            clubActiveFragment.refreshData();
                            clubPhotosFragment.refreshData();
                            clubMemberRankFragment.refreshData();
                        }
                    }, 1000);
                }

                // The banner grows with the pull. A percent of 0.6 gives a scale of 1 + 0.2 = 1.2,
                // and it returns to 1 when percent is 0.
                picBanner.setScaleX(1 + (percent / 3));
                picBanner.setScaleY(1 + (percent / 3));
            }
        });
    }

    /**
     * 初始化选项卡
     */
    private void initMagicIndicator() {
        // Makes repeat calls no-ops, so the navigator and its binding to mPager are built only
        // once.
        if (commonNavigator != null) return;
        commonNavigator = new CommonNavigator(getActivity());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows mListTitle, which initData fills with three titles before
                // this method runs.
                return mListTitle == null ? 0 : mListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(3f));
                indicator.setRoundRadius(5f);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws the underline at this fixed 13 dp width rather than
                // stretching it to the title width.
                indicator.setLineWidth(SizeUtils.dp2px(13f));
                indicator.setColors(Color.parseColor("#292931"));
                indicator.setYOffset(SizeUtils.dp2px(5f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerFontPagerTitleView commonPagerTitleView = new CustomerFontPagerTitleView(context);
                commonPagerTitleView.setText(mListTitle.get(index));
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

                // Normal and selected colors are the same value, so only the underline marks the
                // selected tab.
                int color = R.color.color_292931;
                commonPagerTitleView.setNormalColor(color);
                commonPagerTitleView.setSelectedColor(color);

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager; the ViewPagerHelper binding below
                        // keeps the underline in step when the user swipes instead.
                        mPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }
        });
        mTabType.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabType, mPager);
    }

    @Override
    public void initView() {
        // With the status bar background hidden, the layout draws under the status bar. The title
        // bar is therefore padded down by the status bar height further on.
        StatusBarUtils.hideStatusBarBackground(this);

        tvTitle = findViewById(R.id.title);
        picBanner = findViewById(R.id.picBanner);
        tvManageTxt = findViewById(R.id.tvManageTxt);

        tvClubSetting = findViewById(R.id.tvClubSetting);
        tv_setting = findViewById(R.id.tv_setting);

        applyCountTip = findViewById(R.id.applyCountTip);
        ivBack = findViewById(R.id.back);
        tvName = findViewById(R.id.tvName);
        tvToJoin = findViewById(R.id.tvToJoin);
        tvClubType = findViewById(R.id.tvClubType);
        tvCountActive = findViewById(R.id.tvCountActive);
        tvCountPerson = findViewById(R.id.tvCountPerson);
        tvCountNotice = findViewById(R.id.tvCountNotice);
        tvCountPhoto = findViewById(R.id.tvCountPhoto);
        ivLogo = findViewById(R.id.ivLogo);
        mDesc = findViewById(R.id.desc);

        // The description collapses to two lines, and these two labels toggle between the
        // collapsed and expanded states.
        mDesc.setOpenedText("更多");
        mDesc.setClosedText("收起");
        mDesc.setMaxLine(2);
        mDesc.setTextColor(Color.parseColor("#F6F6F6"));
        mDesc.setTextSize(14);

        flTab = findViewById(R.id.flTab);
        ivUnreadNoticeTip = findViewById(R.id.ivUnreadNoticeTip);

        // The offset listener in initEvent recolors this view as the app bar scrolls.
        titleView = findViewById(R.id.cl_title);
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);

        titleView.setPadding(0, statusHeight, 0, 0);
        appBar = findViewById(R.id.appBar);
        mPager = findViewById(R.id.viewPager);
        mTabType = findViewById(R.id.tabs);

        ll_manager = findViewById(R.id.ll_manager);
        llClubMemberReview = findViewById(R.id.llClubMemberReview);
        llCreateActive = findViewById(R.id.llCreateActive);
        llManageMember = findViewById(R.id.llManageMember);
        llManageManager = findViewById(R.id.llManageManager);
        llManagePhoto = findViewById(R.id.llManagePhoto);
        llActive = findViewById(R.id.llActive);
        llMember = findViewById(R.id.llMember);
        llNotice = findViewById(R.id.llNotice);
        llPhoto = findViewById(R.id.llPhoto);
        mSwipeRefreshLayout = findViewById(R.id.refresh);

        ivMengBan = findViewById(R.id.ivMengBan);
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs, but each view matches at most one of them. The early
        // returns only cut short the branch that matched.
        if (v == ivBack) {
            finish();
        }

        if (v == tvToJoin) {
            joinBtnClick();
        }

        // Settings stay reachable whatever the vip status; only the management entries below are
        // gated by it.
        if (v == tvClubSetting || v == tv_setting) {
            ClubSettingActivity.startAct(this, club_id);
        }

        // Management entries check in a fixed order: first club_vip_status, then the matching
        // permission flag. The member review entry has no flag check of its own.
        if (v == llClubMemberReview) {
            if (club_vip_status != 1) {
                ToastUtil.showShort(club_type_name + "已停用，不可操作");
                return;
            }

            ClubApplyListActivity.startAct(this, company_id, club_id);
        }

        if (v == llCreateActive) {
            if (club_vip_status != 1) {
                ToastUtil.showShort(club_type_name + "已停用，不可操作");
                return;
            }

            // Creating an activity opens a web page on the integral host, passing club_id and
            // company_id; without show_activity equal to 1 only a toast appears.
            if (mClubPermissionBean != null && mClubPermissionBean.show_activity == 1) {
                //跳转到创建活动
                String url = WebViewUrls.getIntegralHost() + "create_activity_new?club_id=" + club_id + "&activity_id=" + 0;
                WebViewActivity.startFromInside(getActivity(), url, "", "" + company_id);
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "没有此权限");
            }
        }

        if (v == llManageManager) {
            if (club_vip_status != 1) {
                ToastUtil.showShort(club_type_name + "已停用，不可操作");
                return;
            }

            if (mClubPermissionBean != null && mClubPermissionBean.show_manage_manage == 1) {
                //管理员管理
                ClubManageManagerActivity.startAct(this, company_id, club_id);
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "没有此权限");
            }
        }

        if (v == llManageMember) {
            if (club_vip_status != 1) {
                ToastUtil.showShort(club_type_name + "已停用，不可操作");
                return;
            }

            if (mClubPermissionBean != null && mClubPermissionBean.show_manage == 1) {
                // Opened from the management panel, so the member list is always started with the
                // boolean argument set to true.
                ClubMemberListActivity.startAct(this, club_id, true, 0, 0, null);
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "没有此权限");
            }
        }

        if (v == llManagePhoto) {
            if (club_vip_status != 1) {
                ToastUtil.showShort(club_type_name + "已停用，不可操作");
                return;
            }

            if (mClubPermissionBean != null && mClubPermissionBean.can_up == 1) {
                ClubPhotoActivity.startAct(this, company_id, club_id, true);
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "没有此权限");
            }
        }

        // The plain viewing entries are not gated by the vip status. Each one passes a permission
        // boolean taken from the bean, which is false while the bean is null.
        if (v == llActive) {
            ClubAllActiveActivity.startAct(this, club_id);
        }

        if (v == llMember) {
            ClubMemberListActivity.startAct(this, club_id, mClubPermissionBean != null && mClubPermissionBean.show_manage == 1, 0, 0, null);
        }

        if (v == llNotice) {
            ClubNoticeListActivity.startAct(this, company_id, club_id, mClubPermissionBean != null && mClubPermissionBean.can_notice == 1);
        }

        if (v == llPhoto) {
            ClubPhotoActivity.startAct(this, company_id, club_id, mClubPermissionBean != null && mClubPermissionBean.can_up == 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus first, then lets the presenter release its own work.
        EventBusUtil.unRegisterEventBus(this);
        if (mClubDetailPresenter != null) mClubDetailPresenter.onDestroy();
    }

    /**
     * 点击加入按钮
     */
    private void joinBtnClick() {
        // A joined member gets a leave flow chosen by auth. The main manager (1) only sees a
        // notice and cannot leave. A run group manager (2) is warned about losing the role. Anyone
        // else gets a plain confirmation. Leaving is never gated by the vip status.
        if (isJoin == 1) {
            if (auth == 1) {
                //如果是主管理员
                CommonPromptDialog dialog = new CommonPromptDialog();
                dialog.initData(new CommonPromptDialog.InitBean("温馨提示", "您当前为主管理员，不可退出。\n如需退出请变更主管理员后重试", "我知道了"));
                dialog.show();
            } else {
                if (auth == 2) {
                    //如果是跑团管理员
                    CommonConfirmDialog dialog = new CommonConfirmDialog();
                    dialog.initData(new CommonConfirmDialog.InitBean("温馨提示", "您当前已为" + club_type_name + "管理员，退出后将不再具有管理员身份及权限，确定要退出" + club_type_name + "吗？", "退出", "取消"));
                    dialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClubDetailPresenter.addClub(company_id, club_id, 0);// 0退出 1加入
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    CommonConfirmDialog dialog = new CommonConfirmDialog();
                    dialog.initData(new CommonConfirmDialog.InitBean("温馨提示", "确定要退出该" + club_type_name + "吗？", "退出", "取消"));
                    dialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClubDetailPresenter.addClub(company_id, club_id, 0);// 0退出 1加入
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        } else {
            // Only states 0 and 3 can request to join, after the vip check. A member under review
            // (2), or any other value, gets no response from this button.
            if (isJoin == 0 || isJoin == 3) {
                if (club_vip_status != 1) {
                    ToastUtil.showShort(club_type_name + "已停用，不可操作");
                    return;
                }

                mClubDetailPresenter.addClub(company_id, club_id, 1);// 0退出 1加入
            }
        }
    }

    /**
     * 加入/退出俱乐部回调
     */
    @Override
    public void addClubSuccess(int status) {
        // Other subscribers learn the new join status for this club_id before any toast is shown.
        EventBus.getDefault().post(new JoinClubStatusBean(status, club_id));
        if (status == 0) {
            ToastUtil.showShort("退出成功");
        } else {
            // open_auth comes from the last detail load. When review is on, the success toast says
            // the request is pending rather than that the user has joined.
            if (open_auth == 1) {
                ToastUtil.showShort("加入审核中，请耐心等待");
            } else {
                ToastUtil.showShort("加入成功");
            }
        }

        // Reloading the detail updates the join button image, the counts and the stored isJoin and
        // auth for the next click.
        mClubDetailPresenter.getClubDetail(company_id, club_id);
    }

    @Override
    public void getClubDetail(ClubDetailBean bean) {
        // group_info becomes the permission bean that every flag check in onClick reads.
        mClubPermissionBean = bean.group_info;

        // Makes the latest club detail available through the application instance.
        BaseApplication.instance().setCurrentClubInfo(bean);

        GlideUtils.loadRoundImageViewWithBorder(this, ivLogo, bean.logo, 8, 1, -1);
        tvName.setText(bean.name);
        tvTitle.setText(bean.name);
        mDesc.setContent(bean.desc);
        tvCountActive.setText(bean.activity_count + "");
        tvCountPerson.setText(bean.user_count + "");
        tvCountNotice.setText(bean.notice_count + "");
        tvCountPhoto.setText(bean.photo_count + "");
        tvToJoin.setVisibility(View.VISIBLE);

        //设置是否已经加入该俱乐部
        isJoin = bean.is_join;

        // The pending-application badge shows the count only when it is positive; zero or below
        // hides it.
        if (bean.auth_user_count > 0) {
            applyCountTip.setText(bean.auth_user_count + "");
            applyCountTip.setVisibility(View.VISIBLE);
        } else {
            applyCountTip.setVisibility(View.GONE);
        }

        if (bean.has_new_notice == 1) {
            ivUnreadNoticeTip.setVisibility(View.VISIBLE);
        } else {
            ivUnreadNoticeTip.setVisibility(View.INVISIBLE);
        }

        // The button image follows is_join: 1 joined, 2 applying, and every other value, 0 and 3
        // included, shows the join image.
        if (isJoin == 1) {
            tvToJoin.setImageResource(R.drawable.img_company_club_joined);
        } else if (isJoin == 2) {
            tvToJoin.setImageResource(R.drawable.img_company_club_applying);
        } else {
            tvToJoin.setImageResource(R.drawable.img_company_club_join);
        }

        //设置是否是管理员 0普通用户 1主管理员 2跑团管理员
        auth = bean.auth;
        open_auth = bean.open_auth;
        // The management panel appears for auth 1 or 2 and is hidden for every other value.
        if (auth == 1 || auth == 2) {
            //主管理员 跑团管理员
            ll_manager.setVisibility(View.VISIBLE);
        } else {
            ll_manager.setVisibility(View.GONE);
        }

        // With no pictures, the banner shows a single default_pic entry; the looping check below
        // then keeps it still.
        if (bean.piclist == null || bean.piclist.size() == 0) {
            List<String> list = new ArrayList<>();
            list.add(bean.default_pic);
            picBanner.refreshData(list);
        } else {
            picBanner.refreshData(bean.piclist);
        }

        // Looping is switched off only when piclist is null or has at most one entry.
        if (bean.piclist == null || bean.piclist.size() <= 1) {
            picBanner.setCanLoop(false);
            picBanner.stopLoop();
        } else {
            picBanner.setCanLoop(true);
            picBanner.setAutoPlay(true);
            picBanner.startLoop();
        }

        // A pending refresh flag is consumed here, so each event causes at most one fragment
        // refresh per detail load.
        if (isNeedRefreshActive) {
            isNeedRefreshActive = false;
            clubActiveFragment.refreshData();
        }

        if (isNeedRefreshRank) {
            isNeedRefreshRank = false;
            clubMemberRankFragment.refreshData();
        }

        // The activity tab gets the latest club detail on every load, not only when its refresh
        // flag is set.
        if (clubActiveFragment != null) clubActiveFragment.setClubInfo(bean);
    }

    @Override
    public void getClubDetailError(String error) {
        ToastUtil.showShort(error);
        // Any failure to load the detail closes the screen, including failures during a resume or
        // pull-to-refresh reload.
        finish();
    }

    @Subscribe
    public void onEvent(RefreshClubActiveEvent event) {
        // Only marks the activity tab as stale; the reload happens in the next getClubDetail.
        isNeedRefreshActive = true;
    }

    @Subscribe
    public void onEvent(RefreshClubMemberRankEvent event) {
        isNeedRefreshRank = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first display and again whenever the user returns from a sub-screen, so
        // changes made there show up here.
        mClubDetailPresenter.getClubDetail(company_id, club_id);
    }

    @Override
    public void setRunGroupMain(RunGroupDetailBean bean) {
        // After caching the run group info, getCompanyInfo finds it and fills club_type_name and
        // club_vip_status without a second request, and sets the three labels again.
        BaseApplication.instance().setCurrentRunGroupInfo(bean);
        getCompanyInfo();
    }

    @Override
    public void setRunGroupMainFail(int code) {

    }

    /**
     * 获取公司信息
     */
    private void getCompanyInfo() {
        RunGroupDetailBean runGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();

        // The request starts only when nothing is cached and company_id is positive. With
        // company_id at or below zero, the defaults below are never replaced.
        if (runGroupDetailBean == null && company_id > 0) {
            mDetailPresenter = new RunGroupDetailPresenter(this);
            mDetailPresenter.getRunGroupMain(company_id);
        }

        club_type_name = runGroupDetailBean != null ? runGroupDetailBean.club_type_name : "俱乐部";
        club_vip_status = runGroupDetailBean != null ? runGroupDetailBean.club_vip_status : 0;

        tvManageTxt.setText(club_type_name + "管理");
        tv_setting.setText(club_type_name + "设置");
        tvClubType.setText(club_type_name);
    }
}
