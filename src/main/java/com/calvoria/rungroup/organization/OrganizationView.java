/*
 * Renders an organization's detail page: a header with background image, logo and totals, a photo
 * strip, activity lists, news, an ad banner and a ranking board with filters.
 * getOrganizationDetail(id) sends the detail, share QR code, share link and member requests, and
 * each presenter answers through the callbacks this widget implements. setOrganizationDetail fills
 * the views, asks once for the organization list and then for news. setOrgList picks org_id and
 * makes the first requestData call. Tabs, radio groups, dropdowns and date arrows all share the
 * same state (checkType, rankType, timeType, start_time, org_id, scale), and each change reissues
 * requestData. A background change runs through the photo dialog, a permission request, picture
 * selection, upload, edit and finally editSuccess.
 */
package com.calvoria.rungroup.organization;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.calvoria.course.palyer.CoursePlayer;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.MiniClubAllPhotoActivity;
import com.calvoria.rungroup.miniclub.adapter.ClubHPhotoAdapter;
import com.calvoria.rungroup.organization.adapter.OrgADBannerAdapter;
import com.calvoria.rungroup.organization.adapter.OrgNewsBannerAdapter;
import com.calvoria.rungroup.organization.adapter.OrgNewsLabelAdapter;
import com.calvoria.rungroup.organization.adapter.OrgNewsList2Adapter;
import com.calvoria.rungroup.organization.adapter.OrgRankAdapter;
import com.calvoria.rungroup.organization.adapter.OrganizationActiveAdapter1;
import com.calvoria.rungroup.organization.adapter.OrganizationActiveAdapter2;
import com.calvoria.rungroup.organization.presenter.EditOrgInfoPresenter;
import com.calvoria.rungroup.organization.presenter.OrganizationDetailPresenter;
import com.calvoria.rungroup.organization.presenter.OrganizationRankPresenter;
import com.calvoria.rungroup.organization.view.IEditOrgInfoView;
import com.calvoria.rungroup.organization.view.IOrganizationDetailView;
import com.calvoria.rungroup.organization.view.IOrganizationRankView;
import com.calvoria.rungroup.organization.widget.OrgSelectPop;
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupPersonsPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupUserView;
import com.calvoria.rungroup.rungroupmain.tab.RunGroupTabFragment;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.ClubPhotoImgBean;
import com.calvoria.zbase.bean.MiniClubFansBean;
import com.calvoria.zbase.bean.OrgListBean;
import com.calvoria.zbase.bean.OrgListResultBean;
import com.calvoria.zbase.bean.OrgRankResultBean;
import com.calvoria.zbase.bean.OrganizationActiveBean;
import com.calvoria.zbase.bean.OrganizationDetailBean;
import com.calvoria.zbase.bean.OrganizationLabelBean;
import com.calvoria.zbase.bean.OrganizationNewsBean;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.getbanner.CommonBannerListBean;
import com.calvoria.zbase.miniclub.GetShareLinkPresenter;
import com.calvoria.zbase.miniclub.GetShareQrCodePresenter;
import com.calvoria.zbase.miniclub.IGetShareLinkView;
import com.calvoria.zbase.miniclub.IGetShareQrCodeView;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.share.ShareMiniProgramUtils;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.statistics.TodayShareTaskPresenter;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenSystemPhone;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.MiniClubShareSelectDialog;
import com.calvoria.zbase.widget.dialog.MiniClubShareType1Dialog;
import com.calvoria.zbase.widget.dialog.OrgShareType2Dialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.expandabletextview.ExpandableView;
import com.calvoria.zbase.widget.indicators.CustomerFontPagerTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Each presenter is given this instance as its view, so results come straight back into the set
 * and get callbacks below. Clicks, radio-group changes, dropdown picks and popup dismissals are
 * also routed to this one object.
 */
public class OrganizationView extends  BaseWidget implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, IOrganizationDetailView, IOrganizationRankView, OrgSelectPop.OnOrgSelectListener, IEditOrgInfoView, IUploadFileView, PopupWindow.OnDismissListener, IGetShareQrCodeView, IGetShareLinkView, IRunGroupUserView, PictureSelectHelper.ISetSelectPicturesListener {
    private RelativeLayout rlPhoto;

    private ImageView  ivPicBg;
    private TextView tvColorBg,tvColorBg2;
    private NestedScrollView mScroll;
    private LinearLayout llCompanys, llPersons, llKcal;
    private RecyclerView rvHPhoto, rvActive1, rvActive2, rvRank, rvLabel, rvNews;
    private TextView tvPhotoCount, tvJoin, tvCompanyCount, tvPersonCount, tvKcal, tvActiveMore, tvRankMore, tvPhone,
            tvProvinceLevel, tvCityLevel, tvDistrictLevel, tvDate, tvScale,tvNewsMore;
    private ExpandableView tvDesc;
    private LinearLayout llOrgTip, llOrgActive, llOrgRank, llOrgEdit, llOrgData, llOrgCreateActive, llOrgUseInfo, llOrgKeFu, llEmptyRank;
    private LinearLayout llDataViews, llFilter, llProvinceLevel, llCityLevel, llDistrictLevel, llScale,llCompanyGF;
    private LinearLayout llOrgManagerBackend;
    private ImageView ivOrgWhat, ivShare, ivPrevious, ivNext, ivArrow1, ivArrow2, ivArrow3, ivArrow4, ivLogo;
    private TextView tvCompanyName, tvGF;
    private BannerViewPager bpNews, bpAD;
    private CoursePlayer musicPlayer;
    private MagicIndicator tabs;
    private RadioButton rbDay;
    private RadioGroup rgCheck, rgDate;
    private LinearLayout llOrgConsole, llBottomViews, llRank;
    private LinearLayout llActive;

    private LinearLayout llNews;
    /**
     * Id of the chosen company-size option from scaleList, where 0 means all sizes. Only company
     * rank requests send it.
     */
    private int scale;
    /**
     * One dropdown per filter: province, city, district and size. All four report through
     * onOrgSelect, which tells them apart by the orgType set just before the popup is shown.
     */
    private OrgSelectPop onePop, twoPop, threePop, scalePop;

    private int activity_id, rankType; //排名类型，1全国，2赛区，3单位，4区域，5产业
    private int checkType; // 1 个人排名，2单位排名，3赛区排名
    private int timeType; //1年度排名，2周，3月，5日
    /**
     * Scratch lists that setActive rebuilds on every detail load before copying them into the two
     * activity adapters.
     */
    private OrganizationActiveAdapter1 activeAdapter1;
    private OrganizationActiveAdapter2 activeAdapter2;
    private List<OrganizationActiveBean> list1, list2;
    /**
     * Member avatars for the share poster, trimmed to at most five in geRunGroupUser.
     */
    private List<MiniClubFansBean> fansBeans;

    private CommonNavigator commonNavigator;
    /**
     * Read live by the navigator adapter, so updateTabs can rebuild it and then call
     * notifyDataSetChanged.
     */
    private List<String> mTitleList;
    private OrgRankAdapter mOrgRankAdapter;

    private SmartRefreshHorizontal hRefresh;
    private ClubHPhotoAdapter mClubHPhotoAdapter;

    /**
     * tabsIndex remembers the selected tab across rebuilds of the tab list, so updateTabs can work
     * rankType out again. quYuRankId and chanYeRankId are fixed ids sent only with
     * organization-level rank requests.
     */
    private int tabsIndex, quYuRankId, chanYeRankId;
    /**
     * org_id is the most recently chosen level id, sent with user and company rank requests.
     * company_id is read from preferences each time getOrganizationDetail runs.
     */
    private int org_id, company_id;
    /**
     * Full names of the current filter choices. They are passed to the popups to mark the current
     * item, while the visible labels may be cut to three characters.
     */
    private String oneStr, twoStr, threeStr, scaleStr;
    /**
     * Options for the city and district dropdowns. setOrgList or setNextList fills them, and they
     * stay null until one of those runs.
     */
    private List<OrgListBean> twoOrgList, threeOrgList;
    private List<OrgListBean> scaleList;
    /**
     * setNextList also reads this to decide which child list a presenter answer fills.
     */
    private int orgType;//1省2市3区4规模
    private OrgListResultBean orgListResultBean;
    /**
     * Start of the ranking period sent with every rank request. getStartTime recomputes it and
     * changeTime moves it.
     */
    private long start_time;
    /**
     * todayTime is "now" capped at a fixed cutoff. first_time is the start of that year and is the
     * lowest value changeTime allows.
     */
    private long todayTime, first_time;
    /**
     * Bounds of the shown week. week_end is one second before the next week starts, so the date
     * label ends on the week's last day.
     */
    private long week_start, week_end;
    private OrgNewsLabelAdapter mOrgNewsLabelAdapter;
    private OrgNewsList2Adapter mOrgNewsList2Adapter;
    /**
     * News label filter. It is reset to 0 whenever news is reloaded and changed when a label is
     * tapped.
     */
    private int label_id;

    private OrganizationDetailPresenter mOrganizationDetailPresenter;

    private OrganizationRankPresenter mOrganizationRankPresenter;

    /**
     * Id of the organization last requested. Pull-to-refresh, label and news requests reuse it.
     */
    private int mId;
    /**
     * Notified on every scroll of the inner NestedScrollView with the scroll y and the
     * organization name.
     */
    private OnInnerScrollListener mOnInnerScrollListener;
    private GetShareQrCodePresenter mGetShareQrCodePresenter;
    private GetShareLinkPresenter mGetShareLinkPresenter;

    private RunGroupPersonsPresenter mRunGroupPersonsPresenter;


    /**
     * needRequestOrgList is a one-shot flag: the organization list is fetched on the first detail
     * load after it is set. needRequestNews is set at init and on pull refresh, and forces labels
     * and news to reload.
     */
    private boolean needRequestOrgList, needRequestNews;

    private SmartRefreshLayout mRefreshlayout;
    /**
     * Set once a pull passes 150 px while dragging, and used up when the finger lifts.
     */
    private boolean needDragFresh;

    private EditOrgInfoPresenter mEditOrgInfoPresenter;
    /**
     * Supplies the activity for permission requests, so setmFragment must be called before the
     * camera or gallery options are used.
     */
    private Fragment mFragment;
    private PhotoDialog mPhotoDialog;
    private OrganizationDetailBean mOrganizationDetailBean;
    private PictureSelectHelper mPictureSelectHelper;
    private UploadFilePresenter mUploadFilePresenter;

    /**
     * The share button does nothing until setShareQrCode has stored a non-empty code here.
     */
    private String shareQrcode;
    private String shareLink;

    /**
     * needPlayMusic lets the host stop autoplay. lastMusicUrl is the track already loaded into the
     * player.
     */
    private boolean needPlayMusic;
    private String lastMusicUrl;
    /**
     * Uploaded background URL kept until the edit request succeeds; only then is it copied into
     * the detail bean.
     */
    private String tempBgUrl;

    public OrganizationView(Context context) {
        super(context);
    }

    public OrganizationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_organization_view;
    }

    @Override
    public void initView() {
        musicPlayer = findViewById(R.id.musicPlayer);
        ivPicBg = findViewById(R.id.ivPicBg);
        mScroll = findViewById(R.id.mScroll);
        tvColorBg = findViewById(R.id.tvColorBg);
        tvColorBg2 = findViewById(R.id.tvColorBg2);
        mRefreshlayout = findViewById(R.id.reshlayout);

        ivLogo = findViewById(R.id.ivLogo);
        llDataViews = findViewById(R.id.llDataViews);
        llBottomViews = findViewById(R.id.llBottomViews);
        tvCompanyName = findViewById(R.id.tvCompanyName);
        tvGF = findViewById(R.id.tvGF);
        tvDesc = findViewById(R.id.tvDesc);
        tvDesc.setOpenedText("更多");
        tvDesc.setClosedText("收起");
        tvDesc.setMaxLine(2);

        // #80FFFFFF is white with alpha 0x80, that is 128 of 255, about half opacity.
        tvDesc.setTextColor(Color.parseColor("#80FFFFFF"));
        tvDesc.setTextSize(12);

        llCompanys = findViewById(R.id.llCompanys);
        tvCompanyCount = findViewById(R.id.tvCompanyCount);
        llPersons = findViewById(R.id.llPersons);
        tvPersonCount = findViewById(R.id.tvPersonCount);
        llKcal = findViewById(R.id.llKcal);
        tvKcal = findViewById(R.id.tvKcal);
        ivShare = findViewById(R.id.ivShare);
        tvJoin = findViewById(R.id.tvJoin);
        rlPhoto = findViewById(R.id.rlPhoto);
        // 水平刷新
        hRefresh = findViewById(R.id.hRefresh);
        // The horizontal layout is used only for its overscroll footer drag, which the footer
        // listener turns into an "open all photos" gesture. Real refresh and load-more stay
        // switched off.
        hRefresh.setEnableRefresh(false);
        hRefresh.setEnableLoadMore(false);
        hRefresh.setEnableAutoLoadMore(false);
// 打开SRL的越界拖动功能在水平滑动到两端的时候
        hRefresh.setEnableOverScrollDrag(true);
// 打开SRH的嵌套滑动功能
        hRefresh.setEnableNestedScroll(true);
        rvHPhoto = findViewById(R.id.rvHPhoto);
        // Clips the photo strip to a rounded outline with a 6 dp radius, so items scrolling past
        // the edge are clipped to the rounded corners.
        rvHPhoto.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(6)));
        rvHPhoto.setClipToOutline(true);
        tvPhotoCount = findViewById(R.id.tvPhotoCount);
        llOrgTip = findViewById(R.id.llOrgTip);
        llOrgActive = findViewById(R.id.llOrgActive);
        llOrgRank = findViewById(R.id.llOrgRank);
        llOrgEdit = findViewById(R.id.llOrgEdit);
        llOrgData = findViewById(R.id.llOrgData);
        llOrgCreateActive = findViewById(R.id.llOrgCreateActive);
        llOrgUseInfo = findViewById(R.id.llOrgUseInfo);
        llOrgKeFu = findViewById(R.id.llOrgKeFu);
        rvActive1 = findViewById(R.id.rvActive1);
        rvActive2 = findViewById(R.id.rvActive2);
        rvRank = findViewById(R.id.rvRank);
        ivOrgWhat = findViewById(R.id.ivOrgWhat);
        tvActiveMore = findViewById(R.id.tvActiveMore);
        tvRankMore = findViewById(R.id.tvRankMore);
        llProvinceLevel = findViewById(R.id.llProvinceLevel);
        tvProvinceLevel = findViewById(R.id.tvProvinceLevel);
        llCityLevel = findViewById(R.id.llCityLevel);
        tvCityLevel = findViewById(R.id.tvCityLevel);
        llDistrictLevel = findViewById(R.id.llDistrictLevel);
        tvDistrictLevel = findViewById(R.id.tvDistrictLevel);
        llScale = findViewById(R.id.llScale);
        tvScale = findViewById(R.id.tvScale);
        ivPrevious = findViewById(R.id.ivPrevious);
        tvDate = findViewById(R.id.tvDate);
        ivNext = findViewById(R.id.ivNext);
        llOrgManagerBackend = findViewById(R.id.llOrgManagerBackend);
        tvPhone = findViewById(R.id.tvPhone);
        rgCheck = findViewById(R.id.rgCheck);
        tabs = findViewById(R.id.tabs);
        llFilter = findViewById(R.id.llFilter);
        rgDate = findViewById(R.id.rgDate);
        rbDay = findViewById(R.id.rbDay);
        ivArrow1 = findViewById(R.id.ivArrow1);
        ivArrow2 = findViewById(R.id.ivArrow2);
        ivArrow3 = findViewById(R.id.ivArrow3);
        ivArrow4 = findViewById(R.id.ivArrow4);
        llOrgConsole = findViewById(R.id.llOrgConsole);
        llRank = findViewById(R.id.llRank);
        llActive = findViewById(R.id.llActive);
        llCompanyGF = findViewById(R.id.llCompanyGF);
        llEmptyRank = findViewById(R.id.llEmptyRank);
        llNews = (LinearLayout) findViewById(R.id.llNews);
        tvNewsMore = (TextView) findViewById(R.id.tvNewsMore);
        rvLabel = (RecyclerView) findViewById(R.id.rvLabel);
        bpNews = (BannerViewPager) findViewById(R.id.bpNews);
        bpAD = findViewById(R.id.bpAD);
        rvNews = (RecyclerView) findViewById(R.id.rvNews);

        initMagicIndicator();
        initData();
        updateTabs();
    }

    @Override
    public void initInnerEvent() {
        llCompanys.setOnClickListener(this);
        llPersons.setOnClickListener(this);
        llKcal.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvJoin.setOnClickListener(this);
        llOrgTip.setOnClickListener(this);
        ivOrgWhat.setOnClickListener(this);
        llOrgActive.setOnClickListener(this);
        llOrgRank.setOnClickListener(this);
        llOrgEdit.setOnClickListener(this);
        llOrgData.setOnClickListener(this);
        llOrgCreateActive.setOnClickListener(this);
        llOrgUseInfo.setOnClickListener(this);
        llOrgKeFu.setOnClickListener(this);

        tvActiveMore.setOnClickListener(this);
        tvRankMore.setOnClickListener(this);
        llProvinceLevel.setOnClickListener(this);
        llCityLevel.setOnClickListener(this);
        llDistrictLevel.setOnClickListener(this);
        llScale.setOnClickListener(this);
        // All four popups share onDismiss, which flips every arrow back down.
        onePop.setOnDismissListener(this);
        twoPop.setOnDismissListener(this);
        threePop.setOnDismissListener(this);
        scalePop.setOnDismissListener(this);
        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        llOrgManagerBackend.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvNewsMore.setOnClickListener(this);
        hRefresh.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                // The last cell is the show-more placeholder that setOrganizationDetail appends
                // when photos are shown. Past 60% of the footer drag it switches to its moreRight
                // look, and below that it switches back.
                if (mClubHPhotoAdapter != null) {
                    if (percent > 0.6f) {
                        mClubHPhotoAdapter.getItem(mClubHPhotoAdapter.getCount() - 1).moreRight = true;
                        mClubHPhotoAdapter.notifyItemChanged(mClubHPhotoAdapter.getCount() - 1);

                        // Lifting the finger while past the 60% mark opens the full album.
                        // FastClickUtils guards this, because moving callbacks keep arriving while
                        // the footer settles.
                        if (!isDragging) {
                            if (!FastClickUtils.isFastClick()) {
                                MiniClubAllPhotoActivity.startAct(getContext(), mOrganizationDetailBean.id, 0, true);
                            }

                        }

                    } else {
                        mClubHPhotoAdapter.getItem(mClubHPhotoAdapter.getCount() - 1).moreRight = false;
                        mClubHPhotoAdapter.notifyItemChanged(mClubHPhotoAdapter.getCount() - 1);
                    }

                }
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            @SuppressLint("RestrictedApi")
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            }
        });
        rgCheck.setOnCheckedChangeListener(this);
        rgDate.setOnCheckedChangeListener(this);
        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Forwards the scroll position and organization name, e.g. for a title bar that
                // fades in as the page scrolls.
                if (mOnInnerScrollListener != null)
                    mOnInnerScrollListener.onInnerScroll(scrollY, mOrganizationDetailBean.name);
            }
        });
        mRefreshlayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                System.out.println(isDragging + "," + percent + "," + offset + "," + headerHeight + "," + extendHeight);

                // Keeps the overlay copy tvColorBg2 as tall as tvColorBg before the two swap
                // visibility, so the scaled copy covers the same area.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvColorBg2.getLayoutParams();
                layoutParams.height = tvColorBg.getHeight();
                tvColorBg2.setLayoutParams(layoutParams);

                // Offset 0 means the header is fully closed, so the unscaled gradient shows.
                // During any pull, the copy that is scaled below takes its place.
                if (offset == 0) {
                    tvColorBg.setVisibility(VISIBLE);
                    tvColorBg2.setVisibility(INVISIBLE);
                } else {
                    tvColorBg.setVisibility(INVISIBLE);
                    tvColorBg2.setVisibility(VISIBLE);
                }
                // 150 px of pull while the finger is down arms a refresh. A shorter pull just
                // springs back without reloading.
                if (offset >= 150 && isDragging) {
                    needDragFresh = true;
                }

                // Runs once on release, because needDragFresh is cleared right away.
                // needRequestNews makes the new detail result reload labels and news, and
                // requestData refreshes the ranking with the current filters.
                if (!isDragging && needDragFresh) {
                    System.out.println("下拉刷新");
                    needDragFresh = false;
                    needRequestNews = true;
                    getOrganizationDetail(mId);
                    requestData();
                }

                // The header grows with the pull by 1 + percent/3. For example, percent 0.6 gives
                // a scale of 1.2, and percent 1.0 gives about 1.33.
                ivPicBg.setScaleX(1+percent/3);
                ivPicBg.setScaleY(1+percent/3);
                tvColorBg2.setScaleX(1+percent/3);
                tvColorBg2.setScaleY(1+percent/3);
            }
        });
        mClubHPhotoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any photo tap opens the full album at index 0, whatever the position tapped.
                MiniClubAllPhotoActivity.startAct(getContext(), mOrganizationDetailBean.id, 0, true);
            }
        });
        mPhotoDialog.setOnPhotoClickListener(new PhotoDialog.OnPhotoClickListener() {
            @Override
            public void onCameraClick() {
                reqCameraPermission();
            }

            @Override
            public void onPhotoClick() {
                reqStoragePermission();
            }
        });
        mOrgNewsLabelAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stores the tapped label's id, marks only that label as selected, and reloads
                // both news lists filtered by it.
                label_id = mOrgNewsLabelAdapter.getItem(position).id;
                for (int i = 0; i < mOrgNewsLabelAdapter.getAllData().size(); i++) {
                    mOrgNewsLabelAdapter.getItem(i).selected = i == position;
                }
                mOrgNewsLabelAdapter.notifyDataSetChanged();
                requestNewsList();
            }
        });
    }

    private void initData() {
        // Fixed activity id used for the organization list, every rank request and the intro and
        // rank page URLs.
        activity_id = 157500;
        needRequestOrgList = true;
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        mTitleList = new ArrayList<>();
        fansBeans = new ArrayList<>();
        // Defaults are the person board, the first (national) tab and the yearly period.
        checkType = 1;
        rankType = 1;
        timeType = 1;// 默认查看年度排行
        quYuRankId = 99711560;
        chanYeRankId = 99711559;
        // Sound is on by default. playMusic starts the track once the detail arrives.
        musicFlg = true;
        needPlayMusic = true;
        needRequestNews = true;
        scaleList = new ArrayList<>();
        // Size options for the company board. The id is sent as scale, and id 0 means no size
        // filter.
        OrgListBean orgListBean = new OrgListBean(0, "全部") ;
        OrgListBean orgListBean1 = new OrgListBean(1, "0~50人") ;
        OrgListBean orgListBean2 = new OrgListBean(2, "51~100人") ;
        OrgListBean orgListBean3 = new OrgListBean(3, "101~200人") ;
        OrgListBean orgListBean4 = new OrgListBean(4, "201~500人") ;
        OrgListBean orgListBean5 = new OrgListBean(5, "501~1000人") ;
        OrgListBean orgListBean6 = new OrgListBean(6, "1000人以上") ;
        scaleList.add(orgListBean) ;
        scaleList.add(orgListBean1) ;
        scaleList.add(orgListBean2) ;
        scaleList.add(orgListBean3) ;
        scaleList.add(orgListBean4) ;
        scaleList.add(orgListBean5) ;
        scaleList.add(orgListBean6) ;

        // todayTime is capped at a fixed cutoff, so period starts and forward stepping never go
        // past it. first_time is then the start of the capped year.
        todayTime = System.currentTimeMillis();
        long xianzhi = TimeUtils.dateStrToMil("2025年12月31日");
        if (todayTime > xianzhi) {
            todayTime = xianzhi;
        }
        first_time = TimeChaneUtils.getStartTimeOfYear(todayTime);
        mOrganizationDetailPresenter = new OrganizationDetailPresenter(this);

        mClubHPhotoAdapter = new ClubHPhotoAdapter(getContext());
        rvHPhoto.setAdapter(mClubHPhotoAdapter);
        // Puts 4 dp between photos, with no padding at the start or on the outer edges.
        SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(4));
        spaceDecoration.setPaddingStart(false);
        spaceDecoration.setPaddingEdgeSide(false);

        rvHPhoto.addItemDecoration(spaceDecoration);
        // Without an item animator, the repeated notifyItemChanged calls during a footer drag
        // redraw the last cell without a change animation.
        rvHPhoto.setItemAnimator(null);


        activeAdapter1 = new OrganizationActiveAdapter1(getContext());
        rvActive1.setAdapter(activeAdapter1);
        activeAdapter2 = new OrganizationActiveAdapter2(getContext());
        rvActive2.setAdapter(activeAdapter2);

        mOrganizationRankPresenter = new OrganizationRankPresenter(this);
        // Separate popups per level, so each keeps its own list and current choice.
        onePop = new OrgSelectPop(getContext(), this);
        twoPop = new OrgSelectPop(getContext(), this);
        threePop = new OrgSelectPop(getContext(), this);
        scalePop = new OrgSelectPop(getContext(), this);
        // With timeType 1, this sets start_time to the start of the year and writes the yearly
        // label into tvDate.
        getStartTime();
        mOrgRankAdapter = new OrgRankAdapter(getContext());
        rvRank.setAdapter(mOrgRankAdapter);

        mGetShareQrCodePresenter = new GetShareQrCodePresenter(this);
        mGetShareLinkPresenter = new GetShareLinkPresenter(this);
        mRunGroupPersonsPresenter = new RunGroupPersonsPresenter(this);


        mEditOrgInfoPresenter = new EditOrgInfoPresenter(this);
        mPhotoDialog = new PhotoDialog();
        mPictureSelectHelper = new PictureSelectHelper(getContext(), this);
        mUploadFilePresenter = new UploadFilePresenter(this);
        int margin_3 = getContext().getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_3);
        int margin_2 = getContext().getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_2);
        int margin_10 = getContext().getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_10);
        // setLifecycleRegistry casts the context to AppCompatActivity, so this widget must be
        // inflated with such a context or the cast throws ClassCastException.
        bpNews.setAdapter(new OrgNewsBannerAdapter())
                .setIndicatorSliderRadius(margin_2, margin_3)
                .setIndicatorMargin(0, 0, 0, margin_10)
                .setLifecycleRegistry(((AppCompatActivity) getContext()).getLifecycle())
                .create();
        // The news banner keeps a 0.562 height-to-width ratio across the content width. For
        // example, a 1080 px screen with a 42 px margin gives w = 996 and a height of (int)(996 ×
        // 0.562) = 559.
        int w = ScreenUtils.getScreenWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.margin_14) * 2;
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) bpNews.getLayoutParams();
        linearLayoutParams.height = (int) (w * 0.562);
        bpNews.setLayoutParams(linearLayoutParams);

        bpAD.setAdapter(new OrgADBannerAdapter())
                .setIndicatorSliderRadius(margin_2, margin_3)
                .setIndicatorMargin(0, 0, 0, margin_10)
                .setLifecycleRegistry(((AppCompatActivity) getContext()).getLifecycle())
                .create();
        mOrgNewsLabelAdapter = new OrgNewsLabelAdapter(getContext());
        rvLabel.setAdapter(mOrgNewsLabelAdapter);

        mOrgNewsList2Adapter = new OrgNewsList2Adapter(getContext());
        rvNews.setAdapter(mOrgNewsList2Adapter);
    }

    private void initMagicIndicator() {
        // Guarded so the navigator and its adapter are created only once.
        if (commonNavigator != null)
            return;
        commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the two or three titles evenly across the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(15));
                indicator.setYOffset(SizeUtils.dp2px(2));
                indicator.setRoundRadius(5f);
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerFontPagerTitleView pagerTitleView = new CustomerFontPagerTitleView(context);
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                pagerTitleView.setNormalColor(R.color.color_656573);
                pagerTitleView.setSelectedColor(R.color.color_292931);
                pagerTitleView.setText(mTitleList.get(index));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no ViewPager behind the indicator, the selection is set by hand.
                        // The tab index maps to rankType per board: person tabs 0/1/2 give 1/2/3,
                        // company tabs 0/1 give 1/2, and organization tabs 0/1 give 4/5.
                        tabs.onPageSelected(index);
                        tabsIndex = index;
                        if (checkType == 1) {
                            if (index == 0) {
                                rankType = 1;// 看全国排行
                            } else if (index == 1) {
                                rankType = 2;// 看赛区排行
                            } else {
                                rankType = 3;// 看单位排名
                            }
                        } else if (checkType == 2) {
                            if (index == 0) {
                                rankType = 1;// 看全国排行
                            } else {
                                rankType = 2;// 看赛区排行
                            }
                        } else {
                            if (index == 0) {
                                rankType = 4;// 看区域赛区榜
                            } else {
                                rankType = 5;// 看产业赛区榜
                            }
                        }
                        // Filter visibility depends on the new rankType, so it is updated before
                        // the rank request is sent.
                        changeFilter();
                        requestData();
                    }
                });
                return pagerTitleView;
            }
        });
        tabs.setNavigator(commonNavigator);
    }

    private void updateTabs() {
        // Rebuilds the titles for the current board and works out rankType again from the
        // remembered tabsIndex.
        mTitleList.clear();
        if (checkType == 1) {
            mTitleList.add("全国");
            mTitleList.add("赛区");
            mTitleList.add("单位");
            if (tabsIndex == 0) {
                rankType = 1;// 看全国排行
            } else if (tabsIndex == 1) {
                rankType = 2;// 看赛区排行
            } else {
                rankType = 3;// 看单位排名
            }
            rbDay.setVisibility(View.VISIBLE);
        } else if (checkType == 2) {
            mTitleList.add("全国");
            mTitleList.add("赛区");
            rbDay.setVisibility(View.GONE);
            // The company board has only two tabs. Coming from the person board's unit tab
            // (rankType 3, index 2), selection falls back to the first tab, so rankType becomes 1.
            if (rankType == 3) {
                tabs.onPageSelected(0);
                tabsIndex = 0;
            }
            if (tabsIndex == 0) {
                rankType = 1;// 看全国排行
            } else {
                rankType = 2;// 看赛区排行
            }
        } else {
            mTitleList.add("区域赛区榜");
            mTitleList.add("产业赛区榜");
            rbDay.setVisibility(View.GONE);
            // Same fallback for the organization board. For example, person unit tab →
            // organization board gives tab 0 and rankType 4.
            if (rankType == 3) {
                tabs.onPageSelected(0);
                tabsIndex = 0;
            }
            if (tabsIndex == 0) {
                rankType = 4;// 看区域赛区榜
            } else {
                rankType = 5;// 看产业赛区榜
            }
        }
        // The daily period exists only on the person board, where rbDay is visible. If it was
        // selected, the period switches to weekly. rgDate.check notifies the rgDate listener when
        // the checked id changes, and that listener also recomputes the period and requests data.
        if (checkType != 1) {
            if (timeType == 5) {
                timeType = 2;
                rgDate.check(R.id.rbWeek);
                getStartTime();
            }
        }

        // Redraws the titles from the rebuilt mTitleList, then matches the filter row to the new
        // rankType.
        commonNavigator.notifyDataSetChanged();
        changeFilter();
    }

    @Override
    public void onClick(View v) {
        // Each branch compares v separately, and only one can match a given view. orgType is set
        // before a popup is shown so onOrgSelect knows which level was picked. Only the province
        // popup waits for the organization list.
        if (v == llProvinceLevel && orgListResultBean != null) {
            orgType = 1;
            onePop.setDatas(orgListResultBean.one, oneStr);
            onePop.showAsDropDown(llProvinceLevel);
            ivArrow1.setImageResource(R.drawable.icon_black_arrow_up);
        }
        if (v == llCityLevel) {
            orgType = 2;
            twoPop.setDatas(twoOrgList, twoStr);
            twoPop.showAsDropDown(llCityLevel);
            ivArrow2.setImageResource(R.drawable.icon_black_arrow_up);
        }
        if (v == llDistrictLevel) {
            orgType = 3;
            threePop.setDatas(threeOrgList, threeStr);
            threePop.showAsDropDown(llDistrictLevel);
            ivArrow3.setImageResource(R.drawable.icon_black_arrow_up);
        }
        if (v == llScale) {
            orgType = 4;
            scalePop.setDatas(scaleList, scaleStr);
            scalePop.showAsDropDown(llScale);
            ivArrow4.setImageResource(R.drawable.icon_black_arrow_up);
        }
        // Arrows are ignored on the yearly period, which always runs from the year start up to
        // now.
        if (v == ivPrevious && timeType != 1) {
            changeTime(-1);
        }
        if (v == ivNext && timeType != 1) {
            changeTime(1);
        }
        if (v == ivShare) {
            // Sharing only opens after both the detail and the QR code have arrived.
            if (mOrganizationDetailBean != null && !TextUtils.isEmpty(shareQrcode))
               new MiniClubShareSelectDialog(getContext(), new MiniClubShareSelectDialog.OnShareTypeSelectListener() {
                   @Override
                   public void shareLink() {
                       if (!TextUtils.isEmpty(shareLink))
                            CopyUtils.copyTextToClipBoard(getContext(), shareLink, "已复制");
                   }

                   @Override
                   public void shareMiniProgram() {
                       ShareMiniProgramUtils.shareMiniProgram(getContext(),
                               mOrganizationDetailBean.name,
                               "",
                               mOrganizationDetailBean.backgroup_url,
                               "YOUR_MINI_PROGRAM_ORIGINAL_ID",
                               "/packageMiniClub2/pages/webView/organization?id=" + mOrganizationDetailBean.id);
                       // Records the day's share task after a mini program share.
                       new TodayShareTaskPresenter(null).finishShare("miniclub");
                   }

                   @Override
                   public void sharePic() {
                       // Poster dialog with the organization name, background, QR code and up to
                       // five member avatars.
                       new MiniClubShareType1Dialog(getContext(), mOrganizationDetailBean.name,
                               mOrganizationDetailBean.backgroup_url,
                               shareQrcode,
                                "邀请单位加入工会参与活动吧",
                               "",
                              fansBeans).show();
                   }

                   @Override
                   public void shareQrcode() {
                       new OrgShareType2Dialog(getContext(), shareQrcode).show();
                   }
               }).show();
        }
        // This and the following pages append the organization id to a base URL, so they assume
        // setOrganizationDetail has already run.
        if (v == llOrgManagerBackend) {
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORG_LOGIN_ADMIN + mOrganizationDetailBean.id, "", "");
        }
        if (v == tvPhone) {
            OpenSystemPhone.open(getContext(), tvPhone.getText().toString().trim());
        }
        if (v == llOrgTip) {
            // 跳转通知
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORG_NOTICE + mOrganizationDetailBean.id, "#FFFFFF", "");
        }
        if (v == ivOrgWhat) {
            // 数据指标介绍
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORG_MAP_INTRO + activity_id, "", "");
        }
        if (v == llOrgActive || v == tvActiveMore) {
            // 跳转活动列表
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORG_ACTIVITY_LIST + mOrganizationDetailBean.id, "", "");
        }
        if (v == llOrgRank || v == tvRankMore) {
            // 跳转排行榜
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORG_RANK_SEVEN + activity_id+"/"+checkType+"/"+ timeType+"/"+rankType, "", "");
        }
        if (v == llOrgEdit) {
            // 跳转编辑组织信息
            EditOrgInfoActivity.startAct(getContext(), mOrganizationDetailBean.id, mOrganizationDetailBean.name, mOrganizationDetailBean.logo_url, mOrganizationDetailBean.contact_person, mOrganizationDetailBean.backgroup_url, mOrganizationDetailBean.description);
        }
        if (v == llOrgCreateActive) {
            // 跳转 创建活动
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORG_CREATE_ACTIVITY + mOrganizationDetailBean.id, "", "");
        }
        if (v == llOrgData) {
            // 跳转  数据管理
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORG_DATA_VIEW + mOrganizationDetailBean.id, "", "");
        }
        if (v == llOrgUseInfo) {
            // 跳转  使用说明
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORG_MANUAL, "", "");
        }
        if (v == llOrgKeFu) {
            // 跳转  客服
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORG_KEFU + mOrganizationDetailBean.id, "", "");
        }
        if (v == llCompanys) {
            // 跳转  单位列表
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORG_COMPANY + mOrganizationDetailBean.id, "", "");
        }
        if (v == llPersons) {
            // 跳转  参赛人员列表
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORG_JOINUSER + mOrganizationDetailBean.id, "", "");
        }
        if (v == llKcal) {
            // 跳转  卡路里排行
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORG_CALORIES_RANK + mOrganizationDetailBean.id, "", "");
        }
        if (v == tvNewsMore) {
            // 跳转  资讯更多
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_ORG_NEWS_MORE + mOrganizationDetailBean.id + "/" + label_id + "/" + mOrganizationDetailBean.id, "", "");
        }

    }

    @Override
    public void onDismiss() {
        // One handler serves all four popups, so every arrow is reset, not just the one that was
        // open.
        ivArrow1.setImageResource(R.drawable.icon_black_arrow_down);
        ivArrow2.setImageResource(R.drawable.icon_black_arrow_down);
        ivArrow3.setImageResource(R.drawable.icon_black_arrow_down);
        ivArrow4.setImageResource(R.drawable.icon_black_arrow_down);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than rbPerson or rbCompany selects the organization board. updateTabs runs
        // first so rankType is valid for the new board before the request.
        if (group == rgCheck) {
            if (checkedId == R.id.rbPerson) {
                checkType = 1;
            } else if (checkedId == R.id.rbCompany) {
                checkType = 2;
            } else {
                checkType = 3;
            }
            updateTabs();
            requestData();
        }
        if (group == rgDate) {
            // Any id other than day, week or month falls back to yearly. The new period start is
            // computed before the rank request uses it.
            if (checkedId == R.id.rbDay) {
                timeType = 5;
            } else if (checkedId == R.id.rbWeek) {
                timeType = 2;
            } else if (checkedId == R.id.rbMonth) {
                timeType = 3;
            } else {
                timeType = 1;
            }
            getStartTime();
            requestData();
        }
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    public void getOrganizationDetail(int id) {
        // Entry point for loading an organization. The four requests go out together, and their
        // answers arrive separately through setOrganizationDetail, setShareQrCode, setShareLink
        // and geRunGroupUser. If called before initView has created the presenters, it only
        // records the id.
        mId = id;
        if (mOrganizationDetailPresenter != null) {
            // Clears the previous share link so an old organization's link is not copied before
            // the new one arrives.
            shareLink = "";
            // Defaults to 0 when no company id has been saved.
            company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
            mOrganizationDetailPresenter.getOrganizationDetail(mId);
            mGetShareQrCodePresenter.getShareUrl(1, "id=" + mId, "packageMiniClub2/pages/webView/organization");
            mGetShareLinkPresenter.getSchemeLink(1, "id=" + mId, "packageMiniClub2/pages/webView/organization");
            mRunGroupPersonsPresenter.getRunGroupUser(1, company_id , "");
        }
    }

    @Override
    public void setOrganizationDetail(OrganizationDetailBean bean) {
        // Must be stored first: playMusic, the news branch and the fragment callbacks below all
        // read mOrganizationDetailBean.
        mOrganizationDetailBean = bean;
        GlideUtils.loadRoundImageView(getContext(), ivLogo, bean.logo_url, 6);
        GlideUtils.loadImageView(getContext(), ivPicBg, bean.backgroup_url);
        // Chooses one of two gradient drawables for the header overlays, based on the background
        // URL.
        setBg();

        tvCompanyName.setText(bean.name);
        tvGF.setText(bean.name+"官方账号");
        if (TextUtils.isEmpty(bean.description)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            // Full-width characters are converted to half-width before display.
            tvDesc.setContent(ToDBC(bean.description));
            tvDesc.setVisibility(View.VISIBLE);
        }
        tvCompanyCount.setText(bean.company_count);
        tvPersonCount.setText(bean.user_count);
        tvKcal.setText(formatKcal(bean.total_calories));
        // Runs after the bean is stored, because playMusic reads the music URL from it.
        playMusic();
        mClubHPhotoAdapter.clear();
        // The strip shows only when show_photo is 1 and there are more than two photos. A showMore
        // placeholder is appended to the bean's own list and becomes the footer-drag target, e.g.
        // three photos give four cells.
        if (bean.show_photo == 1 && bean.photo_list.size() > 2) {
            ClubPhotoImgBean photo = new ClubPhotoImgBean();
            photo.showMore = true;
            bean.photo_list.add(photo);
            mClubHPhotoAdapter.addAll(bean.photo_list);
            rlPhoto.setVisibility(View.VISIBLE);
            tvPhotoCount.setText("相册" + "(" + bean.photo_count + ")");
        } else {
            rlPhoto.setVisibility(View.GONE);
        }
        setActive(bean.activity_list);
        // Fetched once per setNeedRequestOrgList(true). Its answer sets org_id and makes the first
        // rank request.
        if (needRequestOrgList) {
            needRequestOrgList = false;
            mOrganizationRankPresenter.getOrgList(activity_id, company_id);
        }
        if (mOrganizationDetailBean.show_caltrue == 1) {
            llNews.setVisibility(View.VISIBLE);
            // On a forced reload, the label filter goes back to 0 and the label row scrolls to its
            // start before labels and both news lists are requested again. A show_caltrue value
            // other than 0 or 1 leaves visibility as it was.
            if (needRequestNews) {
                needRequestNews = false;
                label_id = 0;
                if (mOrgNewsLabelAdapter.getCount() != 0)
                    rvLabel.scrollToPosition(0);
                mOrganizationDetailPresenter.getOrgLabelList(mId);
                requestNewsList();
            }
        } else if (mOrganizationDetailBean.show_caltrue == 0) {
            llNews.setVisibility(View.GONE);
        }
        llCompanyGF.setVisibility(View.VISIBLE);
        llDataViews.setVisibility(View.VISIBLE);
        // Admins get the console section, and the bottom block switches between two background
        // drawables.
        if (mOrganizationDetailBean.is_admin == 1) {
            llOrgConsole.setVisibility(View.VISIBLE);
            llBottomViews.setBackgroundResource(R.drawable.bg_fffff);
        } else {
            llOrgConsole.setVisibility(View.GONE);
            llBottomViews.setBackgroundResource(R.drawable.bg_fffff_top12);
        }
        if (mOrganizationDetailBean.qz_rank_show == 1) {
            llOrgRank.setVisibility(View.VISIBLE);
            llRank.setVisibility(View.VISIBLE);
        } else {
            llOrgRank.setVisibility(View.GONE);
            llRank.setVisibility(View.GONE);
        }
        // Tells the hosting fragment whether to show the background and music buttons.
        changeBgView();
        changeMusicView();
        setADBanner(mOrganizationDetailBean.banner_list);
    }

    // 卡路里超过一万按万、超过一亿按亿显示
    private String formatKcal(String kcal) {
        // kcal must be a decimal integer string, or Long.parseLong throws. Integer division
        // already truncates, e.g. 123456789 gives "1亿", 56789 gives "5万" and 9999 is returned
        // unchanged.
        long value = Long.parseLong(kcal);
        if (value > 99999999L) {
            return (int) Math.floor(value / 100000000L) + "亿";
        }
        return value > 9999L ? (int) Math.floor(value / 10000L) + "万" : kcal;
    }

    private void requestNewsList() {
        // Both news lists use the same organization and label. The detail bean must already be
        // loaded.
        if (mOrganizationDetailBean.show_caltrue == 1) {
            mOrganizationDetailPresenter.getOrgNewsList1(mId, label_id);
            mOrganizationDetailPresenter.getOrgNewsList2(mId, label_id);

        }
    }

    @Override
    public void setOrganizationLabelList(List<OrganizationLabelBean> list) {
        mOrgNewsLabelAdapter.clear();
        // On each reload the first label is shown as selected.
        if (list.size() > 0) {
            list.get(0).selected = true;
        }
        mOrgNewsLabelAdapter.addAll(list);
    }

    @Override
    public void setOrganizationNews1(List<OrganizationNewsBean> list) {
        // The banner gets the list even when it is empty, and is hidden in that case.
        bpNews.refreshData(list);
        if (list.size() > 0) {
            bpNews.setVisibility(View.VISIBLE);
        } else {
            bpNews.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrganizationNews2(List<OrganizationNewsBean> list) {
        mOrgNewsList2Adapter.clear();
        mOrgNewsList2Adapter.addAll(list);
    }

    private void setADBanner(List<CommonBannerListBean> list) {
        // Banner height follows the tallest height-to-width ratio among items with a positive
        // width, so no slide gets cropped. For example, with w = 996 and items of 750×1000 and
        // 750×500, the maximum ratio is 1.333 and the height is 1328.
        if (list != null && list.size() > 0) {

            bpAD.setVisibility(VISIBLE);
            int w = ScreenUtils.getScreenWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.margin_14) * 2;
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) bpAD.getLayoutParams();
            float maxRatio = 0;// 高宽比
            for(CommonBannerListBean commonBannerListBean:list){
                // img_height is parsed only when the width is valid. Both must be numeric strings,
                // or Float.parseFloat throws.
                if (!TextUtils.isEmpty(commonBannerListBean.img_width)&&Float.parseFloat(commonBannerListBean.img_width)>0){
                    float ratio=1f*Float.parseFloat(commonBannerListBean.img_height)/Float.parseFloat(commonBannerListBean.img_width);
                    if (ratio>maxRatio){
                        maxRatio=ratio;
                    }
                }
            }
            // With no usable size, a 1.4365 ratio is used, e.g. w = 996 gives a height of 1430.
            if (maxRatio==0){
                // 没有可用尺寸时使用默认比例
                maxRatio=1.4365f;
            }

            linearLayoutParams.height = (int) (w * maxRatio);
            bpAD.setLayoutParams(linearLayoutParams);
        } else {
            bpAD.setVisibility(GONE);
        }
        // Called even for a null or empty list, after the banner has been hidden.
        bpAD.refreshData(list);
    }

    private void setActive(List<OrganizationActiveBean> datas) {
        // Lists and adapters are cleared first, so a reload replaces rather than appends. datas
        // and each custom_tag must be non-null.
        list1.clear();
        list2.clear();
        activeAdapter1.clear();
        activeAdapter2.clear();
        for (OrganizationActiveBean bean : datas) {
            // Tag "1" items go to the first list, but only while startstatus is below 3. Any other
            // tag fills the second list, up to three items. For example, five untagged items give
            // three rows.
            if (bean.custom_tag.equals("1") && bean.startstatus < 3) {
                list1.add(bean);
            }
            if (!bean.custom_tag.equals("1") && list2.size() < 3) {
                list2.add(bean);
            }
        }
        activeAdapter1.addAll(list1);
        activeAdapter2.addAll(list2);
        if (list1.size() == 0) {
            rvActive1.setVisibility(View.GONE);
        } else {
            rvActive1.setVisibility(View.VISIBLE);
        }
        if (list2.size() == 0) {
            rvActive2.setVisibility(View.GONE);
        } else {
            rvActive2.setVisibility(View.VISIBLE);
        }
        // The whole activity section hides only when both lists are empty.
        if (list1.size() == 0 && list2.size() == 0) {
            llActive.setVisibility(View.GONE);
        } else {
            llActive.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRankList(OrgRankResultBean resultBean) {
        mOrgRankAdapter.clear();
        // The check type is set before rows are added, so the adapter draws them for the board
        // that requested them.
        mOrgRankAdapter.setCheckType(checkType);
        // The viewer's own row goes first, flagged isMine, but only when the answer includes a
        // non-empty rank for it.
        if (resultBean.my != null && !TextUtils.isEmpty(resultBean.my.rank)) {
            resultBean.my.isMine = true;
            mOrgRankAdapter.add(resultBean.my);

        }
        mOrgRankAdapter.addAll(resultBean.list);
        // An empty result shows the empty placeholder instead of the list.
        if (mOrgRankAdapter.getAllData().size() == 0) {
            rvRank.setVisibility(GONE);
            llEmptyRank.setVisibility(VISIBLE);
        } else {
            rvRank.setVisibility(VISIBLE);
            llEmptyRank.setVisibility(GONE);
        }
    }

    @Override
    public void setOrgList(OrgListResultBean bean) {
        // Kept because setOrgTxt and the province popup read its lists and the viewer's own ids.
        this.orgListResultBean = bean;
        if (threeOrgList != null) {
            threeOrgList.clear();
        }
        if (twoOrgList != null) {
            twoOrgList.clear();
        }
        // Starts at the deepest level the viewer belongs to. A district id uses both child lists,
        // a city id only the city list, and otherwise the province id is used. org_id then feeds
        // the first rank request.
        if (bean.my_three > 0) {
            orgType = 3;
            org_id = bean.my_three;
            threeOrgList = bean.three;
            twoOrgList = bean.two;
        } else if (bean.my_two > 0) {
            org_id = bean.my_two;
            twoOrgList = bean.two;
            orgType = 2;
        } else {
            org_id = bean.my_one;
            orgType = 1;
        }
        setOrgTxt();
        requestData();
    }

    private void requestData() {
        // Dispatches on checkType. The company board also sends scale, and the organization board
        // sends the fixed region and industry ids instead of org_id. Any other checkType sends
        // nothing.
        System.out.println("========= checkType：" + checkType + "，rankType：" + rankType + "，timeType：" + timeType);
        if (checkType == 1) {
            mOrganizationRankPresenter.getUserRank(activity_id, company_id, org_id, rankType, timeType, start_time);
        }
        if (checkType == 2) {
            mOrganizationRankPresenter.getCompanyRank(activity_id, company_id, org_id, scale, rankType, timeType, start_time);
        }
        if (checkType == 3) {
            mOrganizationRankPresenter.getOrgRank(activity_id, company_id, quYuRankId, chanYeRankId, rankType, timeType, start_time);
        }
    }

    // 按时间类型计算当前周期的起始时间
    private void getStartTime() {
        // Period codes are 5 day, 2 week, 3 month and 1 year. Each is computed from the capped
        // todayTime, not from the current start_time.
        if (timeType == 5) {
            start_time = TimeChaneUtils.getStartTimeOfDay(todayTime);
        }
        if (timeType == 2) {
            week_start = TimeChaneUtils.getStartTimeOfWeek(todayTime);
            // One second (1000 ms) before the next week's start, so the label ends on the week's
            // last day.
            week_end = TimeChaneUtils.startTimeOfWeek(week_start, 1) - 1000;
            start_time = week_start;
        }
        if (timeType == 3) {
            start_time = TimeChaneUtils.getStartTimeOfMonth(todayTime);
        }
        if (timeType == 1) {
            start_time = TimeChaneUtils.getStartTimeOfYear(todayTime);
        }
        setStartTimeStr();

    }

    /**
     * Writes the tvDate label for the current period: a single day, a week range, a year-month, or
     * the year start followed by "-至今".
     */
    private void setStartTimeStr() {
        if (timeType == 5) {
            tvDate.setText(TimeUtils.mil2YMD(start_time));
        }
        if (timeType == 2) {
            tvDate.setText(TimeUtils.mil2YMD(start_time) + "-" + TimeUtils.mil2YMD(week_end));
        }
        if (timeType == 3) {
            tvDate.setText(TimeUtils.mil2YM(start_time));
        }
        if (timeType == 1) {
            tvDate.setText(TimeUtils.mil2YMD(start_time) + "-至今");
        }
    }

    private void changeTime(int i) {
        // Steps by i periods, -1 for previous and +1 for next. Forward stops past the current
        // period, and backward stops once start_time equals first_time, otherwise it is clamped to
        // first_time. Stepping back also moves a day or month start that lies before first_time
        // onto first_time.
        if (timeType == 5) {
            long l = TimeChaneUtils.startTimeOfDay(start_time, i);
            if (i > 0) {
                if (l > TimeChaneUtils.getStartTimeOfDay(todayTime)) {
                    return;
                }
            } else if (start_time == first_time) {
                return;
            } else if (l < first_time) {
                l = first_time;
            }
            start_time = l;

        }
        if (timeType == 2) {
            // Weeks step from week_start, not start_time, because start_time may have been clamped
            // to first_time. For example, a year starting mid-week gives week_start before
            // first_time while the label starts at first_time.
            long l = TimeChaneUtils.startTimeOfWeek(week_start, i);
            if (i > 0) {
                if (l > TimeChaneUtils.getStartTimeOfWeek(todayTime)) {
                    return;
                }
                week_start = l;
                week_end = TimeChaneUtils.startTimeOfWeek(l, 1) - 1000;
            } else if (start_time == first_time) {
                return;
            } else {
                week_start = l;
                week_end = TimeChaneUtils.startTimeOfWeek(l, 1) - 1000;
                if (l < first_time) {
                    l = first_time;
                }
            }
            start_time = l;
        }
        // Month steps are based on start_time. The yearly period never reaches here, because
        // onClick ignores the arrows for it.
        if (timeType == 3) {
            long l = TimeChaneUtils.startTimeOfMonth(start_time, i);
            if (i > 0) {
                if (l > TimeChaneUtils.getStartTimeOfMonth(todayTime)) {
                    return;
                }
            } else if (start_time == first_time) {
                return;
            } else if (l < first_time) {
                l = first_time;
            }
            start_time = l;
        }

        // The label and ranking refresh only when the period actually moved. The early returns
        // skip both.
        setStartTimeStr();
        requestData();

    }

    private void setOrgTxt() {
        // Looks up the names for the viewer's own ids. When none is found, the placeholder text is
        // stored as the current choice, so the popup receives it as the selection.
        oneStr = "";
        twoStr = "";
        threeStr = "";
        for (OrgListBean bean : orgListResultBean.one) {
            if (bean.id == orgListResultBean.my_one) {
                oneStr = bean.name;
                break;
            }
        }
        for (OrgListBean bean : orgListResultBean.two) {
            if (bean.id == orgListResultBean.my_two) {
                twoStr = bean.name;
                break;
            }
        }
        for (OrgListBean bean : orgListResultBean.three) {
            if (bean.id == orgListResultBean.my_three) {
                threeStr = bean.name;
                break;
            }
        }
        if (TextUtils.isEmpty(oneStr)) {
            oneStr = "省级工会";
            tvProvinceLevel.setText("省级工会");
        } else {
            setLevelFilterStr(oneStr, tvProvinceLevel);
        }
        if (TextUtils.isEmpty(twoStr)) {
            twoStr = "市级工会";
            tvCityLevel.setText("市级工会");
        } else {
            setLevelFilterStr(twoStr, tvCityLevel);
        }
        if (TextUtils.isEmpty(threeStr)) {
            threeStr = "区/县级工会";
            tvDistrictLevel.setText("区/县级工会");
        } else {
            setLevelFilterStr(threeStr, tvDistrictLevel);
        }

    }

    private void changeFilter() {
        // Person board: the filter row shows only on the division tab (rankType 2), with the three
        // levels and no size. Company board: the row and size always show, and the levels hide on
        // the national tab. Organization board: no filter row.
        if (checkType == 1) {
            if (rankType == 2) {
                llFilter.setVisibility(View.VISIBLE);

                llProvinceLevel.setVisibility(View.VISIBLE);
                llCityLevel.setVisibility(View.VISIBLE);
                llDistrictLevel.setVisibility(View.VISIBLE);
            } else {
                llFilter.setVisibility(View.GONE);
            }

            llScale.setVisibility(View.GONE);
        } else if (checkType == 2) {
            llFilter.setVisibility(View.VISIBLE);
            if (rankType == 1) {
                llProvinceLevel.setVisibility(View.GONE);
                llCityLevel.setVisibility(View.GONE);
                llDistrictLevel.setVisibility(View.GONE);
            }else {
                llProvinceLevel.setVisibility(View.VISIBLE);
                llCityLevel.setVisibility(View.VISIBLE);
                llDistrictLevel.setVisibility(View.VISIBLE);
            }

            llScale.setVisibility(View.VISIBLE);
        } else {
            llFilter.setVisibility(View.GONE);
        }
    }

    // 名称超过3个字时只显示前3个字
    private void setLevelFilterStr(String text, TextView tv) {
        // For example, a six-character name shows only its first three characters.
        if (text.length() > 3) {
            tv.setText(text.substring(0, 3));
        } else {
            tv.setText(text);
        }
    }

    @Override
    public void setNextList(List<OrgListBean> list) {
        if (orgType == 1) {
            this.twoOrgList = list;
            this.threeOrgList = new ArrayList<>();
        }
        if (orgType == 2) {
            this.threeOrgList = list;
        }
    }

    // 全角转半角
    private String ToDBC(String input) {
        // 12288 is the ideographic space and becomes 32. Characters 65281–65374 are the full-width
        // forms of ASCII 33–126, and subtracting 65248 maps them back, e.g. 65313 becomes 65
        // ('A').
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    @Override
    public void onOrgSelect(int id, String name) {
        // org_id always becomes the level just picked. A higher level resets the lower labels to
        // placeholders and fetches the next level's options.
        if (orgType == 1) {
            org_id = id;
            oneStr = name;
            setLevelFilterStr(name, tvProvinceLevel);
            twoStr = "市级工会";
            threeStr = "区/县级工会";
            tvCityLevel.setText("市级工会");
            tvDistrictLevel.setText(threeStr);
            mOrganizationRankPresenter.getNextList(activity_id, company_id, org_id);
        }
        if (orgType == 2) {
            org_id = id;
            twoStr = name;
            setLevelFilterStr(name, tvCityLevel);

            threeStr = "区/县级工会";
            tvDistrictLevel.setText("区/县级工会");
            mOrganizationRankPresenter.getNextList(activity_id, company_id, org_id);
        }
        if (orgType == 3) {
            org_id = id;
            threeStr = name;
            setLevelFilterStr(name, tvDistrictLevel);
        }
        // Size picks set scale. Id 0 shows the generic "规模" label instead of "全部".
        if (orgType == 4) {
            scale = id;
            if (id == 0) {
                name = "规模";
            }
            scaleStr = name;
            tvScale.setText(name);
        }
        // Every pick, at any level, re-requests the current board.
        requestData();
    }

    /**
     * The user's sound toggle, shared by the toggle, playMusic and pause/resume.
     */
    private boolean musicFlg;

    /**
     * Whether the player has been started for the current track. restPlayState clears it.
     */
    private boolean hasPlayed;

    /**
     * Only works when the tag holds a RunGroupTabFragment. The dialog's camera and gallery
     * callbacks start the permission requests.
     */
    public void changeBg() {
        if (getTag() instanceof RunGroupTabFragment) {
            mPhotoDialog.showDilaog(((RunGroupTabFragment) getTag()).getChildFragmentManager(), "photo");
        }
    }

    public void changeBgView() {
        // The background button shows only for admins when show_up_back is 1.
        if (getTag() instanceof RunGroupTabFragment) {
            ((RunGroupTabFragment) getTag()).changeOrgBgView(mOrganizationDetailBean.is_admin == 1 && mOrganizationDetailBean.show_up_back == 1 ? VISIBLE : GONE);
        }
    }

    public void changeMusicFlg() {
        // On turns volume to 0.3 and resumes, off mutes and pauses.
        musicFlg = !musicFlg;
        if (musicFlg) {
            musicPlayer.setVolume(0.3f, 0.3f);
            musicPlayer.resume();
        } else {
            musicPlayer.setVolume(0, 0);
            musicPlayer.pause();
        }
    }

    public void changeMusicView() {
        // The music button shows only when the organization has a music URL.
        if (getTag() instanceof RunGroupTabFragment) {
            ((RunGroupTabFragment) getTag()).changeOrgMusicView(!TextUtils.isEmpty(mOrganizationDetailBean.backgroud_music) ? VISIBLE : GONE);
        }
    }

    private void playMusic() {
        // A repeat load of the same URL resumes or pauses according to the toggle without
        // restarting. A new URL starts only while hasPlayed is false, so restPlayState must run
        // first to switch tracks. Player errors are logged, not rethrown.
        if (!needPlayMusic) {
            return;
        }
        try {
            if (TextUtils.isEmpty(mOrganizationDetailBean.backgroud_music)) {
                return;
            }
            if (lastMusicUrl != null && lastMusicUrl.equals(mOrganizationDetailBean.backgroud_music)) {
                hasPlayed = true;
                if (musicFlg) {
                    musicPlayer.setVolume(0.3f, 0.3f);
                    musicPlayer.resume();
                } else {
                    musicPlayer.setVolume(0, 0);
                    musicPlayer.pause();
                }
                return;
            }
            if (!hasPlayed) {
                lastMusicUrl = mOrganizationDetailBean.backgroud_music;
                musicPlayer.setLooping(true);//循环播放
                musicPlayer.setUrl(mOrganizationDetailBean.backgroud_music);
                // The track starts looping and is muted and paused at once when sound is off, so
                // turning sound on later only needs resume.
                musicPlayer.start();
                hasPlayed = true;
                if (musicFlg) {
                    musicPlayer.setVolume(0.3f, 0.3f);
                } else {
                    musicPlayer.setVolume(0, 0);
                    musicPlayer.pause();
                }
            }
        } catch (Exception e) {
            WillLogger.e("播放器", e.getMessage() + "");
        }
    }

    public void restPlayState() {
        // Pauses and clears hasPlayed, so the next playMusic call loads the current URL fresh.
        pauseMusic();
        hasPlayed = false;
    }

    public void pauseMusic() {
        // Acts only when sound is on and the player has started, so a muted player is never
        // resumed.
        if (musicPlayer != null && musicFlg && hasPlayed) {
            musicPlayer.pause();
        }
    }

    public void resumeMusic() {
        if (musicPlayer != null && musicFlg && hasPlayed) {
            musicPlayer.resume();
        }
    }

    public NestedScrollView getScroll() {
        return mScroll;
    }

    /**
     * Implemented by the host to react to the inner scroll position together with the organization
     * name.
     */
    public interface OnInnerScrollListener {
        void onInnerScroll(int y, String name);
    }

    public void setOnInnerScrollListener(OnInnerScrollListener onInnerScrollListener) {
        mOnInnerScrollListener = onInnerScrollListener;
    }

    @Override
    public void setShareLink(String link) {
    }

    @Override
    public void setShareQrCode(String qrCode) {
        // Stores the QR code; the share button stays inactive until this is non-empty.
        shareQrcode = qrCode;
    }

    private void setTopIvImg() {

        // Loads the background through the application context as a bitmap, then sets it and
        // derives the overlay gradient from it.
        Glide.with(AppUtils.getApp())
                .asBitmap() // 显式指定以Bitmap类型加载
                .load(mOrganizationDetailBean.backgroup_url)
                .into(new SimpleTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                              ivPicBg.setImageBitmap(resource);


                              setTvBackground(resource, tvColorBg,tvColorBg2);
                          }
                      }
                );
    }

    private void setTvBackground(Bitmap bitmap, TextView tv1,TextView tv2) {
        // The dominant color falls back to white. One gradient instance, transparent at the top
        // and dominant color at the bottom, backs both overlays.
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            public void onGenerated(Palette palette) {
                if (palette != null) {
                    int dominantColor = palette.getDominantColor(Color.WHITE);
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.TRANSPARENT, dominantColor});
                    gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
                    tv1.setBackground(gradientDrawable);
                    tv2.setBackground(gradientDrawable);
                }
            }
        });
    }

    private void setBg() {

        // An exact match with one fixed background URL selects bg_org_top_bg, and any other URL
        // selects bg_org_top_bg2. backgroup_url must be non-null here.
        if(mOrganizationDetailBean.backgroup_url.equals("https://img.example/20250312/17417686039241.jpeg")){
            tvColorBg.setBackgroundResource(R.drawable.bg_org_top_bg);
            tvColorBg2.setBackgroundResource(R.drawable.bg_org_top_bg);
        }else {
            tvColorBg.setBackgroundResource(R.drawable.bg_org_top_bg2);
            tvColorBg2.setBackgroundResource(R.drawable.bg_org_top_bg2);
        }

    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> selectList) {
        // Only the first selected picture is uploaded; its available path and bucket name go to
        // the upload presenter.
        mUploadFilePresenter.getJDKey(selectList.get(0).getAvailablePath(), "qd-willpro-img");
    }

    @Override
    public void editSuccess() {
        // Commits the uploaded URL only after the edit succeeds, so a failed edit leaves the bean
        // unchanged.
        mOrganizationDetailBean.backgroup_url = tempBgUrl;
        GlideUtils.loadImageView(getContext(), ivPicBg, tempBgUrl);
    }

    @Override
    public void uploadFileSuccess(String url) {
        // Holds the URL until editSuccess, and sends the edit with the existing description so
        // only the background changes.
        tempBgUrl = url;
        mEditOrgInfoPresenter.editOrgInfo(mOrganizationDetailBean.id, url, mOrganizationDetailBean.description);
    }

    @Override
    public void uploadFileFailed() {

    }

    private void reqCameraPermission() {
        // Needs mFragment to have been set. An explanation dialog (type 1) shows before the system
        // prompt, a permanent denial only shows a toast, and full grant opens the camera.
        PermissionX.init(mFragment.getActivity())
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    if (beforeRequest) {
                        scope.showRequestReasonDialog(new PermissionReasonDialog(mFragment.getActivity(), 1, deniedList));
                    }
                }).onForwardToSettings((scope, deniedList) -> {
                    ToastUtil.showShort("您拒绝了权限");
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        mPictureSelectHelper.openCamera(true, 2);
                    }
                });
    }

    private void reqStoragePermission() {
        // Same flow for storage, with explanation type 4. Full grant opens the gallery for a
        // single picture.
        PermissionX.init(mFragment.getActivity())
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    if (beforeRequest) {
                        scope.showRequestReasonDialog(new PermissionReasonDialog(mFragment.getActivity(), 4, deniedList));
                    }
                }).onForwardToSettings((scope, deniedList) -> {
                    ToastUtil.showShort("您拒绝了权限");
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        mPictureSelectHelper.selectImg(1, true, 2);
                    }
                });
    }

    public void setmFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    public String getName() {
        // Both getters return an empty string until the detail has loaded.
        return mOrganizationDetailBean != null ? mOrganizationDetailBean.name : "";
    }

    public String getLogo() {
        return mOrganizationDetailBean != null ? mOrganizationDetailBean.logo_url : "";
    }

    public void setNeedRequestOrgList(boolean needRequestOrgList) {
        // Setting true makes the next detail load fetch the organization list again, which resets
        // org_id and the level filters.
        this.needRequestOrgList = needRequestOrgList;
    }
    public void setNeedPlayMusic(boolean needPlayMusic){
        this.needPlayMusic=needPlayMusic;
    }

    @Override
    public void geRunGroupUser(List<RunGroupUserBean> result) {
        // Rebuilds the avatar list from the members and keeps only the first five for the share
        // poster.
        fansBeans.clear();
        for (RunGroupUserBean bean : result) {
            MiniClubFansBean fansBean = new MiniClubFansBean(bean.face);
            fansBeans.add(fansBean);
        }
        if (fansBeans.size() > 5) {
            fansBeans = fansBeans.subList(0, 5);
        }
    }

    @Override
    public void geRunGroupUserFailed() {
    }
}
