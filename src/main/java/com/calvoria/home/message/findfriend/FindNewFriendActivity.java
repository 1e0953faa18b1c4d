/*
 * Hosts a friend-finding screen with two swipeable card tabs ("find" and "near"), or only the near
 * tab when opened for a club, and keeps both fragments fed with one shared search filter. The
 * filter is read from preferences, or built from defaults and saved, then normalized by getFilter
 * and handed to the fragments as arguments. Later filter changes arrive from the filter screen
 * through onActivityResult or from the server through setBanner, and each path pushes a changed
 * filter to the live fragments with filterData. onResume refreshes the user's avatar check and
 * profile-completeness score, which decide whether opening the filter is blocked by a dialog. The
 * share button either screenshots a person card or club card into a mini-program share, or shares
 * a fixed cover image.
 */
package com.calvoria.home.message.findfriend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvoria.home.R;
import com.calvoria.rungroup.miniclub.presenter.MiniClubInfoPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubInfoView;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.LocationManYouEventBus;
import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.bean.MiniClubInfoBean;
import com.calvoria.zbase.bean.NewFriendFilterBean;
import com.calvoria.zbase.bean.PersonLocationImgBean;
import com.calvoria.zbase.data.StartFindNewFriendActivity;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.im.FindFilterActivity;
import com.calvoria.zbase.im.fragment.CardNearFragment;
import com.calvoria.zbase.im.presenter.MessageHomeBannerPresenter;
import com.calvoria.zbase.im.utils.IMLimitUtils;
import com.calvoria.zbase.im.view.IMessageHomeBannerView;
import com.calvoria.zbase.share.ShareMiniProgramUtils;
import com.calvoria.zbase.utils.FaceCheckUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.NoScrollViewPager;
import com.calvoria.zbase.widget.dialog.CenterChangeFaceDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindNewFriendActivity extends BaseActivity implements View.OnClickListener, IMessageHomeBannerView, IMiniClubInfoView {

    private ConstraintLayout titleView;
    private ImageView ivBack;
    private LinearLayout llFilter;
    private RadioGroup rgCheck;
    private NoScrollViewPager vp;
    private RadioButton rbFind;
    private RadioButton rbNear;

    private RelativeLayout rlParent;

    /**
     * Created in initData but only placed in the pager when club_id is 0; the club_id == 0 guards
     * elsewhere keep it from being refreshed or queried in club mode.
     */
    private CardFindFragment findFragment;
    private CardNearFragment nearFragment;
    /**
     * Current search filter shared by both fragments; compared with equals before being replaced
     * so fragments reload only on a real change.
     */
    private NewFriendFilterBean filterBean;

    private ImageView ivShare;
    private ConstraintLayout clShare;
    private ImageView ivShareImg;
    private TextView tvShareType;
    private TextView tvShareName;

    private LinearLayout llClub;
    private ImageView ivCLubLogo;
    private TextView tvClubContent;
    private ConstraintLayout clShareBg;
    private ImageView ivClubSharebg;
    private ImageView ivClubShareTip;
    private TextView tvClubShareType;
    private TextView tvClubJoinTip;
    private TextView tvGetSVIP;

    private String uid;
    private String mFace;
    /**
     * Written asynchronously by the Glide callback in onResume, so it keeps its previous value
     * (false on first launch) until the avatar bitmap has loaded.
     */
    private boolean needShowChangeFace;
    /**
     * Profile completeness percentage from getMyInfoProgress, recomputed on each onResume;
     * showCenterDlg compares it against 50.
     */
    private int progress;


    private MessageHomeBannerPresenter mMessageHomeBannerPresenter;
    private MiniClubInfoPresenter mMiniClubInfoPresenter;
    private int source_from;
    /**
     * Greater than 0 switches the screen into club mode: club header shown, tab switcher and SVIP
     * entry hidden, and only the near tab in the pager.
     */
    private int club_id;
    /**
     * Stays null until setMiniCLubInfo runs; the club share falls back to a fixed title while it
     * is null.
     */
    private MiniClubInfoBean mMiniClubInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_new_friend;
    }

    @Override
    public void initData() {
        // The launch extra is optional; without it club_id and source_from keep their default 0,
        // which means the normal two-tab mode.
        StartFindNewFriendActivity startFindNewFriendActivity = getIntent().getParcelableExtra("data");
        if (startFindNewFriendActivity != null) {
            club_id = startFindNewFriendActivity.club_id;
            source_from = startFindNewFriendActivity.source_from;
        }
        tvGetSVIP.setVisibility(View.VISIBLE);
        if (club_id > 0) {
            llClub.setVisibility(View.VISIBLE);
            tvGetSVIP.setVisibility(View.GONE);
            rgCheck.setVisibility(View.GONE);
            // In club mode there is no tab switching, so clipping is fixed on here instead of
            // being toggled by the radio listener.
            rlParent.setClipChildren(true);
        }

        vp.setScrollable(false);
        findFragment = new CardFindFragment();
        nearFragment = new CardNearFragment();

        uid = SharedPreferencesUtil.getInstance().getString("UID", "");
        // A stored filter is normalized by getFilter; on first use the else branch builds the
        // defaults and persists them so the filter screen and later launches read the same values.
        String finterJson = SharedPreferencesUtil.getInstance().getString("KEY_PERSON_FILTER", "");
        if (!TextUtils.isEmpty(finterJson)) {
            filterBean = getFilter(finterJson);
        } else {
            filterBean = new NewFriendFilterBean();
            // These defaults match the fallbacks getFilter applies to zero fields, so a fresh
            // filter and a stored one with missing values end up equal.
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

            HomeLocationBean homeLocationBean = BaseApplication.instance().getCurrentLocation();
            if (homeLocationBean != null) {
                filterBean.lat = homeLocationBean.lat;
                filterBean.lon = homeLocationBean.lon;
            }
            SharedPreferencesUtil.getInstance().putString("KEY_PERSON_FILTER", WillJsonParseUtils.obj2Json(filterBean));
        }

        // One Bundle instance is given to both fragments, so they start from the identical filter,
        // club id and source.
        Bundle bundle = new Bundle();
        bundle.putParcelable("NewFriendFilterBean", filterBean);
        bundle.putInt("club_id", club_id);
        bundle.putInt("source_from", source_from);
        findFragment.setArguments(bundle);
        nearFragment.setArguments(bundle);

        List<Fragment> fragmentList = new ArrayList<>();
        // Page order matters: with the find tab present it is index 0 and near is index 1, which
        // the radio listener and the share check rely on; in club mode near becomes index 0.
        if (club_id == 0) {
            fragmentList.add(findFragment);
        }
        fragmentList.add(nearFragment);
        CommonPagerAdapter commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(commonPagerAdapter);
        // A limit equal to the page count keeps every fragment alive, so filterData calls reach
        // both even when one tab is off screen.
        vp.setOffscreenPageLimit(fragmentList.size());


        // Created here but first used by the delayed banner request posted from onResume.
        mMessageHomeBannerPresenter = new MessageHomeBannerPresenter(this);

        mMiniClubInfoPresenter = new MiniClubInfoPresenter(this);
        if (club_id > 0) {
            // Club details load asynchronously and come back through setMiniCLubInfo, which fills
            // the header and share card.
            mMiniClubInfoPresenter.getMiniClubInfo(club_id);
        }
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        llClub.setOnClickListener(this);
        tvGetSVIP.setOnClickListener(this);

        rgCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Selecting find switches to page 0 and bolds its label; clipping is turned off
                // only after a 200 ms delay so the animated page change runs clipped.
                if (i == R.id.rbFind) {
                    vp.setCurrentItem(0, true);
                    rbFind.setTypeface(Typeface.DEFAULT_BOLD);
                    rbNear.setTypeface(Typeface.DEFAULT);
                    rgCheck.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Re-checks the selection because the user may have tapped the near
                            // tab during the delay; without this, clipping could be switched off
                            // while on the near page.
                            if (rgCheck.getCheckedRadioButtonId() == R.id.rbFind) {
                                rlParent.setClipChildren(false);
                            }
                        }
                    }, 200);
                }
                if (i == R.id.rbNear) {
                    // Clipping is turned on before the animated move to page 1, so nothing
                    // overflows during the transition.
                    rlParent.setClipChildren(true);
                    rbFind.setTypeface(Typeface.DEFAULT);
                    rbNear.setTypeface(Typeface.DEFAULT_BOLD);
                    vp.setCurrentItem(1, true);
                }
            }
        });
    }

    @Override
    public void initView() {

        StatusBarUtils.hideStatusBarBackground(this);
        titleView = findViewById(R.id.titleView);
        titleView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        ivBack = findViewById(R.id.ivBack);
        llFilter = findViewById(R.id.llFilter);
        rgCheck = findViewById(R.id.rgCheck);
        vp = findViewById(R.id.vp);
        rlParent = findViewById(R.id.rlParent);
        rbFind = findViewById(R.id.rbFind);
        rbNear = findViewById(R.id.rbNear);
        ivShare = findViewById(R.id.ivShare);
        clShare = findViewById(R.id.clShare);
        ivShareImg = findViewById(R.id.ivShareImg);
        tvShareType = findViewById(R.id.tvShareType);
        tvShareName = findViewById(R.id.tvShareName);
        llClub = findViewById(R.id.llClub);
        ivCLubLogo = findViewById(R.id.ivCLubLogo);
        tvClubContent = findViewById(R.id.tvClubContent);
        clShareBg = findViewById(R.id.clShareBg);
        ivClubSharebg = findViewById(R.id.ivClubSharebg);
        ivClubShareTip = findViewById(R.id.ivClubShareTip);
        tvClubShareType = findViewById(R.id.tvClubShareType);
        tvClubJoinTip = findViewById(R.id.tvClubJoinTip);
        tvGetSVIP = findViewById(R.id.tvGetSVIP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; a cancelled filter screen leaves the
        // current filter untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            NewFriendFilterBean bean = data.getParcelableExtra("NewFriendFilterBean");
            if (bean != null && !bean.equals(filterBean)) {
                filterBean = bean;

                // The find fragment is refreshed only outside club mode, since it is not in the
                // pager then.
                if (findFragment != null && club_id == 0)
                    findFragment.filterData(filterBean);
                if (nearFragment != null) nearFragment.filterData(filterBean);
            }
        }
    }

    /**
     * Turns a stored or server JSON filter into a usable bean: resolves the search location, then
     * fills null strings with "" and zero numbers with defaults. Empty or unparsable JSON yields a
     * fresh bean that receives every default.
     */
    private NewFriendFilterBean getFilter(String json) {
        NewFriendFilterBean bean = TextUtils.isEmpty(json) ? new NewFriendFilterBean() : WillJsonParseUtils.fromJson(json, NewFriendFilterBean.class);
        if (bean == null) bean = new NewFriendFilterBean();
        // The first location entry marked selected == 1 wins: it sets man_you to 1 and supplies
        // city, area and coordinates; later selected entries are ignored by the break.
        if (bean.locations != null && bean.locations.size() > 0) {
            for (PersonLocationImgBean personLocationImgBean : bean.locations) {
                if (personLocationImgBean.selected == 1) {
                    bean.man_you = 1;
                    bean.city = personLocationImgBean.city;
                    bean.area = personLocationImgBean.area;
                    bean.lat = personLocationImgBean.lat;
                    bean.lon = personLocationImgBean.lon;
                    break;
                }
            }
        }

        // When no selected location set man_you, the device's current location overrides the
        // coordinates; if the JSON already carried man_you == 1, its stored coordinates are kept
        // as they are.
        if (bean.man_you != 1) {
            HomeLocationBean homeLocationBean = BaseApplication.instance().getCurrentLocation();
            if (homeLocationBean != null) {
                bean.lat = homeLocationBean.lat;
                bean.lon = homeLocationBean.lon;
            }
        }

        if (bean.gender == null) bean.gender = "";
        if (bean.priority == null) bean.priority = "";
        if (bean.interests == null) bean.interests = "";
        if (bean.constellation == null) bean.constellation = "";
        // Only exact zeros are replaced, so a stored distance of 0 becomes 101 while any non-zero
        // value, including an out-of-range one, passes through unchanged.
        if (bean.distance == 0) bean.distance = 101;
        if (bean.min_age == 0) bean.min_age = 18;
        if (bean.max_age == 0) bean.max_age = 36;
        if (bean.height_min == 0) bean.height_min = 130;
        if (bean.height_max == 0) bean.height_max = 230;
        if (bean.level_min == 0) bean.level_min = 1;
        if (bean.level_max == 0) bean.level_max = 4;
        return bean;
    }

    @Override
    public void onClick(View v) {
        // The view checks are separate ifs rather than else-ifs; each view matches at most one of
        // them.
        if (v == ivBack) {
            finish();
        }

        if (v == llClub) {
            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(club_id));
        }

        if (v == llFilter) {
            // The filter is blocked only when the avatar needs changing and the user lacks an
            // active VIP (type 0 or less, or status other than 1); a VIP with a bad avatar still
            // gets through.
            int vipStatus = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_STATUS", 0);
            int vipType = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_TYPE", 0);
            if (needShowChangeFace && (vipType <= 0 || vipStatus != 1)) {
                // Reached only with needShowChangeFace true, so showCenterDlg always takes its
                // first branch (dialog type 1) from here.
                showCenterDlg();
                return;
            }

            // Re-reads the filter from preferences before opening the filter screen, so values
            // stored since initData are shown rather than the in-memory copy.
            String finterJson = SharedPreferencesUtil.getInstance().getString("KEY_PERSON_FILTER", "");
            if (!TextUtils.isEmpty(finterJson)) {
                filterBean = getFilter(finterJson);
            }
            FindFilterActivity.startActForResult(this, filterBean);
        }

        if (v == ivShare) {
            // Person sharing applies only outside club mode on the find tab (page 0); the near tab
            // and club mode fall to the else branch.
            if (club_id == 0 && vp.getCurrentItem() == 0) {
                CardPersonBean cardPersonBean = findFragment.getCurrentPerson();
                if (cardPersonBean != null) {
                    GlideUtils.loadImageView(getActivity(), ivShareImg, cardPersonBean.logo);
                    tvShareName.setText(cardPersonBean.nickname);

                    String personTags = "";
                    if (!TextUtils.isEmpty(cardPersonBean.city)) {
                        personTags = "#" + cardPersonBean.city;

                        // Removes the constellation from the person's interest list in place, so
                        // it is not shown twice beside the city; this changes the bean held by the
                        // fragment.
                        if (cardPersonBean.interests.size() > 0 && !TextUtils.isEmpty(cardPersonBean.constellation)) {
                            cardPersonBean.interests.remove(cardPersonBean.constellation);
                        }

                        // With a city the tags hold the city plus at most two interests: city "X"
                        // and interests [a, b, c] give "#X  #a  #b".
                        for (int i = 0; i < cardPersonBean.interests.size(); i++) {
                            if (i == 0) {
                                personTags += ("  #" + cardPersonBean.interests.get(i));
                            }
                            if (i == 1) {
                                personTags += ("  #" + cardPersonBean.interests.get(i));
                            }
                        }
                    } else {
                        // Without a city up to three interests are used and the text starts with
                        // two spaces, for example [a, b, c, d] gives "  #a  #b  #c".
                        for (int i = 0; i < cardPersonBean.interests.size(); i++) {
                            if (i == 0) {
                                personTags += ("  #" + cardPersonBean.interests.get(i));
                            }
                            if (i == 1) {
                                personTags += ("  #" + cardPersonBean.interests.get(i));
                            }
                            if (i == 2) {
                                personTags += ("  #" + cardPersonBean.interests.get(i));
                            }
                        }
                    }


                    tvShareType.setText(personTags);

                    // The waiting dialog and one-second delay leave time for the avatar, name and
                    // tags just set on clShare to render before the view is captured to a bitmap.
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    titleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogUtil.getInstance().dismiss();
                            Bitmap bitmap = ScreenShortUtil.viewScreenShot(getActivity(), clShare, true);
                            // The share path carries the shared person's user_id and the current
                            // uid as inviter; cardPersonBean is captured by the delayed runnable.
                            String path = "/packageMiniClub2/pages/lookPeople/lookPeople?share_user_id=" + cardPersonBean.user_id + "&invite_user_id=" + uid;
                            ShareMiniProgramUtils.shareMiniProgram(getActivity(), "Ta和你有相同的运动爱好，认识一下一起运动吧！", "", bitmap, "YOUR_MINI_PROGRAM_ID", path);
                        }
                    }, 1000);

                } else {
                    ToastUtil.showShort("没有可分享的内容");
                }
            } else {
                if (club_id == 0) {
                    String shareImg = "https://img.example/share/cover.png";
                    // Near-tab sharing outside club mode sends a fixed remote cover image instead
                    // of a screenshot, with only the inviter id in the path.
                    ShareMiniProgramUtils.shareMiniProgram(this, "来趣动，找寻城市运动搭子！", "", shareImg, "YOUR_MINI_PROGRAM_ID",
                            "/packageMiniClub2/pages/lookPeople/lookPeople?invite_user_id=" + uid);
                } else {
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    titleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogUtil.getInstance().dismiss();
                            String path = "/packageMiniClub2/pages/lookPeople/lookPeople?invite_user_id=" + uid + "&vid=" + club_id;
                            // Club sharing captures clShareBg, which setMiniCLubInfo has filled
                            // with the club background, tip image, tags and join text.
                            Bitmap bitmap = ScreenShortUtil.viewScreenShot(getActivity(), clShareBg, true);
                            ShareMiniProgramUtils.shareMiniProgram(getActivity(), mMiniClubInfoBean != null ? mMiniClubInfoBean.name : "来趣动，找寻城市运动搭子！", "", bitmap, "YOUR_MINI_PROGRAM_ID", path);
                        }
                    }, 1000);
                }

            }
        }

        if (v == tvGetSVIP) {
            OpenAppUtils.openMiniProgram(getActivity(), "YOUR_MINI_PROGRAM_ID", "/packageGame/pages/invitevip/invitevip");
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // mFace must be read before getMyInfoProgress, which counts it as one of the thirteen
        // profile items.
        mFace = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        progress = getMyInfoProgress();
        Glide.with(this)
                .asBitmap()
                .load(mFace)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The avatar counts as acceptable only when both sides exceed 500 pixels
                        // and face detection finds a face; a 600x400 image therefore sets
                        // needShowChangeFace to true.
                        boolean sizeHas = resource.getWidth() > 500 && resource.getHeight() > 500;
                        Bitmap sourceImage = FaceCheckUtils.hasFace(resource);
                        needShowChangeFace = !sizeHas || sourceImage == null;
                    }
                });

        // The banner request is posted 200 ms later, after resume work has run; its result arrives
        // in setBanner or setBannerFailed.
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMessageHomeBannerPresenter.get_banner();
            }
        }, 200);

        EventBus.getDefault().post(new LocationManYouEventBus());
    }

    @Override
    public void setBannerFailed() {

    }

    @Override
    public void setBanner(MessageTopBanner messageTopBanner) {
        // The chat limits in the banner response are stored on every call, whether or not a search
        // log is present.
        IMLimitUtils.saveLimit(messageTopBanner.chat_info);
        if (!TextUtils.isEmpty(messageTopBanner.search_log)) {
            // A server-side search log replaces the local filter only when it differs after
            // normalization; unlike the initData path it is not written back to preferences here.
            NewFriendFilterBean bean = getFilter(messageTopBanner.search_log);
            if (!filterBean.equals(bean)) {
                filterBean = bean;

                if (findFragment != null && club_id == 0)
                    findFragment.filterData(filterBean);
                if (nearFragment != null) nearFragment.filterData(filterBean);
            }
        }
    }

    @Override
    public void setMiniCLubInfo(MiniClubInfoBean miniClubInfoBean) {
        mMiniClubInfoBean = miniClubInfoBean;
        GlideUtils.loadCircleImage(this, ivCLubLogo, miniClubInfoBean.logo);
        // The header text shows the member count formatted by NumberUtils, while the share card
        // below uses the raw count.
        tvClubContent.setText("搭子｜" + NumberUtils.fansCountFormatStr(miniClubInfoBean.user_count) + "人");

        if (nearFragment != null) {
            nearFragment.setClubFans(miniClubInfoBean.user_count);
        }

        // Club type 3 gets its own tip image; every other type shares the second one.
        if (miniClubInfoBean.type == 3) {
            ivClubShareTip.setImageResource(R.drawable.img_club_share_top3);
        } else {
            ivClubShareTip.setImageResource(R.drawable.img_club_share_top4);
        }

        String bgImg = miniClubInfoBean.default_pic;
        List<String> teamImgList = miniClubInfoBean.piclist;
        // The first entry of piclist is preferred as the share background, with default_pic used
        // when the list is null or empty.
        if (teamImgList != null && teamImgList.size() > 0) {
            bgImg = miniClubInfoBean.piclist.get(0);
        }
        GlideUtils.loadImageView(this, ivClubSharebg, bgImg);

        String tagStr = "";
        if (!TextUtils.isEmpty(miniClubInfoBean.type_str) || !TextUtils.isEmpty(miniClubInfoBean.city)) {
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(miniClubInfoBean.type_str)) {
                list.addAll(Arrays.asList(miniClubInfoBean.type_str.split(",")));
            }

            if (!TextUtils.isEmpty(miniClubInfoBean.city)) {
                // The city is inserted at the front, so it always leads the tags when present.
                list.add(0, miniClubInfoBean.city);
            }

            List<String> tagList = new ArrayList<>();
            // Only the first three entries become tags: city "A" with type_str "run,swim,ride"
            // gives "#A  #run  #swim".
            for (int i = 0; i < list.size(); i++) {
                if (i < 3) {
                    tagList.add("#" + list.get(i));
                }
            }
            tagStr = TextUtils.join("  ", tagList);
        }
        tvClubShareType.setText(tagStr);
        tvClubJoinTip.setText(miniClubInfoBean.user_count + "搭子等你来！");
    }


    // Profile completeness in percent, counted over 13 profile items
    private int getMyInfoProgress() {
        String nickname = SharedPreferencesUtil.getInstance().getUserName();
        String introduction = SharedPreferencesUtil.getInstance().getString("KEY_INTRODUCTION", "");
        int gender = SharedPreferencesUtil.getInstance().getInt("KEY_SEX", 0);
        String heightStr = SharedPreferencesUtil.getInstance().getString("KEY_HEIGHT", "0");
        String province1 = SharedPreferencesUtil.getInstance().getString("KEY_PROVINCE1", "");
        String city1 = SharedPreferencesUtil.getInstance().getString("KEY_CITY1", "");
        String district1 = SharedPreferencesUtil.getInstance().getString("KEY_DISTRICT1", "");
        String province2 = SharedPreferencesUtil.getInstance().getString("KEY_PROVINCE2", "");
        String city2 = SharedPreferencesUtil.getInstance().getString("KEY_CITY2", "");
        String district2 = SharedPreferencesUtil.getInstance().getString("KEY_DISTRICT2", "");
        String birthday = SharedPreferencesUtil.getInstance().getString("KEY_BIRTHDAY", "");
        String school = SharedPreferencesUtil.getInstance().getString("KEY_SCHOOL", "");
        String interestIds = SharedPreferencesUtil.getInstance().getString("KEY_INTEREST_IDS", "");
        String wechatId = SharedPreferencesUtil.getInstance().getString("KEY_WECHAT_ID", "");
        int personFace = SharedPreferencesUtil.getInstance().getInt("KEY_PERSON_REAL_FACE", 0);
        int personName = SharedPreferencesUtil.getInstance().getInt("KEY_PERSON_REAL_NAME", 0);

        // Each of the thirteen checks adds one; the two location pairs each count once if either
        // the province or the city is set, and districts are not counted.
        int count = 0;
        if (!TextUtils.isEmpty(mFace)) count++;
        if (!TextUtils.isEmpty(introduction)) count++;
        if (!TextUtils.isEmpty(interestIds)) count++;
        if (!TextUtils.isEmpty(wechatId)) count++;
        if (!TextUtils.isEmpty(nickname)) count++;
        if (gender > 0) count++;
        if (!TextUtils.isEmpty(birthday)) count++;
        if (!TextUtils.isEmpty(heightStr) && Float.valueOf(heightStr) > 0) count++;
        if (!TextUtils.isEmpty(school)) count++;
        if (!TextUtils.isEmpty(province1) || !TextUtils.isEmpty(city1)) count++;
        if (!TextUtils.isEmpty(province2) || !TextUtils.isEmpty(city2)) count++;
        if (personFace == 1) count++;
        if (personName == 1) count++;

        // Integer truncation of the ratio: 7 of 13 items gives 7 / 13 * 100 = 53.8, returned as
        // 53.
        return (int) (count * 1.0f / 13 * 100);
    }

    /**
     * Chooses one dialog by priority: an avatar that needs changing (type 1) comes before a
     * profile under 50 percent complete (type 2); with neither, nothing is shown.
     */
    public void showCenterDlg() {
        if (needShowChangeFace) {
            CenterChangeFaceDialog dialog = new CenterChangeFaceDialog(getActivity(), 1, mFace);
            dialog.show();
        } else if (progress < 50) {
            CenterChangeFaceDialog dialog = new CenterChangeFaceDialog(getActivity(), 2, mFace);
            dialog.show();
        }
    }
}
