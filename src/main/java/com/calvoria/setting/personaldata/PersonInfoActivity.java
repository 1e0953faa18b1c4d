/*
 * Shows a user profile screen for either the signed-in user or someone else, which is decided once
 * in initData by comparing the target id with the cached own id. On each resume, presenters load
 * the profile and the team list, and their callbacks fill the header, album banner, tags and
 * follow or pick buttons. Below the header, a single list switches between paged dynamics and
 * activity photos according to `type`, and loads more as the scroll view nears its end.
 * `isRequest` and the `canRequest*` flags keep paging to one request at a time. Pick and greeting
 * actions check daily limits cached in SharedPreferences, then go through the IM presenters, where
 * two join callbacks must arrive before the chat status is checked.
 */
package com.calvoria.setting.personaldata;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.maps.model.LatLng;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.setting.R;
import com.calvoria.setting.personaldata.adapter.PersonAlbumListAdapter;
import com.calvoria.setting.personaldata.adapter.PersonDynamicAdapter;
import com.calvoria.setting.personaldata.adapter.PersonInfoBgBannerAdapter;
import com.calvoria.setting.personaldata.adapter.PersonInterestAdapter2;
import com.calvoria.setting.personaldata.presenter.FollowUserPresenter;
import com.calvoria.setting.personaldata.presenter.GetRecordByIdPresenter;
import com.calvoria.setting.personaldata.view.IFollowUserView;
import com.calvoria.setting.personaldata.view.IGetRecordByIdView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.AILogIdData;
import com.calvoria.zbase.bean.AILogIdResultData;
import com.calvoria.zbase.bean.AIScoreTimeBean;
import com.calvoria.zbase.bean.AddAISportData;
import com.calvoria.zbase.bean.ChangeFriendCardEventBus;
import com.calvoria.zbase.bean.CheckIMLimitBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.bean.PersonActivePhotoBean;
import com.calvoria.zbase.bean.PersonAlbumBean;
import com.calvoria.zbase.bean.PersonDataBean;
import com.calvoria.zbase.bean.PersonDynamicBean;
import com.calvoria.zbase.bean.PersonDynamicExtendBean;
import com.calvoria.zbase.bean.RunExtend;
import com.calvoria.zbase.bean.ShowChatBean;
import com.calvoria.zbase.bean.SingleMyRoute;
import com.calvoria.zbase.bean.SportsRecordBean;
import com.calvoria.zbase.bean.TeamListBean;
import com.calvoria.zbase.bean.eventbus.EventChangeUserNotice;
import com.calvoria.zbase.data.StartAITrainCountActivity;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.data.StartMyTeamActivity;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.data.StartRunCountActivity;
import com.calvoria.zbase.data.StartTraceMapActivity;
import com.calvoria.zbase.im.IMChatActivity;
import com.calvoria.zbase.im.MatchFriendSuccessActivity;
import com.calvoria.zbase.im.presenter.AddIMPresenter;
import com.calvoria.zbase.im.presenter.CardPersonPickPresenter;
import com.calvoria.zbase.im.presenter.CheckIMLimitPresenter;
import com.calvoria.zbase.im.presenter.IMChatCountPresenter;
import com.calvoria.zbase.im.utils.IMLimitUtils;
import com.calvoria.zbase.im.utils.SendCommonMessageUtils;
import com.calvoria.zbase.im.utils.UpdateIMPersonInfoUtils;
import com.calvoria.zbase.im.view.IAddIMView;
import com.calvoria.zbase.im.view.ICardPersonPickView;
import com.calvoria.zbase.im.view.ICheckIMLimitView;
import com.calvoria.zbase.im.view.IIMChatCountView;
import com.calvoria.zbase.mine.IPersonAccessView;
import com.calvoria.zbase.mine.IPersonDynamicAndPhotoView;
import com.calvoria.zbase.mine.IPersonInfoView;
import com.calvoria.zbase.mine.IPersonTeamView;
import com.calvoria.zbase.mine.IShowChatView;
import com.calvoria.zbase.mine.MyTeamListAdapter;
import com.calvoria.zbase.mine.PersonAccessPresenter;
import com.calvoria.zbase.mine.PersonActivePhotoAdapter;
import com.calvoria.zbase.mine.PersonDynamicAndPhotoPresenter;
import com.calvoria.zbase.mine.PersonInfoPresenter;
import com.calvoria.zbase.mine.PersonTeamPresenter;
import com.calvoria.zbase.mine.ShowChatPresenter;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.share.ShareMiniProgramUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.LoginInfoUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.IMOpenVipDialog;
import com.calvoria.zbase.widget.dialog.SeeNickNameDialog;
import com.calvoria.zbase.widget.dialog.SetNameNoticeDialog;
import com.calvoria.zbase.widget.dialog.SetNameNoticePopupWindow;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.AddIMEvent;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for every presenter it creates, so each presenter reports back through the
 * matching interface method below. Most of the state that those callbacks read is kept in plain
 * fields on this activity.
 */
public class PersonInfoActivity extends BaseActivity
        implements IPersonInfoView, View.OnClickListener, IFollowUserView, IPersonAccessView,
        IShowChatView, IPersonDynamicAndPhotoView, PersonDynamicAdapter.OnDynamicLikeClickListener
        , IGetRecordByIdView, IAddIMView, ICheckIMLimitView, ICardPersonPickView, IPersonTeamView, IIMChatCountView {
    private EasyRecyclerView rvTeam;
    private NestedScrollView mScroll;
    private RecyclerView rvAlbum, rvList, rvPersonInterest;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private ImageView ivBack, ivShare;
    private LinearLayout llFollow, llFans, llAddress, llBottom, llChat,llEdit,llDesc;
    private BannerViewPager<PersonAlbumBean> picBanner;
    private TextView tvAge,tv4,tvJL,tvVerify,tvTogetherActivity;
    private TextView tvFollow, tvFans, tvLike, tvIntro, tvQudongID, tvFollowTa, tvName
            , tvLocation, tvEmptyTitle2, tvEmptyDesc,tvPick;
    private TextView tvRunGroup, tvDynamics, tvActivePhoto;
    private ImageView ivCopyQudongID;
    private PersonDynamicAdapter mPersonDynamicAdapter;
    private PersonActivePhotoAdapter mPersonActivePhotoAdapter;
    private MyTeamListAdapter mMyTeamListAdapter;
    private ConstraintLayout clTeam;
    private PersonAlbumListAdapter mPersonAlbumListAdapter;
    private PersonInterestAdapter2 mPersonInterestAdapter2;

    private List<Fragment> bottomFragmentList;

    private List<PersonDynamicBean> allPersonDynamicBeans;

    /**
     * `followStatus` is the relation returned by the profile call: 2 and 3 count as already
     * following, and any other value means not following. `uid` is the signed-in user from
     * preferences, and `userId` is the profile being shown, which becomes `uid` when viewing
     * oneself.
     */
    private int followStatus, uid, userId;

    /**
     * `selectedAlbumId` survives profile reloads so the same photo stays selected. `mScrollHeight`
     * is the scroll distance over which the title bar fades in, and `mScrollHeight2` is the
     * distance over which the album strip fades out.
     */
    private int selectedAlbumId, mScrollHeight, mScrollHeight2;
    private String username_mynotes, qudong_id, userName, face, intro;

    private SetNameNoticeDialog mSetNameNoticeDialog;

    /**
     * `isRequest` is true while a dynamics or photo page is in flight and blocks scroll-triggered
     * loads. `canRequestDynamic` and `canRequestPhoto` turn false once a short page shows there is
     * nothing more to fetch. `isMine` is true when the profile belongs to the signed-in user.
     */
    private boolean isRequest, canRequestDynamic, canRequestPhoto, isMine;

    private PersonInfoPresenter mPersonInfoPresenter;
    private FollowUserPresenter mFollowUserPresenter;
    private PersonAccessPresenter mPersonAccessPresenter;
    private ShowChatPresenter mShowChatPresenter;
    private PersonDynamicAndPhotoPresenter mPersonDynamicAndPhotoPresenter;
    private GetRecordByIdPresenter mGetRecordByIdPresenter;
    private AddIMPresenter mAddIMPresenter;
    private CheckIMLimitPresenter mCheckIMLimitPresenter;
    private CardPersonPickPresenter mCardPersonPickPresenter;
    private PersonTeamPresenter mPersonTeamPresenter;
    private IMChatCountPresenter mIMChatCountPresenter;

    /**
     * Selects the bottom tab: 1 means dynamics and any other value means activity photos, as read
     * in changeSelected and loadMoreData.
     */
    private int type = 1;

    /**
     * The latest vertical offset of the scroll view, updated on every scroll event.
     */
    public int mScrollY;


    private RecyclerArrayAdapter.OnItemClickListener mMsgItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Once the strip has almost faded out during scrolling, taps on it are ignored so
            // invisible thumbnails cannot change the banner.
            if (rvAlbum.getAlpha() < .1f) return;
            selectedItem(position);
        }
    };

    /**
     * Keeps the thumbnail strip and the banner pointing at the same position, and remembers the
     * album id so setPersonData can restore it after a reload.
     */
    private void selectedItem(int position) {
        selectedAlbumId = mPersonAlbumListAdapter.getItem(position).id;
        picBanner.setCurrentItem(position);
        // Exactly one item ends up with `clicked` set, so the adapter can highlight only the
        // current thumbnail.
        for (int i = 0; i < mPersonAlbumListAdapter.getCount(); i++) {
            mPersonAlbumListAdapter.getItem(i).clicked = position == i;
        }
        mPersonAlbumListAdapter.notifyDataSetChanged();
        rvAlbum.smoothScrollToPosition(position);
    }

    /**
     * Swiping the banner calls selectedItem, and a thumbnail tap also calls it and moves the
     * banner, so both directions stay in step.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        // 监听动画翻页
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            selectedItem(position);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initData() {
        bottomFragmentList = new ArrayList<>();
        // For example, on a 1080 px wide screen the title bar reaches full opacity after 972 px of
        // scrolling.
        mScrollHeight = (int) (ScreenUtils.getScreenWidth() * 0.9);
        mScrollHeight2 = getResources().getDimensionPixelSize(R.dimen.margin_60);
        // Reads the launch parameters from the "data" extra. This method uses views such as llEdit
        // and tvRunGroup, so initView must already have bound them.
        StartPersonalInfoActivity startPersonalInfoActivity = getIntent().getParcelableExtra("data");
        userId = startPersonalInfoActivity.uid;
        if (startPersonalInfoActivity.edit) {
            llEdit.setVisibility(View.VISIBLE);//可编辑
        }
        // A stored id of 0, or a requested id of 0, makes the screen show the signed-in user's own
        // profile.
        uid = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID", "0"));
        if (userId == 0 || userId == uid) {
            userId = uid;
            isMine = true;
            tvRunGroup.setVisibility(View.VISIBLE);
            tv4.setText("我的团队");
            tvDynamics.setText("我的动态");
        } else {
            tvRunGroup.setVisibility(View.GONE);
            tv4.setText("TA的团队");
            tvDynamics.setText("TA的动态");
        }
        mPersonInfoPresenter = new PersonInfoPresenter(this);
        mPersonTeamPresenter = new PersonTeamPresenter(this);
        mShowChatPresenter = new ShowChatPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTeam.setLayoutManager(linearLayoutManager);
        mMyTeamListAdapter = new MyTeamListAdapter(this);
        rvTeam.setAdapter(mMyTeamListAdapter);
        // Turns off nested scrolling and overscroll on the horizontal team list, so vertical drags
        // go to the outer NestedScrollView.
        rvTeam.getRecyclerView().setNestedScrollingEnabled(false);
        rvTeam.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvTeam.getRecyclerView().setHorizontalScrollBarEnabled(false);
        //==========相册展示相关是事件===============
        // 设置横向布局管理器
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        rvAlbum.setLayoutManager(linearLayoutManager2);
        mPersonAlbumListAdapter = new PersonAlbumListAdapter(this);
        rvAlbum.setAdapter(mPersonAlbumListAdapter);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        rvPersonInterest.setLayoutManager(layoutManager);
        mPersonInterestAdapter2 = new PersonInterestAdapter2(this);
        rvPersonInterest.setAdapter(mPersonInterestAdapter2);

        // Builds the full-width album banner with its indicator hidden. It is tied to this
        // lifecycle, and its pages come from PersonInfoBgBannerAdapter.
        picBanner.setLifecycleRegistry(getLifecycle())
                .setIndicatorVisibility(View.GONE)
                .setAdapter(new PersonInfoBgBannerAdapter(this))
                .create();

        mFollowUserPresenter = new FollowUserPresenter(this);
        mPersonAccessPresenter = new PersonAccessPresenter(this);
        // The access record is only sent when viewing someone else's profile.
        if (!isMine) {
            mPersonAccessPresenter.setPersonAccess(userId);
        }
        //动态封面相关
        canRequestDynamic = true;
        canRequestPhoto = true;
        mPersonDynamicAndPhotoPresenter = new PersonDynamicAndPhotoPresenter(this);
        mPersonDynamicAdapter = new PersonDynamicAdapter(this, this);
        allPersonDynamicBeans = new ArrayList<>();
        mPersonActivePhotoAdapter = new PersonActivePhotoAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mGetRecordByIdPresenter = new GetRecordByIdPresenter(this);
        // Requests page 1 of the dynamics tab right away and marks a request as in flight. Any
        // scroll-triggered loading therefore waits until setDynamic or setDynamicFailed has run.
        changeSelected();

        mAddIMPresenter = new AddIMPresenter(this);
        mCheckIMLimitPresenter = new CheckIMLimitPresenter(this);
        mCardPersonPickPresenter = new CardPersonPickPresenter(this);
        mIMChatCountPresenter = new IMChatCountPresenter(this);
    }


    @Override
    public void initView() {
        // Draws the content under the status bar. The title bar then gets top padding equal to the
        // status bar height, so its own views stay below it.
        StatusBarUtils.hideStatusBarBackground(this);
        mScroll = findViewById(R.id.scroll);
        rlTitle = findViewById(R.id.rlTitle);
        rlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        tvTitle = findViewById(R.id.tvTopMsg);//标题
        tv4 = findViewById(R.id.tv4);
        ivBack = findViewById(R.id.ivBack);
        ivShare = findViewById(R.id.ivShare);
        llChat = findViewById(R.id.llChat);
        tvFollowTa = findViewById(R.id.tvFollowTa);

        tvName = findViewById(R.id.tvName);//用户Name
        tvLocation = findViewById(R.id.tvLocation);//位置
        tvAge = findViewById(R.id.tvAge);//年龄
        tvFollow = findViewById(R.id.tvFollow);//我的关注
        tvFans = findViewById(R.id.tvFans);//我的粉丝
        tvLike = findViewById(R.id.tvLike);//我的点赞
        tvIntro = findViewById(R.id.tvIntro);//简介
        tvRunGroup = findViewById(R.id.tvRunGroup);
        tvDynamics = findViewById(R.id.tvDynamics);
        tvActivePhoto = findViewById(R.id.tvActivePhoto);
        rvAlbum = findViewById(R.id.rvAlbum);
        rvPersonInterest = findViewById(R.id.rvPersonInterest);
        rvTeam = findViewById(R.id.rvTeam);
        llFollow = findViewById(R.id.llFollow);
        llFans = findViewById(R.id.llFans);
        llAddress = findViewById(R.id.llAddress);
        picBanner = findViewById(R.id.picBanner);
        // Makes the banner square, matching the screen width.
        picBanner.getLayoutParams().height = ScreenUtils.getScreenWidth();
        tvQudongID = findViewById(R.id.tvQudongID);
        ivCopyQudongID = findViewById(R.id.ivCopyQudongID);
        rvList = findViewById(R.id.rvList);
        llBottom = findViewById(R.id.llBottom);
        tvEmptyTitle2 = findViewById(R.id.tvEmptyTitle2);
        tvEmptyDesc = findViewById(R.id.tvEmptyDesc);
        // Lets the list scroll together with the outer NestedScrollView rather than on its own.
        rvList.setNestedScrollingEnabled(false);

        llDesc = findViewById(R.id.llDesc);
        clTeam = findViewById(R.id.clTeam);
        llEdit = findViewById(R.id.llEdit);
        tvPick = findViewById(R.id.tvPick);
        tvJL = findViewById(R.id.tvJL);
        tvVerify = findViewById(R.id.tvVerify);
        tvTogetherActivity = findViewById(R.id.tvTogetherActivity);
    }

    @Override
    public void initEvent() {
        llFollow.setOnClickListener(this);
        llFans.setOnClickListener(this);
        tvLike.setOnClickListener(this);
        tvDynamics.setOnClickListener(this);
        tvActivePhoto.setOnClickListener(this);
        tvRunGroup.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        llChat.setOnClickListener(this);
        tvFollowTa.setOnClickListener(this);
        ivCopyQudongID.setOnClickListener(this);
        tvName.setOnClickListener(this);
        llEdit.setOnClickListener(this);
        tvPick.setOnClickListener(this);
        mPersonAlbumListAdapter.setOnItemClickListener(mMsgItemClickListener);
        picBanner.registerOnPageChangeCallback(onPageChangeCallback);
        // The one scroll listener does three jobs: it triggers paging near the bottom, fades in
        // the title bar, and fades out the album strip.
        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mScrollY = scrollY;
                // Loads more once the offset passes 70% of the scrollable range. For example, with
                // 3000 px of content in a 2000 px viewport, loading starts after 700 px.
                // loadMoreData drops any repeat while a request is running.
                if (scrollY > (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) * .7f) {
                    WillLogger.d("mScrollView", "Bottom");
                    loadMoreData(type);
                }
                // The title bar keeps the RGB of color_FFFFFF, and only its alpha changes with the
                // scroll position.
                int titleMsgColor = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
                if (scrollY <= 0) {
                    rlTitle.setBackgroundColor(Color.argb(0, Color.red(titleMsgColor),
                            Color.green(titleMsgColor), Color.blue(titleMsgColor)));
                    tvTitle.setAlpha(0f);
                } else if (scrollY < mScrollHeight) {
                    float v1 = 1f * scrollY / mScrollHeight;
                    rlTitle.setBackgroundColor(Color.argb((int) (255 * v1), Color.red(titleMsgColor),
                            Color.green(titleMsgColor), Color.blue(titleMsgColor)));
                    tvTitle.setAlpha(v1);
                } else {
                    rlTitle.setBackgroundColor(Color.argb(255, Color.red(titleMsgColor),
                            Color.green(titleMsgColor), Color.blue(titleMsgColor)));
                    tvTitle.setAlpha(1f);
                }
                if (scrollY <= 0) {
                    rvAlbum.setAlpha(1f);
                } else {
                    // The album strip fades over one margin_60 of scrolling. Past that distance, 1
                    // - v1 becomes zero or negative.
                    float v1 = 1f * scrollY / mScrollHeight2;
                    rvAlbum.setAlpha(1f - v1);
                }
            }
        });
    }

    /**
     * Resets everything for the tab chosen in `type`: it clears both adapters, sets both presenter
     * pages back to 1, allows more requests again and hides the empty view. It then restyles the
     * tab labels, attaches the matching adapter and requests the first page.
     */
    private void changeSelected() {
        mPersonDynamicAdapter.clear();
        allPersonDynamicBeans.clear();
        mPersonActivePhotoAdapter.clear();
        mPersonDynamicAndPhotoPresenter.setDynamicPage(1);
        mPersonDynamicAndPhotoPresenter.setPhotoPage(1);
        canRequestDynamic = true;
        canRequestPhoto = true;
        // Set before the first page is requested, so scroll events cannot start a second request
        // at the same time.
        isRequest = true;
        llBottom.setVisibility(View.GONE);
        if (type == 1) {
            tvDynamics.setTypeface(Typeface.DEFAULT_BOLD);
            tvActivePhoto.setTypeface(Typeface.DEFAULT);
            tvDynamics.setTextColor(Color.parseColor("#292931"));
            tvActivePhoto.setTextColor(Color.parseColor("#656573"));
            rvList.setAdapter(mPersonDynamicAdapter);
            mPersonDynamicAndPhotoPresenter.getPersonDynamicData(userId);
            tvEmptyTitle2.setText("暂无动态");
            if (isMine) {
                tvEmptyDesc.setText("参与活动丰富动态");
            } else {
                tvEmptyDesc.setText("Ta暂未发布过任何动态");
            }
        } else {
            tvDynamics.setTypeface(Typeface.DEFAULT);
            tvActivePhoto.setTypeface(Typeface.DEFAULT_BOLD);
            tvDynamics.setTextColor(Color.parseColor("#656573"));
            tvActivePhoto.setTextColor(Color.parseColor("#292931"));
            rvList.setAdapter(mPersonActivePhotoAdapter);
            mPersonDynamicAndPhotoPresenter.getPersonActivePhotoData(userId);
            tvEmptyTitle2.setText("暂无相册");
            if (isMine) {
                tvEmptyDesc.setText("记录活动精彩瞬间");
            } else {
                tvEmptyDesc.setText("Ta暂无可展示的活动相册~");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch below compares the clicked view by reference. Several branches can be
        // checked for one click, but only one view can match.
        if (v == tvDynamics) {
            type = 1;
            // Fixes the list's height before the adapters are cleared. Otherwise the scroll
            // content would shrink and the scroll position would jump. enableScroll releases it
            // once the new page, or its failure, arrives.
            lockRecyclerViewHeight();
            changeSelected();
        }
        if (v == tvActivePhoto) {
            type = 2;
            lockRecyclerViewHeight();
            changeSelected();
        }
        if (v == llFollow) {
            // For other users, the follow list opens only when their profile sets `is_open_follow`
            // to 1. Before the first profile load, both privacy flags are 0, so the lists stay
            // closed.
            if (!isMine && is_open_follow != 1) {
                ToastUtil.showShort("不可查看Ta的关注哦~");
                return;
            }
            FansAndFollowActivity.startAction(this, 0, userId, isMine);
        }
        if (v == llFans) {
            if (!isMine && is_open_fans != 1) {
                ToastUtil.showShort("不可查看Ta的粉丝哦~");
                return;
            }
            FansAndFollowActivity.startAction(this, 1, userId, isMine);
        }
        if (v == tvRunGroup) {
            WillUriRouter.startAct(this, "com.calvoria.mine.main.MyTeamActivity",
                    new StartMyTeamActivity());
        }
        if (v == ivBack) {
            onBackPressed();
        }
        if (v == ivShare) {
            // Shares a card titled with the user's name and avatar, whose path carries this
            // profile's userId.
            ShareMiniProgramUtils.shareMiniProgram(this, userName + "的主页","",face,"YOUR_MINI_PROGRAM_ID", "/packageGroup/pages/version/myHomePage/myHomePage?userId=" + userId);
        }
        if (v == llChat) {
            IMChatActivity.startAct(this, 1, "" + userId);
        }
        if (v == tvFollowTa) {
            // Unfollowing needs confirmation and sends action 2. Following, or following back,
            // sends action 1 right away. followUserSuccess then reloads the profile to get the new
            // status.
            if (followStatus == 2 || followStatus == 3) {
                CommonConfirmDialog dialog = new CommonConfirmDialog();
                dialog.initData(new CommonConfirmDialog.InitBean("", "确定要取消关注TA吗？", "取消关注", "取消"));
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFollowUserPresenter.followUser(userId, 2);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                mFollowUserPresenter.followUser(userId, 1);
            }
        }
        if (v == ivCopyQudongID) {
            CopyUtils.copyTextToClipBoard(this, qudong_id, "趣动号已复制");
        }
        // The name popup appears only on other users' profiles. It offers to copy the name, set or
        // edit a remark, or view the name with the avatar.
        if (v == tvName && !isMine) {
            PopupWindow popupWindow = new SetNameNoticePopupWindow(getActivity(),
                    !TextUtils.isEmpty(username_mynotes), new SetNameNoticePopupWindow.OnNameNoticeListener() {
                @Override
                public void onNameNoticeCopy() {
                    CopyUtils.copyTextToClipBoard(getActivity(), userName, "已复制用户名字：" + userName);
                }

                @Override
                public void onNameNoticeSet() {
                    // With no remark yet, the dialog is titled for setting one and is prefilled
                    // with the real name. Otherwise it is titled for editing and shows the current
                    // remark.
                    String setName = TextUtils.isEmpty(username_mynotes) ? "设置备注" : "修改备注";
                    String availableName = TextUtils.isEmpty(username_mynotes) ? userName : username_mynotes;
                    mSetNameNoticeDialog = new SetNameNoticeDialog(getActivity(), availableName
                            , setName, "请输入备注名", new SetNameNoticeDialog.OnNameNoticeConfirmListener() {
                        @Override
                        public void onNameNoticeConfirm(String noticeName) {
                            mPersonAccessPresenter.setNameNotes(userId, noticeName);
                        }
                    });
                    mSetNameNoticeDialog.show();
                }

                @Override
                public void onNameNoticeSee() {
                    new SeeNickNameDialog(getActivity(),userName,face).show();
                }
            });
            // Centres the popup under the name. For a 300 px wide name and a 50 px margin_25, the
            // x offset is 150 - 50 = 100.
            int popOffsetY = getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_25);
            int popOffsetX = tvName.getWidth() / 2 - popOffsetY;
            popupWindow.showAsDropDown(tvName, popOffsetX, 0);
        }
        // Closes this screen without going through onBackPressed, so no followStatus result is set
        // here.
        if (v == llEdit) {
            finish();
        }
        if (v == tvPick) {
            // Refreshes the cached daily limits and VIP fields from preferences before any of the
            // checks below read them.
            getVipStatus();
            // When is_pick_you is 1, the button greets rather than picks, as set in
            // updatePickState, so it draws on the chat allowance.
            if (is_pick_you == 1) {
                // For example, a total of 5 with 5 used leaves 0. Then the VIP dialog opens if
                // chat_update is 1, and otherwise only a toast is shown.
                if (today_chat_total - today_chat_use > 0) {
                    joinChat(userId);
                    ToastUtil.showShort("打招呼已发出");
                    // Tells other screens to update this user's friend card. The first argument is
                    // always 3, and the second is 2 for a greeting and 1 for a pick.
                    EventBus.getDefault().post(new ChangeFriendCardEventBus(3, 2, userId));
                } else {
                    WillLogger.d("社交", "今日打招呼已达上限");
                    // Flags vipIntroJumpCode with 2 when the chat allowance runs out; code 1 is
                    // used for running out of picks.
                    if (chat_update == 1) {
                        vipIntroJumpCode = 2;
                        showBuyVipDlg();
                    } else {
                        ToastUtil.showShort("打招呼次数已达上限");
                    }

                }
            } else {
                // A pick is blocked only when the user is not an active VIP (vip_type > 0 with
                // vip_status 1) and has no picks left today. An active VIP can pick even with a
                // zero allowance.
                if (!(vip_type > 0 && vip_status == 1) && today_pick_total - today_pick_use <= 0) {
                    vipIntroJumpCode = 1;
                    showBuyVipDlg();
                } else {
                    // Reports the pick through set_chat_info(1) and sends it with the current
                    // is_pick value. The result comes back in pickUser, and the limits are
                    // refreshed through setChatInfo.
                    mIMChatCountPresenter.set_chat_info(1);
                    mCardPersonPickPresenter.pick_user(userId, 1, is_pick);
                    EventBus.getDefault().post(new ChangeFriendCardEventBus(3, 1, userId));
                }
            }

        }
    }

    /**
     * Fills the whole header from one profile response. Fields such as the name, avatar, follow
     * status, remark and privacy flags are kept for later click handlers. Sections whose data is
     * missing are hidden.
     */
    @Override
    public void setPersonData(PersonDataBean personDataBean) {
        // For one's own profile, the response also updates the stored login data and the IM
        // display name and avatar.
        if (isMine) {
            LoginInfoUtils.updatePersonInfo(personDataBean);
            UpdateIMPersonInfoUtils.update(personDataBean.username, personDataBean.face);
        }
        followStatus = personDataBean.is_follow;
        userName = personDataBean.username;
        username_mynotes = personDataBean.username_mynotes;
        face = personDataBean.face;
        intro = personDataBean.introduction;
        // Another user's remark takes the place of their real name in both the header and the
        // title bar. The signed-in user always sees their own real name.
        if (isMine || TextUtils.isEmpty(username_mynotes)) {
            tvName.setText(userName);
            tvTitle.setText(userName);
        } else {
            tvName.setText(username_mynotes);
            tvTitle.setText(username_mynotes);
        }
        // Each count over 9999 is shown in units of ten thousand with a "W" suffix, through
        // formatNumber.
        tvFollow.setText(formatNumber(personDataBean.follow_count));
        tvFans.setText(formatNumber(personDataBean.fans_count));
        tvLike.setText(formatNumber(personDataBean.like_count));

        qudong_id = personDataBean.qudong_id;
        tvQudongID.setText("趣动号：" + qudong_id);
        String introduction = personDataBean.introduction;
        tvIntro.setVisibility(View.VISIBLE);
        tvJL.setVisibility(View.VISIBLE);
        tvLocation.setVisibility(View.VISIBLE);
        tvAge.setVisibility(View.VISIBLE);
        tvVerify.setVisibility(View.VISIBLE);
        llAddress.setVisibility(View.VISIBLE);
        llDesc.setVisibility(View.VISIBLE);

        // An empty bio shows a prompt for one's own profile but is hidden for others. Because the
        // prompt replaces `introduction`, the llDesc check further down can only hide the block
        // for other users.
        if (TextUtils.isEmpty(introduction)) {
            if (isMine) {
                introduction = ("添加个性签名，让大家认识你~");
            } else {
                tvIntro.setVisibility(View.GONE);
            }
        }
        tvIntro.setText(introduction + "");

        // The distance shows only when a city is present and the value is under 10000. For
        // example, 3.50 goes through NumberUtils.stripZero before "km" is added, and a missing
        // city hides both the distance and the location.
        double jl = personDataBean.jl;//坐标距离
        if(!TextUtils.isEmpty(personDataBean.curr_city)){
            if(jl < 10000){
                tvJL.setText(NumberUtils.stripZero(jl)+"km");
            }else{
                tvJL.setVisibility(View.GONE);
            }
            tvLocation.setText(personDataBean.curr_city + personDataBean.curr_area);
        }else {
            tvJL.setVisibility(View.GONE);
            tvLocation.setVisibility(View.GONE);
        }

        // Sex codes 1 and 2 map to labels, and any other code leaves the label empty.
        String sex = "";
        int sexId = personDataBean.sex;
        if (sexId == 1) {
            sex = "男";
        } else if (sexId == 2) {
            sex = "女";
        }

        String age = "";
        // Only ages from 1 to 79 are shown. For example, sex 1 with age 25 gives the label
        // "男·25岁", while an age of 0 leaves just the sex label.
        if(personDataBean.age > 0 && personDataBean.age < 80){
            age = personDataBean.age+"岁";
        }

        if(TextUtils.isEmpty(sex) && TextUtils.isEmpty(age)){
            tvAge.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(sex) && !TextUtils.isEmpty(age)){
            tvAge.setText(sex+"·"+age);
        }else if(!TextUtils.isEmpty(sex)){
            tvAge.setText(sex);
        }else{
            tvAge.setText(age);
        }

        // Shows the shared-activity count only when it is positive. Nothing here hides this view
        // again when a reload brings a count of 0.
        if(personDataBean.together_activity > 0){
            tvTogetherActivity.setVisibility(View.VISIBLE);
            tvTogetherActivity.setText("一起玩过"+personDataBean.together_activity+"次");
        }
        // Combines the real-avatar and real-name flags into one label, and hides the label when
        // neither is set.
        if(personDataBean.is_real_avatar == 1 && personDataBean.is_face_check == 1){
            tvVerify.setText("真实头像·实名");
        }else if(personDataBean.is_real_avatar == 1){
            tvVerify.setText("真实头像");
        }else if(personDataBean.is_face_check == 1){
            tvVerify.setText("实名");
        }else{
            tvVerify.setVisibility(View.GONE);
        }
        // The location row disappears only when all four of its parts are hidden.
        if(tvJL.getVisibility() == View.GONE && tvLocation.getVisibility() == View.GONE &&
                tvAge.getVisibility() == View.GONE && tvVerify.getVisibility() == View.GONE){
            llAddress.setVisibility(View.GONE);
        }

        // Keeps the earlier selection across reloads by finding the stored album id. If that id is
        // no longer there, index stays 0 and the first photo is selected.
        List<PersonAlbumBean> album = personDataBean.album;
        if (album != null && album.size() > 0) {
            int index = 0;
            if (selectedAlbumId > 0) {
                for (int i = 0; i < personDataBean.album.size(); i++) {
                    if (selectedAlbumId == personDataBean.album.get(i).id) {
                        index = i;
                    }
                }
            } else {
                index = 0;
            }
            // Marks the chosen item before the list goes to the adapter, so the highlight is drawn
            // on the first bind.
            personDataBean.album.get(index).clicked = true;
            selectedAlbumId = personDataBean.album.get(index).id;
            mPersonAlbumListAdapter.clear();
            mPersonAlbumListAdapter.addAll(personDataBean.album);
            picBanner.refreshData(personDataBean.album);
            picBanner.setCurrentItem(index);
        }

        // The tag chips are built from the constellation, the university and the comma-separated
        // interests, with empty fields skipped. For example, "A,B" plus a university gives three
        // chips.
        List<String> interestNameList = new ArrayList<>();
        if (!TextUtils.isEmpty(personDataBean.constellation)) {
            interestNameList.add(personDataBean.constellation);
        }
        if (!TextUtils.isEmpty(personDataBean.university)) {
            interestNameList.add(personDataBean.university);
        }
        if (!TextUtils.isEmpty(personDataBean.interest_name_level)) {
            interestNameList.addAll(Arrays.asList(personDataBean.interest_name_level.split(",")));
        }
        mPersonInterestAdapter2.clear();
        mPersonInterestAdapter2.addAll(interestNameList);
        // The description block is hidden only when there are no tags and the bio is also empty.
        if (mPersonInterestAdapter2.getCount() == 0) {
            rvPersonInterest.setVisibility(View.GONE);
            if (TextUtils.isEmpty(introduction)) {
                llDesc.setVisibility(View.GONE);
            }
        } else {
            rvPersonInterest.setVisibility(View.VISIBLE);
        }

        // For one's own profile, the school, interests, id and album are cached in preferences for
        // other screens, and the follow button is hidden. Keeping it INVISIBLE rather than GONE
        // leaves its space in the layout, while tvName gets a larger max width.
        if (isMine) {
            SharedPreferencesUtil.getInstance().putString("KEY_SCHOOL", personDataBean.university);
            SharedPreferencesUtil.getInstance().putString("KEY_INTEREST_IDS", personDataBean.interest);
            SharedPreferencesUtil.getInstance().putString("KEY_INTEREST_NAME", personDataBean.interest_name);
            SharedPreferencesUtil.getInstance().putString("KEY_QUDONG_ID", personDataBean.qudong_id);
            SharedPreferencesUtil.getInstance().putString("KEY_ALBUM", WillJsonParseUtils.obj2Json(personDataBean.album));
            tvFollowTa.setVisibility(View.INVISIBLE);
            tvName.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.margin_280));
        } else {
            tvName.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.margin_250));
            tvFollowTa.setVisibility(View.VISIBLE);
            // These privacy flags are read in onClick before opening another user's fans or follow
            // lists.
            is_open_fans = personDataBean.is_open_fans;
            is_open_follow = personDataBean.is_open_follow;
            // Status 1 shows "follow", 2 "following", 3 "mutual", and any other value "follow
            // back". The same is_follow values drive the unfollow check in onClick.
            if (followStatus == 1) {
                tvFollowTa.setText("关注TA");
                tvFollowTa.setBackgroundResource(R.drawable.bg_292931_round99);
                tvFollowTa.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            } else if (followStatus == 2) {
                tvFollowTa.setText("已关注");
                tvFollowTa.setBackgroundResource(R.drawable.bg_personinfo_follow_99);
                tvFollowTa.setTextColor(ContextCompat.getColor(this, R.color.color_292931));
            } else if (followStatus == 3) {
                tvFollowTa.setText("互相关注");
                tvFollowTa.setBackgroundResource(R.drawable.bg_personinfo_follow_99);
                tvFollowTa.setTextColor(ContextCompat.getColor(this, R.color.color_292931));
            } else {
                tvFollowTa.setText("回关");
                tvFollowTa.setBackgroundResource(R.drawable.bg_292931_round99);
                tvFollowTa.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            }
        }

        // Stores both pick flags and redraws the pick and chat buttons from them.
        is_pick_you = personDataBean.is_pick_you;
        is_pick = personDataBean.is_pick;
        updatePickState();
    }

    /**
     * Values under 10000 are returned as they are. From 10000 up, the number is divided by 10000
     * and given a "W" suffix; for example, 25000 passes 2.5 to NumberUtils.formatTwoDecimalDown.
     */
    private String formatNumber(int number) {
        String str = "";
        if (number >= 10000) {
            str += NumberUtils.formatTwoDecimalDown(number / 10000f) + "W";
        } else {
            str = number + "";
        }
        return str;
    }

    @Override
    public void followUserSuccess() {
        // followStatus still holds the status from before the request at this point. A previous 2
        // or 3 therefore means the action was an unfollow, and the reload afterwards brings the
        // new status.
        if (followStatus == 2 || followStatus == 3) {
            ToastUtil.showShort("已取消关注");
        } else {
            ToastUtil.showShort("已关注");
        }
        mPersonInfoPresenter.getPersonData(userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPersonInfoPresenter != null) {
            mPersonInfoPresenter.onDestroy();
        }
        if (mFollowUserPresenter != null) {
            mFollowUserPresenter.onDestroy();
        }
        if (mPersonAccessPresenter != null) {
            mPersonAccessPresenter.onDestroy();
        }
    }

    @Override
    public void setPersonAccessSuccess() {

    }

    /**
     * An is_show of 1 restores the normal pick and chat buttons. Any other value hides both.
     */
    @Override
    public void setShowChat(ShowChatBean showChatBean) {
        if (showChatBean.is_show == 1) {
            updatePickState();
        } else {
            tvPick.setVisibility(View.GONE);
            llChat.setVisibility(View.GONE);
        }
    }

    /**
     * One's own profile shows neither button. When both sides have picked, only the chat entry
     * shows. Otherwise the pick button shows, labelled for a greeting when is_pick_you is 1 and
     * for a pick in every other case.
     */
    private void updatePickState() {
        if (isMine) {
            tvPick.setVisibility(View.GONE);
            llChat.setVisibility(View.GONE);
        } else {
            if (is_pick == 1 && is_pick_you == 1) {
                tvPick.setVisibility(View.GONE);
                llChat.setVisibility(View.VISIBLE);
            } else {
                tvPick.setVisibility(View.VISIBLE);
                llChat.setVisibility(View.GONE);
                if (is_pick_you != 1) {
                    tvPick.setText("Pick");
                } else {
                    tvPick.setText("打招呼");
                }
            }
        }
    }

    /**
     * Privacy flags from the profile. Only the value 1 lets others open the fans or follow lists.
     */
    private int is_open_fans;
    private int is_open_follow;

    /**
     * Requests the next page of the given tab, unless a request is already running or the tab has
     * reached its last page. The presenter keeps the page number, and changeSelected resets it to
     * 1.
     */
    public void loadMoreData(int type) {
        if (isRequest) return;
        if (type == 1) {
            if (canRequestDynamic) {
                isRequest = true;
                mPersonDynamicAndPhotoPresenter.getPersonDynamicData(userId);
            }
        } else {
            if (canRequestPhoto) {
                isRequest = true;
                mPersonDynamicAndPhotoPresenter.getPersonActivePhotoData(userId);
            }
        }
    }

    /**
     * Appends a page of dynamics. An item becomes a date header when the first 10 characters of
     * `created` differ from the item before it; for the first item of a page, that is the last
     * item already loaded.
     */
    @Override
    public void setDynamic(List<PersonDynamicBean> dynamicBeans) {
        isRequest = false;
        for (int i = 0; i < dynamicBeans.size(); i++) {
            PersonDynamicBean dynamicBean = dynamicBeans.get(i);
            // For example, if the loaded list ends on "2023-05-01 …" and this page starts with
            // "2023-05-01 …", the new first item gets no header. A different day would give it
            // one.
            if (i == 0) {
                if (allPersonDynamicBeans.size() <= 0) {
                    dynamicBean.isTitle = true;
                } else if (!allPersonDynamicBeans.get(allPersonDynamicBeans.size() - 1).created.substring(0, 10)
                        .equals(dynamicBean.created.substring(0, 10))) {
                    dynamicBean.isTitle = true;
                }
            } else if (!dynamicBeans.get(i - 1).created.substring(0, 10).equals(dynamicBean.created.substring(0, 10))) {
                dynamicBean.isTitle = true;
            }
        }
        // Rebinds the row that was last before this page is added.
        if (dynamicBeans.size() > 0 && mPersonDynamicAdapter.getCount() > 0) {
            mPersonDynamicAdapter.notifyItemChanged(mPersonDynamicAdapter.getAllData().size() - 1);
        }
        allPersonDynamicBeans.addAll(dynamicBeans);
        mPersonDynamicAdapter.addAll(dynamicBeans);
        // A page with fewer than 10 items is treated as the last one, so scrolling stops
        // requesting more dynamics.
        if (dynamicBeans.size() < 10) {
            canRequestDynamic = false;
        }
        // The empty view shows when the tab has no items at all. When items exist and paging has
        // ended, it is hidden. In any other case its visibility stays as it was.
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
        isRequest = false;
        enableScroll();
    }

    /**
     * Works like setDynamic for activity photos, without any date headers. It uses the same
     * 10-item page size to detect the last page.
     */
    @Override
    public void setActivePhoto(List<PersonActivePhotoBean> personActivePhotoBeans) {
        isRequest = false;
        mPersonActivePhotoAdapter.addAll(personActivePhotoBeans);
        if (personActivePhotoBeans.size() < 10) {
            canRequestPhoto = false;
        }
        if (mPersonActivePhotoAdapter.getAllData().size() == 0) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            if (!canRequestPhoto) {
                llBottom.setVisibility(View.GONE);
            }
        }
        enableScroll();
    }

    @Override
    public void setActivePhotoFailed() {
        isRequest = false;
        enableScroll();
    }

    /**
     * Applies a like result locally without reloading: an is_like of 1 adds one like, and any
     * other value removes one and clears the liked flag.
     */
    @Override
    public void likeDynamic(int pos, int is_like) {
        mPersonDynamicAdapter.getAllData().get(pos).is_like = is_like == 1 ? 1 : 0;
        if (is_like == 1) {
            mPersonDynamicAdapter.getAllData().get(pos).like_count += 1;
        } else {
            mPersonDynamicAdapter.getAllData().get(pos).like_count -= 1;
        }
        mPersonDynamicAdapter.notifyItemChanged(pos);
    }

    /**
     * A blank remark puts the real name back in the header. The new remark is posted on EventBus
     * so other screens that show this user can update.
     */
    @Override
    public void setNameNotesSuccess(String noticeName) {
        username_mynotes = noticeName;
        mSetNameNoticeDialog.dismiss();
        if (TextUtils.isEmpty(username_mynotes)) {
            tvName.setText(userName);
        } else {
            tvName.setText(username_mynotes);
        }
        EventBus.getDefault().post(new EventChangeUserNotice(userId, username_mynotes));
    }

    /**
     * Runs on every return to the screen, so the profile and team list always come back fresh, for
     * example after editing one's own profile elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPersonInfoPresenter.getPersonData(userId);
        mPersonTeamPresenter.getTeamList(userId);
    }

    /**
     * Returns the current followStatus to the caller with RESULT_OK, so the list that opened this
     * screen can update its follow button.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("followStatus", followStatus);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Opens what a dynamic refers to, parsed from its JSON `extend`. Values of 2 characters or
     * fewer, such as "{}", are ignored, and so is anything that fails to parse.
     */
    @Override
    public void onTitleClick(int position) {
        PersonDynamicBean item = mPersonDynamicAdapter.getItem(position);
        if (!TextUtils.isEmpty(item.extend) && item.extend.length() > 2) {
            PersonDynamicExtendBean extendBean = WillJsonParseUtils.fromJson(item.extend, PersonDynamicExtendBean.class);
            if (extendBean == null) return;
            // Type 1 is an activity: a deleted one only shows a toast, and otherwise its detail
            // page opens in the in-app web view.
            if (item.type == 1) {
                if (item.is_delete == 1) {
                    ToastUtil.showShort("活动已删除");
                } else {
                    // Uses 0, 0 as the coordinates when the app has no current location.
                    double longitude = 0;
                    double latitude = 0;
                    HomeLocationBean homeLocationBean = BaseApplication.instance().getCurrentLocation();
                    if (homeLocationBean != null) {
                        latitude = homeLocationBean.lat;
                        longitude = homeLocationBean.lon;
                    }
                    String url = WebViewUrls.URL_CLUB_ACTIVE_DETAIL + extendBean.activity_id + "/" + 0 + "/" + 0 + "/" + "24" + "/"
                            + longitude + "/" + latitude;
                    WebViewActivity.startFromInside(this, url, "", "");
                }
            } else if (item.type == 2 || item.type == 3) {//圈子动态，俱乐部动态
                WillUriRouter.startAct(this, "com.calvoria.rungroup.miniclub.MiniClubInfoActivity",
                        new StartMiniClubInfoActivity(extendBean.club_id));
            } else if (item.type == 7) {
                WebViewActivity.startFromInside(this, extendBean.jump_url, extendBean.bg_color
                        , extendBean.company_id + "");
            } else if (item.type == 9) {
                // Sport records (type 9) and AI records (type 10) open only on one's own profile.
                // A sport_type of 7 is fetched as an AI record.
                if (!isMine) return;
                if (extendBean.sport_type == 7) {
                    mGetRecordByIdPresenter.getAiRecord(extendBean.record_id);
                } else {
                    mGetRecordByIdPresenter.getSportRecord(extendBean.sport_type, extendBean.record_id);
                }
            } else if (item.type == 10) {
                if (!isMine) return;
                mGetRecordByIdPresenter.getAiRecord(extendBean.record_id);
            }
        }
    }

    @Override
    public void onDynamicLikeClick(int likeType, int pos, int isLike) {
        // Sends action 2 when the item is currently liked and action 1 when it is not. The result
        // comes back in likeDynamic.
        mPersonDynamicAndPhotoPresenter.likePersonDynamic(likeType, pos, isLike == 1 ? 2 : 1);
    }

    /**
     * 锁定当前的RecyclerView的高度
     */
    private void lockRecyclerViewHeight() {
        // Pins the list's height at its current pixel size, so clearing the adapter does not
        // shrink the scroll content.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvList.getLayoutParams();
        params.height = rvList.getHeight();
        rvList.setLayoutParams(params);
    }

    /**
     * 重置RecyclerView的高度
     */
    private void unlockRecyclerViewHeight() {
        // Puts the list back to wrap_content, so it sizes to its new items.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvList.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        rvList.setLayoutParams(params);
    }

    /**
     * 重置滑动效果 - 已经将需要获取的数据填充到控件
     */
    private void enableScroll() {
        // Called after every dynamics or photo response, including failures, so the height fixed
        // in lockRecyclerViewHeight is always released.
        unlockRecyclerViewHeight();
    }

    /**
     * Opens the result screen for a fetched sport record. Types 2, 3 and 5 go to a trace or count
     * screen, type 7 goes to the AI training screen, and any other type does nothing.
     */
    @Override
    public void setSportRecord(int type, SportsRecordBean sportsRecordBean) {
        switch (type) {
            case 2:
            case 3:
            case 5:
                // Treating duration as seconds and distance as metres, this is minutes per
                // kilometre. For example, 1800 s over 5000 m gives 30 / 5 = 6.0.
                float paceSecondsPerMeter = 0;
                if (sportsRecordBean.movement_distance > 0) {
                    paceSecondsPerMeter = ((float) sportsRecordBean.duration / 60) /
                            (sportsRecordBean.movement_distance / 1000f);
                }
                // For sport_type 12, the same value is taken per 100 m instead. For example, 600 s
                // over 500 m gives 10 / 5 = 2.0.
                if (sportsRecordBean.sport_type == 12) {
                    if (sportsRecordBean.movement_distance > 0) {
                        float paceSecondsPerMeter2 = ((float) sportsRecordBean.duration / 60) /
                                (sportsRecordBean.movement_distance / 100f);
                        paceSecondsPerMeter = paceSecondsPerMeter2;
                    }
                }
                // For sport_type 4, the value becomes km per hour instead. For example, 10000 m in
                // 3600 s gives 10 / 1 = 10, and a zero duration gives 0.
                if (sportsRecordBean.sport_type == 4) {
                    if (sportsRecordBean.duration > 0) {
                        paceSecondsPerMeter = (sportsRecordBean.movement_distance / 1000f) /
                                (sportsRecordBean.duration / 60f / 60f);
                    } else {
                        paceSecondsPerMeter = 0;
                    }
                }
                // The value is passed on after NumberUtils.formatFloatTwoNumber.
                float paceFormat = NumberUtils.formatFloatTwoNumber(paceSecondsPerMeter);
                // 这几类运动带轨迹，进入轨迹地图页
                if (sportsRecordBean.sport_type == 1 ||
                        sportsRecordBean.sport_type == 4 ||
                        sportsRecordBean.sport_type == 10 ||
                        sportsRecordBean.sport_type == 11) {
                    // These sport types go to the trace map. The route points and extra charts are
                    // placed on the application object for that screen to read, and they are not
                    // sent in the launch data.
                    BaseApplication.instance().setNeedPoints(getSportPaths(sportsRecordBean.sport_path));
                    BaseApplication.instance().setExtend_miles(getExtend(sportsRecordBean.extend_miles));
                    BaseApplication.instance().setExtend_frequency(getExtend(sportsRecordBean.extend_frequency));
                    BaseApplication.instance().setExtend_stride(getExtend(sportsRecordBean.extend_stride));
                    BaseApplication.instance().setExtend_altitude(getExtend(sportsRecordBean.extend_altitude));
                    BaseApplication.instance().setExtend_heart_rate(getExtend(sportsRecordBean.extend_heart_rate));
                    // Start and end times are multiplied by 1000L, turning seconds into
                    // milliseconds in long arithmetic, as the launch data expects.
                    StartTraceMapActivity runCountData = new StartTraceMapActivity(1, sportsRecordBean.movement_distance,
                            sportsRecordBean.duration, sportsRecordBean.calories, paceFormat,
                            sportsRecordBean.sport_type, sportsRecordBean.end_time * 1000L,
                            sportsRecordBean.start_time * 1000L, sportsRecordBean.step_count, "",
                            0d, 0L, null, 0, "", null, null, null, null
                            , sportsRecordBean.mood, sportsRecordBean.is_abnormal,
                            sportsRecordBean.abnormal_msg);
                    runCountData.setSport_record_id(sportsRecordBean.id);
                    WillUriRouter.startAct(getActivity(), "com.calvoria.run.trace.TraceMapActivity", runCountData);
                } else {
                    // Sport types without a route open the count screen, and the extra charts
                    // travel inside the launch data here.
                    StartRunCountActivity builder = new StartRunCountActivity(
                            1, sportsRecordBean.movement_distance, sportsRecordBean.duration, sportsRecordBean.calories,
                            paceFormat, sportsRecordBean.sport_type, sportsRecordBean.end_time * 1000L,
                            sportsRecordBean.start_time * 1000L, sportsRecordBean.step_count, "",
                            0d, 0L, sportsRecordBean.course_id, "", getExtend(sportsRecordBean.extend_miles),
                            getExtend(sportsRecordBean.extend_frequency), getExtend(sportsRecordBean.extend_stride),
                            sportsRecordBean.mood, sportsRecordBean.is_abnormal, sportsRecordBean.abnormal_msg
                    );
                    WillUriRouter.startAct(getActivity(), "com.calvoria.run.indoor.RunCountActivity", builder);
                }

                break;
            // Copies the AI record fields into AddAISportData. The `extra` JSON is parsed into the
            // per-time score list.
            case 7:
                AddAISportData aiRecordData = new AddAISportData();
                aiRecordData.name = sportsRecordBean.title;
                aiRecordData.start_time = sportsRecordBean.start_time;
                aiRecordData.end_time = sportsRecordBean.end_time;
                aiRecordData.module_type = sportsRecordBean.module_type;
                aiRecordData.work_time = sportsRecordBean.work_time;
                List<AIScoreTimeBean> aiScoreTimeBeans = WillJsonParseUtils.fromJson(sportsRecordBean.extra
                        , new TypeToken<List<AIScoreTimeBean>>() {
                        }.getType());
                aiRecordData.aiScoreTimeBeans = aiScoreTimeBeans;
                aiRecordData.number = sportsRecordBean.number;
                aiRecordData.score = sportsRecordBean.score;
                aiRecordData.calorie = sportsRecordBean.calorie;
                aiRecordData.speed = sportsRecordBean.ai_speed;
                aiRecordData.times = sportsRecordBean.how_count;
                aiRecordData.detail_logo = sportsRecordBean.detail_logo;
                aiRecordData.comment_type = sportsRecordBean.comment_type;
                aiRecordData.is_abnormal = sportsRecordBean.is_abnormal;
                aiRecordData.other = sportsRecordBean.other;
                WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainCountActivity"
                        , new StartAITrainCountActivity(1, aiRecordData));
                break;
        }

    }

    /**
     * Does the same field mapping as case 7 of setSportRecord, but reads from the `data` of an AI
     * log lookup. It always opens the AI training result screen.
     */
    @Override
    public void setAiRecord(AILogIdResultData logIDData) {
        AILogIdData aiRecordData = logIDData.data;
        AddAISportData recordData = new AddAISportData();
        recordData.name = aiRecordData.title;
        recordData.start_time = aiRecordData.start_time;
        recordData.end_time = aiRecordData.end_time;
        recordData.module_type = aiRecordData.module_type;
        recordData.work_time = aiRecordData.work_time;
        List<AIScoreTimeBean> aiScoreTimeBeans = WillJsonParseUtils.fromJson(aiRecordData.extra,
                new TypeToken<List<AIScoreTimeBean>>() {
                }.getType());
        recordData.aiScoreTimeBeans = aiScoreTimeBeans;
        recordData.number = aiRecordData.number;
        recordData.score = aiRecordData.score;
        recordData.calorie = aiRecordData.calorie;
        recordData.speed = aiRecordData.ai_speed;
        recordData.times = aiRecordData.how_count;
        recordData.detail_logo = aiRecordData.detail_logo;
        recordData.comment_type = aiRecordData.comment_type;
        recordData.is_abnormal = aiRecordData.is_abnormal;
        recordData.other = aiRecordData.other;
        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainCountActivity"
                , new StartAITrainCountActivity(1, recordData));
    }

    /**
     * Parses a JSON array of RunExtend entries. Input that fails isGoodJson gives an empty list,
     * while an exception during parsing is logged and gives null.
     */
    private ArrayList<RunExtend> getExtend(String s) {
        try {
            ArrayList<RunExtend> runExtends = new ArrayList<>();
            if (WillJsonParseUtils.isGoodJson(s)) {
                runExtends.addAll(WillJsonParseUtils.fromJson(
                        s, new TypeToken<List<RunExtend>>() {
                        }.getType()));
            }
            return runExtends;
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e(getClass().getName(), "扩展字段解析失败");
        }
        return null;
    }

    /**
     * Turns a JSON route into map coordinates. Input that fails isGoodJson, or an empty route,
     * gives an empty list, while an exception is logged and gives null.
     */
    private ArrayList<LatLng> getSportPaths(String sport_path) {
        try {
            ArrayList<LatLng> points = new ArrayList<>();
            if (WillJsonParseUtils.isGoodJson(sport_path)) {
                ArrayList<SingleMyRoute.SportPathBean> sportPathBeans = WillJsonParseUtils.fromJson(
                        sport_path, new TypeToken<List<SingleMyRoute.SportPathBean>>() {
                        }.getType());
                if (sportPathBeans != null && sportPathBeans.size() > 0) {
                    for (SingleMyRoute.SportPathBean spb : sportPathBeans) {
                        double latitude = spb.getLatitude();
                        double longitude = spb.getLongitude();
                        points.add(new LatLng(latitude, longitude));
                    }
                }
            }
            return points;
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e(getClass().getName(), "sport_path不是轨迹");
        }
        return null;
    }

    /**
     * Refills the team strip. With no teams, the "my team" entry is hidden, and then one's own
     * profile shows the empty view while another user's profile hides the whole section.
     */
    @Override
    public void getMyTeam(List<TeamListBean> teamListBeans) {
        mMyTeamListAdapter.clear();
        mMyTeamListAdapter.addAll(teamListBeans);
        if (mMyTeamListAdapter.getCount() == 0) {
            tvRunGroup.setVisibility(View.GONE);
            if (isMine) {
                rvTeam.showEmpty();
            } else {
                clTeam.setVisibility(View.GONE);
            }
        } else {
            clTeam.setVisibility(View.VISIBLE);
        }
    }

    /**
     * joinChat makes two join calls, one for each user. Only after the second success is the chat
     * status checked and the counter reset, so the next greeting again waits for two.
     */
    @Override
    public void addIMSuccess() {
        count++;
        if (count == 2) {
            count = 0;
            mCheckIMLimitPresenter.get_chat_status(userId + "");
        }
    }

    /**
     * Any status other than 2 reports chat use through set_chat_info(2) and sends the opening
     * greeting. That status value is passed on as the message type.
     */
    @Override
    public void checkIMLimitSuccess(CheckIMLimitBean checkIMLimitBean) {
        if (checkIMLimitBean.data != 2) {
            mIMChatCountPresenter.set_chat_info(2);
            sendMessage(checkIMLimitBean.data, userId, "哈喽哈喽~");
        }
    }

    /**
     * Counts join_chat successes for the current greeting, from 0 to 2.
     */
    private int count;

    /**
     * After the message is sent, im_callback reports the pair of sender and receiver ids.
     */
    private void sendMessage(int IMtype, int id, String code) {
        SendCommonMessageUtils.sendTextMessage(IMtype, id, code, new SendCommonMessageUtils.OnMessageSendListener() {
            @Override
            public void messageSendSuccess() {
                mCheckIMLimitPresenter.im_callback(uid + "", id + "");
            }
        });
    }


    /**
     * The daily limits and VIP state here are filled only from SharedPreferences, through getLimit
     * and getVipStatus. pick_update is read but not used in the shown code.
     */
    private int pick_update, chat_update;
    private int today_pick_total, today_pick_use, today_chat_total, today_chat_use;
    private int vip_status, vip_type;

    /**
     * `is_pick` and `is_pick_you` come from the profile response. pickUser sets `is_pick_you` to
     * 1, and once both are 1, updatePickState switches to the chat entry.
     */
    private int is_pick;
    private int is_pick_you;

    @Override
    public void pickUser(int toUid, int pick, int is_mutual) {
        ToastUtil.showShort("已Pick!快去打个招呼吧\uD83D\uDC4B");
        // After a successful pick, the button is redrawn as the greeting action without reloading
        // the profile.
        is_pick_you = 1;
        updatePickState();
        // A mutual pick opens the match success screen, using the avatar and name kept from the
        // profile.
        if (is_mutual == 1) {
            MatchFriendSuccessActivity.startAct(this, toUid, face, userName);
        }
    }

    /**
     * Tells the VIP dialog which limit was reached: 1 for picks, 2 for greetings.
     */
    private int vipIntroJumpCode;
    /**
     * Also stores the dialog on the application object, so code outside this screen can reach it.
     */
    private void showBuyVipDlg(){
        IMOpenVipDialog dialog = new IMOpenVipDialog(this,0,vipIntroJumpCode);
        dialog.show();
        BaseApplication.instance().setVipDialog(dialog);
    }
    private void getVipStatus() {
        getLimit();
        vip_status = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_STATUS", 0);
        vip_type = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_TYPE", 0);
    }

    /**
     * Saves the limits returned after a pick or greeting, then reloads them into the fields so the
     * next click checks the new counts.
     */
    @Override
    public void setChatInfo(MessageTopBanner.ChatInfo chatInfo) {
        IMLimitUtils.saveLimit(chatInfo);
        getVipStatus();
    }

    /**
     * Posts the join event first, then joins both users. The two successes are counted in
     * addIMSuccess.
     */
    private void joinChat(int userId) {
        EventBus.getDefault().post(new AddIMEvent(userId + ""));
        mAddIMPresenter.join_chat(userId + "");
        mAddIMPresenter.join_chat(uid + "");
    }

    /**
     * Each value defaults to 0 when it is missing. With both totals at 0, a non-VIP user is
     * treated as having no picks or greetings left.
     */
    private void getLimit() {
        today_pick_total = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_PICK_TOTAL", 0);
        today_pick_use = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_PICK_USE", 0);
        today_chat_total = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_CHAT_TOTAL", 0);
        today_chat_use = SharedPreferencesUtil.getInstance().getInt("KEY_IM_TODAY_CHAT_USE", 0);
        pick_update = SharedPreferencesUtil.getInstance().getInt("KEY_IM_PICK_UPDATE", 0);
        chat_update = SharedPreferencesUtil.getInstance().getInt("KEY_IM_CHAT_UPDATE", 0);
    }
}
