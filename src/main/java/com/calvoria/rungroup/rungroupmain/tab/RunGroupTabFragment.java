/*
 * Shows whichever team the user has selected (a company run group, a mini club or an
 * organization), or an empty join state when none is selected. Each resume asks MyTeamPresenter
 * for the joined list. setMyJoinList takes the item flagged as selected, stores its type and id in
 * fields and SharedPreferences, and requestDatas then shows the matching section and fires that
 * section's request. For a company, setRunGroupMain fills the header, permission flags, notice
 * marquee, VIP banner, step rank and points shop, and starts the chains of VIP, reward and tip
 * dialogs. Presenters report back through the view interfaces implemented here, and EventBus
 * events trigger reloads or patch cached settings, so fields such as currentSelectType, company_id
 * and needRefreshNotice are shared across callbacks whose order matters.
 */
package com.calvoria.rungroup.rungroupmain.tab;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.ai.widget.VipTipsDlg;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.ClubMainIntroActivity;
import com.calvoria.rungroup.club.fragment.ClubListFragment;
import com.calvoria.rungroup.miniclub.widget.HotMiniClubListView;
import com.calvoria.rungroup.miniclub.widget.MiniClubInfoView;
import com.calvoria.rungroup.organization.OrganizationView;
import com.calvoria.rungroup.rank.bean.RankListDataBean;
import com.calvoria.rungroup.rank.personalrank.adapter.PersonalRankAdapter;
import com.calvoria.rungroup.rank.presenter.MoreRankPresenter;
import com.calvoria.rungroup.rank.view.IMoreRankView;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.rungroup.rungroupmain.main.EditRunGroupDetailsActivity;
import com.calvoria.rungroup.rungroupmain.main.JoinedUpperOrganizationActivity;
import com.calvoria.rungroup.rungroupmain.main.MoreRankActivity;
import com.calvoria.rungroup.rungroupmain.main.RungroupAttainmentActivity;
import com.calvoria.rungroup.rungroupmain.main.RungroupNoticeActivity;
import com.calvoria.rungroup.rungroupmain.main.adapter.RungroupBannerAdapter;
import com.calvoria.rungroup.rungroupmain.main.fragment.RunGroupTabActiveFragment;
import com.calvoria.rungroup.rungroupmain.main.fragment.WBShopFragment;
import com.calvoria.rungroup.rungroupmain.main.presenter.GetVipUpdatePresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupDetailPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.UnReceiveRewardPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.VipSignDaysPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.WBShopPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupDetailView;
import com.calvoria.rungroup.rungroupmain.main.view.IUnReceiveRewardView;
import com.calvoria.rungroup.rungroupmain.main.view.IVipSignListView;
import com.calvoria.rungroup.rungroupmain.main.view.IVipTipsView;
import com.calvoria.rungroup.rungroupmain.main.view.IWBShopView;
import com.calvoria.rungroup.rungroupmain.manage.ApplyListActivity;
import com.calvoria.rungroup.rungroupmain.manage.MemberManageActivity;
import com.calvoria.rungroup.rungroupmain.manage.presenter.JoinDeptPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IJoinDeptView;
import com.calvoria.rungroup.rungroupmain.myrungroup.presenter.MyJoinPresenter;
import com.calvoria.rungroup.rungroupmain.myrungroup.presenter.MyRunGroupPresenter;
import com.calvoria.rungroup.rungroupmain.myrungroup.view.IMyJoinView;
import com.calvoria.rungroup.rungroupmain.myrungroup.view.IMyRunGroupView;
import com.calvoria.rungroup.rungroupmain.permission.PermissionManageActivity;
import com.calvoria.rungroup.rungroupmain.widget.RungroupNoticeMultiView;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.DeptAuthBean;
import com.calvoria.zbase.bean.FollowStateChangeEventBus;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.MyJoinDetailBean;
import com.calvoria.zbase.bean.MyJoinListBean;
import com.calvoria.zbase.bean.MyRunGroupBean;
import com.calvoria.zbase.bean.OrgMusicStateEventBus;
import com.calvoria.zbase.bean.OtherOpenAppInfo;
import com.calvoria.zbase.bean.RefreshRungroupNoticeEventBus;
import com.calvoria.zbase.bean.RequestVipUpgradeEventBus;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.RunGroupNoticeBean;
import com.calvoria.zbase.bean.RunGroupNoticeListBean;
import com.calvoria.zbase.bean.RunGroupVipTipResult;
import com.calvoria.zbase.bean.RungroupActionsEventBus;
import com.calvoria.zbase.bean.RungroupBannerListBean;
import com.calvoria.zbase.bean.UnReceiveRewardListBean;
import com.calvoria.zbase.bean.VipSignDaysBean;
import com.calvoria.zbase.bean.WBResultBean;
import com.calvoria.zbase.bean.WBShopLabelBean;
import com.calvoria.zbase.bean.WBShopResultBean;
import com.calvoria.zbase.bean.eventbus.AddStepFinishEvent;
import com.calvoria.zbase.bean.eventbus.ChangeCompanyEvent;
import com.calvoria.zbase.bean.eventbus.EditRunGroupEvent;
import com.calvoria.zbase.bean.eventbus.EventChangeMaster;
import com.calvoria.zbase.bean.eventbus.EventEditRunGroupInvite;
import com.calvoria.zbase.bean.eventbus.RefreshChinaDreamEvent;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.data.StartAIListMoreActivity;
import com.calvoria.zbase.data.StartClubMainActivity;
import com.calvoria.zbase.data.StartMyTeamActivity;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.data.StartRunGroupActiveListActivity;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.data.StartRunGroupInviteActivity;
import com.calvoria.zbase.data.StartRunGroupPersonsActivity;
import com.calvoria.zbase.data.StartSelectDepartmentActivity;
import com.calvoria.zbase.myteam.IMyTeamView;
import com.calvoria.zbase.myteam.MyTeamPresenter;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.noticelist.INoticeListView;
import com.calvoria.zbase.noticelist.IReadNoticeView;
import com.calvoria.zbase.noticelist.NoticeListBean;
import com.calvoria.zbase.noticelist.NoticeListPresenter;
import com.calvoria.zbase.noticelist.ReadNoticePresenter;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CustomerTimerUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.AutoHeightViewPager;
import com.calvoria.zbase.widget.CenterAlignImageSpan;
import com.calvoria.zbase.widget.MyScrollViewPager;
import com.calvoria.zbase.widget.dialog.AddRunGroupTipDialog2;
import com.calvoria.zbase.widget.dialog.ChangeRungroupTabDialog;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.CompanyNoticeTipDialog;
import com.calvoria.zbase.widget.dialog.RecieceRungroupVipDialog;
import com.calvoria.zbase.widget.dialog.RunGroupUseTipDialog;
import com.calvoria.zbase.widget.dialog.RungroupVipSignDialog;
import com.calvoria.zbase.widget.dialog.RungroupVipTipDialog;
import com.calvoria.zbase.widget.dialog.UnReceiveRewardDialog;
import com.calvoria.zbase.widget.dialog.adapter.ChangeRungroupAdapter;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;
import com.calvoria.zbase.widget.empty.EmptyActiveView;
import com.calvoria.zbase.widget.empty.EmptyTeamView;
import com.calvoria.zbase.widget.indicators.CustomerFontPagerTitleView;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;
import com.calvoria.zbase.widget.indicators.WillPagerIndicator;
import com.calvoria.zbase.widget.multiview.MultiTypeBean;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.xj.marqueeview.MarqueeView;
import com.xj.marqueeview.base.MultiItemTypeAdapter;
import com.zhpan.bannerview.BannerViewPager;

import java.text.SimpleDateFormat;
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

public class RunGroupTabFragment extends BaseLazyFragment implements IRunGroupDetailView,
        IWBShopView, View.OnClickListener , IMyJoinView, IJoinDeptView, IMoreRankView, OnLikeClickListener, IMyTeamView, IVipTipsView, INoticeListView, IReadNoticeView, IVipSignListView, IUnReceiveRewardView, IMyRunGroupView {
    private ImageView mIvSetting;
    private ImageView mIvSelect;
    private MagicIndicator tabActive;
    private MyScrollViewPager pagerWBShop;
    private MagicIndicator tabWBShop;
    private RunGroupDetailPresenter mDetailPresenter;
    private MyJoinPresenter mMyJoinPresenter;
    private MyTeamPresenter mMyTeamPresenter;
    private JoinDeptPresenter mJoinDeptPresenter;
    private SmartRefreshLayout mRefreshlayout;
    /**
     * Id of the selected company. initData restores it from SharedPreferences, setMyJoinList sets
     * it from the selected item, and it is reset to 0 when no team is selected or the detail
     * reports an unusable service status. It is passed to most presenter calls and screen launches
     * in this class.
     */
    private int company_id;
    private AutoHeightViewPager pagerActive;
    private UpdateFragmentPagerAdapter mActivePagerAdapter, mWBShopPagerAdapter;
    private List<Fragment> mActiveFragmentList, mWBShopFragmentList;
    private List<MyJoinListBean> myJoinListBeans;
    private MarqueeView mMarqueeView;
    private ArrayList<MultiTypeBean> noticeList;
    private ConstraintLayout mCLManger;
    private LinearLayout llUsers, llStep, llUnJoinDeptTip, llClub, llUnion, llJoinedCompany, llJoinedCompanyTop;
    private RelativeLayout rlNotice, mCreateActive, ivManageActive, mReview;
    private ConstraintLayout mTitleView;
    private RelativeLayout rlEmptyView;
    private LinearLayout mInvite, mManage;
    private ImageView mLogo;
    private ImageView mAuthenticationState;
    private CommonConfirmDialog mAuthentication;
    private TextView mCompany;
    private TextView mAddress, mApplyCountTip, mActiveCountTip;
    private TextView mMoreActivity;
    private TextView floatingView;
    private NestedScrollView mScrollView;
    private ConstraintLayout cl_step, cl_shop, clRunSport;
    private EmptyTeamView emptyTeamView;
    private EmptyActiveView emptyActiveView;
    private TextView mTitle, tvTodayStep, tvMoreStep, tvMoreShop, tvWB, tvSearch, tvUpgradeTip, tvUserName
            , tvUnReadTip1, tvUnReadTip2, tvUnReadTip3, tvUnReadTip4, tvUnReadTip5, tvUnReadTip6, tvUnReadTip7;
    private ImageView ivTopPic, logoStoke, ivCompanyHead;
    private RecyclerView rvStep;
    private RecyclerArrayAdapter.ItemView mHeaderMe;
    private ImageView mIvRank, iv_change_bg, iv_music, ivTopBg, ivTopCLubLogo;
    private ImageView ivUserFace;
    private ImageView ivRun, ivWalk, ivRide, ivAi, ivTrain;
    private TextView mDepartment;
    /**
     * Scroll distance in pixels, read from margin_40 in initData, over which changeTitleColor
     * fades the title bar from transparent to opaque.
     */
    private int mScrollHeight1;
    private MoreRankPresenter mMoreRankPresenter;
    private ImageView mIvStars;
    private ImageView mPic;
    private TextView mTvRank;
    private TextView mTvName;
    private TextView mTvLikeNumber;
    private TextView mTvDistance;
    private TextView mTvUnit;
    private TextView mTvLikeStr;
    private TextView mTvSetting;
    private PersonalRankAdapter mPersonalRankAdapter;
    private RankListDataBean.MyBean meBean;
    /**
     * Data index of the last tapped like button, stored by onLikeClick. likeSuccess and likeFail
     * read it to find the row, and they add one when the user's own header row is present so it
     * becomes an adapter position.
     */
    private int position;
    private LinearLayout llCompanyTip;
    private ImageView ivAddCreate, ivCompanyToClub;
    private RelativeLayout rlShop, rlVipViews;
    private BannerViewPager<RungroupBannerListBean> rungroupBanner;
    public List<RungroupBannerListBean> rungroupBannerList = new ArrayList<>();
    private AddRunGroupTipDialog2 mAddRunGroupTipDialog2;
    /**
     * Type string of the selected team: "company", "mini_club", "organization", or empty when none
     * is selected. It starts as an empty string rather than null because requestDatas, onPause,
     * onResume and showSke call equals on it directly.
     */
    private String currentSelectType = "";
    /**
     * Type seen on the previous setMyJoinList. When the type changes, the title bar is reset to
     * transparent and the mini club app bar is expanded.
     */
    private String last_type = "";
    private MyJoinDetailBean mMyJoinDetailBean;
    /**
     * Company id from the previous setMyJoinList. It is 0 until a company has been seen, so the
     * first company load is not treated as a switch between companies.
     */
    private int last_company_id;
    private LinearLayout llHonor;
    private WBShopPresenter mWBShopPresenter;
    /**
     * Shop pager page that was showing before setWBShopData rebuilt the tabs, restored afterwards
     * if that page still exists.
     */
    private int lastShopIndex;
    private GetVipUpdatePresenter mGetVipUpdatePresenter;
    private NoticeListPresenter mNoticeListPresenter;
    private ReadNoticePresenter mReadNoticePresenter;
    private VipSignDaysPresenter mVipSignDaysPresenter;
    private UnReceiveRewardPresenter mUnReceiveRewardPresenter;
    /**
     * Ids of the first matching unread notice for each of the five entry badges, filled by the
     * checkUnRead methods and passed to readNotice when the matching entry is tapped;
     * notice_start_status goes along with the activity notice to the activity list.
     */
    private int notice_start_status, notice_id1, notice_id2, notice_id3, notice_id4, notice_id5;
    /**
     * Gates both setNoticeViews and the shop reload in setRunGroupMain, which clears it at its
     * end. Pull-to-refresh, a company switch, refeshLatestTeam and RefreshRungroupNoticeEventBus
     * set it again. It starts true so the first detail load fills both parts.
     */
    private boolean needRefreshNotice = true;
    private String lastClubTypeName = "";
    private CompanyNoticeTipDialog noticeDlg;
    private SkeletonScreen mSkeScreen;
    private View mSkeView;
    /**
     * Each skeleton kind is shown at most once per fragment instance; these flags record which
     * kinds have already been shown.
     */
    private boolean hasShowCompanySke, hasShowClubSke;
    private LinearLayout llRungroupEmpty;
    private RecieceRungroupVipDialog mRecieceRungroupVipDialog;
    private RunGroupUseTipDialog mRunGroupUseTipDialog;
    /**
     * Queue of first-use tip page types built by createCompanyUseTipData and consumed from the
     * front by showCompanyUseTipDlg.
     */
    private List<Integer> tipDlgTypes;
    private boolean isAdmin;
    private int vip_popup_mode;
    private RunGroupDetailBean mRunGroupDetailBean;
    private DeptAuthBean dept_auth;
    private RungroupVipTipDialog mRungroupVipTipDialog;
    private RungroupVipSignDialog mRungroupVipSignDialog;
    /**
     * True until the first company detail has arrived, which forces the club tab title to be
     * written once even if club settings match the defaults.
     */
    private boolean isFirstInit;
    /**
     * Set the first time VIP popup mode 3 schedules a detail reload, so the reloaded detail does
     * not schedule yet another reload.
     */
    private boolean hasRefreshVipTime;
    private List<RunGroupVipTipResult> mVipTips;
    private VipTipsDlg mVipTipsDlg;
    /**
     * Settings copied from the company detail and dept_auth. The four permission flags
     * (dept_user_approval, invitation_user, admin_dept_user, dept_activity) mean allowed when 1,
     * and onClick checks them before it opens a management screen.
     */
    private int company_pwd_status, is_private, audit_open_status, member_invite, admin_dept_user, my_auth, invitation_user,
            dept_user_approval, last_open_club, required_type, dept_activity;
    private List<String> mWBShopListTitle, mActiveListTitle;
    private CommonPromptDialog inputDlg;
    private String lastJoinType;
    private CommonNavigator navActive;
    private int activeTipIndex;
    /**
     * Five labels that the timer in initData shows one after another in tvUnReadTip7.
     */
    private String[] activeTipStr = {"排位赛", "达标赛", "目标赛", "全能赛", "问答赛"};
    private ChangeRungroupTabDialog mChangeRungroupTabDialog;
    private String share_join_url, company_name, inviter_name, company_pwd, logo_url;
    private boolean isMainAdmin, isChildAdmin, isDeptAdmin;
    private CustomerTimerUtils mTimerUtil;
    private CommonNavigator navWBShop;
    /**
     * Latest visibility reported by OrgMusicStateEventBus. onResume reads it to decide whether
     * organization music resumes or stays paused.
     */
    private boolean isShowCurrentTab;
    private UnReceiveRewardDialog mUnReceiveRewardDialog;
    /**
     * Set when the selection moves to a different company. The next usable detail load posts
     * RefreshChinaDreamEvent once and clears it.
     */
    private boolean isNeedFreshChinaDream;
    /**
     * Mirrors the organization music toggle only to pick the music icon. It starts true in
     * initData, matching the opened icon.
     */
    private boolean musicFlg;
    private RunGroupTabActiveFragment mRunGroupTabActiveFragment;
    private ClubListFragment mClubListFragment;
    private LinearLayout llWB, llActive;
    private MyRunGroupPresenter mMyRunGroupPresenter;
    /**
     * Current and previous mini club ids. A change tells the mini club view to rebuild its
     * category tabs.
     */
    private int mini_club_id, last_mini_club_id;
    private MiniClubInfoView mMiniClubInfo;
    private HotMiniClubListView hotList;
    private int organization_id;
    private OrganizationView mOrganizationView;
    /**
     * Title shown once the header scrolls away. setRunGroupMain sets it to the company name, and
     * the inner scroll listeners of the mini club and organization views supply their own titles.
     */
    private String titleStr;
    private int last_organization_id;

    /**
     * Runs from init and looks up every view this class uses; initData and initEvent dereference
     * the fields set here. The empty layout, the title bar and the empty activity view add the
     * status bar height to their top padding so their content starts below the status bar.
     */
    private void assignViews() {
        int statusBar = StatusBarUtils.getStatusBarHeight(this.requireContext());
        mSkeView = getView().findViewById(R.id.skeView);
        mScrollView = (NestedScrollView) getView().findViewById(R.id.scroll);
        llRungroupEmpty = (LinearLayout) getView().findViewById(R.id.llRungroupEmpty);
        llRungroupEmpty.setPadding(0, statusBar + this.requireContext().getResources().getDimensionPixelSize(R.dimen.margin_55), 0, 0);
        mTitleView = (ConstraintLayout) getView().findViewById(R.id.title_view);
        mTitleView.setPadding(0, statusBar, 0, 0);
        mTitle = (TextView) getView().findViewById(R.id.title);
        ivTopCLubLogo = (ImageView) getView().findViewById(R.id.ivTopCLubLogo);
        mLogo = (ImageView) getView().findViewById(R.id.logo);
        ivTopPic = (ImageView) getView().findViewById(R.id.ivTopPic);
        logoStoke = (ImageView) getView().findViewById(R.id.logoStoke);
        mCompany = (TextView) getView().findViewById(R.id.company);
        mAddress = (TextView) getView().findViewById(R.id.address);
        mMoreActivity = (TextView) getView().findViewById(R.id.moreActivity);
        mIvSetting = (ImageView) getView().findViewById(R.id.iv_setting);
        mIvSelect = (ImageView) getView().findViewById(R.id.iv_select);
        mRefreshlayout = (SmartRefreshLayout) getView().findViewById(R.id.reshlayout);
        mAuthenticationState = (ImageView) getView().findViewById(R.id.authentication_state);
        mCreateActive = (RelativeLayout) getView().findViewById(R.id.llCreateActive);
        mManage = (LinearLayout) getView().findViewById(R.id.llManageMember);
        mInvite = (LinearLayout) getView().findViewById(R.id.llEditInfo);
        ivManageActive = (RelativeLayout) getView().findViewById(R.id.llManageManager);
        mReview = (RelativeLayout) getView().findViewById(R.id.ivAttainment);

        mApplyCountTip = (TextView) getView().findViewById(R.id.applyCountTip);
        mActiveCountTip = (TextView) getView().findViewById(R.id.activeCountTip);
        mCLManger = (ConstraintLayout) getView().findViewById(R.id.ll_manager);
        cl_step = (ConstraintLayout) getView().findViewById(R.id.cl_step);
        cl_shop = (ConstraintLayout) getView().findViewById(R.id.cl_shop);
        clRunSport = (ConstraintLayout) getView().findViewById(R.id.clRunSport);
        llStep = (LinearLayout) getView().findViewById(R.id.llStep);
        mTvSetting = (TextView) getView().findViewById(R.id.tv_setting);
        ivAddCreate = (ImageView) getView().findViewById(R.id.ivAddCreate);
        rlNotice = (RelativeLayout) getView().findViewById(R.id.rlNotice);
        mMarqueeView = (MarqueeView) getView().findViewById(R.id.notice);
        tabActive = (MagicIndicator) getView().findViewById(R.id.tabActive);
        pagerActive = (AutoHeightViewPager) getView().findViewById(R.id.pagerActive);
        tabWBShop = (MagicIndicator) getView().findViewById(R.id.tabShop);
        pagerWBShop = (MyScrollViewPager) getView().findViewById(R.id.pagerShop);
        floatingView = (TextView) getView().findViewById(R.id.floatingView);
        llJoinedCompany = (LinearLayout) getView().findViewById(R.id.llJoinedCompany);
        llJoinedCompanyTop = (LinearLayout) getView().findViewById(R.id.llJoinedCompanyTop);
        ivTopBg = (ImageView) getView().findViewById(R.id.ivTopPic);
        llUnJoinDeptTip = (LinearLayout) getView().findViewById(R.id.llUnJoinDeptTip);
        rvStep = (RecyclerView) getView().findViewById(R.id.rvStep);
        llUsers = (LinearLayout) getView().findViewById(R.id.llUsers);
        llActive = (LinearLayout) getView().findViewById(R.id.llActive);
        llClub = (LinearLayout) getView().findViewById(R.id.llClub);
        llUnion = (LinearLayout) getView().findViewById(R.id.llUnion);
        llHonor = (LinearLayout) getView().findViewById(R.id.llHonor);
        rlShop = (RelativeLayout) getView().findViewById(R.id.rlShop);
        ivUserFace = (ImageView) getView().findViewById(R.id.ivUserFace);
        ivRun = (ImageView) getView().findViewById(R.id.ivRun);
        ivWalk = (ImageView) getView().findViewById(R.id.ivWalk);
        ivRide = (ImageView) getView().findViewById(R.id.ivRide);
        ivAi = (ImageView) getView().findViewById(R.id.ivAi);
        ivTrain = (ImageView) getView().findViewById(R.id.ivTrain);
        tvUserName = (TextView) getView().findViewById(R.id.tvUserName);
        tvTodayStep = (TextView) getView().findViewById(R.id.tvTodayStep);
        tvMoreStep = (TextView) getView().findViewById(R.id.tvMoreStep);
        tvMoreShop = (TextView) getView().findViewById(R.id.tvMoreShop);
        rlVipViews = (RelativeLayout) getView().findViewById(R.id.rlVipViews);
        tvSearch = (TextView) getView().findViewById(R.id.tvSearch);
        tvWB = (TextView) getView().findViewById(R.id.tvWB);
        llWB = (LinearLayout) getView().findViewById(R.id.llWB);
        tvUpgradeTip = (TextView) getView().findViewById(R.id.tvUpgradeTip);
        tvUnReadTip1 = (TextView) getView().findViewById(R.id.tvUnReadTip1);
        tvUnReadTip2 = (TextView) getView().findViewById(R.id.tvUnReadTip2);
        tvUnReadTip3 = (TextView) getView().findViewById(R.id.tvUnReadTip3);
        tvUnReadTip4 = (TextView) getView().findViewById(R.id.tvUnReadTip4);
        tvUnReadTip5 = (TextView) getView().findViewById(R.id.tvUnReadTip5);
        tvUnReadTip6 = (TextView) getView().findViewById(R.id.tvUnReadTip6);
        tvUnReadTip7 = (TextView) getView().findViewById(R.id.tvUnReadTip7);
        rungroupBanner = (BannerViewPager) getView().findViewById(R.id.rungroupBanner);
        // Posted so the change applies once the view is attached. The VIP area height is 23.6% of
        // the screen width minus both side margins: a 1080 px screen with 45 px margins gives
        // (1080 − 90) × 0.236 ≈ 233 px.
        rlVipViews.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams vipParams = (ConstraintLayout.LayoutParams) rlVipViews.getLayoutParams();
                vipParams.height = (int) ((ScreenUtils.getScreenWidth() - 2 * getResources().getDimensionPixelSize(R.dimen.margin_15)) * 0.236f);
                rlVipViews.setLayoutParams(vipParams);
            }
        });
        mMiniClubInfo = (MiniClubInfoView) getView().findViewById(R.id.miniClubDetail);
        mMiniClubInfo.setParentFragment(this);
        hotList = (HotMiniClubListView) getView().findViewById(R.id.hotList);
        rlEmptyView = (RelativeLayout) getView().findViewById(R.id.rlEmptyView);
        emptyTeamView = (EmptyTeamView) getView().findViewById(R.id.emptyTeamView);
        emptyActiveView = (EmptyActiveView) getView().findViewById(R.id.emptyActiveView);
        emptyActiveView.setPadding(0, this.requireContext().getResources().getDimensionPixelSize(R.dimen.margin_40) + statusBar, 0, 0);
        // Both retry buttons call onResume directly, which fetches the joined team list again;
        // when setMyJoinList runs, it hides the offline overlay after 100 ms.
        emptyTeamView.setOnReTryClickListener(new EmptyTeamView.OnReTryClickListener() {
            @Override
            public void onReTryClick() {
                onResume();
            }
        });
        emptyActiveView.setOnReTryClickListener(new EmptyActiveView.OnReTryClickListener() {
            @Override
            public void onReTryClick() {
                onResume();
            }
        });
        mOrganizationView = (OrganizationView) getView().findViewById(R.id.organizationView);
        mOrganizationView.setTag(this);
        mOrganizationView.setmFragment(this);
        iv_change_bg = (ImageView) getView().findViewById(R.id.iv_change_bg);
        iv_music = (ImageView) getView().findViewById(R.id.iv_music);
        llCompanyTip = (LinearLayout) getView().findViewById(R.id.llCompanyTip);
        ivCompanyHead = (ImageView) getView().findViewById(R.id.ivCompanyHead);
        tvApplyCount = (TextView) getView().findViewById(R.id.tvApplyCount);
        ivCompanyToClub = (ImageView) getView().findViewById(R.id.ivCompanyToClub);
    }

    /**
     * Shows or hides both organization-only toolbar icons together; requestDatas and setMyJoinList
     * hide them for the other team types.
     */
    private void changeOrgViews(int visible) {
        iv_change_bg.setVisibility(visible);
        iv_music.setVisibility(visible);
    }

    private TextView tvApplyCount;

    /**
     * Shows a floating return button when the application object holds info about another app that
     * opened this one, and hides it otherwise. onResume calls it so the button follows that state.
     */
    private void checkIsOtherAppOpen() {
        OtherOpenAppInfo otherOpenAppInfo = BaseApplication.instance().getOtherOpenAppInfo();
        if (otherOpenAppInfo != null) {
            floatingView.setVisibility(View.VISIBLE);
            floatingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One source value has its own opener. For the others, openType "package"
                    // launches by package name and any other openType is treated as a URI scheme.
                    if (otherOpenAppInfo.source.equals("wanda")) {
                        OpenAppUtils.openWanDaApp(requireContext(), otherOpenAppInfo);
                    } else {
                        if (otherOpenAppInfo.openType.equals("package")) {
                            OpenAppUtils.openOthersAppByPackage(requireActivity(), otherOpenAppInfo.value);
                        } else {
                            OpenAppUtils.openOthersAppByScheme(requireActivity(), otherOpenAppInfo.value);
                        }
                    }

                }
            });
        } else {
            floatingView.setVisibility(View.GONE);
        }
    }


    /**
     * Fades the white title bar in as content scrolls: transparent up to 10 px, proportional up to
     * mScrollHeight1, opaque beyond it. With mScrollHeight1 at 120 px, a scroll of 60 px gives
     * ratio 0.5 and alpha (int)(255 × 0.5) = 127. The page scroll view and the inner scrolls of
     * the mini club and organization views all feed it. Each call also writes titleStr and reloads
     * the logo for the current type.
     */
    private void changeTitleColor(int scrollHeight) {
        mTitle.setText(titleStr);
        if (currentSelectType.equals("company")) {
            GlideUtils.loadCircleImage(requireContext(), ivTopCLubLogo, logo_url);
        } else {
            GlideUtils.loadCircleImage(requireContext(), ivTopCLubLogo, mMiniClubInfo.getClubLogo());
        }

        float ratio = (float) scrollHeight / mScrollHeight1 * 1.0f;
        int mainColor = ContextCompat.getColor(requireContext(), R.color.color_FFFFFF);
        if (mRefreshlayout != null) {
            // Pull-to-refresh is turned off once the page is scrolled more than 5 px, so dragging
            // down from mid-page scrolls the content instead of refreshing.
            mRefreshlayout.setEnabled(scrollHeight > 5 ? false : true);
        }
        if (scrollHeight <= 10) {
            mTitleView.setBackgroundColor(Color.argb(0, Color.red(mainColor),
                    Color.green(mainColor), Color.blue(mainColor)));
            mTitle.setAlpha(0);
            ivTopCLubLogo.setAlpha(0);
        } else if (scrollHeight < mScrollHeight1) {
            mTitleView.setBackgroundColor(Color.argb((int) (255 * ratio), Color.red(mainColor),
                    Color.green(mainColor), Color.blue(mainColor)));
            mTitle.setAlpha(ratio);
            ivTopCLubLogo.setAlpha(ratio);
        } else {
            mTitleView.setBackgroundColor(Color.argb(255, Color.red(mainColor),
                    Color.green(mainColor), Color.blue(mainColor)));
            mTitle.setAlpha(1);
            ivTopCLubLogo.setAlpha(1);
        }
    }


    /**
     * Only acts when offline. It shows the overlay with an empty view chosen by the stored join
     * type: none gives the generic empty view, "company" the company image, and any other type the
     * club image. setMyJoinList hides the overlay later.
     */
    private void checkNetState() {
        if (!NetworkUtils.isConnected()) {
            rlEmptyView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(lastJoinType)) {
                emptyActiveView.setVisibility(View.VISIBLE);
            } else {
                emptyTeamView.setVisibility(View.VISIBLE);
                if (lastJoinType.equals("company")) {
                    emptyTeamView.setImg(R.drawable.img_nonet_company_top);
                } else {
                    emptyTeamView.setImg(R.drawable.img_nonet_club_top);
                }
            }

        }
    }

    /**
     * Each checkUnRead method scans for one notice_type and toggles one badge; this one handles
     * type 13 for the members entry. It keeps the first match's id for readNotice, and when there
     * is no match the previous id is left in place.
     */
    private void checkUnRead1(List<NoticeListBean> mList) {

        boolean hasUnRead = false;
        for (NoticeListBean bean : mList) {
            if (bean.notice_type == 13) {
                hasUnRead = true;
                notice_id1 = bean.notice_id;
                break;
            }
        }
        tvUnReadTip1.setVisibility(hasUnRead ? View.VISIBLE : View.GONE);

    }

    /**
     * Type 1 drives the activity badge. Its start_status is also kept because the activity list
     * screen receives it together with the notice id.
     */
    private void checkUnRead2(List<NoticeListBean> mList) {

        boolean hasUnRead = false;
        for (NoticeListBean bean : mList) {
            if (bean.notice_type == 1) {
                hasUnRead = true;
                notice_id2 = bean.notice_id;
                notice_start_status = bean.start_status;
                break;
            }
        }
        tvUnReadTip2.setVisibility(hasUnRead ? View.VISIBLE : View.GONE);

    }

    /**
     * Type 2 drives the club badge; its id is marked read when the club entry is tapped.
     */
    private void checkUnRead3(List<NoticeListBean> mList) {

        boolean hasUnRead = false;
        for (NoticeListBean bean : mList) {
            if (bean.notice_type == 2) {
                hasUnRead = true;
                notice_id3 = bean.notice_id;
                break;
            }
        }
        tvUnReadTip3.setVisibility(hasUnRead ? View.VISIBLE : View.GONE);

    }

    /**
     * Type 11 drives the union badge; its id is marked read when the union entry is tapped.
     */
    private void checkUnRead4(List<NoticeListBean> mList) {

        boolean hasUnRead = false;
        for (NoticeListBean bean : mList) {
            if (bean.notice_type == 11) {
                hasUnRead = true;
                notice_id4 = bean.notice_id;
                break;
            }
        }
        tvUnReadTip4.setVisibility(hasUnRead ? View.VISIBLE : View.GONE);

    }

    /**
     * Type 3 drives the honor badge; its id is marked read when the honor entry is tapped.
     */
    private void checkUnRead5(List<NoticeListBean> mList) {

        boolean hasUnRead = false;
        for (NoticeListBean bean : mList) {
            if (bean.notice_type == 3) {
                hasUnRead = true;
                notice_id5 = bean.notice_id;
                break;
            }
        }
        tvUnReadTip5.setVisibility(hasUnRead ? View.VISIBLE : View.GONE);

    }


    /**
     * Builds the queue of first-use tip pages while a preference flag is unset. The flag is
     * written before the queue is built, so later calls go straight to showAdminVipDlg. An admin
     * with no department gets [1, 2, 3]; a non-admin who is in a department gets [3]. It reads
     * mRunGroupDetailBean, so a detail must already be loaded.
     */
    private void createCompanyUseTipData() {
        if (SharedPreferencesUtil.getInstance().getBoolean("HOW_RUNGROUP_USE_TIP", false)) {
            showAdminVipDlg();
            return;
        } else {
            SharedPreferencesUtil.getInstance().putBoolean("HOW_RUNGROUP_USE_TIP", true);
        }

        tipDlgTypes = new ArrayList<>();
        //是否是管理员
        if (isAdmin) {
            tipDlgTypes.add(1);
        }
        //用户是否有部门权限
        if (mRunGroupDetailBean.dept_id == 0) {
            tipDlgTypes.add(2);
        }
        tipDlgTypes.add(3);
    }

    /**
     * Creates, but does not attach, the header row that shows the user's own step rank;
     * setRankList attaches it. onCreateView caches the header's child views in fields and colours
     * the step text, and onBindView refills them through initHeaderData, which returns early until
     * those fields exist.
     */
    private void createHeaderRankMe() {

        mHeaderMe = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headerView = LayoutInflater.from(RunGroupTabFragment.this.getContext()).inflate(R.layout.header_personal_rank, null);
                ImageView ivHeadItemBg = (ImageView) headerView.findViewById(R.id.ivHeadItemBg);
                ivHeadItemBg.setImageResource(R.drawable.img_company_step_rank_bg);
                ivHeadItemBg.setVisibility(View.VISIBLE);
                mIvRank = (ImageView) headerView.findViewById(R.id.iv_rank);
                mDepartment = (TextView) headerView.findViewById(R.id.department);
                mIvStars = (ImageView) headerView.findViewById(R.id.iv_stars);
                mTvRank = (TextView) headerView.findViewById(R.id.tv_rank);
                mPic = (ImageView) headerView.findViewById(R.id.iv_pic);
                mTvName = (TextView) headerView.findViewById(R.id.tv_name);
                mTvDistance = (TextView) headerView.findViewById(R.id.tv_distance);
                mTvLikeNumber = (TextView) headerView.findViewById(R.id.tv_like_num);
                mTvLikeNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mTvUnit = (TextView) headerView.findViewById(R.id.tv_unit);
                mTvLikeStr = (TextView) headerView.findViewById(R.id.tv_like_str);
                //设置个人排名上的步数字体颜色
                mTvDistance.setTextColor(Color.parseColor("#0FE6A3"));
                mTvUnit.setTextColor(Color.parseColor("#0FE6A3"));
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
                initHeaderData();
            }
        };
    }

    /**
     * Opens the invite screen through the router with the cached invite settings, which
     * onEvent(EventEditRunGroupInvite) may have changed since the last detail load.
     */
    private void goToInvite() {
        WillUriRouter.startAct(this, "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteActivity",
                new StartRunGroupInviteActivity(isAdmin, company_id, share_join_url, company_name, inviter_name,
                        logo_url, audit_open_status, is_private, member_invite, company_pwd_status, company_pwd, required_type));
    }

    /**
     * Opens member management for a result with the same cached settings; invitation_user is
     * passed as a boolean that is true only when it equals 1.
     */
    private void goToManage() {
        MemberManageActivity.startActForResult(requireActivity(), isAdmin, invitation_user == 1, company_id, share_join_url, company_name, inviter_name,
                logo_url, audit_open_status, is_private, member_invite, company_pwd_status, company_pwd, required_type);
    }

    /**
     * Hides the skeleton 1.5 s after it is shown, whether or not data has arrived. The null check
     * covers a call made before any skeleton was bound.
     */
    private void hideSke() {
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSkeScreen != null) {
                    mSkeScreen.hide();
                    mSkeView.setVisibility(View.GONE);
                }
            }
        }, 1500);
    }

    /**
     * A failed switch reloads the joined list so the screen matches the selection the server still
     * holds.
     */
    @Override
    public void changeMyJoinFailed() {
        requestLatestJoinedTeam();
    }

    /**
     * After a switch, both the page and the organization view scroll back to the top and the title
     * is cleared until the new team's data supplies one. The reloaded joined list then runs
     * through setMyJoinList and requestDatas.
     */
    @Override
    public void changeMyJoinSuccess(String join_type, int join_id) {
        mScrollView.scrollTo(0, 0);
        mOrganizationView.getScroll().scrollTo(0, 0);
        if (mChangeRungroupTabDialog != null) {
            mChangeRungroupTabDialog.dismiss();
        }
        requestLatestJoinedTeam();
        titleStr = "";
        mTitle.setText("");
    }

    public void changeOrgBgView(int visible) {
        iv_change_bg.setVisibility(visible);
    }

    public void changeOrgMusicView(int visible) {
        iv_music.setVisibility(visible);
    }

    /**
     * Asks the server to mark this team as selected; the answer arrives in changeMyJoinSuccess or
     * changeMyJoinFailed. The switch dialog and the company-to-club button both use it.
     */
    public void changeTeam(String typeName, int id) {
        mMyJoinPresenter.changeMyJoin(typeName, id);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rungroup_tab;
    }

    /**
     * Refreshes all five entry badges from one notice list, which setRunGroupMain requests for a
     * usable company.
     */
    @Override
    public void getNoticeList(List<NoticeListBean> mList) {
        checkUnRead1(mList);
        checkUnRead2(mList);
        checkUnRead3(mList);
        checkUnRead4(mList);
        checkUnRead5(mList);
    }

    /**
     * Shows the monthly VIP sign-in dialog at most once per fragment instance, because this field
     * is set here and never cleared. The share button builds a link from company_id and the login
     * key, using the test host in debug builds, opens the share dialog and closes the sign-in
     * dialog.
     */
    @Override
    public void getVipSignDays(List<VipSignDaysBean> mList) {
        if (mRungroupVipSignDialog != null) {
            return;
        }
        mRungroupVipSignDialog = new RungroupVipSignDialog(this.requireContext(), mList);
        mRungroupVipSignDialog.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sharePath = "activity_vip_share/" + company_id + "/" + mDetailPresenter.getLoginKey();
                String prodShareUrl = "https://h5.app.example/#/" + sharePath;
                String testShareUrl = "https://test.app.example/#/" + sharePath;

                String shareUrl = AppUtils.isDebug() ? testShareUrl : prodShareUrl;
                NewShareDialog newShareDialog = new NewShareDialog(requireContext(), new NewShareBean(1, "百亿补贴 等你来领", "助力全民健身、全民健康，“趣动WillGo”为单位免费赠送" +
                        " 单位VIP 月卡福利！快来领取吧~", "https://oss.cn-north-1.jcloudcs.com/app-img/20230724/910c2239ba0e7f66700a24e45c532d44.png",
                        shareUrl));
                newShareDialog.show();
                mRungroupVipSignDialog.dismiss();
            }
        });
        mRungroupVipSignDialog.show();
    }

    @Override
    public void getWBInfo(WBResultBean results) {
        // Converted to text first, because setText with a bare int looks up a string resource.
        tvWB.setText(results.w_num + "");
    }

    @Override
    public void getWBShopData(WBShopResultBean mData) {
        setWBShopData(mData);
    }

    /**
     * Rebuilds the points-shop tabs with one WBShopFragment per label, each given the label id;
     * the first one also carries the activity banners. The pager moves to page 0 before the lists
     * are replaced, and 200 ms later the old page is restored only if it is still in range:
     * leaving page 3 when two labels come back stays on page 0. A null label list leaves the tabs
     * unchanged.
     */
    private void setWBShopData(WBShopResultBean mData) {
        if (mData.label == null) {
            return;
        }
        if (mWBShopFragmentList != null && mWBShopFragmentList.size() > 0) {
            lastShopIndex = pagerWBShop.getCurrentItem();
            pagerWBShop.setCurrentItem(0);
        }
        mWBShopListTitle.clear();
        mWBShopFragmentList.clear();
        for (int i = 0; i < mData.label.size(); i++) {
            WBShopLabelBean labelBean = mData.label.get(i);
            mWBShopListTitle.add(labelBean.name);
            Fragment fragment = new WBShopFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", labelBean.id);
            //第一个分类同时展示活动banner
            if (i == 0) {
                bundle.putParcelableArrayList("RunGroupActiveBannerBean", (ArrayList) mRunGroupDetailBean.activity_banner);
            }
            fragment.setArguments(bundle);
            mWBShopFragmentList.add(fragment);
        }
        navWBShop.notifyDataSetChanged();
        mWBShopPagerAdapter.updateData(mWBShopFragmentList);
        // Keeps every shop page alive, so swiping between categories does not recreate fragments.
        pagerWBShop.setOffscreenPageLimit(mWBShopFragmentList.size());
        pagerWBShop.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWBShopFragmentList.size() > lastShopIndex) {
                    pagerWBShop.setCurrentItem(lastShopIndex);
                }
            }
        }, 200);
    }

    @Override
    public void init() {
        assignViews();
    }

    /**
     * Restores the last selection from SharedPreferences, creates the presenters, and builds the
     * pagers, rank list, banner and dialogs. Apart from the hot mini club list, team data is not
     * fetched here; onResume requests the joined list. The offline overlay is checked once against
     * the stored join type.
     */
    @Override
    public void initData() {
        currentSelectType = SharedPreferencesUtil.getInstance().getString("KEY_MY_JOIN_TYPE", "");
        noticeList = new ArrayList<>();
        isFirstInit = true;
        musicFlg = true;

        myJoinListBeans = new ArrayList<>();
        mMyJoinPresenter = new MyJoinPresenter(this);
        mMyTeamPresenter = new MyTeamPresenter(this);
        mDetailPresenter = new RunGroupDetailPresenter(this);
        mUnReceiveRewardPresenter = new UnReceiveRewardPresenter(this);
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
        mini_club_id = SharedPreferencesUtil.getInstance().getInt("KEY_JOIN_MINI_CLUB_ID", 0);
        // The rotating activity label runs only when a company id was stored when the fragment
        // started. Every 2000 ms the index advances and wraps, so with five labels it goes 0, 1,
        // 2, 3, 4, 0, and both badge views animate on each step. onDestroy stops the timer.
        if (company_id > 0) {
            tvUnReadTip7.setText(activeTipStr[0]);
            mTimerUtil = new CustomerTimerUtils(AppUtils.getApp(), 2000);
            mTimerUtil.setCustomerTimeCallBack(new CustomerTimerUtils.TimeCallBack() {
                @Override
                public void onTime(int time) {
                    activeTipIndex++;
                    if (activeTipIndex > activeTipStr.length - 1) {
                        activeTipIndex = 0;
                    }
                    tvUnReadTip7.setText(activeTipStr[activeTipIndex]);
                    WillAnimationUtil.activeTip1(tvUnReadTip6);
                    WillAnimationUtil.activeTip2(tvUnReadTip7);

                }
            });
            mTimerUtil.start();
        }


        EventBusUtil.registerEventBus(this);
        // Dialog for an admin who taps a failed authentication badge; confirming opens the edit
        // screen with the current detail for a result.
        mAuthentication = new CommonConfirmDialog();
        mAuthentication.initData(new CommonConfirmDialog.InitBean("", "运动团未认证，请认真填写机构信息后重新认证，如有疑问请联系客服:13800000000", "重新认证", "取消"));
        mAuthentication.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditRunGroupDetailsActivity.startActForResult(requireActivity(), mRunGroupDetailBean);
                mAuthentication.dismiss();
            }
        });
        mScrollHeight1 = getResources().getDimensionPixelSize(R.dimen.margin_40);
        mJoinDeptPresenter = new JoinDeptPresenter(this);
        mActiveListTitle = new ArrayList<>();
        mActiveFragmentList = new ArrayList<>();
        mWBShopListTitle = new ArrayList<>();
        mWBShopFragmentList = new ArrayList<>();
        initMagicIndicator();

        mMoreRankPresenter = new MoreRankPresenter(this);
        mPersonalRankAdapter = new PersonalRankAdapter(requireActivity(), 1, 1, this);
        rvStep.setNestedScrollingEnabled(false);
        rvStep.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rvStep.setAdapter(mPersonalRankAdapter);

        createHeaderRankMe();
        mWBShopPresenter = new WBShopPresenter(this);
        mGetVipUpdatePresenter = new GetVipUpdatePresenter(this);
        mNoticeListPresenter = new NoticeListPresenter(this);
        mReadNoticePresenter = new ReadNoticePresenter(this);
        mVipSignDaysPresenter = new VipSignDaysPresenter(this);
        initBanner();
        // The tip text starts with a space, and the span over that first character draws the VIP
        // icon centred in the line, so the icon sits before the sentence.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_vip_tiplogo);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        String tip = " 活动参与人数规模已超出当前所购买规模，如需参与更多人员，您可进行升级";
        SpannableString spannableString = new SpannableString(tip);
        spannableString.setSpan(imageSpan, 0, 1, 1);
        tvUpgradeTip.setText(spannableString);

        hotList.setFrom(3);
        hotList.requestData();
        // Read from the same key as currentSelectType but not updated afterwards. checkNetState
        // uses it to choose the offline image.
        lastJoinType = SharedPreferencesUtil.getInstance().getString("KEY_MY_JOIN_TYPE", "");
        checkNetState();
        mMyRunGroupPresenter = new MyRunGroupPresenter(this);
    }

    /**
     * Sets up the banner once and ties it to the fragment lifecycle. setRunGroupMain replaces its
     * data through refreshData; the page-select and click callbacks add no behaviour.
     */
    private void initBanner() {
        rungroupBanner.setLifecycleRegistry(getLifecycle())
                .setOffScreenPageLimit(4)
                .setAdapter(new RungroupBannerAdapter(requireContext()))
                .setIndicatorHeight(SizeUtils.dp2px(4))
                .setIndicatorSliderWidth(SizeUtils.dp2px(12), SizeUtils.dp2px(4))
                .setIndicatorSliderGap(SizeUtils.dp2px(6))
                .setIndicatorMargin(0, 0, SizeUtils.dp2px(20), SizeUtils.dp2px(3))
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                }).setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(View clickedView, int position) {

                    }
                })
                .create();

    }

    /**
     * Routes the tappable views to onClick and installs the refresh and scroll listeners.
     * mAuthenticationState is not wired here, because setRunGroupMain attaches its listener only
     * for admins whose authentication failed.
     */
    @Override
    public void initEvent() {
        mIvSetting.setOnClickListener(this);
        mIvSelect.setOnClickListener(this);
        mMoreActivity.setOnClickListener(this);
        mInvite.setOnClickListener(this);
        ivManageActive.setOnClickListener(this);
        mManage.setOnClickListener(this);
        mCreateActive.setOnClickListener(this);
        mReview.setOnClickListener(this);
        mTvSetting.setOnClickListener(this);
        llUsers.setOnClickListener(this);

        llActive.setOnClickListener(this);
        llClub.setOnClickListener(this);
        llUnion.setOnClickListener(this);
        llHonor.setOnClickListener(this);
        rlShop.setOnClickListener(this);
        ivRun.setOnClickListener(this);
        ivWalk.setOnClickListener(this);
        ivRide.setOnClickListener(this);
        ivAi.setOnClickListener(this);
        ivTrain.setOnClickListener(this);
        tvMoreStep.setOnClickListener(this);
        tvMoreShop.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        llWB.setOnClickListener(this);
        llStep.setOnClickListener(this);
        llUnJoinDeptTip.setOnClickListener(this);
        iv_music.setOnClickListener(this);
        iv_change_bg.setOnClickListener(this);
        llCompanyTip.setOnClickListener(this);
        ivCompanyToClub.setOnClickListener(this);
        mRefreshlayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                System.out.println(isDragging + "," + percent + "," + offset + "," + headerHeight + "," + extendHeight);
                if (!isDragging && offset == 0) {
                    System.out.println("下拉刷新");
                    needRefreshNotice = true;
                    requestDatas();
                }
                ivTopBg.setScaleX(1 + (percent / 3));
                ivTopBg.setScaleY(1 + (percent / 3));
            }
        });
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The background image moves up with the content, and the same scroll value drives
                // the title fade; the bottom check only writes a log line.
                ivTopBg.setTranslationY(-scrollY);
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    WillLogger.d("mScrollView", "Bottom");
                }
                changeTitleColor(scrollY);
            }
        });

        // The mini club and organization views scroll inside themselves, so they report their own
        // offset and title and reuse the same fade.
        mMiniClubInfo.setOnInnerScrollListener(new MiniClubInfoView.OnInnerScrollListener() {
            @Override
            public void onInnerScroll(int scrollY, String title) {
                titleStr = title;
                changeTitleColor(scrollY);
            }
        });

        mOrganizationView.setOnInnerScrollListener(new OrganizationView.OnInnerScrollListener() {
            @Override
            public void onInnerScroll(int scrollY, String title) {
                titleStr = title;
                changeTitleColor(scrollY);
            }
        });


    }

    @Override
    public void inVisiableLoad() {

    }

    @Override
    public void joinDeptFailed() {

    }

    /**
     * The join-department tip stays on screen for one more second before it is hidden.
     */
    @Override
    public void joinDeptSuccess() {
        llUnJoinDeptTip.postDelayed(new Runnable() {
            @Override
            public void run() {
                llUnJoinDeptTip.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Redraws the tapped row from its unchanged data. When the user's own rank exists, the header
     * takes adapter row 0, so the stored data index is moved up by one to get the adapter
     * position.
     */
    @Override
    public void likeFail() {
        if (meBean != null) {
            position = position + 1;
        }
        mPersonalRankAdapter.notifyItemChanged(position);
    }

    /**
     * Marks the tapped row liked and raises its count only when it was not already liked, so a
     * repeated success does not count twice. When that row is the user's own, the header count
     * rises too: a count of 5 becomes 6 in both places. The bounds check skips the update when the
     * list has changed size since the tap.
     */
    @Override
    public void likeSuccess() {
        if (mPersonalRankAdapter != null && mPersonalRankAdapter.getAllData() != null && position < mPersonalRankAdapter.getAllData().size()) {
            if (mPersonalRankAdapter.getAllData().get(position).mylikestatus == 0) {
                mPersonalRankAdapter.getAllData().get(position).mylikestatus = 1;
                mPersonalRankAdapter.getAllData().get(position).likecount++;
            }

            if (meBean != null) {
                if (meBean.userid == mPersonalRankAdapter.getAllData().get(position).userid) {
                    meBean.likecount = meBean.likecount + 1;
                    mTvLikeNumber.setText(meBean.likecount + "");
                }
                // With the header present the data index becomes the adapter position before the
                // redraw; position keeps that shifted value afterwards.
                position = position + 1;
            }

            mPersonalRankAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 is the department picker started from the join-department tip. A positive
        // id joins that department; without a choice, main and child admins (my_auth 3 or 2) are
        // sent to member management instead.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            int deptId = data.getIntExtra("id", 0);
            if (deptId > 0) {
                mJoinDeptPresenter.joinDept(company_id, deptId);
            } else {
                if (my_auth == 2 || my_auth == 3) {
                    goToManage();
                }
            }
        }
        // Request code 99 carries a scan result, which is forwarded to the mini club view.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK && data != null) {
            //处理扫描结果（在界面上显示）
            String result = data.getStringExtra("result_string");
            if (mMiniClubInfo != null) {
                mMiniClubInfo.setScanResult(result);
            }
        }
    }

    /**
     * Handles every tap after a fast-click guard. Management entries check the permission flags
     * computed in setRunGroupMain and show a no-permission toast when the flag is not 1.
     */
    @Override
    public void onClick(View v) {
//对按钮响应时间进行处理
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v == mIvSetting || v == mTvSetting) {
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity",
                    new StartRunGroupDetailActivity(company_id));
        } else if (v == mMoreActivity) {
            // Page 0 of the activity pager is the company activity list. Page 1 is the club list:
            // it opens the club home when clubs exist or the club VIP is active, and the club
            // intro otherwise, including when no detail is loaded.
            if (pagerActive.getCurrentItem() == 0) {
                WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.RunGroupActiveListActivity",
                        new StartRunGroupActiveListActivity(company_id));
            } else {
                if (mRunGroupDetailBean != null) {
                    if (mRunGroupDetailBean.club_count > 0) {
                        WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.rungroup.club.ClubMainActivity",
                                new StartClubMainActivity(company_id));
                    } else {
                        if (mRunGroupDetailBean.club_vip_status == 1) {
                            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.rungroup.club.ClubMainActivity",
                                    new StartClubMainActivity(company_id));
                        } else {
                            ClubMainIntroActivity.startAct(requireActivity());
                        }
                    }
                } else {
                    ClubMainIntroActivity.startAct(requireActivity());
                }

            }

        } else if (v == mAuthenticationState) {
            mAuthentication.show();
        } else if (v == mInvite) {
            if (invitation_user == 1) {
                goToInvite();
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "暂无管理权限");
            }
        } else if (v == mCreateActive) {
            if (dept_activity == 1) {
                WebViewActivity.startFromInside(this.requireContext(), WebViewUrls.URL_CREATE_ACTIVE, "", company_id + "");
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "暂无管理权限");
            }
        } else if (v == mReview) {
            if (dept_user_approval == 1) {
                ApplyListActivity.startAct(requireActivity(), company_id);
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "暂无管理权限");
            }
        } else if (v == mManage) {
            if (admin_dept_user == 1) {
                goToManage();
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "暂无管理权限");
            }
        } else if (v == ivManageActive) {
            if (dept_activity == 1) {
                WebViewActivity.startFromInside(this.requireContext(), WebViewUrls.URL_MANAGE_ACTIVE, "", company_id + "");
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "暂无管理权限");
            }
        } else if (v == mIvSelect) {
            showJoinedTeamDlg();
        } else if (v == llUnJoinDeptTip) {
            // Only main and child admins may manage departments in the picker; code 2 routes its
            // result to onActivityResult.
            boolean canManageDept = my_auth == 2 || my_auth == 3;
            WillUriRouter.startActForResult(this, "rungroup.apply.SelectDepartmentActivity", new
                            StartSelectDepartmentActivity(company_id, false, canManageDept),
                    2);
        } else if (v == llUsers) {
            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.RunGroupPersonsActivity",
                    new StartRunGroupPersonsActivity(company_id, logo_url, isMainAdmin, member_invite == 1, isAdmin, share_join_url, company_name, inviter_name,
                            logo_url, company_pwd, audit_open_status, is_private, member_invite, company_pwd_status, required_type));
            // Opening a badge entry also marks its stored notice read, when one has been recorded.
            readNotice(notice_id1);
        } else if (v == tvMoreStep) {
            MoreRankActivity.startAct(requireActivity());
        } else if (v == llActive) {
            //活动
            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.RunGroupActiveListActivity",
                    new StartRunGroupActiveListActivity(company_id, notice_id2, notice_start_status));

        } else if (v == llClub) {
            //俱乐部
            if (mRunGroupDetailBean != null && mRunGroupDetailBean.open_club == 1) {
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.rungroup.club.ClubMainActivity",
                        new StartClubMainActivity(company_id));
            } else {
                ClubMainIntroActivity.startAct(requireActivity());
            }
            readNotice(notice_id3);
        } else if (v == llUnion) {
            //工会
            if (mRunGroupDetailBean != null && mRunGroupDetailBean.organization_count > 0) {
                JoinedUpperOrganizationActivity.startAct(getLifecycleActivity(), mRunGroupDetailBean);
            } else {
                WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_MAP_ORG, "", company_id + "");
            }
            readNotice(notice_id4);
        } else if (v == llHonor) {
            //荣誉
            RungroupAttainmentActivity.startAct(getLifecycleActivity(), company_id);
            readNotice(notice_id5);
        } else if (v == rlShop || v == tvMoreShop) {
            // Uses the shop URL from the detail when it is set, and the default company shop page
            // otherwise.
            if (TextUtils.isEmpty(mRunGroupDetailBean.store_mall_url)) {
                WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_COMPANY_SHOP, "", company_id + "");
            } else {
                WebViewActivity.startFromInside(getLifecycleActivity(), mRunGroupDetailBean.store_mall_url, "", company_id + "");
            }
        } else if (v == llStep) {
            //去步数
            EventBus.getDefault().post(new GoFinishEventBus(1));
        } else if (v == ivRun) {
            //去跑步
            EventBus.getDefault().post(new GoFinishEventBus(4));
        } else if (v == ivWalk) {
            EventBus.getDefault().post(new GoFinishEventBus(6));
        } else if (v == ivRide) {
            //去骑行
            EventBus.getDefault().post(new GoFinishEventBus(5));
        } else if (v == ivAi) {
            //去ai
            WillUriRouter.startAct(getContext(), "com.calvoria.ai.AIListMoreActivity", new StartAIListMoreActivity("AI运动"));
        } else if (v == ivTrain) {
            //去训练
            EventBus.getDefault().post(new GoFinishEventBus(7));
        } else if (v == tvSearch) {
            WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_COMPANY_SHOP_SEARCH, "", company_id + "");
        } else if (v == llWB) {
            WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_COMPANY_WB_DETAIL, "", company_id + "");
        } else if (v == iv_music) {
            // The organization view keeps its own music state; musicFlg follows each toggle only
            // to swap the icon.
            if (mOrganizationView != null) {
                mOrganizationView.changeMusicFlg();
                musicFlg = !musicFlg;
                if (musicFlg) {
                    iv_music.setImageResource(R.drawable.icon_team_top_music_opened);
                } else {
                    iv_music.setImageResource(R.drawable.icon_team_top_music_closed);
                }
            }
        } else if (v == iv_change_bg) {
            if (mOrganizationView != null) {
                mOrganizationView.changeBg();
            }
        } else if (v == llCompanyTip) {
            WillUriRouter.startAct(requireContext(), "com.calvoria.mine.main.MyTeamActivity", new StartMyTeamActivity());
        } else if (v == ivCompanyToClub) {
            // Moves the selection to the company's linked mini club through the same server call
            // the switch dialog uses.
            if (mRunGroupDetailBean != null && mRunGroupDetailBean.mini_club_info != null) {
                changeTeam("mini_club", mRunGroupDetailBean.mini_club_info.id);
            }

        }
    }

    /**
     * Ids of 0 or below are skipped; the notice id fields hold 0 until a matching notice has been
     * seen.
     */
    private void readNotice(int notice_id) {
        if (notice_id > 0) {
            mReadNoticePresenter.readNotice(company_id, notice_id);
        }

    }


    /**
     * Full reload used by the company-change and follow-state events: notices are flagged for
     * refresh, the joined list is fetched again, and both scroll containers return to the top.
     */
    private void refeshLatestTeam() {
        needRefreshNotice = true;
        requestLatestJoinedTeam();
        mScrollView.scrollTo(0, 0);
        mOrganizationView.getScroll().scrollTo(0, 0);
    }

    /**
     * Shows the skeleton, then sets visibility for the selected type and starts its request. A
     * company loads its detail and unclaimed rewards, a mini club loads its info, and an
     * organization resets playback and loads its detail. Music is paused for any non-organization
     * type, and with no type set nothing beyond the skeleton happens.
     */
    private void requestDatas() {
        showSke();
        if (!TextUtils.isEmpty(currentSelectType)) {
            mIvSelect.setVisibility(View.VISIBLE);
            llRungroupEmpty.setVisibility(View.GONE);
            if (currentSelectType.equals("company")) {
                mTitle.setVisibility(View.VISIBLE);
                ivAddCreate.setVisibility(View.GONE);
                mRefreshlayout.setVisibility(View.VISIBLE);
                mIvSetting.setVisibility(View.VISIBLE);
                ivTopPic.setVisibility(View.VISIBLE);
                ivTopPic.setImageResource(R.drawable.icon_rungroup_top_bg);
                mMiniClubInfo.setVisibility(View.GONE);
                mOrganizationView.setVisibility(View.GONE);
                changeOrgViews(View.GONE);
                mDetailPresenter.getRunGroupMain(company_id);
                mUnReceiveRewardPresenter.getUnReceiveReward();
            }
            if (currentSelectType.equals("mini_club")) {
                mTitle.setVisibility(View.VISIBLE);
                ivAddCreate.setVisibility(View.GONE);
                mRefreshlayout.setVisibility(View.GONE);
                mIvSetting.setVisibility(View.GONE);
                ivTopPic.setVisibility(View.GONE);
                mOrganizationView.setVisibility(View.GONE);
                changeOrgViews(View.GONE);
                mMiniClubInfo.setVisibility(View.VISIBLE);
                requestMiniClubDatas();
            }

            if (currentSelectType.equals("organization")) {
                mTitle.setVisibility(View.VISIBLE);
                ivAddCreate.setVisibility(View.GONE);
                mRefreshlayout.setVisibility(View.GONE);
                mIvSetting.setVisibility(View.GONE);
                ivTopPic.setVisibility(View.GONE);
                mMiniClubInfo.setVisibility(View.GONE);
                mOrganizationView.setVisibility(View.VISIBLE);
                mOrganizationView.restPlayState();
                requestOrganizationDatas();
            } else {
                if (mOrganizationView != null) {
                    mOrganizationView.pauseMusic();
                }
            }
        }

    }

    /**
     * The answer arrives in setMyJoinList; resume, retry, team switches and the reload events all
     * refresh through this call.
     */
    private void requestLatestJoinedTeam() {
        mMyTeamPresenter.getMyJoinList(0, 0);
    }

    private void requestMiniClubDatas() {
        mMiniClubInfo.setFrom(1);
        mMiniClubInfo.getMiniClubInfo(mini_club_id);
    }

    private void requestOrganizationDatas() {
        mOrganizationView.getOrganizationDetail(organization_id);
    }

    /**
     * Rebuilds the marquee. System notices (type 1) and union notices (type 2) get a prefix, other
     * types are dropped, and the company notice is always appended last as type 0, so the list is
     * never empty. The background follows the first item and then each flipped item. Nothing
     * happens unless needRefreshNotice is set.
     */
    private void setNoticeViews() {
        if (!needRefreshNotice) {
            return;
        }
        noticeList.clear();
        mMarqueeView.stopFilp();
        if (mRunGroupDetailBean.notify_list != null && mRunGroupDetailBean.notify_list.size() > 0) {
            for (RunGroupNoticeBean bean : mRunGroupDetailBean.notify_list) {
                if (bean.notify_type == 1) {
                    MultiTypeBean mbean = new MultiTypeBean(bean.notify_type, "系统通知：" + bean.title, bean.link);
                    noticeList.add(mbean);
                } else if (bean.notify_type == 2) {
                    MultiTypeBean mbean = new MultiTypeBean(bean.notify_type, "上级工会：" + bean.title, bean.link);
                    noticeList.add(mbean);
                }

            }
        }

        MultiTypeBean bean = new MultiTypeBean(0, TextUtils.isEmpty(mRunGroupDetailBean.company_notice) ? "单位公告" : ("单位公告：" + mRunGroupDetailBean.company_notice), "");
        noticeList.add(bean);
        if (noticeList.size() > 0) {
            if (noticeList.get(0).type == 1) {
                rlNotice.setBackgroundResource(R.drawable.icon_bg_rungroup_notice1);
            } else if (noticeList.get(0).type == 2) {
                rlNotice.setBackgroundResource(R.drawable.icon_bg_rungroup_notice2);
            } else {
                rlNotice.setBackgroundResource(R.drawable.icon_bg_rungroup_notice3);
            }
        }
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(this.requireContext(), noticeList);
        adapter.addItemViewDelegate(new RungroupNoticeMultiView(this.requireContext()));
        mMarqueeView.setAdapter(adapter);
        mMarqueeView.setIFlipListener(new MarqueeView.IFlipListener() {
            @Override
            public void onFilpStart(int position, View curView) {
                if (noticeList.get(position).type == 1) {
                    rlNotice.setBackgroundResource(R.drawable.icon_bg_rungroup_notice1);
                } else if (noticeList.get(position).type == 2) {
                    rlNotice.setBackgroundResource(R.drawable.icon_bg_rungroup_notice2);
                } else {
                    rlNotice.setBackgroundResource(R.drawable.icon_bg_rungroup_notice3);
                }
            }

            @Override
            public void onFilpSelect(int position, View curView) {

            }
        });
        // The company notice (type 0) opens the notice list, with editing rights for main and
        // child admins; typed items open their link when they have one.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                String link = noticeList.get(position).url;
                if (noticeList.get(position).type > 0 && !TextUtils.isEmpty(link)) {
                    WebViewActivity.startFromInside(requireActivity(), link, "", "");
                }
                if (noticeList.get(position).type == 0) {
                    RungroupNoticeActivity.startAct(requireActivity(), company_id, (isMainAdmin || isChildAdmin));
                }
            }
        });
        mMarqueeView.startFlip();
    }

    /**
     * Sets up both tab strips once, guarded by navActive. The activity pager has two fixed pages,
     * and the second title stays empty until setRunGroupMain writes club_type_name. The shop pager
     * starts empty and setWBShopData fills it; the adapters read the title lists at draw time, so
     * updating a list and calling notifyDataSetChanged is enough.
     */
    private void initMagicIndicator() {
        if (navActive != null) {
            return;
        }
        mActiveListTitle.add("运动团活动");
        mActiveListTitle.add("");
        mRunGroupTabActiveFragment = RunGroupTabActiveFragment.newInstance(pagerActive, 0);
        mClubListFragment = ClubListFragment.newInstance(pagerActive, 1);
        mActiveFragmentList.add(mRunGroupTabActiveFragment);
        mActiveFragmentList.add(mClubListFragment);


        mActivePagerAdapter = new UpdateFragmentPagerAdapter(getChildFragmentManager(), mActiveFragmentList);
        pagerActive.setAdapter(mActivePagerAdapter);
        pagerActive.setOffscreenPageLimit(2);
        mActivePagerAdapter.updateData(mActiveFragmentList);

        pagerActive.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The auto-height pager resizes to the selected page, and the more-link text
                // follows the page.
                pagerActive.resetHeight(position);
                setMoreText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        navActive = new CommonNavigator(getLifecycleActivity());
        navActive.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mActiveListTitle == null ? 0 : mActiveListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WillPagerIndicator indicator = new WillPagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(15));
                indicator.setColors(Color.parseColor("#292931"));
                indicator.setYOffset(SizeUtils.dp2px(5));
                indicator.setXOffset(RunGroupTabFragment.this.getResources().getDimensionPixelSize(R.dimen.margin_14) / 2);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CustomerFontPagerTitleView mTitle = new CustomerFontPagerTitleView(context);
                mTitle.setText(mActiveListTitle.get(index));
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mTitle.setPadding(RunGroupTabFragment.this.getResources().getDimensionPixelSize(R.dimen.margin_14), 0, 0, 0);
                mTitle.setNormalColor(R.color.color_656573);
                mTitle.setSelectedColor(R.color.color_292931);
                mTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pagerActive.setCurrentItem(index);
                    }
                });
                return mTitle;
            }
        });
        tabActive.setNavigator(navActive);
        ViewPagerHelper.bind(tabActive, pagerActive);


        mWBShopPagerAdapter = new UpdateFragmentPagerAdapter(getChildFragmentManager(), mWBShopFragmentList);
        pagerWBShop.setAdapter(mWBShopPagerAdapter);
        navWBShop = new CommonNavigator(getLifecycleActivity());
        navWBShop.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mWBShopListTitle == null ? 0 : mWBShopListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WillPagerIndicator indicator = new WillPagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(15));
                indicator.setColors(Color.parseColor("#292931"));
                indicator.setYOffset(SizeUtils.dp2px(5));
                indicator.setXOffset(RunGroupTabFragment.this.getResources().getDimensionPixelSize(R.dimen.margin_14) / 2);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CustomerPagerTitleView mTitle = new CustomerPagerTitleView(context);
                mTitle.setText(mWBShopListTitle.get(index));
                mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTitle.setTextSize(SizeUtils.px2sp(RunGroupTabFragment.this.getResources().getDimensionPixelSize(R.dimen.sp_16)));
                // The last shop tab also gets right padding so it does not touch the strip's edge.
                if (index == mWBShopListTitle.size() - 1) {
                    mTitle.setPadding(RunGroupTabFragment.this.getResources().getDimensionPixelSize(R.dimen.margin_14), 0,
                            RunGroupTabFragment.this.getResources().getDimensionPixelSize(R.dimen.margin_14), 0);
                } else {
                    mTitle.setPadding(RunGroupTabFragment.this.getResources().getDimensionPixelSize(R.dimen.margin_14), 0, 0, 0);
                }

                mTitle.setNormalColor(R.color.color_9696A6);
                mTitle.setSelectedColor(R.color.color_666666);
                mTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pagerWBShop.setCurrentItem(index);
                    }
                });
                return mTitle;
            }
        });
        tabWBShop.setNavigator(navWBShop);
        ViewPagerHelper.bind(tabWBShop, pagerWBShop);
    }

    /**
     * Unregisters from EventBus and calls onDestroy on the presenters listed here, then releases
     * the banner, the label timer and the mini club view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        if (mDetailPresenter != null) {
            mDetailPresenter.onDestroy();
        }
        if (mMyJoinPresenter != null) {
            mMyJoinPresenter.onDestroy();
        }
        if (mMoreRankPresenter != null) {
            mMoreRankPresenter.onDestroy();
        }
        if (mWBShopPresenter != null) {
            mWBShopPresenter.onDestroy();
        }
        if (mJoinDeptPresenter != null) {
            mJoinDeptPresenter.onDestroy();
        }

        if (mGetVipUpdatePresenter != null) {
            mGetVipUpdatePresenter.onDestroy();
        }

        if (mNoticeListPresenter != null) {
            mNoticeListPresenter.onDestroy();
        }
        if (mReadNoticePresenter != null) {
            mReadNoticePresenter.onDestroy();
        }
        if (mVipSignDaysPresenter != null) {
            mVipSignDaysPresenter.onDestroy();
        }

        if (rungroupBanner != null) {
            rungroupBanner.onDestroy();
        }
        if (mTimerUtil != null) {
            mTimerUtil.stop();
        }
        if (mMiniClubInfo != null) {
            mMiniClubInfo.destroy();
        }

    }


    /**
     * Reads the step count stored in SharedPreferences rather than taking it from the event.
     */
    @Subscribe
    public void onEvent(AddStepFinishEvent event) {
        int todayStep = SharedPreferencesUtil.getInstance().getInt("KEY_TODAY_CURRENT_STEP", 0);
        tvTodayStep.setText(todayStep + "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Records the tapped row before sending the like for that user, so likeSuccess and likeFail
     * know which row to redraw.
     */
    @Override
    public void onLikeClick(int position) {
        this.position = position;
        mMoreRankPresenter.userLike(company_id, mPersonalRankAdapter.getItem(position).userid + "", 1);
    }

    /**
     * Pauses banner looping and, when an organization is shown, its music.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (rungroupBanner != null) {
            rungroupBanner.onPause();
        }
        if (currentSelectType.equals("organization")) {
            if (mOrganizationView != null) {
                mOrganizationView.pauseMusic();
            }
        }
    }


    /**
     * Returns until assignViews has set mRefreshlayout. After that, each resume fetches the joined
     * list again, closes a switch dialog left open, and refreshes the return button. Organization
     * music resumes only when OrgMusicStateEventBus last reported the tab as shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mRefreshlayout == null) {
            return;
        }
        requestLatestJoinedTeam();
        if (mChangeRungroupTabDialog != null && mChangeRungroupTabDialog.isShowing()) {
            mChangeRungroupTabDialog.dismiss();
        }
        checkIsOtherAppOpen();
        if (rungroupBanner != null) {
            rungroupBanner.onResume();
        }

        if (currentSelectType.equals("organization")) {
            if (mOrganizationView != null) {
                if (isShowCurrentTab) {
                    mOrganizationView.resumeMusic();
                } else {
                    mOrganizationView.pauseMusic();
                }
            }
        }
    }

    /**
     * Page 0 always gets the generic label. Page 1 shows "more" plus the club type name when clubs
     * are open, and the generic label otherwise.
     */
    public void setMoreText(int position) {
        if (position == 0) {
            mMoreActivity.setText("查看更多");
        } else {
            if (mRunGroupDetailBean != null && mRunGroupDetailBean.open_club == 1) {
                mMoreActivity.setText("更多" + mRunGroupDetailBean.club_type_name);
            } else {
                mMoreActivity.setText("查看更多");
            }
        }
    }

    /**
     * Counts entries with status 0, which the tip text presents as pending applications. Statuses
     * 0, 1, 0 give a count of 2 and the logo of the first pending entry. With none pending, the
     * tip is hidden.
     */
    @Override
    public void setMyCompanyList(List<MyRunGroupBean> mList) {
        List<MyRunGroupBean> mls = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (MyRunGroupBean bean : mList) {
                if (bean.status == 0) {
                    mls.add(bean);
                }
            }
        }
        if (mls.size() > 0) {
            tvApplyCount.setText("您有 (" + mls.size() + ") 个正在申请的运动团");
            llCompanyTip.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleWithBorder(requireContext(), ivCompanyHead, mls.get(0).logo_url, SizeUtils.dp2px(1),
                    Color.parseColor("#1A292931"));
        } else {
            llCompanyTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMyCompanyListFail() {

    }

    /**
     * Main dispatch after the joined list loads. It keeps only groups that have items and takes
     * the item flagged is_selected as the current team; break leaves only the inner loop, so a
     * flagged item in a later group overrides one in an earlier group. The selection is saved to
     * SharedPreferences. With a type set, the matching id and change flags are updated and
     * requestDatas runs; with no type, the stored keys are cleared and the empty state is shown.
     */
    @Override
    public void setMyJoinList(List<MyJoinListBean> mData) {
        myJoinListBeans.clear();
        currentSelectType = "";
        if (mData != null && mData.size() > 0) {
            for (MyJoinListBean bean : mData) {
                if (bean.items.size() > 0) {

                    myJoinListBeans.add(bean);
                    for (MyJoinDetailBean mBean : bean.items) {
                        if (mBean.is_selected == 1) {
                            mMyJoinDetailBean = mBean;
                            currentSelectType = bean.type;
                            SharedPreferencesUtil.getInstance().putString("KEY_MY_JOIN_TYPE", currentSelectType);
                            SharedPreferencesUtil.getInstance().putInt("KEY_MY_JOIN_ID", mMyJoinDetailBean.id);
                            SharedPreferencesUtil.getInstance().putString("KEY_MY_JOIN_NAME", mMyJoinDetailBean.name);
                            SharedPreferencesUtil.getInstance().putString("KEY_MY_JOIN_LOGO", mMyJoinDetailBean.logo);
                            EventBus.getDefault().post(new EditRunGroupEvent(logo_url));
                            break;
                        }
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(currentSelectType)) {
            if (currentSelectType.equals("company")) {
                company_id = mMyJoinDetailBean.id;
                // A move from one company to another company, but not the first load while
                // last_company_id is still 0, requests the dream refresh and a notice and shop
                // reload.
                if (last_company_id > 0 && last_company_id != mMyJoinDetailBean.id) {
                    isNeedFreshChinaDream = true;
                    needRefreshNotice = true;

                }
                last_company_id = company_id;
                mMiniClubInfo.setForceRefreshCatTab(true);
            }
            if (currentSelectType.equals("organization")) {
                organization_id = mMyJoinDetailBean.id;
                if (last_organization_id != organization_id) {
                    mOrganizationView.setNeedRequestOrgList(true);
                }
                last_organization_id = organization_id;
                mMiniClubInfo.setForceRefreshCatTab(true);
            } else {
                last_organization_id = 0;
            }
            if (currentSelectType.equals("mini_club")) {
                mini_club_id = mMyJoinDetailBean.id;
                if (last_mini_club_id != mini_club_id) {
                    //说明切换了小俱乐部
                    mMiniClubInfo.setForceRefreshCatTab(true);
                    last_mini_club_id = mini_club_id;
                }
            }
            requestDatas();
            // Only a change of type resets the transparent title bar and expands the mini club app
            // bar; staying on the same type keeps the current scroll state.
            if (!currentSelectType.equals(last_type)) {
                mMiniClubInfo.expandAppbar();
                mTitleView.setBackgroundColor(Color.argb(0, 0,
                        0, 0));
                ivTopCLubLogo.setAlpha(0);
                last_type = currentSelectType;
            }

        } else {
            mIvSetting.setVisibility(View.GONE);
            mIvSelect.setVisibility(View.GONE);

            company_id = 0;
            EventBus.getDefault().post(new EditRunGroupEvent(""));
            SharedPreferencesUtil.getInstance().putInt("JOIN_COMPANY_ID", 0);
            SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_NAME", "");
            SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_LOGO", "");
            SharedPreferencesUtil.getInstance().putInt("KEY_MY_JOIN_ID", 0);
            SharedPreferencesUtil.getInstance().putString("KEY_MY_JOIN_NAME", "");
            SharedPreferencesUtil.getInstance().putString("KEY_MY_JOIN_LOGO", "");
            SharedPreferencesUtil.getInstance().putString("KEY_MY_JOIN_TYPE", "");
            llRungroupEmpty.setVisibility(View.VISIBLE);
            // The empty state fetches the user's company list so pending applications can be
            // shown.
            mMyRunGroupPresenter.getCompanySportGroup();
            mRefreshlayout.setVisibility(View.GONE);
            ivTopPic.setVisibility(View.VISIBLE);
            ivTopPic.setImageResource(R.drawable.icon_joined_no_team_top_bg);
            mTitle.setVisibility(View.GONE);
            ivAddCreate.setVisibility(View.VISIBLE);
            mMiniClubInfo.setVisibility(View.GONE);
            mOrganizationView.setVisibility(View.GONE);
            changeOrgViews(View.GONE);
        }

        // Hides the offline overlay from checkNetState once any list has loaded.
        mIvSetting.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlEmptyView.setVisibility(View.GONE);
            }
        }, 100);

    }

    @Override
    public void setMyJoinListFailed() {

    }

    /**
     * Replaces the step rank with the new data. The adapter is cleared along with its header and
     * footer, the own-rank header is added back when the user's row has a name, and each listed
     * item is marked as today's. A null result or null list leaves the previous rank in place.
     */
    @Override
    public void setRankList(RankListDataBean rankData, int tabType, int tabTimeType, int currentPage, int pageSize, String date) {
        if (rankData == null || rankData.list == null) {
            return;
        }
        mPersonalRankAdapter.clear();
        mPersonalRankAdapter.removeAllFooter();
        mPersonalRankAdapter.removeAllHeader();
        meBean = rankData.my;
        if (meBean != null && meBean.username != null) {
            if (mPersonalRankAdapter.getHeaderCount() == 0) {
                mPersonalRankAdapter.addHeader(mHeaderMe);
            } else {
                initHeaderData();
            }
        }
        mPersonalRankAdapter.addAll(rankData.list);
        for (RankListDataBean.ListBean mBean : rankData.list) {
            mBean.is_today = true;
        }
    }

    @Override
    public void getRankFail() {

    }

    /**
     * Fills the own-rank header: ranks 1 to 3 show medals, 0 shows "--", and any other rank shows
     * its number. A step value of 0 replaces a medal with "--", so rank 2 with 0 steps shows "--".
     * Without a face URL the default avatar is drawn, and tapping the avatar opens the user's
     * profile.
     */
    private void initHeaderData() {
        if (mIvStars == null) {
            return;
        }
        mIvStars.setVisibility(View.GONE);
        if (meBean.sort > 0 && meBean.sort <= 3) {
            mTvRank.setVisibility(View.GONE);
            mIvRank.setVisibility(View.VISIBLE);
            if (meBean.sort == 1) {
                mIvRank.setImageResource(R.drawable.run_solid_medal);
            } else if (meBean.sort == 2) {
                mIvRank.setImageResource(R.drawable.run_silver_medal);
            } else {
                mIvRank.setImageResource(R.drawable.run_bronze_medal);
            }
        } else {
            if (meBean.sort == 0) {
                mTvRank.setText("--");
            } else {
                //设置我的排名字体颜色
                mTvRank.setTextColor(Color.parseColor("#292931"));
                mTvRank.setText(meBean.sort + "");//显示我的名次
            }
            mTvRank.setVisibility(View.VISIBLE);
            mIvRank.setVisibility(View.GONE);
        }
        mTvUnit.setText("步");
        mTvLikeStr.setVisibility(View.VISIBLE);
        mTvDistance.setText(meBean.value + "");
        if (meBean.value == 0) {
            if (mIvRank.getVisibility() == View.VISIBLE) {
                mIvRank.setVisibility(View.GONE);
                mTvRank.setVisibility(View.VISIBLE);
                mTvRank.setText("--");
            }
        }
        mTvName.setText(meBean.username);
        mTvLikeNumber.setText(meBean.likecount + "");
        mDepartment.setText(TextUtils.isEmpty(meBean.departmentname) ? "暂无部门" : meBean.departmentname);
        if (TextUtils.isEmpty(meBean.face)) {
            GlideUtils.loadCircleResWithBorder(getContext(), mPic,
                    R.drawable.default_head, SizeUtils.dp2px(1), Color.parseColor("#ffffff"));
        } else {
            GlideUtils.loadCircleWithBorder(getContext(), mPic, meBean.face,
                    SizeUtils.dp2px(1), Color.parseColor("#ffffff"));
        }
        mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(
                        meBean.userid
                ));
            }
        });
    }

    /**
     * Applies the company detail. Service status 3 or 4 counts as usable: the detail is cached in
     * the application and preferences, permission flags are derived, dialog chains start and
     * sections are filled. Any other status clears the company and fetches the joined list again.
     * A null result stops there; a non-null one still updates the VIP outline, banner, step and
     * shop sections below.
     */
    @Override
    public void setRunGroupMain(RunGroupDetailBean result) {
        mLogo.postDelayed(new Runnable() {
            @Override
            public void run() {
                BuriedPointUtils.buriedPoint(85);
            }
        }, 2000);
        this.mRunGroupDetailBean = result;
        if (mRunGroupDetailBean != null && (mRunGroupDetailBean.service_status == 3 || mRunGroupDetailBean.service_status == 4)) {
            mNoticeListPresenter.getNoticeList(company_id);
            BaseApplication.instance().setCurrentRunGroupInfo(mRunGroupDetailBean);
            SharedPreferencesUtil.getInstance().putInt("KEY_OPEN_SPORT_ABNORMAL", mRunGroupDetailBean.open_sport_abnormal);
            SharedPreferencesUtil.getInstance().putInt("KEY_COMPANY_SAVE_AI_IMG", mRunGroupDetailBean.open_save_ai_img);
            if (this.mRunGroupDetailBean.dept_id == 0) {
                llUnJoinDeptTip.setVisibility(View.VISIBLE);
            } else {
                llUnJoinDeptTip.setVisibility(View.GONE);
            }
            // The same value goes into the title and into the invite settings, and is saved with
            // the id and logo so initData can restore the company next time.
            titleStr = company_name = mRunGroupDetailBean.company_name;
            logo_url = mRunGroupDetailBean.logo_url;
            SharedPreferencesUtil.getInstance().putInt("JOIN_COMPANY_ID", company_id);
            SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_NAME", company_name);
            SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_LOGO", logo_url);
            if (isNeedFreshChinaDream) {
                EventBus.getDefault().post(new RefreshChinaDreamEvent());
                isNeedFreshChinaDream = false;
            }
            if (mRunGroupDetailBean.mini_club_id > 0) {
                ivCompanyToClub.setVisibility(View.VISIBLE);
            } else {
                ivCompanyToClub.setVisibility(View.GONE);
            }
            // my_auth 3 is main admin, 2 child admin and 4 department admin; any of the three
            // counts as admin for dialogs, badges and the management panel.
            my_auth = mRunGroupDetailBean.my_auth;
            BaseApplication.instance().setRunGroupAuth(my_auth);
            dept_auth = mRunGroupDetailBean.dept_auth;
            isMainAdmin = my_auth == 3;
            isChildAdmin = my_auth == 2;
            isDeptAdmin = my_auth == 4;
            isAdmin = my_auth == 2 || my_auth == 3 || my_auth == 4;
            vip_popup_mode = mRunGroupDetailBean.vip_popup_mode;
            if (isAdmin) {
                showAdminVipDlg();
            } else {
                showFirstJoinTip();
            }

            // Flags are reset first so a lowered role loses rights. Department admins take their
            // four flags from dept_auth, or none if it is absent; main and child admins get all
            // four; everyone else gets none. A department admin with only invitation_user at 1 can
            // use only the invite entry.
            dept_user_approval = 0;
            invitation_user = 0;
            admin_dept_user = 0;
            dept_activity = 0;
            if (my_auth == 4) {
                if (dept_auth != null) {
                    dept_user_approval = dept_auth.dept_user_approval;
                    invitation_user = dept_auth.invitation_user;
                    admin_dept_user = dept_auth.admin_dept_user;
                    dept_activity = dept_auth.dept_activity;
                }
            }
            if (my_auth == 2 || my_auth == 3) {
                dept_user_approval = 1;
                invitation_user = 1;
                admin_dept_user = 1;
                dept_activity = 1;
            }

            if (isAdmin) {

                if (mRunGroupDetailBean.audit_user_count > 0 && dept_user_approval == 1) {
                    mApplyCountTip.setVisibility(View.VISIBLE);
                    // Counts up to 99 are shown as a number; larger counts, such as 150, show an
                    // ellipsis instead.
                    if (mRunGroupDetailBean.audit_user_count <= 99) {
                        mApplyCountTip.setText(mRunGroupDetailBean.audit_user_count + "");
                    } else {
                        mApplyCountTip.setText("···");
                    }
                } else {
                    mApplyCountTip.setVisibility(View.GONE);
                }
                if (mRunGroupDetailBean.unpaid_activity_count > 0) {
                    mActiveCountTip.setVisibility(View.VISIBLE);
                    mActiveCountTip.setText(mRunGroupDetailBean.unpaid_activity_count + "");
                } else {
                    mActiveCountTip.setVisibility(View.GONE);
                }

                // VIP upgrade tips are fetched only for main and child admins, and only while no
                // tip dialog exists.
                if ((isMainAdmin || isChildAdmin)) {
                    if (mVipTipsDlg == null) {
                        mGetVipUpdatePresenter.getVipTips(company_id);
                    }
                }
            }
            company_pwd_status = mRunGroupDetailBean.company_pwd_status;
            company_pwd = mRunGroupDetailBean.company_pwd;
            setNoticeViews();
            if (mRunGroupDetailBean.open_in_store_mall > 0) {
                rlShop.setVisibility(View.VISIBLE);
            } else {
                rlShop.setVisibility(View.GONE);
            }
            if (mRunGroupDetailBean.show_sport_bar == 1) {
                clRunSport.setVisibility(View.VISIBLE);
            } else {
                clRunSport.setVisibility(View.GONE);
            }

            mCompany.setText(company_name == null ? "" : company_name);
            mAddress.setText(StringUtils.format(R.string.rungroup_id_address, mRunGroupDetailBean.id, mRunGroupDetailBean.region_name));
            if (TextUtils.isEmpty(logo_url)) {
                GlideUtils.loadRoundImageView(requireContext(), mLogo, R.drawable.icon_company_default, 8);
            } else {
                GlideUtils.loadRoundImageView(requireContext(), mLogo, logo_url, 8);
            }
            // Authentication values 0, 1 and 2 map to in-progress, done and failed icons; the
            // badge is clickable only for an admin whose authentication failed.
            if (mRunGroupDetailBean.authenticate == 0) {
                mAuthenticationState.setImageResource(R.drawable.icon_state_company_doing);
            } else if (mRunGroupDetailBean.authenticate == 1) {
                mAuthenticationState.setImageResource(R.drawable.icon_state_company_finish);
            } else if (mRunGroupDetailBean.authenticate == 2) {
                mAuthenticationState.setImageResource(R.drawable.icon_state_company_failed);
            }
            if (isAdmin && mRunGroupDetailBean.authenticate == 2) {
                mAuthenticationState.setEnabled(true);
                mAuthenticationState.setOnClickListener(this);
            } else {
                mAuthenticationState.setEnabled(false);
            }

            inviter_name = mRunGroupDetailBean.inviter_name;
            share_join_url = mRunGroupDetailBean.share_join_url;
            audit_open_status = mRunGroupDetailBean.audit_open_status;
            is_private = mRunGroupDetailBean.is_private;
            member_invite = mRunGroupDetailBean.member_invite;
            required_type = mRunGroupDetailBean.required_type;
            if (isAdmin) {
                mCLManger.setVisibility(View.VISIBLE);
            } else {
                mCLManger.setVisibility(View.GONE);
            }
            mAuthenticationState.setVisibility(View.VISIBLE);
            // The club tab title is rewritten on the first load or when club availability or the
            // club type name changes, so unchanged details do not redraw the navigator.
            if (isFirstInit ||
                    last_open_club != mRunGroupDetailBean.open_club ||
                    !lastClubTypeName.equals(mRunGroupDetailBean.club_type_name)) {
                isFirstInit = false;
                mActiveListTitle.set(1, mRunGroupDetailBean.club_type_name);
                navActive.notifyDataSetChanged();
                lastClubTypeName = mRunGroupDetailBean.club_type_name;
            }
            mRunGroupTabActiveFragment.refresh();
            mClubListFragment.setOpenClubState(mRunGroupDetailBean.club_vip_status, mRunGroupDetailBean.club_count, (isMainAdmin || isChildAdmin), mRunGroupDetailBean.club_type_name);
            mClubListFragment.refreshCreateBtn();
            last_open_club = mRunGroupDetailBean.open_club;
            setMoreText(pagerActive.getCurrentItem());
            // Requests today's step rank, with the date formatted from the current time.
            mMoreRankPresenter.runGroupTabStepRank(company_id, 1, 1, 1, TimeUtils.milToY_M_D(TimeUtils.getNowMills()));
            int todayStep = SharedPreferencesUtil.getInstance().getInt("KEY_TODAY_CURRENT_STEP", 0);
            String realName = SharedPreferencesUtil.getInstance().getRealName();
            String userFace = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
            tvUserName.setText(realName);
            tvTodayStep.setText(todayStep + "");
            GlideUtils.loadCircleImage(this.requireContext(), ivUserFace, userFace);
            // Runs after layout so the header height is known, and stretches the background image
            // to that height.
            llJoinedCompanyTop.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams vipParams = (RelativeLayout.LayoutParams) ivTopBg.getLayoutParams();
                    vipParams.height = llJoinedCompanyTop.getHeight();
                    ivTopBg.setLayoutParams(vipParams);
                }
            });
            // The supplement prompt is created and shown once per instance while verification is
            // required, and dismissed once it is no longer required.
            if (mRunGroupDetailBean.is_verification) {
                if (inputDlg == null) {
                    inputDlg = new CommonPromptDialog(this.requireContext());
                    inputDlg.initData(new CommonPromptDialog.InitBean("补充入团信息", "请及时补充入团信息后参与活动", "立即补充"));
                    inputDlg.setOnExitListenerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_SUPPLEMENT, "", "");
                        }
                    });
                    inputDlg.show();
                }
            } else {
                if (inputDlg != null) {
                    inputDlg.dismiss();
                }
            }
        } else {
            company_id = 0;
            requestLatestJoinedTeam();
            SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_NAME", "");
            SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_LOGO", "");
            EventBus.getDefault().post(new EditRunGroupEvent(""));
            if (mRunGroupDetailBean == null) {
                return;
            }
        }
        // VIP companies get an outline around the logo; level 2 uses the higher-tier image.
        if (mRunGroupDetailBean.vip_type == 1) {
            logoStoke.setVisibility(View.VISIBLE);
            if (mRunGroupDetailBean.vip_level == 2) {
                logoStoke.setImageResource(R.drawable.icon_stoke_svip_company);
            } else {
                logoStoke.setImageResource(R.drawable.icon_stoke_vip_company);
            }
        } else {
            logoStoke.setVisibility(View.GONE);
        }

        rungroupBannerList.clear();
        // Admins see the banner: the server banners plus one VIP card built from detail fields,
        // added at the end when vip_banner_index is 1 and at the front otherwise. Non-admins have
        // the VIP area hidden and looping stopped.
        if (isAdmin) {
            if (mRunGroupDetailBean.banner != null) {
                rungroupBannerList.addAll(mRunGroupDetailBean.banner);
                rlVipViews.setVisibility(View.VISIBLE);
                RungroupBannerListBean bean = new RungroupBannerListBean(1, company_id, isMainAdmin, isChildAdmin, isDeptAdmin,
                        mRunGroupDetailBean.vip_type, mRunGroupDetailBean.vip_over_time, mRunGroupDetailBean.vip_over_days, mRunGroupDetailBean.vip_remain_days,
                        mRunGroupDetailBean.vip_end_time, mRunGroupDetailBean.vip_range, mRunGroupDetailBean.vip_buy_entrance,
                        mRunGroupDetailBean.vip_upgrade_tip);
                if (mRunGroupDetailBean.vip_banner_index == 1) {
                    rungroupBannerList.add(bean);
                } else {
                    rungroupBannerList.add(0, bean);
                }
                rungroupBanner.refreshData(rungroupBannerList);
            }
            if (mRunGroupDetailBean.vip_upgrade_tip == 1) {
                tvUpgradeTip.setVisibility(View.VISIBLE);
            } else {
                tvUpgradeTip.setVisibility(View.GONE);
            }
            rungroupBanner.setCanLoop(true);
        } else {
            rlVipViews.setVisibility(View.GONE);
            rungroupBanner.setCanLoop(false);
            rungroupBanner.stopLoop();
        }

        if (mRunGroupDetailBean.is_stardand == 1) {
            cl_step.setVisibility(View.VISIBLE);
        } else {
            cl_step.setVisibility(View.GONE);
        }

        // Shop data reloads only while needRefreshNotice is set. The flag is cleared right after,
        // so later detail loads, such as the VIP mode 3 reload, skip both the notices and the
        // shop.
        if (mRunGroupDetailBean.is_mall_on == 1) {
            cl_shop.setVisibility(View.VISIBLE);
            if (needRefreshNotice) {
                mWBShopPresenter.getWBShopData(0);
                mWBShopPresenter.getWBInfo(company_id);
            }
        } else {
            cl_shop.setVisibility(View.GONE);
        }
        needRefreshNotice = false;


    }

    @Override
    public void setRunGroupMainFail(int code) {

    }

    /**
     * Shows the unread company notices dialog unless one is already showing or the list is empty;
     * isAdded skips it once the fragment has been detached.
     */
    @Override
    public void setUnReceiveNotice(List<RunGroupNoticeListBean> mData) {
        if (isAdded() && this.requireContext() != null) {
            if (noticeDlg != null && noticeDlg.isShowing()) {
                return;
            }
            if (mData.size() == 0) {
                return;
            }
            noticeDlg = new CompanyNoticeTipDialog(this.requireContext(), mData);
            noticeDlg.show();
        }
    }

    /**
     * Chooses the VIP prompt by vip_popup_mode. Modes 1 and 2 each show their dialog once per
     * instance, mode 2 with the free VIP end date. Mode 3 requests this month's sign-in days from
     * the first to the last day, formatted yyyyMMdd, and after 1 s reloads the detail once;
     * hasRefreshVipTime prevents each reloaded detail from scheduling another reload.
     */
    private void showAdminVipDlg() {
        if (vip_popup_mode == 1) {
            if (mRungroupVipTipDialog == null) {
                mRungroupVipTipDialog = new RungroupVipTipDialog(this.requireContext());
                mRungroupVipTipDialog.show();
            }

        }
        if (vip_popup_mode == 2) {
            if (mRecieceRungroupVipDialog == null) {
                mRecieceRungroupVipDialog = new RecieceRungroupVipDialog(this.requireContext(), mRunGroupDetailBean.free_vip_end_time);
                mRecieceRungroupVipDialog.show();
            }
        }

        if (vip_popup_mode == 3) {
            long startTime = TimeChaneUtils.getStartTimeOfMonth(TimeUtils.getNowMills());
            long endTime = TimeChaneUtils.getEndDayofMonth(TimeUtils.getNowMills());
            String startTimeStr = TimeUtils.millis2String(startTime, new SimpleDateFormat("yyyyMMdd"));
            String endTimeStr = TimeUtils.millis2String(endTime, new SimpleDateFormat("yyyyMMdd"));

            mVipSignDaysPresenter.getVipSignDays(company_id, startTimeStr, endTimeStr);
            mLogo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!hasRefreshVipTime) {
                        hasRefreshVipTime = true;
                        mDetailPresenter.getRunGroupMain(company_id);
                    }
                }
            }, 1000);
        }

    }

    /**
     * Shows the queued tip pages one at a time: dismissing a page clears the field, removes the
     * head and calls this method again. With an empty queue it falls through to the admin VIP
     * prompt or the first-join tip, depending on role.
     */
    private void showCompanyUseTipDlg() {
        if (tipDlgTypes.size() > 0 && mRunGroupUseTipDialog == null) {
            mRunGroupUseTipDialog = new RunGroupUseTipDialog(requireContext(), tipDlgTypes.get(0));
            mRunGroupUseTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mRunGroupUseTipDialog = null;
                    tipDlgTypes.remove(0);
                    showCompanyUseTipDlg();
                }
            });
            mRunGroupUseTipDialog.show();
        } else {
            if (isAdmin) {
                showAdminVipDlg();
            } else {
                showFirstJoinTip();
            }
        }
    }

    /**
     * Shows the welcome dialog once. The preference is written right after showing, so later
     * detail loads return at the first check. Confirm opens the handbook page; exit only closes
     * the dialog.
     */
    private void showFirstJoinTip() {
        if (SharedPreferencesUtil.getInstance().getBoolean("SHOW_ADD_RUNGROUP_TIP2", false)) {
            return;
        }
        mAddRunGroupTipDialog2 = new AddRunGroupTipDialog2(requireContext());
        mAddRunGroupTipDialog2.initData(new AddRunGroupTipDialog2.InitBean("恭喜你～\n你是第1098位加入的成员"));
        mAddRunGroupTipDialog2.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_HANDBOOK,
                        "", "");
            }
        });
        mAddRunGroupTipDialog2.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddRunGroupTipDialog2.dismiss();
            }
        });
        mAddRunGroupTipDialog2.show();
        SharedPreferencesUtil.getInstance().putBoolean("SHOW_ADD_RUNGROUP_TIP2", true);
    }

    /**
     * Replaces any open reward dialog, then drops groups with no rewards, walking backwards so a
     * removal does not shift indices still to be visited. If groups remain, their dialog shows and
     * the notice dialog is requested after it closes; otherwise the notice dialog is requested at
     * once, so rewards always come before notices.
     */
    @Override
    public void setUnReceiveReward(List<UnReceiveRewardListBean> mList) {
        if (isAdded() && requireContext() != null) {
            if (mUnReceiveRewardDialog != null && mUnReceiveRewardDialog.isShowing()) {
                mUnReceiveRewardDialog.dismiss();
                mUnReceiveRewardDialog = null;
            }

            for (int i = mList.size() - 1; i >= 0; i--) {
                if (mList.get(i).list == null || mList.get(i).list.size() == 0) {
                    mList.remove(i);
                }
            }
            if (mList.size() > 0) {
                mUnReceiveRewardDialog = new UnReceiveRewardDialog(requireContext(), mList);
                mUnReceiveRewardDialog.setOnRewardCloseListener(new UnReceiveRewardDialog.OnRewardCloseListener() {
                    @Override
                    public void onRewardClosed() {
                        mUnReceiveRewardPresenter.get_notice_dialog(company_id);
                    }
                });
                mUnReceiveRewardDialog.show();
            } else {
                mUnReceiveRewardPresenter.get_notice_dialog(company_id);
            }
        }
    }

    /**
     * Keeps the tip list so showVipTipDlg can show it one entry at a time.
     */
    @Override
    public void setVipTip(List<RunGroupVipTipResult> mList) {
        this.mVipTips = mList;
        showVipTipDlg();
    }

    @Override
    public void hideVipTipSuccess() {

    }

    @Override
    public void readNoticeSuccess(int notice_id) {

    }

    /**
     * Shows the first queued VIP tip if no tip dialog is open. Closing it removes that entry and
     * calls this method again for the next one. neverShow only tells the server; the queue moves
     * on when closeVipUpdate runs.
     */
    private void showVipTipDlg() {
        if (mVipTips != null && mVipTips.size() > 0 && mVipTipsDlg == null) {
            mVipTipsDlg = new VipTipsDlg(this.requireContext(), mVipTips.get(0), new VipTipsDlg.OnVipUpdateClickListener() {
                @Override
                public void closeVipUpdate() {
                    mVipTipsDlg.dismiss();
                    mVipTipsDlg = null;
                    mVipTips.remove(0);
                    showVipTipDlg();
                }

                @Override
                public void neverShow(int id) {
                    mGetVipUpdatePresenter.cancelVipTips(company_id, id);
                }
            });
            mVipTipsDlg.show();
        }
    }

    @Override
    public void unJoinCompany() {

    }

    /**
     * Opens the team switch dialog only when a team is selected, the joined list is not empty and
     * no switch dialog is already showing; picking an entry calls changeTeam.
     */
    public void showJoinedTeamDlg() {
        if (TextUtils.isEmpty(currentSelectType)) {
            return;
        }
        if (myJoinListBeans.size() == 0) {
            return;
        }
        if (mChangeRungroupTabDialog != null && mChangeRungroupTabDialog.isShowing()) {
            return;
        }
        mChangeRungroupTabDialog = new ChangeRungroupTabDialog(requireContext(), 0, myJoinListBeans
                , new ChangeRungroupAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(String currentSelectType, MyJoinDetailBean currentSelectBean) {
                changeTeam(currentSelectType, currentSelectBean.id);
            }
        });
        mChangeRungroupTabDialog.show();
    }

    /**
     * A company change elsewhere triggers a full reload of the selection.
     */
    @Subscribe
    public void onEvent(ChangeCompanyEvent bus) {
        refeshLatestTeam();
    }

    /**
     * A follow-state change can alter the joined list, so it triggers the same full reload.
     */
    @Subscribe
    public void onEvent(FollowStateChangeEventBus bus) {
        refeshLatestTeam();
    }

    /**
     * Saves the visibility for onResume and, when an organization is shown, resumes or pauses its
     * music right away.
     */
    @Subscribe
    public void onEvent(OrgMusicStateEventBus bus) {
        isShowCurrentTab = bus.state;
        if (currentSelectType.equals("organization")) {
            if (mOrganizationView != null) {
                if (bus.state) {
                    mOrganizationView.resumeMusic();
                } else {
                    mOrganizationView.pauseMusic();
                }
            }
        }
    }

    /**
     * Shows each skeleton kind at most once per instance: the company layout the first time the
     * type is company, and the club layout the first time it is any other value, including empty.
     * Either way hideSke removes it after 1.5 s.
     */
    private void showSke() {
        if (!hasShowCompanySke && currentSelectType.equals("company")) {
            hasShowCompanySke = true;
            mSkeView.setVisibility(View.VISIBLE);
            mSkeScreen = Skeleton.bind(mSkeView)
                    .load(R.layout.layout_skeleton_company)
                    .duration(1000)
                    .color(R.color.color_ffffff)
                    .angle(30)
                    .show();
            hideSke();
        }
        if (!hasShowClubSke && !currentSelectType.equals("company")) {
            hasShowClubSke = true;
            mSkeView.setVisibility(View.VISIBLE);
            mSkeScreen = Skeleton.bind(mSkeView)
                    .load(R.layout.layout_skeleton_club)
                    .duration(1000)
                    .color(R.color.color_ffffff)
                    .angle(30)
                    .show();
            hideSke();
        }

    }

    /**
     * Action 1 opens member management, 2 the invite screen and 3 permission settings, each with
     * the cached company settings.
     */
    @Subscribe
    public void onEvent(RungroupActionsEventBus bus) {
        if (bus.action == 1) {
            goToManage();
        }
        if (bus.action == 2) {
            goToInvite();
        }
        if (bus.action == 3) {
            PermissionManageActivity.startAct(getLifecycleActivity(), company_id, isMainAdmin);
        }
    }

    /**
     * Only events with from equal to 1 are handled; they request VIP tips through the forced
     * variant of the presenter call.
     */
    @Subscribe
    public void onEvent(RequestVipUpgradeEventBus bus) {
        if (bus.from == 1) {
            mGetVipUpdatePresenter.getVipTipsForce(company_id);
        }
    }

    /**
     * Updates the cached invite settings without reloading the detail, so goToInvite and
     * goToManage pass the new values.
     */
    @Subscribe
    public void onEvent(EventEditRunGroupInvite bus) {
        company_pwd_status = bus.company_pwd_status;
        audit_open_status = bus.audit_open_status;
        member_invite = bus.member_invite;
        is_private = bus.is_private;
        company_pwd = bus.company_pwd;
    }

    /**
     * Lowers the cached role to my_auth 1 and applies the detail again, so permission flags, admin
     * panels and the banner are recomputed without a network call.
     */
    @Subscribe
    public void onEvent(EventChangeMaster bus) {
        mRunGroupDetailBean.my_auth = 1;
        setRunGroupMain(mRunGroupDetailBean);
    }

    /**
     * Only sets the flag; the marquee and shop rebuild on the next detail load.
     */
    @Subscribe
    public void onEvent(RefreshRungroupNoticeEventBus bus) {
        needRefreshNotice = true;
    }


}
