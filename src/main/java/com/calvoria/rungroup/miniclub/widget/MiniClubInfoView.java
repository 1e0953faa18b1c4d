/*
 * Shows one club's detail page: a header with banner, logo, name, description, counts and tag
 * chips; a row of management buttons; a venue category strip with per-day rows; a horizontal photo
 * strip; and a bottom pager of fragments under a tab bar. initView binds the views and then calls
 * initData, which builds the presenters and adapters; initInnerEvent wires every listener.
 * getMiniClubInfo(club_id) starts several presenter requests, and their answers come back through
 * the view-interface callbacks, mainly setMiniCLubInfo, setCardList, setAd, setShareQrCode,
 * setShareLink, setMiniCLuFans and setNewGoodsList. Those callbacks share club_id, last_club_id,
 * hasInitData and the force* flags, which decide whether fragments, tabs and the photo strip are
 * rebuilt or kept. initView registers this view on the event bus, so the owner must call destroy
 * to unregister it and release the presenters.
 */
package com.calvoria.rungroup.miniclub.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubBgBannerAdapter;
import com.calvoria.rungroup.club.fragment.MiniClubActiveFragment;
import com.calvoria.rungroup.club.fragment.MiniClubJoinExampleFragment;
import com.calvoria.rungroup.club.fragment.MiniClubJoinUsFragment;
import com.calvoria.rungroup.club.fragment.MiniClubPhotosFragment;
import com.calvoria.rungroup.club.fragment.MiniClubShopFragment;
import com.calvoria.rungroup.miniclub.ActiveCalendarActivity;
import com.calvoria.rungroup.miniclub.CreateHeJiActivity;
import com.calvoria.rungroup.miniclub.FansCardDetailActivity;
import com.calvoria.rungroup.miniclub.MiniClubAllActiveActivity;
import com.calvoria.rungroup.miniclub.MiniClubAllPhotoActivity;
import com.calvoria.rungroup.miniclub.MiniClubFansActivity;
import com.calvoria.rungroup.miniclub.MiniClubManageManagerActivity;
import com.calvoria.rungroup.miniclub.MiniClubRankActivity;
import com.calvoria.rungroup.miniclub.adapter.ClubHPhotoAdapter;
import com.calvoria.rungroup.miniclub.adapter.ClubNewGoodsListAdapter;
import com.calvoria.rungroup.miniclub.adapter.MiniClubInfoTypeAdapter;
import com.calvoria.rungroup.miniclub.adapter.QydCatAdapter;
import com.calvoria.rungroup.miniclub.presenter.ActiveCouponPresenter;
import com.calvoria.rungroup.miniclub.presenter.CatDetailPresenter;
import com.calvoria.rungroup.miniclub.presenter.JoinMiniClubPresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubFansPresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubInfoOtherPresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubInfoPresenter;
import com.calvoria.rungroup.miniclub.robot.ClubRobotManageActivity;
import com.calvoria.rungroup.miniclub.view.IActiveCouponView;
import com.calvoria.rungroup.miniclub.view.ICatView;
import com.calvoria.rungroup.miniclub.view.IJoinMiniClubView;
import com.calvoria.rungroup.miniclub.view.IMiniClubFansView;
import com.calvoria.rungroup.miniclub.view.IMiniClubInfoOtherView;
import com.calvoria.rungroup.miniclub.view.IMiniClubInfoView;
import com.calvoria.rungroup.rungroupmain.tab.RunGroupTabFragment;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.ActiveADBean;
import com.calvoria.zbase.bean.ActiveADDetailBean;
import com.calvoria.zbase.bean.ActiveCouponBean;
import com.calvoria.zbase.bean.ClubNewGoodsBean;
import com.calvoria.zbase.bean.ClubPhotoImgBean;
import com.calvoria.zbase.bean.FollowStateChangeEventBus;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MiniClubFansBean;
import com.calvoria.zbase.bean.MiniClubFansResultBean;
import com.calvoria.zbase.bean.MiniClubInfoBean;
import com.calvoria.zbase.bean.NewFriendFilterBean;
import com.calvoria.zbase.bean.PersonLocationImgBean;
import com.calvoria.zbase.bean.QDYcatDetailBean;
import com.calvoria.zbase.bean.QYDinfoBean;
import com.calvoria.zbase.bean.QydCatBean;
import com.calvoria.zbase.bean.ShowClubDakaAnimaEventBus;
import com.calvoria.zbase.bean.eventbus.EditRunGroupEvent;
import com.calvoria.zbase.data.StartCreateMiniClubActivity;
import com.calvoria.zbase.data.StartFindNewFriendActivity;
import com.calvoria.zbase.data.StartMiniclubSeasonActiveActivity;
import com.calvoria.zbase.data.StartMyClubWalletActivity;
import com.calvoria.zbase.data.StartSeeVenueLocationActivity;
import com.calvoria.zbase.im.FindFilterActivity;
import com.calvoria.zbase.im.fragment.CardNearFragment;
import com.calvoria.zbase.miniclub.GetShareLinkPresenter;
import com.calvoria.zbase.miniclub.GetShareQrCodePresenter;
import com.calvoria.zbase.miniclub.IGetShareLinkView;
import com.calvoria.zbase.miniclub.IGetShareQrCodeView;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.scancode.ScanCodeActivity;
import com.calvoria.zbase.share.ShareMiniProgramUtils;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.statistics.TodayShareTaskPresenter;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastForResUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.MyHorizontalScrollView;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.ConnectUsDialog;
import com.calvoria.zbase.widget.dialog.MiniClubShareSelectDialog;
import com.calvoria.zbase.widget.dialog.MiniClubShareType1Dialog;
import com.calvoria.zbase.widget.dialog.MiniClubShareType2Dialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.SelectActiveTypeDialog;
import com.calvoria.zbase.widget.dialog.UseActiveCouponDialog;
import com.calvoria.zbase.widget.expandabletextview.ExpandableView;
import com.calvoria.zbase.widget.homeviews.HomeAdOneView;
import com.calvoria.zbase.widget.indicators.MyPagerTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.yuruiyin.appbarlayoutbehavior.AppBarLayoutBehavior;
import com.zhpan.bannerview.BannerViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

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
 * 功能：俱乐部详情 view
 */
public class MiniClubInfoView extends BaseWidget implements IMiniClubInfoView, View.OnClickListener, IJoinMiniClubView, IMiniClubInfoOtherView, ICatView, IGetShareLinkView, IGetShareQrCodeView, IMiniClubFansView, IActiveCouponView {

    /**
     * False until the first setMiniCLubInfo has filled the bottom pager and loaded ads. It is
     * reset to false when a different club arrives, so that club gets a fresh pager.
     */
    private boolean hasInitData;
    /**
     * Absolute app bar offset in pixels, 0 when fully expanded. setAppBar hands it to the activity
     * and shop fragments.
     */
    private int appBarScrollY;
    /**
     * Current direction of the check-in icon flip: true means the last animation ended at 360
     * degrees, false at 0. Each play toggles it, so every play turns a full revolution.
     */
    public boolean dakaAnimaFlipped;
    /**
     * One-shot request to play the icon flip. It is set when a new club loads or when the matching
     * event arrives, and cleared by showDakaAnima when the animation is scheduled.
     */
    public boolean needShowDakaAnima;

    private SmartRefreshLayout mSwipeRefreshLayout;
    private ImageView ivLogo;
    private TextView tvName;
    private ExpandableView mDesc;
    private LinearLayout llActive;
    private LinearLayout llFans;
    private TextView tvActiveCount;
    private TextView tvFansCount;
    private ImageView ivShare;
    private TextView tvFollow;
    private LinearLayout llCalendar;
    private LinearLayout llDaziFilter;

    //tab
    private UpdateFragmentPagerAdapter mCommonPagerAdapter;
    private List<Fragment> fragments;
    private MagicIndicator menuTab;
    private CommonNavigator mMenuTabNav;
    private List<String> mMenuTabTitles;
    private ViewPager vpMiniclubBottom;

    private String clubName;
    private String clubLogo;
    private List<ActiveADDetailBean> activeADDetailBeanList;
    private MiniClubActiveFragment activeFragment;
    private MiniClubJoinUsFragment joinUpFragment;
    private MiniClubJoinExampleFragment exampleFragment;
    private HomeAdOneView adOneView;
    private LinearLayout llHeJi;
    private TextView tvLastQydOrderTime;

    private MiniClubInfoBean mClubInfoBean;
    /**
     * Permission flags copied from the club bean in setMiniCLubInfo. onClick treats the value 1 as
     * allowed and shows a "没有此权限" toast otherwise.
     */
    private int show_edit, show_activity, show_manage, show_manage_manage, can_group_pay, can_coupon, is_open_coupon, is_show_wechat;

    /**
     * Description last passed to mDesc. setContent runs only when the new description differs from
     * this one.
     */
    private String lastDesc;
    private TextView tvBalance;
    private TextView tvQydEmpty;
    private LinearLayout llQYD;
    private MagicIndicator tabQYD;
    private QydCatAdapter qydCatAdapter;
    private List<QydCatBean> qydCatBeanList;
    private ClubNewGoodsListAdapter mClubNewGoodsListAdapter;

    private RecyclerView rvNewGoods;
    private TextView tvTotalGoods;
    private ConstraintLayout clNewGoods;
    private List<String> mQydTitles;

    /**
     * Index of the selected bottom tab. -1 means nothing has been chosen yet, so setMenuTabIndex
     * picks a default. It is updated by tab clicks and pager swipes.
     */
    private int clickTypeIndex = -1;

    private ConstraintLayout clExtend;
    private TextView tvOpenState;
    private TextView tvOpenTime;
    private ImageView ivConnectUs;
    private TextView tvAddress;
    private ImageView ivToMap;
    private TextView tvDistance;

    private MyHorizontalScrollView scrollManage;
    private TextView scrollLine;
    private List<MiniClubFansBean> clubFansList;
    private TextView tvMengBan;
    private String clubTypeStr;
    private int is_search;

    /**
     * Venue category currently shown in the strip. It is sent with the date request and built into
     * the booking URL when a row is clicked.
     */
    private String cat_id;
    private String cat_name;
    private CommonNavigator mQdyNavigator;
    private int club_id;
    /**
     * Club id handled by the previous setMiniCLubInfo. A mismatch with the incoming id triggers
     * the new-club reset path.
     */
    private int last_club_id;
    private String shareBgUrl;
    private String shareQrcode;

    private SkeletonScreen skeletonView;
    /**
     * Highest drag percent reached during the current pull on the outer refresh layout. It is
     * reset to 0 once the header settles back.
     */
    private float lastDragPercent;
    private View skeletonParentView;
    /**
     * Set by a strong pull-down. It makes the next setMiniCLubInfo recreate the fragments, reload
     * ads and rebuild the pager, and is then cleared.
     */
    private boolean forceRefreshData;

    private ClubHPhotoAdapter mClubHPhotoAdapter;

    private UseActiveCouponDialog mUseActiveCouponDialog;

    private TextView tvPhotoCount;
    /**
     * Entry point supplied by the owner. With 1, the header shows the follow and share buttons and
     * the company jump icon can appear; other values show the bottom bar instead.
     */
    private int from;

    private LinearLayout llDianFeng;
    private ImageView ivDaKa;
    /**
     * Requested default tab. The value 2 selects the "商品" tab. getMiniClubInfo resets it to 0, and
     * type 4 clubs force it to 2.
     */
    private int typeIndex;

    private TextView tvClubWallet;

    private ImageView ivClubToCompany;

    private MiniClubInfoTypeAdapter mMiniClubInfoTypeAdapter;
    private ConstraintLayout clShareBg;
    private ImageView ivClubShareTip;
    private TextView tvClubShareType;
    private ImageView ivClubSharebg;
    /**
     * Link fetched for the "copy link" share option. It is cleared at the start of each load, and
     * the copy is skipped while it is still empty.
     */
    private String shareLink;
    private GetShareLinkPresenter mGetShareLinkPresenter;
    /**
     * When true, the next setMiniCLubInfo rebuilds the venue category titles, selects the first
     * category and requests its dates. It starts true and is consumed by that rebuild.
     */
    private boolean forceRefreshCatTab = true;

    private OnInnerScrollListener mOnInnerScrollListener;
    private TextView tvFollow2;
    /**
     * When true, the next setMiniCLubInfo refills the horizontal photo strip. It starts true and
     * is consumed by that refill.
     */
    private boolean forceRefreshHPhoto = true;

    private BannerViewPager<String> picBanner;
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private RelativeLayout rlBottom;
    private LinearLayout llClubInfo;
    private LinearLayout llCreateActive;
    /**
     * Filter handed to the chat tab fragment. It is rebuilt from the stored JSON under
     * "KEY_PERSON_FILTER" each time the chat tab is created.
     */
    private NewFriendFilterBean filterBean;
    private CardNearFragment nearFragment;
    private MiniClubShopFragment shopFragment;
    /**
     * Host fragment set by the owner. It receives the scan request when present, and it is cast to
     * RunGroupTabFragment for the company jump.
     */
    private Fragment mFragment;
    private TextView tvFansStr;
    /**
     * Set when the stored filter differs from filterBean while the chat tab is selected. It lets a
     * same-club reload push the new filter into the visible chat fragment.
     */
    private boolean needFreshFilter;
    private LinearLayout llAd;
    private LinearLayout llRank;
    private LinearLayout llBalance;
    private ConstraintLayout llMange;
    private LinearLayout llShare;
    private LinearLayout llManageCoupon;
    private LinearLayout llManageActive;
    private LinearLayout llManagePhoto;
    private LinearLayout llManageFans;
    private LinearLayout llManager;
    private LinearLayout llCoupon;
    private RecyclerView rvHPhoto;
    private LinearLayout llPhotoCount;
    private LinearLayout llHphotoEmpty;
    private TextView tvCreatePhoto;
    private LinearLayout llPromotion;
    private LinearLayout llRobot;
    private LinearLayout llZhuLiRen;
    private LinearLayout llWallet;
    private LinearLayout llInteralShop;

    private MiniClubFansPresenter mMiniClubFansPresenter;
    /**
     * Coordinates copied from the app's current location once in initData. They are appended to
     * the helper-page URL, and a positive lat is required before a distance is shown.
     */
    private double lon;
    private double lat;
    private TextView tvClubInfo;
    private LinearLayout llShop;
    /**
     * Follow state; 1 means followed. It is set from the club bean, from a successful join request
     * or from a FollowStateChangeEventBus for this club.
     */
    private int joinStatus;
    private SmartRefreshHorizontal hRefresh;
    private MiniClubPhotosFragment photosFragment;
    private GetShareQrCodePresenter mGetShareQrCodePresenter;
    private CatDetailPresenter mCatDetailPresenter;
    private JoinMiniClubPresenter mJoinMiniClubPresenter;
    private MiniClubInfoOtherPresenter mMiniClubInfoOtherPresenter;
    private MiniClubInfoPresenter mMiniClubInfoPresenter;
    private ActiveCouponPresenter mActiveCouponPresenter;

    public MiniClubInfoView(@NonNull Context context) {
        super(context);
    }

    public MiniClubInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Layout resource whose views initView looks up by id.
        return R.layout.view_miniclub_info;
    }

    @Override
    public void initView() {
        // Registers for the @Subscribe handlers at the end of the class; destroy undoes this.
        EventBusUtil.registerEventBus(this);

        mSwipeRefreshLayout = findViewById(R.id.refresh);

        picBanner = getView().findViewById(R.id.picBanner);
        mAppBarLayout = getView().findViewById(R.id.appBar);

        ivLogo = getView().findViewById(R.id.ivLogo);
        tvName = getView().findViewById(R.id.tvName);
        mDesc = getView().findViewById(R.id.desc);
        llActive = getView().findViewById(R.id.llActive);
        llFans = getView().findViewById(R.id.llFans);
        llBalance = getView().findViewById(R.id.llBalance);
        tvActiveCount = getView().findViewById(R.id.tvActiveCount);
        tvFansCount = getView().findViewById(R.id.tvFansCount);
        //desc
        mDesc.setOpenedText("展开");
        mDesc.setClosedText("收起");
        mDesc.setMaxLine(2);
        mDesc.setTextColor(Color.parseColor("#ffffff"));
        mDesc.setTextSize(12);
        ivShare = getView().findViewById(R.id.ivShare);
        tvFollow = getView().findViewById(R.id.tvFollow);

        llCalendar = getView().findViewById(R.id.llCalendar);
        llDaziFilter = getView().findViewById(R.id.llDaziFilter);
        rvClubType = getView().findViewById(R.id.rvClubType);
        //管理按钮开始
        llMange = getView().findViewById(R.id.llMange);
        llClubInfo = getView().findViewById(R.id.llClubInfo);
        llCreateActive = getView().findViewById(R.id.llCreateActive);
        llManageCoupon = getView().findViewById(R.id.llManageCoupon);
        llManageActive = getView().findViewById(R.id.llManageActive);
        llManagePhoto = getView().findViewById(R.id.llManagePhoto);
        llManageFans = getView().findViewById(R.id.llManageFans);
        llManager = getView().findViewById(R.id.llManager);
        llPromotion = getView().findViewById(R.id.llPromotion);
        llRobot = getView().findViewById(R.id.llRobot);
        llZhuLiRen = getView().findViewById(R.id.llZhuLiRen);
        llWallet = getView().findViewById(R.id.llWallet);
        llInteralShop = getView().findViewById(R.id.llInteralShop);
        //管理按钮结束
        mToolbar = getView().findViewById(R.id.mToolbar);
        // The toolbar is made tall enough to sit under the status bar: its height is the status
        // bar height plus the margin_45 dimension. For example, 72 + 135 pixels gives 207.
        int h = StatusBarUtils.getStatusBarHeight(getContext());
        mToolbar.getLayoutParams().height = h + getContext().getResources().getDimensionPixelSize(R.dimen.margin_45);
        rlBottom = getView().findViewById(R.id.rlBottom);
        llShare = getView().findViewById(R.id.llShare);
        llAd = getView().findViewById(R.id.llAd);
        llCoupon = getView().findViewById(R.id.llCoupon);
        llShop = getView().findViewById(R.id.llShop);
        tvFollow2 = getView().findViewById(R.id.tvFollow2);

        tvClubInfo = getView().findViewById(R.id.tvClubInfo);
        clExtend = getView().findViewById(R.id.clExtend);
        tvOpenState = getView().findViewById(R.id.tvOpenState);
        tvOpenTime = getView().findViewById(R.id.tvOpenTime);
        ivConnectUs = getView().findViewById(R.id.ivConnectUs);
        tvAddress = getView().findViewById(R.id.tvAddress);
        ivToMap = getView().findViewById(R.id.ivToMap);
        tvDistance = getView().findViewById(R.id.tvDistance);
        scrollManage = getView().findViewById(R.id.scrollManage);
        scrollLine = getView().findViewById(R.id.scrollLine);
        adOneView = getView().findViewById(R.id.adOneView);
        llRank = getView().findViewById(R.id.llRank);
        tvLastQydOrderTime = getView().findViewById(R.id.tvLastQydOrderTime);
        tvMengBan = getView().findViewById(R.id.tvMengBan);
        tvBalance = findViewById(R.id.tvBalance);
        tvQydEmpty = findViewById(R.id.tvQydEmpty);
        llQYD = findViewById(R.id.llQYD);
        tabQYD = findViewById(R.id.tabQYD);
        menuTab = findViewById(R.id.menuTab);
        rvQYDList = findViewById(R.id.rvQYDList);
        rlPhoto = findViewById(R.id.rlPhoto);
        hRefresh = findViewById(R.id.hRefresh);
        rvHPhoto = findViewById(R.id.rvHPhoto);
        llPhotoCount = findViewById(R.id.llPhotoCount);
        llHphotoEmpty = findViewById(R.id.llHphotoEmpty);
        tvCreatePhoto = findViewById(R.id.tvCreatePhoto);
        tvPhotoCount = findViewById(R.id.tvPhotoCount);
        // Both the photo strip and its empty placeholder get 6dp rounded corners, and their
        // content is clipped to them.
        rvHPhoto.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(6)));
        rvHPhoto.setClipToOutline(true);
        llHphotoEmpty.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(6)));
        llHphotoEmpty.setClipToOutline(true);
        llHeJi = findViewById(R.id.llHeJi);
        llDianFeng = findViewById(R.id.llDianFeng);
        ivDaKa = findViewById(R.id.ivDaKa);
        tvClubWallet = findViewById(R.id.tvClubWallet);
        clNewGoods = findViewById(R.id.clNewGoods);
        tvTotalGoods = findViewById(R.id.tvTotalGoods);
        rvNewGoods = findViewById(R.id.rvNewGoods);
        ivClubToCompany = findViewById(R.id.ivClubToCompany);
        clShareBg = findViewById(R.id.clShareBg);
        ivClubShareTip = findViewById(R.id.ivClubShareTip);
        tvClubShareType = findViewById(R.id.tvClubShareType);
        ivClubSharebg = findViewById(R.id.ivClubSharebg);
        vpMiniclubBottom = findViewById(R.id.vpMiniclubBottom);
        tvFansStr = findViewById(R.id.tvFansStr);
        // initData runs last because it configures the views bound above.
        initData();
    }

    /**
     * Sets up the presenters, adapters, tab navigators, banner and the horizontal over-scroll
     * layout. The title and fragment lists are created before createQydTab and createMenuTab
     * because their navigator adapters read those lists.
     */
    private void initData() {
        // Replaces the app bar's coordinator behavior with AppBarLayoutBehavior from the
        // appbarlayoutbehavior library.
        AppBarLayoutBehavior appBarLayoutBehavior = new AppBarLayoutBehavior(getContext(), null);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        params.setBehavior(appBarLayoutBehavior);

        activeADDetailBeanList = new ArrayList<>();
        mQydTitles = new ArrayList<>();
        mMenuTabTitles = new ArrayList<>();
        qydCatBeanList = new ArrayList<>();
        fragments = new ArrayList<>();
        // Location is read once here; lat and lon stay 0 when no location is cached yet.
        HomeLocationBean location = BaseApplication.instance().getCurrentLocation();
        if (location != null) {
            lat = location.lat;
            lon = location.lon;
        }
        mMiniClubInfoPresenter = new MiniClubInfoPresenter(this);
        mMiniClubInfoOtherPresenter = new MiniClubInfoOtherPresenter(this);
        mMiniClubInfoTypeAdapter = new MiniClubInfoTypeAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvClubType.setLayoutManager(linearLayoutManager);
        rvClubType.setAdapter(mMiniClubInfoTypeAdapter);
        // The context must be an AppCompatActivity: the pager fragments live in that activity's
        // fragment manager, and the banner below follows its lifecycle.
        mCommonPagerAdapter = new UpdateFragmentPagerAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager(), fragments);
        vpMiniclubBottom.setAdapter(mCommonPagerAdapter);
        mJoinMiniClubPresenter = new JoinMiniClubPresenter(this);
        mGetShareQrCodePresenter = new GetShareQrCodePresenter(this);
        mMiniClubFansPresenter = new MiniClubFansPresenter(this);
        mActiveCouponPresenter = new ActiveCouponPresenter(this);

        mGetShareLinkPresenter = new GetShareLinkPresenter(this);

        // The indicator is hidden; setMiniCLubInfo feeds the banner a one-element list.
        picBanner.setLifecycleRegistry(((AppCompatActivity) getContext()).getLifecycle())
                .setIndicatorVisibility(View.GONE)
                .setAdapter(new ClubBgBannerAdapter(getContext()))
                .create();

        skeletonParentView = findViewById(R.id.skeList);
        mCatDetailPresenter = new CatDetailPresenter(this);
        qydCatAdapter = new QydCatAdapter(getContext());
        rvQYDList.setAdapter(qydCatAdapter);
        createQydTab();
        createMenuTab();

        mClubHPhotoAdapter = new ClubHPhotoAdapter(getContext());
        rvHPhoto.setAdapter(mClubHPhotoAdapter);
        // Items in the photo strip are spaced 4dp apart, with no padding at the start or at the
        // edges.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(4));
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        rvHPhoto.addItemDecoration(itemDecoration);
        // With no item animator, the repeated notifyItemChanged calls in onFooterMoving do not run
        // change animations on the last item.
        rvHPhoto.setItemAnimator(null);

        // This layout is used only for its over-scroll drag. Refresh and load-more are off, and
        // onFooterMoving reads how far the strip is pulled past its end.
        hRefresh.setEnableRefresh(false);
        hRefresh.setEnableLoadMore(false);
        hRefresh.setEnableAutoLoadMore(false);
        hRefresh.setEnableOverScrollDrag(true);
        hRefresh.setEnableNestedScroll(true);

        mClubNewGoodsListAdapter = new ClubNewGoodsListAdapter(getContext());
        rvNewGoods.setAdapter(mClubNewGoodsListAdapter);
    }

    @Override
    public void initInnerEvent() {
        tvFollow.setOnClickListener(this);
        llActive.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llBalance.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        llCalendar.setOnClickListener(this);
        llClubInfo.setOnClickListener(this);
        llCreateActive.setOnClickListener(this);
        llManageCoupon.setOnClickListener(this);
        llManageActive.setOnClickListener(this);
        llManagePhoto.setOnClickListener(this);
        llManageFans.setOnClickListener(this);
        llManager.setOnClickListener(this);
        llPromotion.setOnClickListener(this);
        llRobot.setOnClickListener(this);
        llZhuLiRen.setOnClickListener(this);
        llWallet.setOnClickListener(this);
        llInteralShop.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llShop.setOnClickListener(this);
        tvFollow2.setOnClickListener(this);
        ivConnectUs.setOnClickListener(this);
        ivToMap.setOnClickListener(this);
        llRank.setOnClickListener(this);
        llDaziFilter.setOnClickListener(this);
        llHeJi.setOnClickListener(this);
        tvCreatePhoto.setOnClickListener(this);
        llDianFeng.setOnClickListener(this);
        ivClubToCompany.setOnClickListener(this);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int scroll) {
                // The offset is 0 when expanded and negative while collapsing, so its absolute
                // value is used. Moving the banner up by the same amount keeps it in step with the
                // header content.
                int scrollY = Math.abs(scroll);
                picBanner.setTranslationY(-scrollY);
                // Pull-to-refresh is possible only while the app bar is fully expanded; otherwise
                // a downward drag would collapse it and refresh at once.
                mSwipeRefreshLayout.setEnabled(scrollY == 0 ? true : false);
                if (mOnInnerScrollListener != null) {
                    // The owner is told the scroll distance and the club name; the name is empty
                    // before any data has loaded.
                    mOnInnerScrollListener.onInnerScroll(scrollY, mClubInfoBean != null ? mClubInfoBean.name : "");
                }
                appBarScrollY = scrollY;
                setAppBar();
            }
        });

        mSwipeRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                if (percent > lastDragPercent) {
                    lastDragPercent = percent;
                }
                if (!isDragging && offset == 0) {
                    if (lastDragPercent > 0.8f) {
                        forceRefreshData = true;
                        forceRefreshCatTab = true;
                        forceRefreshHPhoto = true;
                        getMiniClubInfo(club_id);
                    }
                    lastDragPercent = 0;
                }
                // The banner grows with the pull by a factor of 1 + percent / 2. For example,
                // percent 0.6 scales it to 1.3.
                picBanner.setScaleX(percent / 2 + 1);
                picBanner.setScaleY(percent / 2 + 1);
            }
        });

        scrollManage.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int l, int t, float dx) {
                // The indicator line under the management row moves by its own width times the
                // fraction dx reported by the scroll view.
                scrollLine.setTranslationX(scrollLine.getWidth() * dx);
            }
        });

        qydCatAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The booking page path is club id, category id, clicked row position and category
                // name, joined by slashes.
                WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_BOOK + club_id + "/" + cat_id + "/" + position + "/" + cat_name, "", "");
            }
        });

        hRefresh.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(com.scwang.smartrefresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(com.scwang.smartrefresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                if (mClubHPhotoAdapter != null) {
                    if (percent > 0.6f) {
                        ClubPhotoImgBean bean = mClubHPhotoAdapter.getItem(mClubHPhotoAdapter.getCount() - 1);
                        bean.moreRight = true;
                        mClubHPhotoAdapter.notifyItemChanged(mClubHPhotoAdapter.getCount() - 1);
                        if (!isDragging && !FastClickUtils.isFastClick()) {
                            MiniClubAllPhotoActivity.startAct(getContext(), club_id, mClubInfoBean.group_info.can_up);
                        }
                    } else {
                        ClubPhotoImgBean bean = mClubHPhotoAdapter.getItem(mClubHPhotoAdapter.getCount() - 1);
                        bean.moreRight = false;
                        mClubHPhotoAdapter.notifyItemChanged(mClubHPhotoAdapter.getCount() - 1);
                    }
                }
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }
        });

        mClubHPhotoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MiniClubAllPhotoActivity.startAct(getContext(), club_id, mClubInfoBean.group_info.can_up);
            }
        });

        clNewGoods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the pager to the "商品" tab; indexOf returns -1 when the current club has no
                // such tab.
                vpMiniclubBottom.setCurrentItem(mMenuTabTitles.indexOf("商品"));
            }
        });
        vpMiniclubBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the selection the same way tab clicks do, so the header controls
                // match the visible page.
                clickTypeIndex = position;
                changeMenuTabIndex();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the venue category tab bar from mQydTitles. It is not bound to a pager, so a click
     * moves the indicator by hand, records the category at the same index of venues_cat_list,
     * which the titles mirror in order, and then reloads that category's dates.
     */
    private void createQydTab() {
        mQdyNavigator = new CommonNavigator(getContext());
        mQdyNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mQydTitles == null ? 0 : mQydTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(14));
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                MyPagerTitleView titleView = new MyPagerTitleView(context);
                if (i == 0) {
                    // The first tab has 14 on its outer left and 10 on its right; the last tab
                    // mirrors this, and inner tabs have 10 on both sides.
                    titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_14), 0, getResources().getDimensionPixelSize(R.dimen.margin_10), 0);
                } else if (i == mQydTitles.size() - 1) {
                    titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_10), 0, getResources().getDimensionPixelSize(R.dimen.margin_14), 0);
                } else {
                    titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_10), 0, getResources().getDimensionPixelSize(R.dimen.margin_10), 0);
                }
                titleView.setNeedBold(true);
                titleView.setNormalSize(15);
                titleView.setSelectedSize(16);
                titleView.setNormalColor(Color.parseColor("#656573"));
                titleView.setSelectedColor(Color.parseColor("#292931"));
                titleView.setText(mQydTitles.get(i));
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabQYD.onPageSelected(i);
                        tabQYD.onPageScrolled(i, 0, 0);
                        cat_id = mClubInfoBean.qyd_info.venues_cat_list.get(i).cat_id;
                        cat_name = mClubInfoBean.qyd_info.venues_cat_list.get(i).cat_name;
                        // The old rows are dropped from both the backing list and the adapter
                        // before the request, because setCardList appends to qydCatBeanList and
                        // adds the whole list to the adapter.
                        qydCatBeanList.clear();
                        qydCatAdapter.clear();
                        rvQYDList.scrollTo(0, 0);
                        requestQydCatList();
                    }
                });
                return titleView;
            }
        });
        tabQYD.setNavigator(mQdyNavigator);
    }

    /**
     * Builds the bottom tab bar from mMenuTabTitles. ViewPagerHelper ties the indicator to
     * vpMiniclubBottom so swipes move it. Clicks set clickTypeIndex, change the page and refresh
     * the header controls.
     */
    private void createMenuTab() {
        mMenuTabNav = new CommonNavigator(getContext());
        mMenuTabNav.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mMenuTabTitles == null ? 0 : mMenuTabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(14));
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                MyPagerTitleView titleView = new MyPagerTitleView(context);
                if (i == 0) {
                    titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_14), 0, getResources().getDimensionPixelSize(R.dimen.margin_6), 0);
                } else if (i == mMenuTabTitles.size() - 1) {
                    // The last tab has no right padding, unlike the venue category bar.
                    titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_6), 0, 0, 0);
                } else {
                    titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_6), 0, getResources().getDimensionPixelSize(R.dimen.margin_6), 0);
                }
                titleView.setNeedBold(true);
                titleView.setNormalSize(13);
                titleView.setSelectedSize(15);
                titleView.setNormalColor(Color.parseColor("#656573"));
                titleView.setSelectedColor(Color.parseColor("#292931"));
                titleView.setText(mMenuTabTitles.get(i));
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickTypeIndex = i;
                        vpMiniclubBottom.setCurrentItem(i);
                        changeMenuTabIndex();
                    }
                });
                return titleView;
            }
        });
        menuTab.setNavigator(mMenuTabNav);
        ViewPagerHelper.bind(menuTab, vpMiniclubBottom);
    }

    /**
     * Index 1 holds the chat tab whenever is_open_chat is 1, because it is added right after "活动".
     * That tab swaps the collection, rank and calendar controls for the filter button, and every
     * other tab restores them. It reads mClubInfoBean, so club data must already be loaded.
     */
    private void changeMenuTabIndex() {
        if (clickTypeIndex == 1 && mClubInfoBean.is_open_chat == 1) {
            llHeJi.setVisibility(GONE);
            llRank.setVisibility(GONE);
            llCalendar.setVisibility(GONE);
            llDaziFilter.setVisibility(VISIBLE);
        } else {
            changeHeJiState();
            llRank.setVisibility(VISIBLE);
            llCalendar.setVisibility(VISIBLE);
            llDaziFilter.setVisibility(GONE);
        }
    }

    /**
     * The collection button is shown only to users whose auth is 1 or 2.
     */
    private void changeHeJiState() {
        int auth = mClubInfoBean.auth;
        if (auth != 1 && auth != 2) {
            llHeJi.setVisibility(GONE);
        } else {
            llHeJi.setVisibility(VISIBLE);
        }
    }

    /**
     * With from equal to 1, the header follow and share buttons are shown; otherwise the bottom
     * bar is shown instead.
     */
    private void changeViews() {
        if (from == 1) {
            tvFollow.setVisibility(VISIBLE);
            ivShare.setVisibility(VISIBLE);
        } else {
            rlBottom.setVisibility(VISIBLE);
        }
    }

    /**
     * Starts a load for one club. The default tab request and the share link are reset, and five
     * requests go out at once: club info, share QR code, share link, first page of fans and random
     * goods. Their callbacks can arrive in any order, so each callback only touches its own part
     * of the page.
     */
    public void getMiniClubInfo(int club_id) {
        typeIndex = 0;
        this.club_id = club_id;
        shareLink = "";
        mMiniClubInfoPresenter.getMiniClubInfo(club_id);
        // The QR code and the link both point at the same mini-program page, with the club id as
        // the query.
        mGetShareQrCodePresenter.getShareUrl(1, "id=" + club_id, "packageMiniClub/pages/club/index");
        mGetShareLinkPresenter.getSchemeLink(1, "id=" + club_id, "packageMiniClub/pages/club/index");
        mMiniClubFansPresenter.setPages(1);
        mMiniClubFansPresenter.getMiniClubFans(club_id, "");
        mMiniClubInfoOtherPresenter.getClubVisitRandGoods(club_id);

    }

    public void expandAppbar() {
        mAppBarLayout.setExpanded(true);
        // The offset is zeroed here, without waiting for the offset listener, so the fragments get
        // 0 at once.
        appBarScrollY = 0;
        setAppBar();
    }

    /**
     * Hands the current app bar offset to the activity and shop fragments and has each check their
     * scroll-dependent video. Fragments not yet created are skipped.
     */
    private void setAppBar() {
        if (activeFragment != null) {
            activeFragment.setAppBar(mAppBarLayout, appBarScrollY);
            activeFragment.checkScrollVideo();
        }
        if (shopFragment != null) {
            shopFragment.setAppBar(mAppBarLayout, appBarScrollY);
            shopFragment.checkScrollVideo();
        }
    }


    /**
     * Shows the list with a loading skeleton; setCardList hides the skeleton when the dates
     * arrive.
     */
    private void requestQydCatList() {
        rvQYDList.setVisibility(VISIBLE);
        tvQydEmpty.setVisibility(GONE);
        showCatSke();
        mCatDetailPresenter.get_club_book(club_id, cat_id);
    }

    /**
     * The skeleton is bound to the list only once; later calls hide it and show it again to
     * restart the shimmer.
     */
    private void showCatSke() {
        if (catSke == null) {
            catSke = Skeleton.bind(rvQYDList).adapter(qydCatAdapter).load(R.layout.layout_skeleton_qyd_cat)
                    .duration(1000).color(R.color.color_ffffff).angle(30).show();
        } else {
            catSke.hide();
            catSke.show();
        }
    }

    /**
     * Each of these three binds a new skeleton into the shared placeholder view and overwrites
     * skeletonView with it.
     */
    private void showActiveSke() {
        skeletonParentView.setVisibility(VISIBLE);
        skeletonView = Skeleton.bind(skeletonParentView).load(R.layout.layout_skeleton_active_follow_fragment)
                .duration(1000).color(R.color.color_ffffff).angle(30).show();
    }

    private void showGoodsSke() {
        skeletonParentView.setVisibility(VISIBLE);
        skeletonView = Skeleton.bind(skeletonParentView).load(R.layout.layout_skeleton_club_goods_item)
                .duration(1000).color(R.color.color_ffffff).angle(30).show();
    }

    private void showPhotoSke() {
        skeletonParentView.setVisibility(VISIBLE);
        skeletonView = Skeleton.bind(skeletonParentView).load(R.layout.layout_skeleton_club_photo_item)
                .duration(1000).color(R.color.color_ffffff).angle(30).show();
    }

    private SkeletonScreen catSke;
    private RecyclerView rvClubType;
    private RecyclerView rvQYDList;
    private RelativeLayout rlPhoto;

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * getMiniClubInfo resets this to 0, so it must be set after that call and before its club info
     * arrives.
     */
    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public void setForceRefreshCatTab(boolean forceRefreshCatTab) {
        this.forceRefreshCatTab = forceRefreshCatTab;
    }

    /**
     * The fragment given here receives the scan request, and the company jump casts it to
     * RunGroupTabFragment.
     */
    public void setParentFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    public String getClubName() {
        return clubName;
    }

    public String getClubLogo() {
        return clubLogo;
    }

    @Override
    public void setCardList(QDYcatDetailBean mCardList) {
        if (catSke != null) {
            catSke.hide();
        }
        if (mCardList.goods_list != null) {
            try {
                for (Map.Entry<String, List<QDYcatDetailBean.GoodsListBean>> entry : mCardList.goods_list.entrySet()) {
                    String dateStr = entry.getKey();
                    List<QDYcatDetailBean.GoodsListBean> v = entry.getValue();
                    long timeStamp = Long.parseLong(dateStr) * 1000;
                    String week = WeekTextUtils.getWeekFromDate2(timeStamp);
                    SimpleDateFormat MDFormat = new SimpleDateFormat("MM-dd");
                    String dateStr2 = TimeUtils.millisToString(timeStamp, MDFormat);
                    String date;
                    if (TimeUtils.isSameDay(timeStamp, System.currentTimeMillis())) {
                        date = "今天 " + dateStr2;
                    } else {
                        date = week + " " + dateStr2;
                    }
                    String time = "";
                    String price = "";
                    float priceFloat = 0f;
                    int timeInt = 0;
                    // Each goods_item is a comma-separated string. Field 1 is a time such as
                    // "09:00", field 2 is a price and field 3 must be 0 for the entry to count.
                    // The loop keeps the earliest hour and the lowest price, with 0 meaning
                    // nothing found yet. For example, "a,09:00,30,0", "b,07:30,25,1" and
                    // "c,08:00,40,0" give time 08:00 and price 30, because b is skipped.
                    for (QDYcatDetailBean.GoodsListBean item : v) {
                        for (String its : item.goods_item) {
                            String[] arr = its.split(",");
                            if (Integer.parseInt(arr[3]) == 0) {
                                int t = Integer.parseInt(arr[1].split(":")[0]);
                                if (t < timeInt || timeInt == 0) {
                                    timeInt = t;
                                    time = arr[1];
                                }
                                float p = Float.parseFloat(arr[2]);
                                if (p < priceFloat || priceFloat == 0) {
                                    priceFloat = p;
                                    price = arr[2];
                                }
                            }
                        }
                    }
                    qydCatBeanList.add(new QydCatBean(cat_id, dateStr, date, time, price));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no rows, the empty text replaces the list.
        if (qydCatBeanList.size() > 0) {
            tvQydEmpty.setVisibility(GONE);
        } else {
            tvQydEmpty.setVisibility(VISIBLE);
            rvQYDList.setVisibility(GONE);
        }
        qydCatAdapter.addAll(qydCatBeanList);
    }

    //加入俱乐部
    @Override
    public void joinMiniClubSuccess(int is_join, int is_fans) {
        joinStatus = is_join;
        changFollowStatus();
        EventBus.getDefault().post(new FollowStateChangeEventBus(club_id, is_join));
    }

    /**
     * Flattens the detail lists of every ad group into one list and stamps each entry with the
     * current club id. The ad row is hidden when nothing remains.
     */
    @Override
    public void setAd(List<ActiveADBean> list) {
        activeADDetailBeanList.clear();
        for (ActiveADBean bean : list) {
            if (bean.detail != null) {
                activeADDetailBeanList.addAll(bean.detail);
            }
        }
        if (activeADDetailBeanList.size() > 0) {
            llAd.setVisibility(VISIBLE);
            for (ActiveADDetailBean item : activeADDetailBeanList) {
                item.club_id = club_id;
            }
            adOneView.setAdOneData(activeADDetailBeanList, 5);
        } else {
            llAd.setVisibility(GONE);
        }
    }

    @Override
    public void setNewGoodsList(ClubNewGoodsBean mNewGoodsBean) {
        mClubNewGoodsListAdapter.clear();
        if (mNewGoodsBean.all_num > 0) {
            clNewGoods.setVisibility(VISIBLE);
            mClubNewGoodsListAdapter.addAll(mNewGoodsBean.list);
            if (mNewGoodsBean.is_new_num > 0) {
                tvTotalGoods.setText("本周上新 " + mNewGoodsBean.is_new_num + " 件");
            } else {
                tvTotalGoods.setText("共 " + mNewGoodsBean.all_num + " 件好物");
            }
        } else {
            clNewGoods.setVisibility(GONE);
        }

    }

    @Override
    public void setNewGoodsListFailed() {
        clNewGoods.setVisibility(GONE);
    }

    @Override
    public void setShareQrCode(String url) {
        this.shareQrcode = url;
        if (activeFragment != null) {
            activeFragment.setShareQRurl(shareQrcode);
        }
    }

    @Override
    public void setShareLink(String url) {
        shareLink = url;
    }

    @Override
    public void setMiniCLuFans(MiniClubFansResultBean bean) {
        if (bean.list.size() > 5) {
            clubFansList = bean.list.subList(0, 5);
        } else {
            clubFansList = bean.list;
        }
    }

    @Override
    public void setMiniCLubInfo(MiniClubInfoBean bean) {
        // A different club gets brand new fragments and its venue categories rebuilt.
        if (last_club_id != bean.id) {
            activeFragment = new MiniClubActiveFragment();
            photosFragment = new MiniClubPhotosFragment();
            shopFragment = new MiniClubShopFragment();
            forceRefreshCatTab = true;
        }
        mClubInfoBean = bean;
        club_id = mClubInfoBean.id;
        clubName = mClubInfoBean.name;
        clubLogo = mClubInfoBean.logo;
        is_search = mClubInfoBean.is_search;
        show_edit = mClubInfoBean.group_info.show_edit;
        show_activity = mClubInfoBean.group_info.show_activity;
        show_manage = mClubInfoBean.group_info.show_manage;
        show_manage_manage = mClubInfoBean.group_info.show_manage_manage;
        can_group_pay = mClubInfoBean.group_info.can_group_pay;
        can_coupon = mClubInfoBean.group_info.can_coupon;
        is_open_coupon = mClubInfoBean.is_open_coupon;
        is_show_wechat = mClubInfoBean.is_show_wechat;
        shareBgUrl = mClubInfoBean.default_pic;
        joinStatus = mClubInfoBean.is_join;

        // A pull refresh or the first load recreates the fragments again. Existing fragments are
        // kept only when the same club reloads without force after the first load.
        if (forceRefreshData || !hasInitData) {
            activeFragment = new MiniClubActiveFragment();
            photosFragment = new MiniClubPhotosFragment();
            shopFragment = new MiniClubShopFragment();
        }
        if (activeFragment != null) {
            activeFragment.setClubInfo(mClubInfoBean);
            setAppBar();
        }

        //1=>俱乐部，2=>协会，3=>动场，4=>品牌
        if (mClubInfoBean.type == 1) {
            // The type label is reused in the wallet, info and share texts; unknown types fall
            // back to "俱乐部".
            clubTypeStr = "俱乐部";
        } else if (mClubInfoBean.type == 2) {
            clubTypeStr = "协会";
        } else if (mClubInfoBean.type == 3) {
            clubTypeStr = "动场";
        } else if (mClubInfoBean.type == 4) {
            clubTypeStr = "品牌";
        } else {
            clubTypeStr = "俱乐部";
        }
        tvClubWallet.setText(clubTypeStr + "钱包");
        // The collection button has 8 left and 10 right padding by default, widened to 10 on both
        // sides for type 4 clubs or clubs with a shop.
        llHeJi.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_8), 0, getContext().getResources().getDimensionPixelSize(R.dimen.margin_10), 0);
        if (mClubInfoBean.type == 4) {
            // Type 4 clubs open on the "商品" tab through setMenuTabIndex.
            typeIndex = 2;
            llHeJi.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_10), 0, getContext().getResources().getDimensionPixelSize(R.dimen.margin_10), 0);
        } else if (mClubInfoBean.is_shop == 1) {
            llHeJi.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_10), 0, getContext().getResources().getDimensionPixelSize(R.dimen.margin_10), 0);
        }
        if (mClubInfoBean.is_shop == 1) {
            llShop.setVisibility(VISIBLE);
        } else {
            llShop.setVisibility(GONE);
        }
        if (mClubInfoBean.is_buy == 1) {
            llInteralShop.setVisibility(VISIBLE);
        } else {
            llInteralShop.setVisibility(GONE);
        }
        if (is_open_coupon == 1) {
            llManageCoupon.setVisibility(VISIBLE);
        } else {
            llManageCoupon.setVisibility(GONE);
        }

        if (is_show_wechat == 1) {
            llRobot.setVisibility(VISIBLE);
        } else {
            llRobot.setVisibility(GONE);
        }

        if (mClubInfoBean.qyd_info != null && mClubInfoBean.qyd_info.venues_cat_list != null && mClubInfoBean.qyd_info.venues_cat_list.size() > 0) {
            // The booking hint counts pre_order_time minus 1 and is shown only when that lies from
            // 0 to 8. For example, pre_order_time 1 gives "1小时内有人预订", 4 gives "3小时前有人预订", and 10
            // or 0 hides the hint.
            int lastTime = mClubInfoBean.pre_order_time - 1;
            if (lastTime == 0) {
                tvLastQydOrderTime.setText("1小时内有人预订");
            } else {
                tvLastQydOrderTime.setText(lastTime + "小时前有人预订");
            }
            if (lastTime >= 0 && lastTime <= 8) {
                tvLastQydOrderTime.setVisibility(VISIBLE);
            } else {
                tvLastQydOrderTime.setVisibility(GONE);
            }
            // The category strip is rebuilt only on request, so a plain reload keeps the user's
            // chosen category. The first category is selected and its dates are requested before
            // the titles are refreshed.
            if (forceRefreshCatTab) {
                forceRefreshCatTab = false;
                tabQYD.onPageSelected(0);
                tabQYD.onPageScrolled(0, 0, 0);
                cat_id = mClubInfoBean.qyd_info.venues_cat_list.get(0).cat_id;
                cat_name = mClubInfoBean.qyd_info.venues_cat_list.get(0).cat_name;
                qydCatBeanList.clear();
                qydCatAdapter.clear();
                requestQydCatList();
                mQydTitles.clear();
                for (QYDinfoBean.VenuesCatListDTO item : mClubInfoBean.qyd_info.venues_cat_list) {
                    mQydTitles.add(item.cat_name);
                }
                mQdyNavigator.notifyDataSetChanged();
                llQYD.setVisibility(VISIBLE);
            }
        } else {
            llQYD.setVisibility(GONE);
        }

        // Titles and fragments are rebuilt in step on every call, so index i in one matches index
        // i in the other. The pager only sees them when updateViewpager runs below.
        mMenuTabTitles.clear();
        fragments.clear();
        Bundle bundle = new Bundle();
        bundle.putInt("club_id", club_id);
        bundle.putInt("sys_company_id", mClubInfoBean.sys_company_id);
        // Only new fragments take arguments. Those kept for a reload of the same club are in the
        // pager already, and setting theirs after the state is saved throws.
        if (activeFragment.getArguments() == null) {
            activeFragment.setArguments(bundle);
        }
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        bundle2.putInt("club_id", club_id);
        bundle2.putInt("from", 1);
        if (photosFragment.getArguments() == null) {
            photosFragment.setArguments(bundle2);
        }
        // Resulting order: "活动", the chat tab when is_open_chat is 1, "相册", then "商品" for type 4
        // or shop clubs.
        mMenuTabTitles.add("活动");
        fragments.add(activeFragment);
        if (mClubInfoBean.is_open_chat == 1) {
            mMenuTabTitles.add(mClubInfoBean.chat_name);
            // When the chat tab is showing, a stored filter that no longer equals the current one
            // is adopted and marked for pushing into the visible fragment.
            if (clickTypeIndex == 1 && filterBean != null) {
                NewFriendFilterBean newFriendFilterBean = getFilter(SharedPreferencesUtil.getInstance().getString("KEY_PERSON_FILTER", ""));
                if (!newFriendFilterBean.equals(filterBean) && nearFragment != null) {
                    filterBean = newFriendFilterBean;
                    needFreshFilter = true;
                }
            }
            // A new chat fragment is created each time; daziData gives it its arguments.
            nearFragment = new CardNearFragment();
            daziData();
            fragments.add(nearFragment);
        }
        mMenuTabTitles.add("相册");
        fragments.add(photosFragment);
        if (mClubInfoBean.type == 4 || mClubInfoBean.is_shop == 1) {
            mMenuTabTitles.add("商品");
            fragments.add(shopFragment);
            shopFragment.seClubInfoBean(bean);
        }

        // Company clubs swap the album and goods tabs for "服务" and "案例". For example, with chat
        // open and sys_company_id 5, the tabs are "活动", the chat name, "服务" and "案例".
        if (mClubInfoBean.sys_company_id > 0) {
            fragments.remove(photosFragment);
            mMenuTabTitles.remove("相册");
            fragments.remove(shopFragment);
            mMenuTabTitles.remove("商品");
            mMenuTabTitles.add("服务");
            joinUpFragment = new MiniClubJoinUsFragment();
            fragments.add(joinUpFragment);
            mMenuTabTitles.add("案例");
            exampleFragment = new MiniClubJoinExampleFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putInt("sys_company_id", mClubInfoBean.sys_company_id);
            exampleFragment.setArguments(bundle3);
            fragments.add(exampleFragment);
        }

        // A new club resets the tab choice and expands the header. hasInitData is cleared so the
        // block below rebuilds the pager; the photo strip and the icon flip are also re-armed.
        if (last_club_id != club_id) {
            clickTypeIndex = -1;
            expandAppbar();
            hasInitData = false;
            forceRefreshHPhoto = true;
            needShowDakaAnima = true;
        } else {
            // A pull refresh of the same club reloads ads and the pager. It keeps clickTypeIndex,
            // so the same tab stays selected.
            if (forceRefreshData) {
                mMiniClubInfoOtherPresenter.getActiveAD(club_id);
                forceRefreshData = false;
                updateViewpager();
                setMenuTabIndex();
            } else if (needFreshFilter && clickTypeIndex == 1 && mClubInfoBean.is_open_chat == 1 && filterBean != null) {
                // Without a forced reload, a changed filter is pushed into the chat page at
                // clickTypeIndex after 200 ms, by which time the pager holds that page.
                tvFansStr.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CardNearFragment item = (CardNearFragment) mCommonPagerAdapter.getItem(clickTypeIndex);
                        if (item != null) {
                            item.filterData(filterBean);
                        }
                    }
                }, 200);
            }
        }
        // Recorded only after the comparisons above, which need the previous id.
        last_club_id = club_id;
        if (!hasInitData) {
            // Runs on the first load and after a club change.
            mMiniClubInfoOtherPresenter.getActiveAD(last_club_id);
            hasInitData = true;
            updateViewpager();
            setMenuTabIndex();
        }

        tvClubInfo.setText(clubTypeStr + "资料");

        List<String> imgs = mClubInfoBean.piclist;
        // The first gallery picture, when present, replaces default_pic as the share background.
        if (imgs != null && imgs.size() > 0) {
            shareBgUrl = mClubInfoBean.piclist.get(0);
        }
        // The coupon scan button needs both create_group_pay and can_group_pay equal to 1.
        if (mClubInfoBean.create_group_pay == 1) {
            if (can_group_pay == 1) {
                llCoupon.setVisibility(VISIBLE);
            } else {
                llCoupon.setVisibility(GONE);
            }
        } else {
            llCoupon.setVisibility(GONE);
        }
        GlideUtils.loadRoundImageView(getContext(), ivLogo, clubLogo, 6);
        tvName.setText(clubName);
        tvActiveCount.setText(mClubInfoBean.activity_count + "");
        tvFansCount.setText(NumberUtils.fansCountFormatStr(mClubInfoBean.user_count));
        if (lastDesc == null || !lastDesc.equals(mClubInfoBean.desc)) {
            // ToDBC converts the characters before display; the raw text is remembered so an
            // unchanged description is not set again.
            mDesc.setContent(ToDBC(mClubInfoBean.desc));
            lastDesc = mClubInfoBean.desc;
        }
        EventBus.getDefault().post(new EditRunGroupEvent(""));

        mMiniClubInfoTypeAdapter.clear();
        // Tag chips are the city followed by the comma-separated type_str, capped at four. For
        // example, city "A" with "x,y,z,w" shows A, x, y, z. With neither value, the row is
        // INVISIBLE, so it keeps its space.
        if (TextUtils.isEmpty(mClubInfoBean.type_str) && TextUtils.isEmpty(mClubInfoBean.city)) {
            rvClubType.setVisibility(INVISIBLE);
        } else {
            rvClubType.setVisibility(VISIBLE);
            List<String> typeStrs = TextUtils.isEmpty(mClubInfoBean.type_str) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(mClubInfoBean.type_str.split(",")));
            if (!TextUtils.isEmpty(mClubInfoBean.city)) {
                typeStrs.add(0, mClubInfoBean.city);
            }
            if (typeStrs.size() > 4) {
                mMiniClubInfoTypeAdapter.addAll(typeStrs.subList(0, 4));
            } else {
                mMiniClubInfoTypeAdapter.addAll(typeStrs);
            }
        }


        changFollowStatus();
        if (from == 1 && mClubInfoBean.sys_company_id > 0) {
            ivClubToCompany.setVisibility(VISIBLE);
        } else {
            ivClubToCompany.setVisibility(GONE);
        }
        int auth = mClubInfoBean.auth;
        // The management row is shown only for auth 1 or 2.
        if (auth == 1 || auth == 2) {
            llMange.setVisibility(VISIBLE);
        } else {
            llMange.setVisibility(GONE);
        }
        changeMenuTabIndex();

        // The banner receives exactly one picture: the first gallery image, or default_pic when
        // the gallery is null or empty.
        List<String> banners = new ArrayList<>();
        if (mClubInfoBean.piclist == null || mClubInfoBean.piclist.size() == 0) {
            banners.add(mClubInfoBean.default_pic);
        } else {
            banners.add(mClubInfoBean.piclist.get(0));
        }

        picBanner.refreshData(banners);

        // Type 3 clubs show opening state, hours and address. Distance appears only when both the
        // user's latitude and jl are positive.
        if (mClubInfoBean.type == 3) {
            clExtend.setVisibility(VISIBLE);
            if (mClubInfoBean.open_ing != null) {
                tvOpenState.setText(mClubInfoBean.open_ing.do_status == 1 ? "营业中" : "休息中");
                tvOpenState.setTextColor(Color.parseColor(mClubInfoBean.open_ing.do_status == 1 ? "#33d4a2" : "#ffffff"));
                tvOpenState.setBackgroundResource(mClubInfoBean.open_ing.do_status == 1 ? R.drawable.bg_3333d4a2_2 : R.drawable.bg_33ffffff_2);
                tvOpenTime.setText(mClubInfoBean.open_ing.do_str + " " + mClubInfoBean.open_ing.do_time_str);
            }
            tvAddress.setText(mClubInfoBean.address);
            if (lat > 0 && mClubInfoBean.jl > 0) {
                tvDistance.setText(mClubInfoBean.jl + "km");
                tvDistance.setVisibility(VISIBLE);
            } else {
                tvDistance.setVisibility(GONE);
            }
        } else {
            clExtend.setVisibility(GONE);
        }
        tvFansStr.setText(mClubInfoBean.chat_name);
        // Members see their balance, shown as the integer part of member_money.
        if (mClubInfoBean.is_member == 1) {
            llBalance.setVisibility(VISIBLE);
            tvBalance.setText(NumberUtils.getIntegerPart(mClubInfoBean.member_money) + "");
        } else {
            llBalance.setVisibility(GONE);
        }
        // The photo strip is refilled only on request. More than two photos show the strip with
        // its count. Otherwise the empty placeholder appears for users with can_up equal to 1, and
        // the whole section is hidden for everyone else.
        if (forceRefreshHPhoto) {
            forceRefreshHPhoto = false;
            mClubHPhotoAdapter.clear();
            if (mClubInfoBean.photo_img_list != null) {
                if (mClubInfoBean.photo_img_list.size() > 2) {
                    rlPhoto.setVisibility(VISIBLE);
                    hRefresh.setVisibility(VISIBLE);
                    llPhotoCount.setVisibility(VISIBLE);
                    tvPhotoCount.setText("相册" + mClubInfoBean.photo_count);
                    llHphotoEmpty.setVisibility(GONE);
                } else {
                    if (mClubInfoBean.group_info.can_up == 1) {
                        rlPhoto.setVisibility(VISIBLE);
                        hRefresh.setVisibility(GONE);
                        llPhotoCount.setVisibility(GONE);
                        llHphotoEmpty.setVisibility(VISIBLE);
                    } else {
                        rlPhoto.setVisibility(GONE);
                    }
                }
                // A showMore placeholder is appended to the bean's own list and then to the
                // adapter. It is the last item that onFooterMoving flags when the strip is pulled
                // past its end.
                ClubPhotoImgBean bean2 = new ClubPhotoImgBean();
                bean2.showMore = true;
                mClubInfoBean.photo_img_list.add(bean2);
                mClubHPhotoAdapter.addAll(mClubInfoBean.photo_img_list);
                rvHPhoto.smoothScrollToPosition(0);
            } else {
                if (mClubInfoBean.group_info.can_up == 1) {
                    rlPhoto.setVisibility(VISIBLE);
                    hRefresh.setVisibility(GONE);
                    llPhotoCount.setVisibility(GONE);
                    llManagePhoto.setVisibility(VISIBLE);
                    llHphotoEmpty.setVisibility(VISIBLE);
                } else {
                    rlPhoto.setVisibility(GONE);
                    llManagePhoto.setVisibility(GONE);
                }
            }
        }
        // The flip animation is attempted only when the section is shown.
        if (mClubInfoBean.is_open_dianfeng == 1) {
            llDianFeng.setVisibility(VISIBLE);
            showDakaAnima();
        } else {
            llDianFeng.setVisibility(GONE);
        }
        if (mClubInfoBean.type == 3) {
            ivClubShareTip.setImageResource(R.drawable.img_club_share_top2);
        } else {
            ivClubShareTip.setImageResource(R.drawable.img_club_share_top1);
        }
        GlideUtils.loadImageView(getContext(), ivClubSharebg, shareBgUrl);

        // The share card shows the first three chips, each prefixed with "#" and joined by two
        // spaces. For example, A, x, y, z becomes "#A  #x  #y".
        List<String> shareTypeList = new ArrayList<>();
        for (int i = 0; i < mMiniClubInfoTypeAdapter.getAllData().size(); i++) {
            if (i < 3) {
                shareTypeList.add("#" + mMiniClubInfoTypeAdapter.getItem(i));
            }
        }
        String types = TextUtils.join("  ", shareTypeList);
        tvClubShareType.setText(types);
    }

    //打卡图标翻转动画，每次置位后只播放一次
    private void showDakaAnima() {
        // The animation starts one second after the request, and rotationY goes to 360 or back to
        // 0 as the flag alternates.
        if (needShowDakaAnima) {
            needShowDakaAnima = false;
            ivDaKa.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dakaAnimaFlipped = !dakaAnimaFlipped;
                    ivDaKa.animate().rotationY(dakaAnimaFlipped ? 360f : 0f).setDuration(1000).start();
                }
            }, 1000);
        }
    }

    /**
     * 解析筛选条件 JSON，并补全定位和默认值
     */
    private NewFriendFilterBean getFilter(String newFilterJsonStr) {
        NewFriendFilterBean filterBean = null;
        if (TextUtils.isEmpty(newFilterJsonStr)) {
            filterBean = new NewFriendFilterBean();
        } else {
            filterBean = WillJsonParseUtils.fromJson(newFilterJsonStr, NewFriendFilterBean.class);
        }
        if (filterBean == null) {
            filterBean = new NewFriendFilterBean();
        }

        // The first location with selected equal to 1 puts the filter in man_you mode and supplies
        // its city, area and coordinates; the loop stops at that entry.
        if (filterBean != null && filterBean.locations != null && filterBean.locations.size() > 0) {
            for (PersonLocationImgBean item : filterBean.locations) {
                if (item.selected == 1) {
                    filterBean.man_you = 1;
                    filterBean.city = item.city;
                    filterBean.area = item.area;
                    filterBean.lat = item.lat;
                    filterBean.lon = item.lon;
                    break;
                }
            }
        }
        // Without a selected location, the filter uses the app's current position when one is
        // cached.
        if (filterBean.man_you != 1) {
            HomeLocationBean location = BaseApplication.instance().getCurrentLocation();
            if (location != null) {
                filterBean.lat = location.lat;
                filterBean.lon = location.lon;
            }
        }
        // Null strings become empty and zero numbers get defaults: distance 101, age 18 to 36,
        // height 130 to 230, level 1 to 4. The same defaults appear in daziData.
        if (filterBean.gender == null) {
            filterBean.gender = "";
        }
        if (filterBean.priority == null) {
            filterBean.priority = "";
        }
        if (filterBean.interests == null) {
            filterBean.interests = "";
        }
        if (filterBean.constellation == null) {
            filterBean.constellation = "";
        }
        if (filterBean.distance == 0) {
            filterBean.distance = 101;
        }
        if (filterBean.min_age == 0) {
            filterBean.min_age = 18;
        }
        if (filterBean.max_age == 0) {
            filterBean.max_age = 36;
        }
        if (filterBean.height_min == 0) {
            filterBean.height_min = 130;
        }
        if (filterBean.height_max == 0) {
            filterBean.height_max = 230;
        }
        if (filterBean.level_min == 0) {
            filterBean.level_min = 1;
        }
        if (filterBean.level_max == 0) {
            filterBean.level_max = 4;
        }
        return filterBean;
    }

    /**
     * Gives the new chat fragment its filter and club id. A stored filter is completed by
     * getFilter; otherwise defaults are built and saved under "KEY_PERSON_FILTER", so later
     * comparisons in setMiniCLubInfo have a stored value. It must run after nearFragment is
     * created.
     */
    private void daziData() {
        String saveFilterJson = SharedPreferencesUtil.getInstance().getString("KEY_PERSON_FILTER", "");
        if (!TextUtils.isEmpty(saveFilterJson)) {
            filterBean = getFilter(saveFilterJson);
        } else {
            filterBean = new NewFriendFilterBean();
            filterBean.distance = 101;
            filterBean.min_age = 18;
            filterBean.max_age = 36;
            filterBean.height_min = 130;
            filterBean.height_max = 230;
            filterBean.level_min = 1;
            filterBean.level_max = 4;
            filterBean.gender = "";
            filterBean.priority = "";
            filterBean.interests = "";
            filterBean.constellation = "";
            filterBean.locations = new ArrayList<>();
            HomeLocationBean location = BaseApplication.instance().getCurrentLocation();
            if (location != null) {
                filterBean.lat = location.lat;
                filterBean.lon = location.lon;
            }
            SharedPreferencesUtil.getInstance().putString("KEY_PERSON_FILTER", WillJsonParseUtils.obj2Json(filterBean));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("NewFriendFilterBean", filterBean);
        bundle.putInt("club_id", mClubInfoBean.id);
        bundle.putInt("source_from", 11);
        bundle.putBoolean("forceHideBuy", true);
        nearFragment.setArguments(bundle);
    }

    /**
     * Opens the find-friend screen for this club. Without a cached location, it first requests one
     * fix, stores it, stops and destroys the locator, and then opens the screen.
     */
    private void permissionSuccess() {
        HomeLocationBean location = BaseApplication.instance().getCurrentLocation();
        if (location != null) {
            WillUriRouter.startAct(getContext(), "message.findfriend.FindNewFriendActivity", new StartFindNewFriendActivity(12, club_id));
        } else {
            LocationUtils.instance().requestLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    double lat = aMapLocation.getLatitude();
                    double lon = aMapLocation.getLongitude();
                    LocationUtils.setCurrentLocation(aMapLocation.getCityCode(), lat, lon);
                    LocationUtils.instance().unRegistListener(this);
                    LocationUtils.instance().destroyLocation();
                    WillUriRouter.startAct(getContext(), "message.findfriend.FindNewFriendActivity", new StartFindNewFriendActivity(12, club_id));
                }
            });
        }
    }

    /**
     * Runtime location permission is needed only from API 23; below that, the screen opens
     * directly.
     */
    private void reqLocationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionSuccess();
            return;
        }
        String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        PermissionX.init((AppCompatActivity) getContext())
                .permissions(permissions)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        // The explanation dialog is shown only before the first system prompt.
                        if (beforeRequest) {
                            PermissionReasonDialog reasonDialog = new PermissionReasonDialog(getContext(), 6, deniedList);
                            scope.showRequestReasonDialog(reasonDialog);
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        // Permanently denied permissions end with a toast and no settings
                        // redirect.
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // The screen opens only when both location permissions are granted.
                        if (allGranted) {
                            permissionSuccess();
                        }
                    }
                });
    }

    @Override
    public void useActiveCouponSuccess() {
        mUseActiveCouponDialog.dismiss();
        ToastForResUtil toastForResUtil = new ToastForResUtil(getContext(), R.layout.common_toast_with_img_layout, "消费成功");
        toastForResUtil.show();
    }

    @Override
    public void useActiveCouponFailed() {
        mUseActiveCouponDialog.dismiss();
    }

    @Override
    public void getActiveCoupon(ActiveCouponBean bean) {
        if (bean.club_id == club_id) {
            if (bean.count == 0) {
                CommonPromptDialog cancelTipDialog = new CommonPromptDialog(getContext());
                cancelTipDialog.initData(new CommonPromptDialog.InitBean("温馨提示", "团购劵已失效", "知道了"));
                cancelTipDialog.show();
                return;
            }
            mUseActiveCouponDialog = new UseActiveCouponDialog(getContext(), bean, new UseActiveCouponDialog.OnUseClickListener() {
                @Override
                public void onUseClick(int order_id, String order_o, int goods_idx) {
                    mActiveCouponPresenter.useActiveCoupon(order_id, order_o, goods_idx);
                }
            }
            );
            mUseActiveCouponDialog.show();
        } else {
            CommonPromptDialog cancelTipDialog = new CommonPromptDialog(getContext());
            cancelTipDialog.initData(new CommonPromptDialog.InitBean("温馨提示", "不是当前主办方的团购券\n请切换团队后重试", "知道了"));
            cancelTipDialog.show();
        }
    }

    @Override
    public void getActiveCouponFailed(String msg) {
        // An empty failure message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            CommonPromptDialog cancelTipDialog = new CommonPromptDialog(getContext());
            cancelTipDialog.initData(new CommonPromptDialog.InitBean("温馨提示", msg, "知道了"));
            cancelTipDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (tvFollow == v || v == tvFollow2) {
            if (joinStatus == 0) {
                mJoinMiniClubPresenter.joinMiniClub(club_id, 1, 0);
            } else {
                if (mClubInfoBean.auth == 1) {
                    CommonPromptDialog cancelTipDialog = new CommonPromptDialog();
                    cancelTipDialog.initData(new CommonPromptDialog.InitBean("温馨提示", "您当前为俱乐部主理人，不可取消关注", "我知道了"));
                    cancelTipDialog.show();
                    return;
                }
                CommonConfirmDialog dialog = new CommonConfirmDialog();
                dialog.initData(new CommonConfirmDialog.InitBean("取消关注", "确定要取消关注该俱乐部吗？", "确定", "再想想"));
                dialog.setOnConfirmClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mJoinMiniClubPresenter.joinMiniClub(club_id, 0, 0);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
        if (llActive == v && mClubInfoBean != null) {
            MiniClubAllActiveActivity.startAct(getContext(), club_id, show_activity == 1 ? true : false, mClubInfoBean.auth == 1 ? true : false);
        }
        if (llManageFans == v) {
            if (show_manage != 1) {
                ToastUtil.showShort("没有此权限");
                return;
            }
            MiniClubFansActivity.startAction(getContext(), club_id, show_manage == 1 ? true : false, clubTypeStr, show_manage_manage, mClubInfoBean.create_group_pay);
        }
        if (llFans == v && mClubInfoBean != null) {
            // Admins (auth 1 or 2) and type 4 clubs open the fans list; other users go through the
            // location permission to the find-friend screen.
            if (mClubInfoBean.auth == 1 || mClubInfoBean.auth == 2 || mClubInfoBean.type == 4) {
                MiniClubFansActivity.startAction(getContext(), club_id, show_manage == 1 ? true : false, clubTypeStr, show_manage_manage, mClubInfoBean.create_group_pay);
            } else {
                reqLocationPermission();
            }
        }

        if (llBalance == v) {
            // The stored user id defaults to "0" and is parsed as an int.
            String uid = SharedPreferencesUtil.getInstance().getString("UID", "0");
            FansCardDetailActivity.startAct(getContext(), club_id, Integer.parseInt(uid));
        }
        //小程序分享，链接分享
        if (ivShare == v || v == llShare) {
            if (mClubInfoBean != null) {
                new MiniClubShareSelectDialog(getContext(), new MiniClubShareSelectDialog.OnShareTypeSelectListener() {
                    @Override
                    public void shareMiniProgram() {
                        // The mini-program thumbnail is a bitmap of the share card filled at the
                        // end of setMiniCLubInfo.
                        Bitmap bitmap = ScreenShortUtil.getViewGroupBitmap(clShareBg);
                        ShareMiniProgramUtils.shareMiniProgram(getContext(), mClubInfoBean.name, "", bitmap, "YOUR_MINI_PROGRAM_ID", "/packageMiniClub/pages/club/index?id=" + club_id);
                        new TodayShareTaskPresenter(null).finishShare("miniclub");
                    }

                    @Override
                    public void sharePic() {
                        // Clubs with more than five members show the member count, for example 12
                        // gives "12名成员 等你关注和加入"; smaller clubs show an invitation using the type
                        // label.
                        final String subtile = mClubInfoBean.user_count > 5 ? mClubInfoBean.user_count + "名成员 等你关注和加入" : "快让小伙伴们加入" + clubTypeStr + "吧~";
                        MiniClubShareType1Dialog dialog = new MiniClubShareType1Dialog(getContext(), mClubInfoBean.name, shareBgUrl, shareQrcode, subtile, clubTypeStr, clubFansList);
                        dialog.show();
                    }

                    @Override
                    public void shareQrcode() {
                        MiniClubShareType2Dialog dialog = new MiniClubShareType2Dialog(getContext(), mClubInfoBean.name, shareQrcode, clubTypeStr);
                        dialog.show();
                    }

                    @Override
                    public void shareLink() {
                        if (!TextUtils.isEmpty(shareLink)) {
                            CopyUtils.copyTextToClipBoard(getContext(), shareLink, "已复制");
                        }
                    }
                }).show();
            }
        }


        if (llRank == v) {
            MiniClubRankActivity.startAction(getContext(), club_id, joinStatus, mClubInfoBean.email, show_manage, mClubInfoBean.name, shareBgUrl);
        }
        if (llDaziFilter == v) {
            // The filter screen starts from the stored filter when one exists, otherwise from the
            // one built in daziData.
            String saveFilterJson = SharedPreferencesUtil.getInstance().getString("KEY_PERSON_FILTER", "");
            if (!TextUtils.isEmpty(saveFilterJson)) {
                filterBean = getFilter(saveFilterJson);
            }
            FindFilterActivity.startActForResult((Activity) getContext(), filterBean);
        }

        if (llHeJi == v) {
            CreateHeJiActivity.startAct(getContext(), club_id, 0);
        }

        //管理按钮开始
        if (llClubInfo == v) {
            if (show_edit != 1) {
                ToastUtil.showShort("没有此权限");
                return;
            }
            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.CreateMiniClubActivity", new StartCreateMiniClubActivity(mClubInfoBean.type, mClubInfoBean));
        }
        if (llCreateActive == v) {
            if (mClubInfoBean != null) {
                if (show_activity != 1) {
                    ToastUtil.showShort("没有此权限");
                    return;
                }
                // When any of match, group-pay or lottery creation is enabled, a type chooser
                // opens; otherwise the default activity form opens directly.
                if (mClubInfoBean.create_match == 1 || mClubInfoBean.create_group_pay == 1 || mClubInfoBean.create_lottery == 1) {
                    SelectActiveTypeDialog activeTypeDialog = new SelectActiveTypeDialog(getContext(), club_id, is_search, mClubInfoBean.create_match, mClubInfoBean.create_group_pay, mClubInfoBean.create_lottery, mClubInfoBean.is_shop);
                    activeTypeDialog.show();
                } else {
                    WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CREATE_CLUB_ACTIVE + "1/0/" + club_id + "/" + is_search, "", "");
                }
            }
        }
        if (llManageCoupon == v) {
            if (mClubInfoBean != null) {
                if (can_coupon != 1) {
                    ToastUtil.showShort("没有此权限");
                    return;
                }
                WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_COUPONLIST + club_id, "", "");
            }
        }
        if (llManageActive == v) {
            if (mClubInfoBean != null) {
                if (show_activity != 1) {
                    ToastUtil.showShort("没有此权限");
                    return;
                }
                MiniClubAllActiveActivity.startAct(getContext(), club_id, show_activity == 1 ? true : false, mClubInfoBean.auth == 1 ? true : false);
            }
        }
        if (llManagePhoto == v) {
            if (mClubInfoBean != null) {
                if (mClubInfoBean.group_info.can_up != 1) {
                    ToastUtil.showShort("没有此权限");
                    return;
                }
                MiniClubAllPhotoActivity.startAct(getContext(), club_id, mClubInfoBean.group_info.can_up);
            }
        }

        if (llManager == v) {
            if (show_manage_manage != 1) {
                ToastUtil.showShort("没有此权限");
                return;
            }
            MiniClubManageManagerActivity.startAct(getContext(), club_id, mClubInfoBean.create_group_pay, mClubInfoBean.is_shop);
        }

        if (llWallet == v) {
            if (mClubInfoBean != null) {
                if (mClubInfoBean.auth != 1) {
                    ToastUtil.showShort("没有此权限");
                    return;
                }
                WillUriRouter.startAct(getContext(), "com.calvoria.will.mine.wallet.MyRevenueActivity", new StartMyClubWalletActivity(club_id, mClubInfoBean.money_account_type, clubTypeStr));
            }
        }

        if (llCalendar == v) {
            // The calendar needs the share QR code, so it does nothing until setShareQrCode has
            // delivered one.
            if (mClubInfoBean != null && !TextUtils.isEmpty(shareQrcode)) {
                ActiveCalendarActivity.startAction(getContext(), club_id, mClubInfoBean.name, mClubInfoBean.logo, shareQrcode);
            }
        }
        if (llPromotion == v) {
            if (mClubInfoBean != null) {
                if (mClubInfoBean.auth != 1) {
                    ToastUtil.showShort("没有此权限");
                    return;
                }
                WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CREATE_CLUB_PROMOTION + club_id, "", "");
            }
        }
        if (llRobot == v) {
            if (mClubInfoBean != null) {
                if (mClubInfoBean.auth != 1) {
                    ToastUtil.showShort("没有此权限");
                    return;
                }
                ClubRobotManageActivity.startAct(getContext(), club_id);
            }
        }
        if (llZhuLiRen == v) {
            if (mClubInfoBean != null) {
                if (mClubInfoBean.auth != 1) {
                    ToastUtil.showShort("没有此权限");
                    return;
                }
                // The helper page URL is club id, then longitude, then latitude.
                WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CREATE_CLUB_ZHULIREN + club_id + "/" + lon + "/" + lat, "", "");
            }
        }
        //管理按钮结束

        if (llCoupon == v) {
            if (mClubInfoBean != null) {
                // The scanner is started from the host fragment when one was given, otherwise from
                // the activity, with request code 99.
                if (mFragment != null) {
                    ScanCodeActivity.startActForResult(mFragment, 99);
                } else {
                    ScanCodeActivity.startActForResult((Activity) getContext(), 99);
                }
            }
        }

        if (llShop == v) {
            if (mClubInfoBean != null) {
                if (mClubInfoBean.group_info.can_shop != 1) {
                    ToastUtil.showShort("没有此权限");
                    return;
                }
                WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_MANAGE_SHOP + club_id, "", "");
            }
        }
        if (llInteralShop == v) {
            if (mClubInfoBean != null) {
                if (mClubInfoBean.is_buy != 1) {
                    ToastUtil.showShort("没有此权限");
                    return;
                }
                WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_SHOP17 + club_id, "", "");
            }
        }
        if (ivConnectUs == v) {
            if (mClubInfoBean != null && !TextUtils.isEmpty(mClubInfoBean.contact_phone) && !TextUtils.isEmpty(mClubInfoBean.contact_wechat)) {
                ConnectUsDialog dialog = new ConnectUsDialog(getContext(), mClubInfoBean.contact_phone, mClubInfoBean.contact_wechat);
                dialog.show();
            }
        }
        if (ivToMap == v) {
            WillUriRouter.startAct(getContext(), "com.calvoria.run.SeeVenueLocationActivity", new StartSeeVenueLocationActivity(mClubInfoBean.name, mClubInfoBean.address, mClubInfoBean.lat, mClubInfoBean.lon));
        }

        if (tvCreatePhoto == v) {
            MiniClubAllPhotoActivity.startAct(getContext(), club_id, mClubInfoBean.group_info.can_up);
        }

        if (llDianFeng == v) {
            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.MiniClubSeasonActiveActivity", new StartMiniclubSeasonActiveActivity(mClubInfoBean.company_id, club_id));
        }


        if (v == ivClubToCompany) {
            if (mClubInfoBean != null && mClubInfoBean.company_info != null) {
                // The company jump works only when the owner set a RunGroupTabFragment as the host
                // fragment.
                if (mFragment != null) {
                    ((RunGroupTabFragment) mFragment).changeTeam("company", mClubInfoBean.company_info.id);
                }
            }
        }
    }


    /**
     * Looks up a scanned coupon code; the answer arrives in getActiveCoupon or
     * getActiveCouponFailed.
     */
    public void setScanResult(String code) {

        mActiveCouponPresenter.getActiveCoupon(code);
    }

    private void changFollowStatus() {
        // The header and bottom-bar buttons mirror joinStatus: 1 shows "已关注" with outlined styles,
        // and any other value shows "关注" with the filled style.
        if (joinStatus == 1) {
            tvFollow.setText("已关注");
            tvFollow.setBackgroundResource(R.drawable.stoke_fff_99);
            tvFollow.setTextColor(Color.parseColor("#ffffff"));

            tvFollow2.setText("已关注");
            tvFollow2.setBackgroundResource(R.drawable.stoke_292931_99);
        } else {
            tvFollow.setText("关注");
            tvFollow.setBackgroundResource(R.drawable.bg_77f99b_round99);
            tvFollow.setTextColor(Color.parseColor("#292931"));
            tvFollow2.setText("关注");
            tvFollow2.setBackgroundResource(R.drawable.bg_77f99b_round99);
        }
    }

    /**
     * Refreshes the tab titles and hands the rebuilt fragment list to the pager. The offscreen
     * limit equals the fragment count, so every page stays alive.
     */
    private void updateViewpager() {


        mMenuTabNav.notifyDataSetChanged();
        mCommonPagerAdapter.updateData(fragments);
        vpMiniclubBottom.setOffscreenPageLimit(fragments.size());
    }

    private void setMenuTabIndex() {
        // The default tab is chosen only when none is selected. "商品" is picked for a typeIndex of
        // 2 or a priority_show_tab of 2. The chat tab is picked when no activity is running and
        // chat is open. Otherwise the first tab is picked.
        if (clickTypeIndex < 0) {
            if (typeIndex == 2 || mClubInfoBean.priority_show_tab == 2) {
                clickTypeIndex = mMenuTabTitles.indexOf("商品");
            } else if (mClubInfoBean.runing_activity_count == 0 && mClubInfoBean.is_open_chat == 1) {
                clickTypeIndex = mMenuTabTitles.indexOf(mClubInfoBean.chat_name);
            } else {
                clickTypeIndex = 0;
            }
        }
        vpMiniclubBottom.setCurrentItem(clickTypeIndex);
    }

    public void setOnInnerScrollListener(OnInnerScrollListener onInnerScrollListener) {
        this.mOnInnerScrollListener = onInnerScrollListener;
    }

    /**
     * Receives the app bar scroll distance and the club title, for example to fade in a title bar.
     */
    public interface OnInnerScrollListener {
        void onInnerScroll(int scrollY, String title);
    }

    @Subscribe
    public void onEvent(ShowClubDakaAnimaEventBus event) {
        // The flip is replayed only while the check-in icon is visible and the club has that
        // section open.
        if (ivDaKa != null && ivDaKa.getVisibility() == VISIBLE) {
            if (mClubInfoBean != null && mClubInfoBean.is_open_dianfeng == 1) {
                needShowDakaAnima = true;
                showDakaAnima();
            }
        }
    }

    /**
     * This view also receives the event it posts in joinMiniClubSuccess, so both follow buttons
     * stay in step with other screens. Events for other clubs are ignored.
     */
    @Subscribe
    public void onEvent(FollowStateChangeEventBus event) {
        if (event.id != club_id) {
            return;
        }
        joinStatus = event.is_join;
        changFollowStatus();
    }

    /**
     * Maps character 12288 to 32 and shifts characters strictly between 65280 and 65375 down by
     * 65248, so 65281 becomes 33. All other characters are kept.
     */
    private String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public String getShareQrcode() {
        return shareQrcode;
    }

    /**
     * The owner must call this when the view goes away: it unregisters from the event bus and
     * releases every presenter created in initData.
     */
    public void destroy() {
        EventBusUtil.unRegisterEventBus(this);
        if (mMiniClubInfoPresenter != null) {
            mMiniClubInfoPresenter.onDestroy();
        }
        if (mMiniClubInfoOtherPresenter != null) {
            mMiniClubInfoOtherPresenter.onDestroy();
        }
        if (mGetShareLinkPresenter != null) {
            mGetShareLinkPresenter.onDestroy();
        }
        if (mCatDetailPresenter != null) {
            mCatDetailPresenter.onDestroy();
        }
        if (mJoinMiniClubPresenter != null) {
            mJoinMiniClubPresenter.onDestroy();
        }
        if (mGetShareQrCodePresenter != null) {
            mGetShareQrCodePresenter.onDestroy();
        }
        if (mMiniClubFansPresenter != null) {
            mMiniClubFansPresenter.onDestroy();
        }
        if (mActiveCouponPresenter != null) {
            mActiveCouponPresenter.onDestroy();
        }
    }
}
