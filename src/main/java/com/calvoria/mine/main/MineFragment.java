/*
 * Drives the signed-in user's profile page: it looks up its views, builds presenters that fetch
 * profile, team, latest-record, notice, banner and feed data, and fills the screen as each
 * presenter calls back through the view interfaces it implements. init must run before initData
 * and initEvent, because both use views that assignViews finds through getView(). onResume and
 * onHiddenChanged re-request the page data through requestDatas; results arrive in no fixed order,
 * and each callback updates only its own part of the screen. The lower feed switches between
 * personal dynamics and activity photos and is paged by the isRequest, canRequestDynamic and
 * canRequestPhoto flags, which the scroll listener, changeSelected and the feed callbacks share.
 * Clicks open other screens by class name through WillUriRouter or open web pages, and several of
 * them also mark a pending notice as read.
 */
package com.calvoria.mine.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.calvoria.mine.R;
import com.calvoria.mine.main.adapter.MineBannerAdapter;
import com.calvoria.mine.main.presenter.MinePresenter;
import com.calvoria.mine.main.view.IMineView;
import com.calvoria.setting.personaldata.FansAndFollowActivity;
import com.calvoria.setting.personaldata.PersonVerifyResultActivity;
import com.calvoria.setting.personaldata.RealNameVerifyActivity;
import com.calvoria.setting.personaldata.adapter.PersonDynamicAdapter;
import com.calvoria.setting.personaldata.presenter.GetRecordByIdPresenter;
import com.calvoria.setting.personaldata.view.IGetRecordByIdView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.AILogIdData;
import com.calvoria.zbase.bean.AILogIdResultData;
import com.calvoria.zbase.bean.AIScoreTimeBean;
import com.calvoria.zbase.bean.AddAISportData;
import com.calvoria.zbase.bean.FaceVerifyBean;
import com.calvoria.zbase.bean.FaceVerifyBean2;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.LatestRecordBean;
import com.calvoria.zbase.bean.LatestRecordResult;
import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.bean.MyJoinDetailBean;
import com.calvoria.zbase.bean.MyJoinListBean;
import com.calvoria.zbase.bean.PersonActivePhotoBean;
import com.calvoria.zbase.bean.PersonDataBean;
import com.calvoria.zbase.bean.PersonDynamicBean;
import com.calvoria.zbase.bean.PersonDynamicExtendBean;
import com.calvoria.zbase.bean.RunExtend;
import com.calvoria.zbase.bean.SingleMyRoute;
import com.calvoria.zbase.bean.SportsRecordBean;
import com.calvoria.zbase.bean.TeamListBean;
import com.calvoria.zbase.bean.VipInfoBean;
import com.calvoria.zbase.data.StartAITrainCountActivity;
import com.calvoria.zbase.data.StartAllCardActivity;
import com.calvoria.zbase.data.StartArchivesActivity;
import com.calvoria.zbase.data.StartDataSourceActivity;
import com.calvoria.zbase.data.StartEditActiveLevelActivity;
import com.calvoria.zbase.data.StartEditMineActivity;
import com.calvoria.zbase.data.StartFindTeamActivity;
import com.calvoria.zbase.data.StartIMVipCenterActivity;
import com.calvoria.zbase.data.StartJoinedActiveActivity;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.data.StartMyTeamActivity;
import com.calvoria.zbase.data.StartMyWalletActivity;
import com.calvoria.zbase.data.StartRunCountActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.data.StartSettingActivity;
import com.calvoria.zbase.data.StartTraceMapActivity;
import com.calvoria.zbase.data.StartWantPlayActivity;
import com.calvoria.zbase.faceverify.FaceVerifyPresenter;
import com.calvoria.zbase.faceverify.FaceVerifyUtil;
import com.calvoria.zbase.faceverify.IFaceVerifyView;
import com.calvoria.zbase.getbanner.CommonBannerListBean;
import com.calvoria.zbase.getbanner.CommonBannerListPresenter;
import com.calvoria.zbase.getbanner.ICommonBannerListView;
import com.calvoria.zbase.im.presenter.MessageHomeBannerPresenter;
import com.calvoria.zbase.im.utils.UpdateIMPersonInfoUtils;
import com.calvoria.zbase.im.view.IMessageHomeBannerView;
import com.calvoria.zbase.mine.IPersonDynamicAndPhotoView;
import com.calvoria.zbase.mine.IPersonInfoView;
import com.calvoria.zbase.mine.IPersonTeamView;
import com.calvoria.zbase.mine.MyTeamListAdapter;
import com.calvoria.zbase.mine.MyTeamListAdapter2;
import com.calvoria.zbase.mine.PersonActivePhotoAdapter;
import com.calvoria.zbase.mine.PersonDynamicAndPhotoPresenter;
import com.calvoria.zbase.mine.PersonInfoPresenter;
import com.calvoria.zbase.mine.PersonTeamPresenter;
import com.calvoria.zbase.myteam.IMyTeamView;
import com.calvoria.zbase.myteam.MyTeamPresenter;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.noticelist.INoticeListView;
import com.calvoria.zbase.noticelist.IReadNoticeView;
import com.calvoria.zbase.noticelist.NoticeListBean;
import com.calvoria.zbase.noticelist.NoticeListPresenter;
import com.calvoria.zbase.noticelist.ReadNoticePresenter;
import com.calvoria.zbase.share.ShareMiniProgramUtils;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.FaceCheckUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.LoginInfoUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.BottomRealPersonDialog;
import com.calvoria.zbase.widget.dialog.ChangeRungroupTabDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.SelectActiveTypeDialog;
import com.calvoria.zbase.widget.dialog.ShowCreateDialog;
import com.calvoria.zbase.widget.dialog.adapter.ChangeRungroupAdapter;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的主页
 */
public class MineFragment extends BaseFragment implements IMineView, View.OnClickListener, IPersonInfoView,
        IFaceVerifyView, IPersonTeamView, IPersonDynamicAndPhotoView, IGetRecordByIdView, ICommonBannerListView,
        INoticeListView, IReadNoticeView,
        IMyTeamView, IMessageHomeBannerView, PersonDynamicAdapter.OnDynamicLikeClickListener {
    private LinearLayout llEditInfo;
    private ConstraintLayout clAddress;
    /**
     * Kept so that showMyTeamDlg can refuse to open a second team picker while this one is still
     * showing.
     */
    private ChangeRungroupTabDialog mChangeRungroupTabDialog;
    private CommonBannerListPresenter mCommonBannerListPresenter;
    /**
     * Reports banner exposure and banner clicks; it is built in initData with null as its view, so
     * no result of its requests reaches this fragment.
     */
    private StatisticsPresenter mStatisticsPresenter;
    private ImageView ivTopBg;
    private LinearLayout llIWant;
    private LinearLayout llFollow;
    private LinearLayout llFans;
    private TextView tvFollow;
    private TextView tvFans;
    private ImageView ivSetting;
    /**
     * True while a feed page request is in flight; loadMoreData returns early while it is set,
     * changeSelected sets it before sending the first page, and every feed success or failure
     * callback clears it.
     */
    private boolean isRequest;
    /**
     * Nickname from the last setPersonData, used as the share card title; it stays null until the
     * first profile response arrives.
     */
    private String userName;
    private ImageView ivHeadLogo;
    private ImageView ivVerify;
    private TextView tvBeWant;
    private TextView tvIWant;
    /**
     * Real-avatar status from the profile, overwritten by the code returned from the face verify
     * flow; 1 makes the verify icon show as verified and lets a tap skip loading the avatar.
     */
    private int is_real_avatar;
    /**
     * Face-check status from the profile; a value of 1 alone is also enough for chagneVerfiyStatus
     * to show the verified icon.
     */
    private int is_face_check;
    /**
     * Avatar address from the profile, used for both avatar images, for the share card image and
     * as the bitmap source for face detection when the verify icon is tapped.
     */
    private String face;
    private MessageHomeBannerPresenter mMessageHomeBannerPresenter;
    private ConstraintLayout clActive;
    private ConstraintLayout clAttainment;
    private ConstraintLayout clTeam1;
    private ConstraintLayout clTeam2;
    //我的队伍数量：tvRunGroup变化
    private TextView tvRunGroup;
    private TextView tvProgress;
    private TextView tvTitle;
    private ConstraintLayout titleView;
    private ImageView ivShare;
    private TextView mTvName;
    private TextView mTvSignature;
    /**
     * Signature from the profile; when it is empty a prompt text is shown in its place.
     */
    private String introduction;
    private MinePresenter mMinePresenter;
    private PersonInfoPresenter mPersonInfoPresenter;
    private PersonTeamPresenter mPersonTeamPresenter;
    /**
     * Scroll distance, in pixels, over which the title bar fades from transparent to opaque; it is
     * read from a dimension resource in initData and must be set before the first scroll event.
     */
    private int mScrollHeight;
    private BannerViewPager<CommonBannerListBean> bannerLayout;
    private ImageView mIvHead;
    private RelativeLayout rlBanner;

    /**
     * Banner items from the latest setCommonBannerList, replaced as a whole on each response;
     * banner page positions index into it, and each item's staticsFlg is flipped so its exposure
     * is reported once for that list.
     */
    private List<CommonBannerListBean> findBannerBeanList;
    /**
     * Banner width in pixels, computed in assignViews as the screen width less a horizontal margin
     * on each side; the banner height is derived from it.
     */
    private int bannerLayoutWith;
    /**
     * Read from preferences in initData with 0 as the default, then passed to the notice list and
     * read-notice requests.
     */
    private int company_id;
    private NoticeListPresenter mNoticeListPresenter;
    private ReadNoticePresenter mReadNoticePresenter;
    private LinearLayout llTop1;
    private LinearLayout llTop2;
    private TextView tvUnReadTip1;
    private TextView tvUnReadTip3;
    private TextView tvUnReadTip5;
    private TextView tvUnReadTip6;
    private EasyRecyclerView rvTeam1;
    private ConstraintLayout clRunData1;
    private ConstraintLayout clBodyData1;
    private ConstraintLayout clLevelData1;
    private TextView tvRunName1;
    private TextView tvBodyName1;
    private TextView tvRunData1;
    private TextView tvRunDataUnit1;
    private TextView tvRunDataTime1;
    private TextView tvBodyData1;
    private TextView tvBodyDataUnit1;
    private TextView tvBodyDataTime1;
    private TextView tvEmptyTitle, tvEmptyToJoin;
    private MyTeamListAdapter mMyTeamListAdapter;
    private MyTeamListAdapter2 mMyTeamListAdapter2;
    /**
     * Placeholder drawn over the team area from initData until getMyTeam hides it;
     * skeletonParentView is the container that gets hidden with it.
     */
    private SkeletonScreen skeletonView;
    private View skeletonParentView;
    private ConstraintLayout clRunData2;
    private ConstraintLayout clBodyData2;
    private ConstraintLayout clLevelData2;
    private TextView tvRunName2;
    private TextView tvBodyName2;
    private TextView tvRunData2;
    private TextView tvRunDataUnit2;
    private TextView tvRunDataTime2;
    private TextView tvBodyData2;
    private TextView tvBodyDataUnit2;
    private TextView tvBodyDataTime2;
    /**
     * Id of the unread notice behind tvUnReadTip1; 0 means none is pending, readNotice skips 0,
     * and readNoticeSuccess puts it back to 0. The next three fields work the same way for their
     * own tips.
     */
    private int notice_id1;
    private int notice_id3;
    private int notice_id5;
    private int notice_id6;
    private TextView tvDynamics;
    private TextView tvActivePhoto;
    private RecyclerView rvTeam2;
    private PersonDynamicAdapter mPersonDynamicAdapter;
    private PersonDynamicAndPhotoPresenter mPersonDynamicAndPhotoPresenter;
    private LinearLayout llBottom;
    /**
     * False once a dynamics page of fewer than ten items arrives, which stops loadMoreData from
     * asking for more; changeSelected sets it back to true.
     */
    private boolean canRequestDynamic;
    /**
     * Same paging switch as canRequestDynamic, for the activity photo tab, cleared by
     * setActivePhoto on a short page.
     */
    private boolean canRequestPhoto;
    private PersonActivePhotoAdapter mPersonActivePhotoAdapter;
    private TextView tvEmptyTitle2;
    private TextView tvEmptyDesc;
    /**
     * Every dynamic received since the last tab switch; setDynamic compares its last item with the
     * first item of a new page to decide whether that page starts with a date header.
     */
    private List<PersonDynamicBean> allPersonDynamicBeans;
    private RelativeLayout rl_person;
    private RecyclerView rvList;
    private TextView tvCreateAct;
    /**
     * Selected feed tab: 1 shows dynamics and any other value shows activity photos; onClick sets
     * 1 or 2 before calling changeSelected.
     */
    private int type = 1;
    private TextView tvLevelName1;
    private TextView tvLevelData1;
    private TextView tvLevelDataTime1;
    private TextView tvLevelName2;
    private TextView tvLevelData2;
    private TextView tvLevelDataTime2;
    private ImageView ivTeamMoreIcon;
    /**
     * Fetches the record behind a tapped dynamic; its results come back in setAiRecord or
     * setSportRecord.
     */
    private GetRecordByIdPresenter mGetRecordByIdPresenter;
    private NestedScrollView mScrollView;
    private MyTeamPresenter mMyTeamPresenter;
    /**
     * Groups the user has joined that contain at least one item, rebuilt by setMyJoinList; created
     * in initData so the create dialogs never receive null.
     */
    private List<MyJoinListBean> myJoinListBeanList;
    /**
     * Last latest-record response; it stays null until the first one arrives, and clickRunData
     * falls back to the step screen while it is null.
     */
    private LatestRecordResult mLatestRecordResult;
    private ImageView ivAdd;
    private ImageView ivVip;
    private FaceVerifyPresenter mFaceVerifyPresenter;
    /**
     * Id shown under the name and copied to the clipboard by ivCopyQudongID; it is null until
     * setPersonData runs.
     */
    private String qudong_id;
    private TextView tvQudongID;
    private ImageView ivCopyQudongID;
    /**
     * Profile user id, placed into the share path and passed to the level edit screen; it is 0
     * until setPersonData runs.
     */
    private int userId;
    private ConstraintLayout clReceiveLike;
    private TextView tvReceiveLike;
    private ConstraintLayout clUsedPeople;
    /**
     * Face crop returned by FaceCheckUtils.hasFace for the avatar, or null when the load failed or
     * no result came back; faveVerify compresses and encodes it, so it must be set before the
     * dialog offers face verification.
     */
    private Bitmap faceBitmap;
    private ConstraintLayout clOrder;
    private ConstraintLayout clWallet;
    private ConstraintLayout clCard;
    private ConstraintLayout clCollection;
    private ConstraintLayout clShop;
    private ConstraintLayout clCoupon;
    private ConstraintLayout clBeWant;

    private SmartRefreshLayout mRefreshlayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void init() {
        // Only looks up views; the presenters and listeners are set later in initData and
        // initEvent, which both depend on the views found here.
        assignViews();
    }

    private void assignViews() {
        // Each lookup goes through getView(), which returns null before the fragment's view
        // exists, so this must run only after the view is created.
        llEditInfo = getView().findViewById(R.id.llEditInfo);
        clAddress = getView().findViewById(R.id.clAddress);
        clActive = getView().findViewById(R.id.clActive);
        clAttainment = getView().findViewById(R.id.clAttainment);
        tvRunGroup = getView().findViewById(R.id.tvRunGroup);
        clWallet = getView().findViewById(R.id.clWallet);
        clCard = getView().findViewById(R.id.clCard);
        clOrder = getView().findViewById(R.id.clOrder);
        clCollection = getView().findViewById(R.id.clCollection);
        clShop = getView().findViewById(R.id.clShop);
        clCoupon = getView().findViewById(R.id.clCoupon);
        mScrollView = getView().findViewById(R.id.scroll_view);
        mIvHead = getView().findViewById(R.id.iv_head);
        mTvName = getView().findViewById(R.id.tv_name);
        mTvSignature = getView().findViewById(R.id.tv_signature);
        bannerLayout = getView().findViewById(R.id.banner);
        ivTopBg = getView().findViewById(R.id.ivTopPic);

        // 轮播图高度按宽度比例计算
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
        // Example: a 1080 px wide screen with margin_15 at 45 px gives a width of 1080 - 90 = 990,
        // and the next step sets the height to (int) (990 * 0.252) = 249 px.
        bannerLayoutWith = ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_15) * 2;
        layoutParams.height = (int) (bannerLayoutWith * 0.252f);
        // Setting the params back is what applies the new height; changing the height field alone
        // does not trigger a new layout.
        bannerLayout.setLayoutParams(layoutParams);

        rlBanner = getView().findViewById(R.id.rlBanner);
        tvUnReadTip1 = getView().findViewById(R.id.tvUnReadTip1);
        tvUnReadTip3 = getView().findViewById(R.id.tvUnReadTip3);
        tvUnReadTip5 = getView().findViewById(R.id.tvUnReadTip5);
        tvUnReadTip6 = getView().findViewById(R.id.tvUnReadTip6);
        rvTeam1 = getView().findViewById(R.id.rvTeam1);
        tvEmptyTitle = getView().findViewById(R.id.tvEmptyTitle);
        tvEmptyToJoin = getView().findViewById(R.id.tvEmptyToJoin);
        tvProgress = getView().findViewById(R.id.tvProgress);
        ivSetting = getView().findViewById(R.id.ivSetting);
        ivShare = getView().findViewById(R.id.ivShare);
        ivAdd = getView().findViewById(R.id.ivAdd);
        rl_person = getView().findViewById(R.id.rl_person);
        llFollow = getView().findViewById(R.id.llFollow);
        llFans = getView().findViewById(R.id.llFans);
        tvFollow = getView().findViewById(R.id.tvFollow);
        tvFans = getView().findViewById(R.id.tvFans);
        ivHeadLogo = getView().findViewById(R.id.ivHeadLogo);
        ivVerify = getView().findViewById(R.id.ivVerify);
        ivVip = getView().findViewById(R.id.ivVip);
        clBeWant = getView().findViewById(R.id.clBeWant);
        tvBeWant = getView().findViewById(R.id.tvBeWant);
        llIWant = getView().findViewById(R.id.llIWant);
        tvIWant = getView().findViewById(R.id.tvIWant);
        clReceiveLike = getView().findViewById(R.id.clReceiveLike);
        tvReceiveLike = getView().findViewById(R.id.tvReceiveLike);
        clUsedPeople = getView().findViewById(R.id.clUsedPeople);
        rvTeam2 = getView().findViewById(R.id.rvTeam2);
        llTop1 = getView().findViewById(R.id.llTop1);
        llTop2 = getView().findViewById(R.id.llTop2);
        clRunData1 = getView().findViewById(R.id.clRunData1);
        clBodyData1 = getView().findViewById(R.id.clBodyData1);
        clLevelData1 = getView().findViewById(R.id.clLevelData1);
        tvLevelName1 = getView().findViewById(R.id.tvLevelName1);
        tvLevelData1 = getView().findViewById(R.id.tvLevelData1);
        tvLevelDataTime1 = getView().findViewById(R.id.tvLevelDataTime1);
        tvRunName1 = getView().findViewById(R.id.tvRunName1);
        tvBodyName1 = getView().findViewById(R.id.tvBodyName1);
        tvRunData1 = getView().findViewById(R.id.tvRunData1);
        tvRunDataUnit1 = getView().findViewById(R.id.tvRunDataUnit1);
        tvRunDataTime1 = getView().findViewById(R.id.tvRunDataTime1);
        tvBodyData1 = getView().findViewById(R.id.tvBodyData1);
        tvBodyDataUnit1 = getView().findViewById(R.id.tvBodyDataUnit1);
        tvBodyDataTime1 = getView().findViewById(R.id.tvBodyDataTime1);
        clTeam1 = getView().findViewById(R.id.clTeam1);
        clTeam2 = getView().findViewById(R.id.clTeam2);
        clRunData2 = getView().findViewById(R.id.clRunData2);
        clBodyData2 = getView().findViewById(R.id.clBodyData2);
        clLevelData2 = getView().findViewById(R.id.clLevelData2);
        tvLevelName2 = getView().findViewById(R.id.tvLevelName2);
        tvLevelData2 = getView().findViewById(R.id.tvLevelData2);
        tvLevelDataTime2 = getView().findViewById(R.id.tvLevelDataTime2);
        tvRunName2 = getView().findViewById(R.id.tvRunName2);
        tvBodyName2 = getView().findViewById(R.id.tvBodyName2);
        tvRunData2 = getView().findViewById(R.id.tvRunData2);
        tvRunDataUnit2 = getView().findViewById(R.id.tvRunDataUnit2);
        tvRunDataTime2 = getView().findViewById(R.id.tvRunDataTime2);
        tvBodyData2 = getView().findViewById(R.id.tvBodyData2);
        tvBodyDataUnit2 = getView().findViewById(R.id.tvBodyDataUnit2);
        tvBodyDataTime2 = getView().findViewById(R.id.tvBodyDataTime2);
        tvDynamics = getView().findViewById(R.id.tvDynamics);
        tvActivePhoto = getView().findViewById(R.id.tvActivePhoto);
        llBottom = getView().findViewById(R.id.llBottom);
        tvEmptyTitle2 = getView().findViewById(R.id.tvEmptyTitle2);
        tvEmptyDesc = getView().findViewById(R.id.tvEmptyDesc);
        rvList = getView().findViewById(R.id.rvList);
        tvCreateAct = getView().findViewById(R.id.tvCreateAct);
        ivTeamMoreIcon = getView().findViewById(R.id.ivTeamMoreIcon);
        ivCopyQudongID = getView().findViewById(R.id.ivCopyQudongID);
        tvQudongID = getView().findViewById(R.id.tvQudongID);
    }

    // 切换个人动态 / 活动相册
    private void changeSelected() {
        // Resets the feed for the newly selected tab: both adapters and the date-header mirror are
        // emptied, both presenter pages go back to 1, both paging flags are re-enabled, and
        // isRequest is set so the scroll listener cannot start a duplicate request while the first
        // page is loading.
        mPersonDynamicAdapter.clear();
        allPersonDynamicBeans.clear();
        mPersonActivePhotoAdapter.clear();

        mPersonDynamicAndPhotoPresenter.setDynamicPage(1);
        mPersonDynamicAndPhotoPresenter.setPhotoPage(1);
        canRequestDynamic = true;
        canRequestPhoto = true;
        isRequest = true;
        // Hidden here and shown again by setDynamic or setActivePhoto only when the new tab turns
        // out to hold no items.
        llBottom.setVisibility(View.GONE);

        // Tab 1 makes the dynamics label bold and dark, attaches the dynamics adapter and requests
        // its first page; the other branch does the same for photos, and each branch sets its own
        // empty-state texts.
        if (type == 1) {
            tvDynamics.setTypeface(Typeface.DEFAULT_BOLD);
            tvActivePhoto.setTypeface(Typeface.DEFAULT);
            tvDynamics.setTextColor(Color.parseColor("#292931"));
            tvActivePhoto.setTextColor(Color.parseColor("#656573"));

            rvList.setAdapter(mPersonDynamicAdapter);
            // The first page arrives in setDynamic or setDynamicFailed, and either one clears
            // isRequest.
            mPersonDynamicAndPhotoPresenter.getPersonDynamicData(0);

            tvEmptyTitle2.setText("暂无动态");
            tvEmptyDesc.setText("参与活动丰富动态");
        } else {
            tvDynamics.setTypeface(Typeface.DEFAULT);
            tvActivePhoto.setTypeface(Typeface.DEFAULT_BOLD);
            tvDynamics.setTextColor(Color.parseColor("#656573"));
            tvActivePhoto.setTextColor(Color.parseColor("#292931"));

            rvList.setAdapter(mPersonActivePhotoAdapter);
            // The first photo page arrives in setActivePhoto or setActivePhotoFailed, and either
            // one clears isRequest.
            mPersonDynamicAndPhotoPresenter.getPersonActivePhotoData(0);

            tvEmptyTitle2.setText("暂无相册");
            tvEmptyDesc.setText("记录活动精彩瞬间");
        }
    }

    /**
     * Chooses between two layouts of the team area: more than 3 joined groups shows llTop1 with
     * clTeam1, and 3 or fewer shows llTop2. Example: 4 gives the first layout and 3 the second.
     * onResume calls it with a cached count and setPersonData calls it again with the server's
     * count.
     */
    private void changeTeamViews(int count) {
        if (count > 3) {
            llTop1.setVisibility(View.VISIBLE);
            clTeam1.setVisibility(View.VISIBLE);
            llTop2.setVisibility(View.GONE);
        } else {
            llTop1.setVisibility(View.GONE);
            clTeam1.setVisibility(View.GONE);
            llTop2.setVisibility(View.VISIBLE);
        }
    }

    private void checkProgress(PersonDataBean data) {
        // Counts how many of 13 profile items are filled in; province or city counts once when
        // either is set, and the same holds for the local pair.
        int progress = 0;
        if (!TextUtils.isEmpty(data.face)) {
            progress++;
        }
        if (!TextUtils.isEmpty(data.introduction)) {
            progress++;
        }
        if (!TextUtils.isEmpty(data.interest)) {
            progress++;
        }
        if (!TextUtils.isEmpty(data.wechat)) {
            progress++;
        }
        if (!TextUtils.isEmpty(data.username)) {
            progress++;
        }
        if (data.sex > 0) {
            progress++;
        }
        if (!TextUtils.isEmpty(data.birthday)) {
            progress++;
        }
        if (data.height > 0) {
            progress++;
        }
        if (!TextUtils.isEmpty(data.university)) {
            progress++;
        }
        if (!TextUtils.isEmpty(data.province) || !TextUtils.isEmpty(data.city)) {
            progress++;
        }
        // 居住地
        if (!TextUtils.isEmpty(data.local_province) || !TextUtils.isEmpty(data.local_city)) {
            progress++;
        }
        if(data.is_real_avatar == 1){
            progress++;
        }
        if(data.is_face_check == 1){
            progress++;
        }

        // Example: 7 filled items give 7 / 13 * 100 = 53.85, and the int cast truncates it to 53;
        // all 13 give 100 and none give 0.
        int percent = (int) (progress * 1.0f / 13 * 100);
        tvProgress.setText(percent + "%");
    }

    private void checkUnRead1(List<NoticeListBean> dataList) {
        // Only the first notice of type 7 is taken: its id is kept and the tip is shown. When
        // there is no such notice, or the list is empty, the tip is hidden and notice_id1 keeps
        // its previous value.
        for (NoticeListBean bean : dataList) {
            if (bean.notice_type == 7) {
                notice_id1 = bean.notice_id;
                tvUnReadTip1.setVisibility(View.VISIBLE);
                return;
            }
        }
        tvUnReadTip1.setVisibility(View.GONE);
    }

    private void checkUnRead3(List<NoticeListBean> dataList) {
        // Same rule as checkUnRead1 for notice type 8, which drives tvUnReadTip3 and notice_id3.
        for (NoticeListBean bean : dataList) {
            if (bean.notice_type == 8) {
                notice_id3 = bean.notice_id;
                tvUnReadTip3.setVisibility(View.VISIBLE);
                return;
            }
        }
        tvUnReadTip3.setVisibility(View.GONE);
    }

    private void checkUnRead5(List<NoticeListBean> dataList) {
        // Same rule for notice type 10, which drives tvUnReadTip5 and notice_id5.
        for (NoticeListBean bean : dataList) {
            if (bean.notice_type == 10) {
                notice_id5 = bean.notice_id;
                tvUnReadTip5.setVisibility(View.VISIBLE);
                return;
            }
        }
        tvUnReadTip5.setVisibility(View.GONE);
    }

    private void checkUnRead6(List<NoticeListBean> dataList) {
        // Same rule for notice type 6, which drives tvUnReadTip6 and notice_id6.
        for (NoticeListBean bean : dataList) {
            if (bean.notice_type == 6) {
                notice_id6 = bean.notice_id;
                tvUnReadTip6.setVisibility(View.VISIBLE);
                return;
            }
        }
        tvUnReadTip6.setVisibility(View.GONE);
    }

    // 创建活动
    private void createActiveClick(String type, MyJoinDetailBean bean) {
        // For type "company" the item needs show_activity == 1 to open the create page in the web
        // view; without it only a toast appears. Any other type opens a chooser dialog when at
        // least one of the match, group-pay or lottery flags is 1, and otherwise goes straight to
        // the create page built from the item id and is_search.
        if (type.equals("company")) {
            if (bean.show_activity == 1) {
                // 跳转
                WebViewActivity.startFromInside(requireContext(), WebViewUrls.URL_CREATE_ACTIVE, "", bean.id + "");
            } else {
                ToastUtil.showShort("暂无权限");
            }
        } else {
            if (bean.create_match == 1 || bean.create_group_pay == 1 || bean.create_lottery == 1) {
                new SelectActiveTypeDialog(getContext(), bean.id, bean.is_search, bean.create_match, bean.create_group_pay, bean.create_lottery, bean.is_shop).show();
                return;
            }
            WebViewActivity.startFromInside(getContext(),
                    WebViewUrls.URL_CREATE_CLUB_ACTIVE + "1" + "/" + 0 + "/" + bean.id + "/" + bean.is_search, "", "");
        }
    }

    /**
     * Returns the feed list to wrap_content height after a page arrives or fails, undoing the
     * height that lockRecyclerViewHeight pinned on a tab switch.
     */
    private void enableScroll() {
        unlockRecyclerViewHeight();
    }

    // 人脸验证
    private void faveVerify() {
        // Shows a cancelable waiting dialog, compresses faceBitmap with a limit of 300, encodes it
        // as Base64 and sends it; faceVerifyFailed or faceVerifySuccess dismisses the dialog.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(requireContext(), "");
        String base64FaceImage = SaveBitmapToPhoto.bitmapToBase64(BitmapUtils.compressBitmap(faceBitmap, 300));
        mFaceVerifyPresenter.faveVerify(base64FaceImage, "", "");
    }

    private String formatNumber(int count) {
        // Counts of 10000 and above are shown in units of ten thousand with a "W" suffix. Example:
        // 12345 becomes 1.2345, which NumberUtils cuts to two decimals before "W" is appended;
        // 9999 is shown as "9999".
        if (count >= 10000) {
            return NumberUtils.formatTwoDecimalDown(count / 10000.0f) + "W";
        } else {
            return count + "";
        }
    }

    /**
     * 解析 本次运动距离扩展字段信息
     *
     * @param extend
     * @return
     */
    private ArrayList<RunExtend> getExtend(String extend) {
        // A string that does not pass the JSON check gives an empty list, while any exception,
        // including addAll being handed a null parse result, gives null, and callers pass that
        // null on unchanged.
        try {
            ArrayList<RunExtend> sportPaths = new ArrayList<>();
            //判断是否是json结构
            if (WillJsonParseUtils.isGoodJson(extend)) {
                sportPaths.addAll(WillJsonParseUtils.fromJson(extend, new TypeToken<List<RunExtend>>() {
                }.getType()));
            }
            return sportPaths;
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e(this.getClass().getName(), "扩展字段解析失败");
            return null;
        }
    }

    /**
     * 解析轨迹
     *
     * @param sport_path
     * @return
     */
    private ArrayList<LatLng> getSportPaths(String sport_path) {
        // Turns each parsed point into an AMap LatLng in the order given; a non-JSON string or an
        // empty array gives an empty list, and a parse exception gives null.
        try {
            ArrayList<LatLng> sportPaths = new ArrayList<>();
            //判断是否是json结构
            if (WillJsonParseUtils.isGoodJson(sport_path)) {
                ArrayList<SingleMyRoute.SportPathBean> sportPathsList = WillJsonParseUtils.fromJson(sport_path, new TypeToken<List<SingleMyRoute.SportPathBean>>() {
                }.getType());
                if (sportPathsList != null && sportPathsList.size() > 0) {
                    for (SingleMyRoute.SportPathBean sportPathBean : sportPathsList) {
                        double latitude = sportPathBean.getLatitude();
                        double longitude = sportPathBean.getLongitude();
                        sportPaths.add(new LatLng(latitude, longitude));
                    }
                }
            }
            return sportPaths;
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e(this.getClass().getName(), "sport_path不是轨迹");
            return null;
        }
    }

    private void initBanner() {
        // 初始化轮播图
        int maxHeight = getResources().getDimensionPixelSize(R.dimen.margin_3);
        int lineHeight = getResources().getDimensionPixelSize(R.dimen.margin_2);
        int marginRight = getResources().getDimensionPixelSize(R.dimen.margin_20);
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.margin_10);
        bannerLayout.setLifecycleRegistry(getLifecycle())
                .setIndicatorSliderRadius(lineHeight, maxHeight)
                .setIndicatorMargin(0, 0, marginRight, marginBottom)
                .setAdapter(new MineBannerAdapter(requireContext()))
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);

                        // Reports an exposure only the first time each item of the current list is
                        // selected, by flipping its staticsFlg. A selection that arrives before
                        // any list is set, or with a position past the list's end, throws, and the
                        // exception is only logged.
                        try {
                            System.out.println("banner监听-我的-banner：" + position + " flg：" + findBannerBeanList.get(position).staticsFlg);
                            if (!findBannerBeanList.get(position).staticsFlg) {
                                findBannerBeanList.get(position).staticsFlg = true;
                                mStatisticsPresenter.statisticsData(1, "1", findBannerBeanList.get(position).id + "");
                            }
                        } catch (Exception e) {
                            WillLogger.e("统计-我的-banner", e.getMessage());
                        }
                    }
                })
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                        // Assumes the list is set, since a page can be clicked only after
                        // refreshData has given the banner items.
                        CommonBannerListBean findBannerBean = findBannerBeanList.get(position);

                        // The click is reported before the empty-link and fast-click checks, so it
                        // is counted even when no navigation follows.
                        mStatisticsPresenter.statisticsData(1, "2", findBannerBean.id + "");

                        String link = findBannerBean.link;
                        if (TextUtils.isEmpty(link)) {
                            return;
                        }
                        // 防止重复点击
                        if (FastClickUtils.isFastClick()) {
                            return;
                        }

                        // click_type 1 opens the link in the in-app web view with the item's
                        // background color, 2 in the system browser, 3 as a mini program at
                        // xcx_path, and 5 in another app by scheme; any other value opens nothing.
                        if (findBannerBean.click_type == 1) {
                            // 站内跳转
                            WebViewActivity.startFromInside(getContext(), link, findBannerBean.bg_color, "");
                        }
                        if (findBannerBean.click_type == 2) {
                            OpenAppUtils.openSystemBrowser(getContext(), link);
                        }
                        if (findBannerBean.click_type == 3) {
                            OpenAppUtils.openMiniProgram(getContext(), link, findBannerBean.xcx_path);
                        }
                        if (findBannerBean.click_type == 5) {
                            OpenAppUtils.openOthersAppByScheme(getContext(), link);
                        }
                    }
                })
                .create();
    }

    private void lockRecyclerViewHeight() {
        // Pins the list to its current pixel height so that clearing the adapters on a tab switch
        // does not shrink it to zero height before the next page arrives.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvList.getLayoutParams();
        layoutParams.height = rvList.getHeight();
        rvList.setLayoutParams(layoutParams);
    }

    private void pauseBanner() {
        // The null check covers a call made before assignViews has found the banner.
        if (bannerLayout != null) {
            bannerLayout.onPause();
        }
    }

    private void readNotice(int notice_id) {
        // An id of 0 means no unread notice was recorded for that entry, so no request is sent.
        if (notice_id > 0) {
            mReadNoticePresenter.readNotice(company_id, notice_id);
        }
    }

    private void requestDatas() {
        // Starts six independent requests; each result lands in its own callback (getLatestRecord,
        // getMyTeam, setPersonData, getNoticeList, setBanner, setCommonBannerList) in whatever
        // order they finish.
        mMinePresenter.getLatestRecord();
        mPersonTeamPresenter.getTeamList(0);
        mPersonInfoPresenter.getPersonData(0L);
        mNoticeListPresenter.getNoticeList(company_id);
        mMessageHomeBannerPresenter.get_banner();
        mCommonBannerListPresenter.getCommonBannerList(10);
    }

    private void requestJoinedTeam() {
        // The result goes to setMyJoinList, which shows the create-activity dialog.
        mMyTeamPresenter.getMyJoinList(1, 0);
    }

    private void resumeBanner() {
        if (bannerLayout != null) {
            bannerLayout.onResume();
        }
    }

    private void setScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Loads more once the scroll passes 70% of the scrollable range. Example: content
                // 3000 px tall in an 1800 px view gives a range of 1200, so y above 840 triggers
                // it. This fires on every scroll event past that point, and loadMoreData's
                // isRequest check keeps it to one request at a time.
                if (y > (scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) * 0.7f) {
                    WillLogger.d("mScrollView", "Bottom");
                    loadMoreData(type);
                }
                // Moves the top background up by exactly the scroll offset, so it travels with the
                // content.
                ivTopBg.setTranslationY(-y);
                changeTitleColor(y);
            }
        });
    }

    // 修改滑动view ，title的变色处理
    private void changeTitleColor(int y) {
        // Example: with mScrollHeight 120 and y 60, alpha is 0.5 and the title background gets
        // alpha (int) (255 * 0.5) = 127. Offsets of 10 or less force full transparency, and
        // offsets of 120 or more force full opacity.
        float alpha = ((float) y) / mScrollHeight * 1.0f;
        int color = ContextCompat.getColor(requireContext(), R.color.color_FFFFFF);
        // Pull-to-refresh is allowed only within 5 px of the top, so a pull while scrolled down
        // scrolls the content instead.
        if (mRefreshlayout != null) {
            mRefreshlayout.setEnabled(y <= 5);
        }

        if (y <= 10) {
            titleView.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)));
            tvTitle.setAlpha(0f);
            ivHeadLogo.setAlpha(0);
        } else if (y < mScrollHeight) {
            titleView.setBackgroundColor(Color.argb((int) (255 * alpha), Color.red(color), Color.green(color), Color.blue(color)));
            tvTitle.setAlpha(alpha);
            ivHeadLogo.setAlpha(alpha);
        } else {
            // 透明度1
            titleView.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
            tvTitle.setAlpha(1f);
            ivHeadLogo.setAlpha(1);
        }
    }

    // 选择队伍
    private void showMyTeamDlg() {
        // Returns early while a picker is already showing, so repeated taps do not stack dialogs.
        if (mChangeRungroupTabDialog != null && mChangeRungroupTabDialog.isShowing()) {
            return;
        }
        // The dialog lists the filtered joined groups; a choice dismisses it and hands that
        // group's type and item to createActiveClick.
        mChangeRungroupTabDialog = new ChangeRungroupTabDialog(requireContext(), 1, myJoinListBeanList, new ChangeRungroupAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(String type, MyJoinDetailBean bean) {
                mChangeRungroupTabDialog.dismiss();

                createActiveClick(type, bean);
            }
        });
        mChangeRungroupTabDialog.show();
    }

    private void showVerifyBottomDlg(boolean hasFace) {
        // hasFace tells the dialog whether the avatar holds a detected face. click_type 1 starts
        // face verification with faceBitmap, 2 opens real-name verification and 3 opens profile
        // editing; other values do nothing.
        BottomRealPersonDialog dlg = new BottomRealPersonDialog(requireContext(), is_real_avatar, is_face_check, hasFace, 1, new BottomRealPersonDialog.FaceVerifyClickListener() {
            @Override
            public void onFaceVerifyClick(int click_type) {
                if (click_type == 1) {
                    faveVerify();
                } else if (click_type == 2) {
                    RealNameVerifyActivity.startAction(requireContext());
                } else if (click_type == 3) {
                    // 修改个人信息
                    WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.setting.personaldata.EditMineActivity", new StartEditMineActivity());
                }
            }
        });
        dlg.show();
    }

    private void unlockRecyclerViewHeight() {
        // Height goes back to wrap_content so the list grows again as pages are appended.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvList.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        rvList.setLayoutParams(layoutParams);
    }

    @Override
    public void faceVerifyFailed() {
        // Only dismisses the waiting dialog that faveVerify showed.
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void faceVerifySuccess(FaceVerifyBean bean) {
        // Dismisses the waiting dialog and then runs the verify flow. Its result code becomes
        // is_real_avatar, is sent back through faceCheck, is cached in preferences, is shown on
        // the result screen and updates the verify icon, in that order.
        LoadingDialogUtil.getInstance().dismiss();
        FaceVerifyUtil.faceVerify(getLifecycleActivity(), bean, new FaceVerifyUtil.OnVerifyResult() {
            @Override
            public void onVerifyResult(int code, String msg) {
                is_real_avatar = code;
                // 上送真人认证结果
                mFaceVerifyPresenter.faceCheck(code);
                SharedPreferencesUtil.getInstance().putInt("KEY_PERSON_REAL_FACE", code);
                PersonVerifyResultActivity.startAction(requireActivity(), PersonVerifyResultActivity.RESULT_TYPE_REALFACE, code, msg);
                chagneVerfiyStatus();
            }
        });
    }

    @Override
    public void faceVerifySuccess2(FaceVerifyBean2 bean) {

    }

    @Override
    public void getLatestRecord(LatestRecordResult data) {
        // Kept for clickRunData, which picks its target screen from the sport part of this result.
        mLatestRecordResult = data;
        // Each of the sport, body and level sections fills both the "1" and "2" copies of its
        // views, because changeTeamViews decides which layout is visible; a missing section or an
        // empty type shows "--" with a placeholder date text and hides the unit.
        if (data.sport != null && !TextUtils.isEmpty(data.sport.type)) {
            // 运动数据
            tvRunDataUnit1.setVisibility(View.VISIBLE);
            tvRunName1.setText(data.sport.type);
            tvRunData1.setText(data.sport.amount);
            tvRunDataUnit1.setText(data.sport.unit);
            tvRunDataTime1.setText(data.sport.date + " 更新");

            tvRunDataUnit2.setVisibility(View.VISIBLE);
            tvRunName2.setText(data.sport.type);
            tvRunData2.setText(data.sport.amount);
            tvRunDataUnit2.setText(data.sport.unit);
            tvRunDataTime2.setText(data.sport.date + " 更新");
        } else {
            tvRunDataUnit1.setVisibility(View.GONE);
            tvRunData1.setText("--");
            tvRunDataTime1.setText("还没有运动过");

            tvRunDataUnit2.setVisibility(View.GONE);
            tvRunData2.setText("--");
            tvRunDataTime2.setText("还没有运动过");
        }
        if (data.body != null && !TextUtils.isEmpty(data.body.type)) {
            // 身体数据
            tvBodyDataUnit1.setVisibility(View.VISIBLE);
            tvBodyName1.setText(data.body.type);
            tvBodyData1.setText(data.body.amount);
            tvBodyDataUnit1.setText(data.body.unit);
            tvBodyDataTime1.setText(data.body.date + " 更新");

            tvBodyDataUnit2.setVisibility(View.VISIBLE);
            tvBodyName2.setText(data.body.type);
            tvBodyData2.setText(data.body.amount);
            tvBodyDataUnit2.setText(data.body.unit);
            tvBodyDataTime2.setText(data.body.date + " 更新");
        } else {
            tvBodyDataUnit1.setVisibility(View.GONE);
            tvBodyData1.setText("--");
            tvBodyDataTime1.setText("还没有记录过");

            tvBodyDataUnit2.setVisibility(View.GONE);
            tvBodyData2.setText("--");
            tvBodyDataTime2.setText("还没有记录过");
        }
        // Levels are filled only when a name is present; a level text starting with "L" is set
        // larger than any other text, in both copies.
        if (data.levels != null && !TextUtils.isEmpty(data.levels.name)) {
            // 等级
            tvLevelName1.setText(data.levels.name);
            tvLevelData1.setText(data.levels.levels);
            // Level text starting with "L" is shown at 17sp, and other text at 14sp.
            if (data.levels.levels.startsWith("L")) {
                tvLevelData1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                tvLevelData1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            tvLevelDataTime1.setText(data.levels.date + " 更新");

            tvLevelName2.setText(data.levels.name);
            tvLevelData2.setText(data.levels.levels);
            if (data.levels.levels.startsWith("L")) {
                tvLevelData2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                tvLevelData2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            tvLevelDataTime2.setText(data.levels.date + " 更新");
        } else {
            tvLevelData1.setText("--");
            tvLevelDataTime1.setText("还没有记录过");

            tvLevelData2.setText("--");
            tvLevelDataTime2.setText("还没有记录过");
        }
    }

    @Override
    public void getMyTeam(List<TeamListBean> data) {
        // Both team adapters are refilled with the same list; an empty list hides the team count,
        // shows the empty prompt and join link, and switches the side icon to the add image.
        mMyTeamListAdapter.clear();
        mMyTeamListAdapter.addAll(data);
        if (mMyTeamListAdapter.getCount() == 0) {
            tvRunGroup.setVisibility(View.GONE);
            tvEmptyTitle.setVisibility(View.VISIBLE);
            tvEmptyToJoin.setVisibility(View.VISIBLE);
            ivTeamMoreIcon.setImageResource(R.drawable.icon_latest_data_add);
        } else {
            tvRunGroup.setVisibility(View.VISIBLE);
            tvEmptyTitle.setVisibility(View.GONE);
            tvEmptyToJoin.setVisibility(View.GONE);
            ivTeamMoreIcon.setImageResource(R.drawable.icon_latest_data_more);
        }


        mMyTeamListAdapter2.clear();
        mMyTeamListAdapter2.addAll(data);

        // The skeleton is hidden 200 ms after the team data is posted; skeletonView is never
        // cleared, so later calls hide it again, which has no visible effect.
        rvTeam1.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (skeletonView != null) {
                    skeletonView.hide();
                    skeletonParentView.setVisibility(View.GONE);
                }
            }
        }, 200);
    }

    @Override
    public void getNoticeList(List<NoticeListBean> dataList) {
        // Each check takes the first notice of its own type, so one list can light up all four
        // tips at once.
        checkUnRead1(dataList);
        checkUnRead3(dataList);
        checkUnRead5(dataList);
        checkUnRead6(dataList);
    }

    @Override
    public void initData() {
        // Created first so the create dialogs always get a list, even before any joined-group
        // response.
        myJoinListBeanList = new ArrayList<>();

        mMinePresenter = new MinePresenter(this);
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_40);

        mCommonBannerListPresenter = new CommonBannerListPresenter(this);

        // The stored company id, 0 when none is saved, is sent with every notice list and
        // read-notice request.
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
        mNoticeListPresenter = new NoticeListPresenter(this);
        mReadNoticePresenter = new ReadNoticePresenter(this);
        mStatisticsPresenter = new StatisticsPresenter(null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        // Horizontal team strip; nested scrolling is turned off on the inner RecyclerView so the
        // outer NestedScrollView keeps the vertical scroll.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTeam1.setLayoutManager(layoutManager);
        rvTeam1.getRecyclerView().setNestedScrollingEnabled(false);
        rvTeam1.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvTeam1.getRecyclerView().setHorizontalScrollBarEnabled(false);

        // The banner needs mStatisticsPresenter, which is built above, because its page and click
        // callbacks report through it.
        initBanner();

        mMyTeamListAdapter = new MyTeamListAdapter(requireContext());
        rvTeam1.setAdapter(mMyTeamListAdapter);

        mMyTeamListAdapter2 = new MyTeamListAdapter2(requireContext());
        rvTeam2.setAdapter(mMyTeamListAdapter2);

        mPersonInfoPresenter = new PersonInfoPresenter(this);
        mPersonTeamPresenter = new PersonTeamPresenter(this);
        mMessageHomeBannerPresenter = new MessageHomeBannerPresenter(this);

        skeletonParentView = getView().findViewById(R.id.skeParent);
        // Shows a non-shimmering placeholder layout over the team area until getMyTeam hides it.
        skeletonView = Skeleton.bind(skeletonParentView)
                .load(R.layout.layout_skeleton_h_my_team)
                .color(R.color.color_ffffff)
                .shimmer(false)
                .show();

        mFaceVerifyPresenter = new FaceVerifyPresenter(this);

        mPersonDynamicAndPhotoPresenter = new PersonDynamicAndPhotoPresenter(this);
        // 初始化个人动态
        mPersonDynamicAdapter = new PersonDynamicAdapter(requireContext(), this);
        // The presenter, both feed adapters and this list must all exist before changeSelected,
        // which clears them and requests the first dynamics page.
        allPersonDynamicBeans = new ArrayList<>();
        // 初始化活动相册
        mPersonActivePhotoAdapter = new PersonActivePhotoAdapter(requireContext());
        changeSelected();

        mGetRecordByIdPresenter = new GetRecordByIdPresenter(this);

        // 初始化我的队伍
        mMyTeamPresenter = new MyTeamPresenter(this);

        ivVip.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvent() {
        // The title views are looked up here instead of in assignViews; changeTitleColor uses
        // them, and the scroll listener that calls it is registered later in this same method.
        titleView = getView().findViewById(R.id.titleView);
        tvTitle = getView().findViewById(R.id.tvTitle);
        // Top padding equal to the status bar height keeps the title content below the status bar.
        titleView.setPadding(0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0);
        mRefreshlayout = getView().findViewById(R.id.reshlayout);

        mIvHead.setOnClickListener(this);
        llEditInfo.setOnClickListener(this);
        clAddress.setOnClickListener(this);
        clActive.setOnClickListener(this);
        clAttainment.setOnClickListener(this);
        tvRunGroup.setOnClickListener(this);
        clTeam2.setOnClickListener(this);
        clWallet.setOnClickListener(this);
        clCard.setOnClickListener(this);
        clOrder.setOnClickListener(this);
        clCollection.setOnClickListener(this);
        clCoupon.setOnClickListener(this);
        clShop.setOnClickListener(this);
        clRunData1.setOnClickListener(this);
        clBodyData1.setOnClickListener(this);
        clRunData2.setOnClickListener(this);
        clBodyData2.setOnClickListener(this);
        tvEmptyToJoin.setOnClickListener(this);
        llFollow.setOnClickListener(this);
        llFans.setOnClickListener(this);
        clBeWant.setOnClickListener(this);
        llIWant.setOnClickListener(this);
        ivVerify.setOnClickListener(this);
        ivVip.setOnClickListener(this);
        clLevelData1.setOnClickListener(this);
        clLevelData2.setOnClickListener(this);
        clUsedPeople.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        tvDynamics.setOnClickListener(this);
        tvActivePhoto.setOnClickListener(this);
        tvCreateAct.setOnClickListener(this);
        ivCopyQudongID.setOnClickListener(this);

        setScrollListener();

        mRefreshlayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                System.out.println(isDragging + "," + percent + "," + offset + "," + headerHeight + "," + extendHeight);
                if (!isDragging && offset == 0) {
                    System.out.println("下拉刷新");
                }
                // Scales the top background with the pull: percent 0.6 gives 0.6 / 3 + 1 = 1.2,
                // and percent 0 restores a scale of 1.
                ivTopBg.setScaleX(percent / 3 + 1);
                ivTopBg.setScaleY(percent / 3 + 1);
            }
        });
    }

    @Override
    public void likeDynamic(int position, int like_result) {
        // Applies the server's like result locally: like_result 1 marks the item liked and adds
        // one to its count, and any other value marks it unliked and subtracts one. position must
        // index the adapter's current data.
        mPersonDynamicAdapter.getAllData().get(position).is_like = (like_result == 1 ? 1 : 0);
        if (like_result == 1) {
            mPersonDynamicAdapter.getAllData().get(position).like_count++;
        } else {
            mPersonDynamicAdapter.getAllData().get(position).like_count--;
        }
        mPersonDynamicAdapter.notifyItemChanged(position);
    }

    public void loadMoreData(int type) {
        // Only one page request is in flight at a time. isRequest is set only when a request is
        // actually sent and is cleared by the success and failure callbacks of either tab.
        if (isRequest) {
            return;
        }

        // Tab 1 pages dynamics and any other value pages photos; when the tab's paging flag is
        // false nothing is sent and isRequest stays false.
        if (type == 1) {
            if (canRequestDynamic) {
                isRequest = true;
                mPersonDynamicAndPhotoPresenter.getPersonDynamicData(0);
            }
        } else {
            if (canRequestPhoto) {
                isRequest = true;
                mPersonDynamicAndPhotoPresenter.getPersonActivePhotoData(0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that come too quickly after the previous one are dropped before any branch runs.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // The first chain stops at llFollow; the separate if blocks after it are checked one by
        // one, but each compares against a different view, so at most one action runs per tap.
        if (view == ivSetting) {
            StartSettingActivity param = new StartSettingActivity();
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.setting.SettingActivity", param);
        } else if (view == ivShare) {
            // The share card uses the nickname, the avatar and a path carrying userId; before the
            // first profile response these are still null and 0.
            ShareMiniProgramUtils.shareMiniProgram(getContext(),
                    userName + "的主页", "",
                    face, "YOUR_MINI_PROGRAM_ID",
                    "/packageGroup/pages/version/myHomePage/myHomePage?userId=" + userId);
        } else if (view == clRunData1 || view == clRunData2) {
            // 运动数据
            clickRunData();
        } else if (view == clBodyData1 || view == clBodyData2) {
            // 身体数据
            clickBodyData();
        } else if (view == tvRunGroup || view == clTeam2) {
            // With no teams the team card leads to finding a team, while tvRunGroup opens the team
            // list; getMyTeam hides tvRunGroup when the list is empty.
            if (view == clTeam2 && mMyTeamListAdapter2.getCount() == 0) {
                WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.tab.FindTeamActivity", new StartFindTeamActivity());
                return;
            }

            // 队伍列表
            WillUriRouter.startAct(this, "com.calvoria.mine.main.MyTeamActivity", new StartMyTeamActivity());
        } else if (view == clWallet) {
            // 我的钱包
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.will.mine.wallet.MyWalletActivity", new StartMyWalletActivity());
        } else if (view == clCard) {
            // 选卡页面
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.rungroup.miniclub.AllCardActivity", new StartAllCardActivity());
        } else if (view == llEditInfo) {
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.setting.personaldata.EditMineActivity", new StartEditMineActivity());
        } else if (view == clCollection) {
            // 我的收藏
            WebViewActivity.startFromInside(requireActivity(), WebViewUrls.URL_GOODS_COLLECT, "", "");
            // Marks the collection notice as read on the server; the tip itself stays visible
            // until a later notice list, such as the one onResume requests, no longer contains
            // that notice.
            readNotice(notice_id6);
        } else if (view == clAttainment) {
            // 我的成就
            WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_NEW_REWARD_LIST + "0/0", "#FFFFFF", "");
            // Same read-marking for the achievements entry, using the notice tracked by
            // tvUnReadTip1.
            readNotice(notice_id1);
        } else if (view == clOrder) {
            // 我的订单
            WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_ALL_ORDER, "", "");
            // Same read-marking for the orders entry, using the notice tracked by tvUnReadTip3.
            readNotice(notice_id3);
        } else if (view == clActive) {
            // 我的活动
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.active.MyJoinedActiveActivity", new StartJoinedActiveActivity());
        } else if (view == clShop) {
            // 积分商城
            WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_NEW_INTEGRAL_SHOP, "", "");
        } else if (view == tvEmptyToJoin) {
            //加入组队
            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.tab.FindTeamActivity", new StartFindTeamActivity());
        } else if (view == clCoupon) {
            // 优惠券
            WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_COUPON_LIST, "", "");
            // Same read-marking for the coupons entry, using the notice tracked by tvUnReadTip5.
            readNotice(notice_id5);
        } else if (view == clAddress) {
            // 地址
            WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_ADDRESS, "", "");
        } else if (view == llFollow) {
            FansAndFollowActivity.startAction(requireContext(), 0, 0, true);
        }
        if (view == llFans) {
            FansAndFollowActivity.startAction(requireContext(), 1, 0, true);
        }

        if (view == clBeWant) {
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.message.findfriend.WantPlayActivity", new StartWantPlayActivity(2));
        }

        if (view == llIWant) {
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.message.findfriend.WantPlayActivity", new StartWantPlayActivity(1));
        }

        // When not yet verified, the avatar is loaded as a bitmap, checked for a face and stored
        // in faceBitmap before the dialog opens, and a failed load opens it with hasFace false.
        // When already verified the dialog opens directly with true and faceBitmap is left as it
        // was.
        if (view == ivVerify) {
            // 真人验证
            if (is_real_avatar != 1) {
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(requireContext(), "");
                Glide.with(this).asBitmap().load(face).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        faceBitmap = FaceCheckUtils.hasFace(resource);
                        LoadingDialogUtil.getInstance().dismiss();
                        showVerifyBottomDlg(faceBitmap != null);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        faceBitmap = null;
                        LoadingDialogUtil.getInstance().dismiss();
                        showVerifyBottomDlg(false);
                    }
                });
            } else {
                showVerifyBottomDlg(true);
            }
        }
        if ((view == clLevelData1) || (view == clLevelData2)) {
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.rungroup.miniclub.EditActiveLevelActivity", new StartEditActiveLevelActivity(0, userId));
        }
        if (view == clUsedPeople) {
            WebViewActivity.startFromInside(requireContext(), WebViewUrls.URL_APPLICANT_2024, "", "");
        }

        // The list height is locked before changeSelected clears the adapters; enableScroll
        // releases it when the new tab's first page or failure comes back.
        if (view == tvDynamics) {
            type = 1;
            lockRecyclerViewHeight();
            changeSelected();
        }
        if (view == tvActivePhoto) {
            type = 2;
            lockRecyclerViewHeight();
            changeSelected();
        }

        if (view == tvCreateAct) {
            // 创建活动
            requestJoinedTeam();
        }

        if (view == ivVip) {
            //我的主页vip中心
            WillUriRouter.startAct(requireContext(), "com.calvoria.zbase.im.IMVipCenterActivity", new StartIMVipCenterActivity());
        }

        if (view == ivAdd) {
            WillUriRouter.startAct(requireContext(), "com.calvoria.mine.archives.main.DataSourceActivity", new StartDataSourceActivity());
        }
        if (view == ivCopyQudongID) {
            // Copies qudong_id and shows the confirmation text as a toast.
            CopyUtils.copyTextToClipBoard(requireContext(), qudong_id, "趣动号已复制");
        }
    }

    // 运动数据
    private void clickRunData() {
        // Without a usable latest sport record the step data screen opens. A "balls" category
        // passes the record's own type and id; otherwise the id is mapped to a screen key, for
        // example 6 to "swimming", and any id outside 2 to 9 falls back to "step".
        if (mLatestRecordResult == null || mLatestRecordResult.sport == null || TextUtils.isEmpty(mLatestRecordResult.sport.type)) {
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("step"));
            return;
        }
        if(!TextUtils.isEmpty(mLatestRecordResult.sport.type_cate)&&mLatestRecordResult.sport.type_cate.equals("balls")){
            LatestRecordBean bean = mLatestRecordResult.sport;
            //跳转运动
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity",new StartRunSportDataActivity(bean.type,bean.id));
        }else {
            if (mLatestRecordResult.sport.id == 2) {
                // 室外跑步
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("run"));
            } else if (mLatestRecordResult.sport.id == 3) {
                // 室外骑行
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("ride"));
            } else if (mLatestRecordResult.sport.id == 4) {
                // 室内跑步
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("train"));
            } else if (mLatestRecordResult.sport.id == 5) {
                // 走路
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("walk"));
            } else if (mLatestRecordResult.sport.id == 6) {
                // 游泳
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("swimming"));
            } else if (mLatestRecordResult.sport.id == 7) {
                // AI健身
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("ai"));
            } else if (mLatestRecordResult.sport.id == 8) {
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("gbc"));
            } else if (mLatestRecordResult.sport.id == 9) {
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("ydp"));
            } else {
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("step"));
            }
        }
    }

    // 身体数据
    private void clickBodyData() {
        // Opens the archives screen with argument 2.
        WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.mine.archives.main.view.ArchivesActivity", new StartArchivesActivity(2));
    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy that happens before initData has built these presenters
        // or assignViews has found the banner.
        super.onDestroy();
        if (mMinePresenter != null) {
            mMinePresenter.onDestroy();
        }

        if (mCommonBannerListPresenter != null) {
            mCommonBannerListPresenter.onDestroy();
        }

        if (mNoticeListPresenter != null) {
            mNoticeListPresenter.onDestroy();
        }
        if (mReadNoticePresenter != null) {
            mReadNoticePresenter.onDestroy();
        }
        if (bannerLayout != null) {
            bannerLayout.onDestroy();
        }

        if (mMyTeamPresenter != null) {
            mMyTeamPresenter.onDestroy();
        }
    }

    @Override
    public void onDynamicLikeClick(int position, int pkId, int type) {
        // Passes 2 to the like request when the adapter reports type 1 and 1 for any other type;
        // the server result comes back in likeDynamic with the same position.
        mPersonDynamicAndPhotoPresenter.likePersonDynamic(position, pkId, type == 1 ? 2 : 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again the page data is requested again and the banner
        // resumes; when it is hidden the banner is paused.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestDatas();
            resumeBanner();
        } else {
            pauseBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's automatic paging while the fragment is paused; bannerLayout is set in
        // assignViews.
        bannerLayout.stopLoop();
        WillLogger.d(MineFragment.class.getSimpleName(), "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the cached joined-group count first, so the team area has a layout before
        // setPersonData reports the server's count.
        changeTeamViews(SharedPreferencesUtil.getInstance().getInt("KEY_MY_JOIN_COUNT", 0));
        requestDatas();
        WillLogger.d(MineFragment.class.getSimpleName(), "onResume");
    }

    @Override
    public void onTitleClick(int position) {
        // Only an extend string longer than two characters is parsed, so values such as "{}" are
        // skipped; a null parse result also ends the tap.
        PersonDynamicBean personDynamicBean = mPersonDynamicAdapter.getItem(position);
        // 跳转
        if (!TextUtils.isEmpty(personDynamicBean.extend) && personDynamicBean.extend.length() > 2) {
            PersonDynamicExtendBean personDynamicExtendBean = WillJsonParseUtils.fromJson(personDynamicBean.extend, PersonDynamicExtendBean.class);
            if (personDynamicExtendBean == null)
                return;
            // Type 1 opens activity details unless the activity is deleted, using the current
            // location or 0,0 when none is known; types 2 and 3 open club info, 7 opens jump_url,
            // and 9 and 10 fetch a record for the detail screens.
            if (personDynamicBean.type == 1) {
                // 活动ID
                if (personDynamicBean.is_delete == 1) {
                    ToastUtil.showShort("活动已删除");
                    return;
                }
                double mGeoLat1 = 0; //纬度
                double mGeoLng1 = 0; //经度
                HomeLocationBean homeLocationBean = BaseApplication.instance().getCurrentLocation();
                if (homeLocationBean != null) {
                    mGeoLat1 = homeLocationBean.lat;
                    mGeoLng1 = homeLocationBean.lon;
                }
                WebViewActivity.startFromInside(requireContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL
                        + personDynamicExtendBean.activity_id + "/" + 0 + "/0/" + 24 + "/" + mGeoLng1 + "/" + mGeoLat1, "", "");
            } else if (personDynamicBean.type == 2 || personDynamicBean.type == 3) {
                WillUriRouter.startAct(this, "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(personDynamicExtendBean.club_id));
            } else if (personDynamicBean.type == 7) {
                WebViewActivity.startFromInside(requireContext(), personDynamicExtendBean.jump_url, personDynamicExtendBean.bg_color, personDynamicExtendBean.company_id + "");
            } else if (personDynamicBean.type == 9) {
                // Sport type 7 is fetched as an AI record, and every other sport type as a sport
                // record of that type.
                if (personDynamicExtendBean.sport_type == 7) {
                    // AI运动详情
                    mGetRecordByIdPresenter.getAiRecord(personDynamicExtendBean.record_id);
                } else {
                    // 其他运动详情
                    mGetRecordByIdPresenter.getSportRecord(personDynamicExtendBean.sport_type, personDynamicExtendBean.record_id);
                }
            } else if (personDynamicBean.type == 10) {
                //AI运动动态
                mGetRecordByIdPresenter.getAiRecord(personDynamicExtendBean.record_id);
            }
        }
    }

    @Override
    public void readNoticeSuccess(int notice_id) {
        // Any tracked id equal to the one just read is reset to 0, so a second tap on that entry
        // sends no request; tip visibility changes only on the next notice list.
        if (notice_id1 == notice_id) {
            notice_id1 = 0;
        }
        if (notice_id3 == notice_id) {
            notice_id3 = 0;
        }
        if (notice_id5 == notice_id) {
            notice_id5 = 0;
        }
        if (notice_id6 == notice_id) {
            notice_id6 = 0;
        }
    }

    @Override
    public void setActivePhoto(List<PersonActivePhotoBean> dataList) {
        // Clears the in-flight flag, appends the page, and treats fewer than ten items as the last
        // page; the bottom empty view is shown only when the tab has no photos at all.
        isRequest = false;
        mPersonActivePhotoAdapter.addAll(dataList);
        if (dataList.size() < 10) {
            canRequestPhoto = false;
        }
        if (mPersonActivePhotoAdapter.getAllData().size() == 0) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            if (!canRequestPhoto) {
                llBottom.setVisibility(View.GONE);
            }
        }
        // Releases the height lock set on the tab switch, now that the list has content or is
        // known to be empty.
        enableScroll();
    }

    @Override
    public void setActivePhotoFailed() {
        // A failure leaves canRequestPhoto unchanged, so the next scroll past the threshold asks
        // for a page again.
        isRequest = false;
        enableScroll();
    }

    @Override
    public void setAiRecord(AILogIdResultData data) {
        // Copies the AI log into the form the AI result screen takes; extra is parsed as a JSON
        // list of score-time entries, and the screen opens with mode 1.
        AILogIdData log = data.data;
        AddAISportData addAISportData = new AddAISportData();
        addAISportData.name = log.title;
        addAISportData.start_time = log.start_time;
        addAISportData.end_time = log.end_time;
        addAISportData.module_type = log.module_type;
        addAISportData.work_time = log.work_time; // 动作耗时
        addAISportData.aiScoreTimeBeans = WillJsonParseUtils.fromJson(log.extra, new TypeToken<List<AIScoreTimeBean>>() {
        }.getType());
        addAISportData.number = log.number;
        addAISportData.score = log.score;
        addAISportData.calorie = log.calorie;
        addAISportData.speed = log.ai_speed;
        addAISportData.times = log.how_count;
        addAISportData.detail_logo = log.detail_logo;
        addAISportData.comment_type = log.comment_type;
        addAISportData.is_abnormal = log.is_abnormal;
        addAISportData.other = log.other;
        WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, addAISportData));
    }

    @Override
    public void setBanner(MessageTopBanner data) {
        // The show flag is cached in preferences; 1 shows the "want" counters and the verify icon
        // and hides the received-likes card, and any other value does the reverse.
        SharedPreferencesUtil.getInstance().putInt("KEY_PERSON_IS_SHOW_IM_BANNER", data.is_show);
        if (data.is_show == 1) {
            clReceiveLike.setVisibility(View.GONE);
            clBeWant.setVisibility(View.VISIBLE);
            llIWant.setVisibility(View.VISIBLE);
            ivVerify.setVisibility(View.VISIBLE);
        } else {
            clReceiveLike.setVisibility(View.VISIBLE);
            clBeWant.setVisibility(View.GONE);
            llIWant.setVisibility(View.GONE);
            ivVerify.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBannerFailed() {

    }

    @Override
    public void setCommonBannerList(List<CommonBannerListBean> findBannerBeans) {
        // The new list replaces the old one before any check, so banner callbacks index into it; a
        // null or empty list hides the whole banner container.
        findBannerBeanList = findBannerBeans;
        if (findBannerBeanList == null || findBannerBeanList.size() == 0) {
            rlBanner.setVisibility(View.GONE);
        } else {
            rlBanner.setVisibility(View.VISIBLE);
            bannerLayout.refreshData(findBannerBeanList);
        }
    }

    @Override
    public void setCommonBannerListFailed() {

    }

    @Override
    public void setDynamic(List<PersonDynamicBean> dataList) {
        // Marks date headers: an item gets isTitle when its first ten characters of created differ
        // from those of the item before it. For the first item of a page, the item before it is
        // the last one already received, and the very first item after a tab switch is always a
        // header.
        isRequest = false;
        for (int i = 0; i < dataList.size(); i++) {
            PersonDynamicBean bean = dataList.get(i);
            if (i == 0) {
                if (allPersonDynamicBeans.size() > 0) {
                    if (!allPersonDynamicBeans.get(allPersonDynamicBeans.size() - 1).created.substring(0, 10).equals(bean.created.substring(0, 10))) {
                        bean.isTitle = true;
                    }
                } else {
                    bean.isTitle = true;
                }
            } else {
                if (!dataList.get(i - 1).created.substring(0, 10).equals(bean.created.substring(0, 10))) {
                    bean.isTitle = true;
                }
            }
        }

        // When both the old data and the new page are non-empty, the current last row is rebound
        // before the new page is appended after it.
        if (dataList.size() > 0 && mPersonDynamicAdapter.getCount() > 0) {
            mPersonDynamicAdapter.notifyItemChanged(mPersonDynamicAdapter.getAllData().size() - 1);
        }

        // The mirror and the adapter receive the same page, so the mirror's last item matches the
        // adapter's last item for the next page's header check.
        allPersonDynamicBeans.addAll(dataList);

        mPersonDynamicAdapter.addAll(dataList);
        // Pages hold ten items; a page of fewer than ten is taken as the last one, and scrolling
        // stops requesting more dynamics. The flag is set back to true in changeSelected.
        if (dataList.size() < 10) {
            canRequestDynamic = false;
        }

        // The empty view appears only when the tab has no dynamics at all; it is hidden once the
        // last page is known, and otherwise left as changeSelected set it.
        if (mPersonDynamicAdapter.getAllData().size() == 0) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            if (!canRequestDynamic) {
                llBottom.setVisibility(View.GONE);
            }
        }
        enableScroll();
    }

    @Override
    public void setDynamicFailed() {
        // A failure keeps canRequestDynamic as it was, so scrolling can retry the same page.
        isRequest = false;
        enableScroll();
    }

    @Override
    public void setMyJoinList(List<MyJoinListBean> data) {
        // Keeps only groups that contain at least one item, then opens the create dialog with the
        // filtered list.
        myJoinListBeanList.clear();
        if (data != null && data.size() > 0) {
            for (MyJoinListBean bean : data) {
                if (bean.items.size() > 0) {
                    myJoinListBeanList.add(bean);
                }
            }
        }

        ShowCreateDialog dlg = new ShowCreateDialog(requireContext(), myJoinListBeanList, new ShowCreateDialog.OnCreateActiveClick() {
            @Override
            public void onCreateActiveClick() {
                // A single group holding a single item skips the picker and goes straight to
                // createActiveClick with that item; anything larger opens the team picker.
                if (myJoinListBeanList.size() <= 1 && myJoinListBeanList.get(0).items.size() <= 1) {
                    createActiveClick(myJoinListBeanList.get(0).type, myJoinListBeanList.get(0).items.get(0));
                } else {
                    showMyTeamDlg();
                }
            }
        });
        dlg.show();
    }

    @Override
    public void setMyJoinListFailed() {

    }

    @Override
    public void setPersonData(PersonDataBean data) {
        // Any exception while filling the profile is printed, and the remaining updates after the
        // failing step are skipped.
        try {
            // The server's joined-group count replaces the cached count that onResume applied.
            changeTeamViews(data.my_join_count);

            // Stores the profile through LoginInfoUtils before the fields used elsewhere in this
            // class are copied out.
            LoginInfoUtils.updatePersonInfo(data);
            userName = data.username;
            userId = data.userid;
            face = data.face;

            introduction = data.introduction;

            mTvName.setText(userName);
            tvTitle.setText(userName);
            qudong_id = data.qudong_id;
            tvQudongID.setText("趣动号：" + qudong_id);

            // Follow, fan and like counts use formatNumber, so 10000 and above are shown with the
            // "W" suffix.
            tvFollow.setText(formatNumber(data.follow_count));
            tvFans.setText(formatNumber(data.fans_count));
            tvReceiveLike.setText(formatNumber(data.like_count));

            // 头像
            GlideUtils.loadCircleWithBorder(requireContext(), mIvHead, face, SizeUtils.dp2px(2.0f), Color.parseColor("#FFFFFF"));
            GlideUtils.loadCircleImage(requireContext(), ivHeadLogo, face);

            if (!TextUtils.isEmpty(introduction)) {
                mTvSignature.setText(introduction);
            } else {
                mTvSignature.setText("添加个性签名，让大家认识你~");
            }

            // 更新用户信息(昵称和头像)
            UpdateIMPersonInfoUtils.update(userName, face);

            tvBeWant.setText(data.pick_my_count + "");
            tvIWant.setText(data.my_pick_count + "");

            is_real_avatar = data.is_real_avatar;
            is_face_check = data.is_face_check;

            // The verify icon is made visible here whatever setBanner decided earlier, and its
            // image follows the two statuses set just above.
            ivVerify.setVisibility(View.VISIBLE);
            chagneVerfiyStatus();

            checkProgress(data);

            // vip信息
            VipInfoBean vipInfo = data.vip_info;
            // An active VIP status with type 1 or 2 shows its own badge; any other type, an
            // inactive status or missing VIP info shows the no-VIP badge.
            if (vipInfo != null) {
                if (vipInfo.vip_status == 1) {
                    if (vipInfo.vip_type == 1) {
                        ivVip.setImageResource(R.drawable.img_im_vip);
                    } else if (vipInfo.vip_type == 2) {
                        ivVip.setImageResource(R.drawable.img_im_svip);
                    } else {
                        ivVip.setImageResource(R.drawable.img_im_novip);
                    }
                } else {
                    ivVip.setImageResource(R.drawable.img_im_novip);
                }
            } else {
                // 没有vip
                ivVip.setImageResource(R.drawable.img_im_novip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void chagneVerfiyStatus() {
        // Either status being 1 is enough for the verified icon.
        if (is_real_avatar == 1 || is_face_check == 1) {
            ivVerify.setImageResource(R.drawable.icon_mine_nverifyed);
        } else {
            ivVerify.setImageResource(R.drawable.icon_mine_unverify);
        }
    }

    @Override
    public void setSportRecord(int sport_type, SportsRecordBean data) {
        // 配速
        if (sport_type == 2 || sport_type == 3 || sport_type == 5) {
            float pace = 0, speed = 0;
            if (data.movement_distance > 0) {
                pace = data.duration / 60.0f / (data.movement_distance / 1000.0f);
            }
            if (data.sport_type == 12) {
                // 滑雪
                if (data.movement_distance > 0) {
                    pace = data.duration / 60.0f / (data.movement_distance / 100.0f);
                }
            }

            if (data.sport_type == 4) {
                // 室内跑步-速度模式
                if (data.duration > 0) {
                    pace = data.movement_distance / 1000.0f / (data.duration / 60.0f / 60.0f);
                } else {
                    pace = 0;
                }
            }
            // The computed value is cut to two decimals by NumberUtils and passed on as the speed
            // argument.
            speed = NumberUtils.formatFloatTwoNumber(pace);

            // Record types 1, 4, 10 and 11 open the trace map; their path and extension lists are
            // stored on the application object before the screen starts, and each may be null when
            // parsing failed.
            if (data.sport_type == 1 || data.sport_type == 4 || data.sport_type == 10 || data.sport_type == 11) {
                BaseApplication.instance().setNeedPoints(getSportPaths(data.sport_path));
                // 扩展字段
                BaseApplication.instance().setExtend_miles(getExtend(data.extend_miles));
                BaseApplication.instance().setExtend_frequency(getExtend(data.extend_frequency));
                BaseApplication.instance().setExtend_stride(getExtend(data.extend_stride));
                BaseApplication.instance().setExtend_altitude(getExtend(data.extend_altitude));
                // end_time * 1000L is computed in long arithmetic, so a large int value cannot
                // overflow.
                StartTraceMapActivity param = new StartTraceMapActivity(1, data.movement_distance, data.duration, data.calories, speed, data.sport_type, data.end_time * 1000L, data.start_time * 1000L, data.step_count, "",
                        0.0, 0L, null, 0, "", null, null, null, null, data.mood, data.is_abnormal, data.abnormal_msg);
                param.setSport_record_id(data.id);

                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.run.trace.TraceMapActivity", param);
            } else {
                // Every other record type opens the count screen, with the extension lists passed
                // directly as arguments.
                StartRunCountActivity param = new StartRunCountActivity(1, data.movement_distance, data.duration,
                        data.calories, speed, data.sport_type, data.end_time * 1000L, data.start_time * 1000L, data.step_count, "", 0.0,
                        0L, data.course_id, "", getExtend(data.extend_miles), getExtend(data.extend_frequency), getExtend(data.extend_stride), data.mood, data.is_abnormal, data.abnormal_msg);
                WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.run.indoor.RunCountActivity", param);
            }
        } else if (sport_type == 7) {
            AddAISportData addAISportData = new AddAISportData();
            addAISportData.name = data.title;
            addAISportData.start_time = data.start_time;
            addAISportData.end_time = data.end_time;
            addAISportData.module_type = data.module_type;
            addAISportData.work_time = data.work_time; // 动作耗时
            addAISportData.aiScoreTimeBeans = WillJsonParseUtils.fromJson(data.extra, new TypeToken<List<AIScoreTimeBean>>() {
            }.getType());
            addAISportData.number = data.number;
            addAISportData.score = data.score;
            addAISportData.calorie = data.calorie;
            addAISportData.speed = data.ai_speed;
            addAISportData.times = data.how_count;
            addAISportData.detail_logo = data.detail_logo;
            addAISportData.comment_type = data.comment_type;
            addAISportData.is_abnormal = data.is_abnormal;
            addAISportData.other = data.other;
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, addAISportData));
        }
    }

}
