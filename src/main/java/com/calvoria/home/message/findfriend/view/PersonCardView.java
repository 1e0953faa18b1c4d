/*
 * Builds one profile card in a stack of swipeable cards. initView binds the layout's views and
 * sizes the photo area, initInnerEvent wires taps and scrolling, and initCardData fills every
 * section from one CardPersonBean. The bean is kept in a field that all click handlers read, so
 * initCardData must run before the user can tap the card. Photos change by tapping the left or
 * right half of the card, not by swiping; each tap tilts the parent stack and gives a light
 * vibration. Likes on the person's posts go through LikeDynamicPresenter, which reports back
 * through likeDynamic to update the list row.
 */
package com.calvoria.home.message.findfriend.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.message.findfriend.adapter.CardPersonDynamicAdapter;
import com.calvoria.home.message.findfriend.adapter.CardPersonInterestAdapter;
import com.calvoria.home.message.findfriend.adapter.ImagePagerAdapter;
import com.calvoria.home.message.findfriend.presenter.LikeDynamicPresenter;
import com.calvoria.home.message.findfriend.swipcard.StackCardsView;
import com.calvoria.setting.personaldata.adapter.PersonInterestAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.CardPersonDynamicBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.PersonDynamicExtendBean;
import com.calvoria.zbase.bean.VipInfoBean;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NavBarUtil;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.VibrationUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.NoScrollViewPager;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：个人卡片
 */

public class PersonCardView extends BaseWidget implements ILikeDynamicView {
    public LinearLayout mIndicator;
    public RecyclerView rvTopInterest;
    public RecyclerView rvPersonInterest;
    public TextView tvNickName;
    public TextView tvAge;
    public TextView tvJL;
    public TextView tvLocation;
    public TextView tvIntro;
    public RecyclerView rvList;
    public NestedScrollView mScroll;
    public NoScrollViewPager picBanner;
    public ConstraintLayout cardView;
    public View leftView;
    public View rightView;
    public ImageView ivReturn;
    public ImageView ivMessage;
    public ImageView ivPlay;
    public RelativeLayout rlScrollLine;
    public TextView scrollLine;
    public LinearLayout llTaPlay1;
    public TextView tvTaPlay1;
    public LinearLayout llTaPlay2;
    public TextView tvTaPlay2;
    public ImageView ivTaPlay1;
    public ImageView ivTaPlay2;
    public ImageView ivUnLike;
    public ImageView ivLike;
    /**
     * Parent card stack that the tilt animations rotate; only the context-and-stack constructor
     * sets it, so a card built from XML attributes leaves it null.
     */
    private StackCardsView stackView;
    /**
     * Profile shown on this card, set by initCardData and read by every click handler; it also
     * holds the current photo position (picIndex) and the picture list that initIndicator builds.
     */
    private CardPersonBean cardPersonBean;
    /**
     * Receives message, return and pick taps; each handler checks it for null, so it may be left
     * unset.
     */
    private OnPersonCardClickListener listener;
    public ImageView ivVerifyState;
    private LikeDynamicPresenter mLikeDynamicPresenter;
    /**
     * Created again on each initCardData call; likeDynamic indexes into its data by adapter
     * position.
     */
    private CardPersonDynamicAdapter mCardPersonDynamicAdapter;
    public TextView tvJoinedActiveCount;
    public TextView tvPlayCount;
    public LinearLayout llTopPlay;
    public LinearLayout llClickView;
    public ImageView ivVip;

    /**
     * Used when cards are created in code for a stack; keeping the stack gives the shake
     * animations a view to rotate.
     */
    public PersonCardView(Context context, StackCardsView stackView) {
        super(context);
        this.stackView = stackView;
    }

    /**
     * Constructor for inflation from XML; stackView stays unset here.
     */
    public PersonCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_swipe_card_person;
    }

    @Override
    public void initView() {
        cardView = findViewById(R.id.card_view);
        // Rounds the card's corners with a 12dp outline; clipping must be enabled as on the next
        // line, because otherwise the outline does not clip the content.
        cardView.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(12)));
        cardView.setClipToOutline(true);
        mScroll = findViewById(R.id.scroll_view);
        picBanner = findViewById(R.id.picBanner);
        llClickView = findViewById(R.id.llClickView);
        // The photo area is the real screen height minus a fixed margin dimension, the status bar
        // and the navigation bar. For example, 2400 px minus 300, 80 and 120 leaves 1900 px. Both
        // casts require the context to be an Activity.
        int pictureHeight = ScreenUtils.getScreenRealHeight((Activity) getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.margin_101) - StatusBarUtils.getStatusBarHeight(getContext()) - NavBarUtil.getNavBarHeight((Activity) getContext());
        picBanner.getLayoutParams().height = pictureHeight;
        // The tap overlay gets the same height so that its left and right views cover exactly the
        // photo.
        llClickView.getLayoutParams().height = pictureHeight;
        rlScrollLine = findViewById(R.id.rlScrollLine);
        scrollLine = findViewById(R.id.scrollLine);
        mIndicator = findViewById(R.id.indicator);
        rvTopInterest = findViewById(R.id.rvTopInterest);
        rvPersonInterest = findViewById(R.id.rvPersonInterest);
        tvNickName = findViewById(R.id.tvNickName);
        tvAge = findViewById(R.id.tvAge);
        tvJL = findViewById(R.id.tvJL);
        tvLocation = findViewById(R.id.tvLocation);
        tvIntro = findViewById(R.id.tvIntro);
        rvList = findViewById(R.id.rvList);
        tvJoinedActiveCount = findViewById(R.id.tvJoinedActiveCount);
        tvPlayCount = findViewById(R.id.tvPlayCount);
        leftView = findViewById(R.id.leftView);
        rightView = findViewById(R.id.rightView);
        ivReturn = findViewById(R.id.ivReturn);
        ivMessage = findViewById(R.id.ivMessage);
        ivPlay = findViewById(R.id.ivPlay);
        ivUnLike = findViewById(R.id.ivUnLike);
        ivLike = findViewById(R.id.ivLike);
        llTaPlay1 = findViewById(R.id.llTaPlay);
        llTaPlay2 = findViewById(R.id.llTaPlay2);
        ivVerifyState = findViewById(R.id.ivVerifyState);
        ivTaPlay1 = findViewById(R.id.ivTaPlay);
        tvTaPlay1 = findViewById(R.id.tvTaPlay);
        ivTaPlay2 = findViewById(R.id.ivTaPlay2);
        tvTaPlay2 = findViewById(R.id.tvTaPlay2);
        llTopPlay = findViewById(R.id.llTopPlay);
        ivVip = findViewById(R.id.ivVip);
        // The presenter reports like results back through this view's likeDynamic.
        mLikeDynamicPresenter = new LikeDynamicPresenter(this);

        // 初始化震动服务
        VibrationUtils.init(getContext());
    }

    @Override
    public void initInnerEvent() {
        // 点击左侧切换到上一张图片
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paging uses the picIndex stored on the bean, not the pager's own position. With
                // one photo, or at the first photo, the tap only plays the double shake at a
                // negative angle and the page stays. Example: with three photos at index 1, the
                // tap moves to index 0, the pager and dots follow, and the stack tilts once by -2
                // degrees.
                if (cardPersonBean.picList.size() > 1) {
                    int newPos = cardPersonBean.picIndex - 1;
                    if (newPos >= 0) {
                        cardPersonBean.picIndex = newPos;
                        // smoothScroll false switches pages at once; the pager cannot be swiped
                        // (see initIndicator), so these taps are the only way to change photo.
                        picBanner.setCurrentItem(newPos, false);
                        updateIndicator(newPos);
                        // 水平旋转
                        shakeAnimation1(-2);
                    } else {
                        shakeAnimation2(-1.5f);
                    }
                } else {
                    shakeAnimation2(-1.5f);
                }
            }
        });

        // 点击右侧切换到下一张图片
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the left side: at index 2 of three photos, newPos 3 fails the bound
                // check, so the card shakes at a positive angle instead of paging.
                if (cardPersonBean.picList.size() > 1) {
                    int newPos = cardPersonBean.picIndex + 1;
                    if (newPos < cardPersonBean.picList.size()) {
                        cardPersonBean.picIndex = newPos;
                        picBanner.setCurrentItem(newPos, false);
                        updateIndicator(newPos);
                        // 水平旋转
                        shakeAnimation1(2);
                    } else {
                        shakeAnimation2(1.5f);
                    }
                } else {
                    shakeAnimation2(1.5f);
                }
            }
        });

        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPickClick();
                }
            }
        });

        ivMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The user id and pick flag are read from the bean at tap time, so the
                    // listener gets the data from the latest initCardData call.
                    listener.onMessageClick(cardPersonBean.user_id, cardPersonBean.is_pick);
                }
            }
        });

        ivReturn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReturnClick();
                }
            }
        });

        mScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int scrollY, int i2, int i3) {

                // The fraction is scrollY divided by the scrollable range, which is the content
                // height minus the viewport height inside the padding. Math.max(...,1) avoids
                // dividing by zero when the content fits. Example: content 2000 px, viewport 1000
                // px with no padding and scrollY 500 give a ratio of 0.5.
                float ratio = scrollY * 1.0f / Math.max(mScroll.getChildAt(0).getHeight() - (mScroll.getHeight() - mScroll.getPaddingTop() - mScroll.getPaddingBottom()), 1);
                System.out.println("===ratio:" + ratio);
                // The thumb moves down its track by the same fraction of the free track length. A
                // 200 px track with a 40 px thumb at a ratio of 0.5 gives an offset of 80 px, so
                // the thumb reaches the bottom when the content does.
                scrollLine.setTranslationY(ratio * (rlScrollLine.getHeight() - scrollLine.getHeight()));
            }
        });
    }

    /**
     * 初始化卡片信息
     */
    public void initCardData(final CardPersonBean cardPersonBean) {
        // Stored first because the click handlers created here and in initInnerEvent read this
        // field; the initIndicator call below also puts picList on it for the photo taps.
        this.cardPersonBean = cardPersonBean;
        tvNickName.setText(cardPersonBean.nickname);

        // 年龄
        if (cardPersonBean.age > 0 && cardPersonBean.age < 80) {
            // Only ages 1 to 79 are shown; zero, negative values and 80 or more hide the label.
            String age = "" + cardPersonBean.age;
            tvAge.setText(age);
            tvAge.setVisibility(VISIBLE);
        } else {
            tvAge.setVisibility(GONE);
        }

        // VIP
        VipInfoBean vip_info = cardPersonBean.vip_info;
        // The badge shows only when vip_status is 1; vip_type 2 picks the svip image and any other
        // type the plain vip image.
        if (vip_info != null && vip_info.vip_status == 1) {
            if (vip_info.vip_type == 2) {
                ivVip.setImageResource(R.drawable.img_im_svip);
            } else {
                ivVip.setImageResource(R.drawable.img_im_vip);
            }
            ivVip.setVisibility(VISIBLE);
        } else {
            ivVip.setVisibility(GONE);
        }

        double jl = cardPersonBean.jl;
        // The distance shows only when it is strictly between 0 and 10000, formatted by
        // NumberUtils.stripZero; zero, negative and larger values show "--".
        if (jl > 0 && jl < 10000) {
            tvJL.setText(NumberUtils.stripZero(jl));
        } else {
            tvJL.setText("--");
        }

        // Shows city plus area when the area is set, or else province plus city; with no city the
        // label keeps whatever text it had.
        if (!TextUtils.isEmpty(cardPersonBean.city)) {
            if (!TextUtils.isEmpty(cardPersonBean.area)) {
                tvLocation.setText(cardPersonBean.city + cardPersonBean.area);
            } else {
                tvLocation.setText(cardPersonBean.prov + cardPersonBean.city);
            }
        }

        String message = cardPersonBean.message;
        // The intro is hidden when the message is null or empty.
        if (TextUtils.isEmpty(message)) {
            tvIntro.setVisibility(GONE);
        } else {
            tvIntro.setText(message);
        }

        // Concatenating with an empty string makes setText receive text whatever the numeric type
        // of the counts.
        tvJoinedActiveCount.setText("" + cardPersonBean.activity_count);
        tvPlayCount.setText("" + cardPersonBean.together_pay);

        // 初始化banner
        initIndicator(cardPersonBean);

        // 趣味（俱乐部类型）
        final RecyclerArrayAdapter<String> topInterestAdapter = new CardPersonInterestAdapter(getContext(), cardPersonBean.type_name);
        rvTopInterest.setAdapter(topInterestAdapter);
        FlexboxLayoutManager mFlexbox;
        mFlexbox = new FlexboxLayoutManager(getContext());
        // Wrapping row flexbox, so the tags flow onto new lines instead of extending sideways.
        mFlexbox.setFlexWrap(FlexWrap.WRAP);
        mFlexbox.setFlexDirection(FlexDirection.ROW);

        rvTopInterest.setLayoutManager(mFlexbox);
        List<String> interests = cardPersonBean.interests;
        // The top row shows at most 3 tags, or 4 when a club type name exists, because that name
        // takes the first slot. The type is cut at the first "·", and interests containing that
        // first part are dropped as duplicates. Example: type_name "X·Y" with interests [X1, P, Q,
        // R] gives type "X", drops X1, and builds [X·Y, P, Q, R], which fits the limit of 4.
        int limit = 3;
        String type = "";
        if (!TextUtils.isEmpty(cardPersonBean.type_name)) {
            limit = 4;
            type = cardPersonBean.type_name;
            if (type.contains("·")) {
                type = type.split("·")[0];
            }
        }
        if (interests != null && interests.size() > 0) {
            List<String> newInterests = new ArrayList<>();
            for (String interest : cardPersonBean.interests) {
                if (!TextUtils.isEmpty(type) && interest.contains(type)) {
                    continue;
                }
                newInterests.add(interest);
            }
            if (!TextUtils.isEmpty(cardPersonBean.type_name)) {
                newInterests.add(0, cardPersonBean.type_name);
            }
            // subList(0, limit) keeps the first entries, so five interests with no type name show
            // only the first three.
            if (newInterests.size() <= limit) {
                topInterestAdapter.addAll(newInterests);
            } else {
                topInterestAdapter.addAll(newInterests.subList(0, limit));
            }
            rvTopInterest.setVisibility(VISIBLE);
        } else {
            // With no interests the row is hidden even when a type name exists; the intro check
            // repeats the one made above.
            rvTopInterest.setVisibility(GONE);
            if (TextUtils.isEmpty(message)) {
                tvIntro.setVisibility(GONE);
            }
        }

        // 一起玩/活动/俱乐部
        if (cardPersonBean.is_pick == 1 || cardPersonBean.is_one_activity == 1 || cardPersonBean.is_one_club == 1 || (cardPersonBean.activity_info != null && cardPersonBean.activity_info.title != null)) {
            // The play row appears for a pick, an activity with a title, a shared activity or a
            // shared club. Slot one takes the first of these, in the order pick, titled activity,
            // shared activity, shared club, whose data is present. Slot two, when filled, takes
            // the next one after it in the same order that has its data.
            llTopPlay.setVisibility(View.VISIBLE);
            if (cardPersonBean.is_pick == 1) {
                llTaPlay1.setVisibility(View.VISIBLE);
                ivTaPlay1.setImageResource(R.drawable.img_pick_list_play);
                // The pick slot uses a fixed icon and text, with no click action.
                tvTaPlay1.setText("Ta想和你一起玩");

                if (cardPersonBean.activity_info != null && cardPersonBean.activity_info.title != null) {
                    llTaPlay2.setVisibility(View.VISIBLE);
                    GlideUtils.loadRoundImageView(getContext(), ivTaPlay2, cardPersonBean.activity_info.logo, 8);

                    tvTaPlay2.setText("活动\u3021" + cardPersonBean.activity_info.title);
                    llTaPlay2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The location falls back to 0, 0 when the app has no current
                            // location, so the URL is still built.
                            double lat = 0;
                            double lon = 0;
                            HomeLocationBean locationData = BaseApplication.instance().getCurrentLocation();
                            if (locationData != null) {
                                lat = locationData.lat;
                                lon = locationData.lon;
                            }

                            // The URL is the activity-detail base plus the activity id, fixed path
                            // segments, then longitude and latitude in that order. For example, id
                            // 42 at longitude 120.1 and latitude 30.2 gives base +
                            // "42/0/0/17/120.1/30.2".
                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + cardPersonBean.activity_info.activity_id
                                    + "/0/0/17/" + lon + "/" + lat, "", "");
                        }
                    });
                } else if (cardPersonBean.is_one_activity == 1 && cardPersonBean.is_one_activity_info != null && cardPersonBean.is_one_activity_info.logo != null) {
                    llTaPlay2.setVisibility(View.VISIBLE);
                    GlideUtils.loadRoundImageView(getContext(), ivTaPlay2, cardPersonBean.is_one_activity_info.logo, 8);

                    tvTaPlay2.setText("参与过同一个活动");
                    llTaPlay2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            double lat = 0;
                            double lon = 0;
                            HomeLocationBean locationData = BaseApplication.instance().getCurrentLocation();
                            if (locationData != null) {
                                lat = locationData.lat;
                                lon = locationData.lon;
                            }

                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + cardPersonBean.is_one_activity_info.activity_id
                                    + "/0/0/17/" + lon + "/" + lat, "", "");
                        }
                    });
                } else if (cardPersonBean.is_one_club == 1 && cardPersonBean.is_one_club_info != null && cardPersonBean.is_one_club_info.logo != null) {
                    llTaPlay2.setVisibility(View.VISIBLE);
                    // Club logos load as circles, while activity logos load with a corner radius
                    // of 8.
                    GlideUtils.loadCircleImage(getContext(), ivTaPlay2, cardPersonBean.is_one_club_info.logo);

                    tvTaPlay2.setText("关注了同一个俱乐部");
                    llTaPlay2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the club page through the router by its class name, passing
                            // the club id.
                            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(cardPersonBean.is_one_club_info.id));
                        }
                    });
                }
            } else if (cardPersonBean.activity_info != null && cardPersonBean.activity_info.title != null) {
                llTaPlay1.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundImageView(getContext(), ivTaPlay1, cardPersonBean.activity_info.logo, 8);

                tvTaPlay1.setText("活动\u3021" + cardPersonBean.activity_info.title);
                // In this branch the listener is on the text view rather than on the row, as it is
                // for slot two, so only taps on the text open the activity.
                tvTaPlay1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        double lat = 0;
                        double lon = 0;
                        HomeLocationBean locationData = BaseApplication.instance().getCurrentLocation();
                        if (locationData != null) {
                            lat = locationData.lat;
                            lon = locationData.lon;
                        }

                        WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + cardPersonBean.activity_info.activity_id
                                + "/0/0/17/" + lon + "/" + lat, "", "");
                    }
                });


                if (cardPersonBean.is_one_activity == 1 && cardPersonBean.is_one_activity_info != null && cardPersonBean.is_one_activity_info.logo != null) {
                    llTaPlay2.setVisibility(View.VISIBLE);
                    GlideUtils.loadRoundImageView(getContext(), ivTaPlay2, cardPersonBean.is_one_activity_info.logo, 8);

                    tvTaPlay2.setText("参与过同一个活动");
                    llTaPlay2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            double lat = 0;
                            double lon = 0;
                            HomeLocationBean locationData = BaseApplication.instance().getCurrentLocation();
                            if (locationData != null) {
                                lat = locationData.lat;
                                lon = locationData.lon;
                            }

                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + cardPersonBean.is_one_activity_info.activity_id
                                    + "/0/0/17/" + lon + "/" + lat, "", "");
                        }
                    });
                } else if (cardPersonBean.is_one_club == 1 && cardPersonBean.is_one_club_info != null && cardPersonBean.is_one_club_info.logo != null) {
                    llTaPlay2.setVisibility(View.VISIBLE);
                    GlideUtils.loadCircleImage(getContext(), ivTaPlay2, cardPersonBean.is_one_club_info.logo);

                    tvTaPlay2.setText("关注了同一个俱乐部");
                    llTaPlay2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(cardPersonBean.is_one_club_info.id));
                        }
                    });
                }
            } else if (cardPersonBean.is_one_activity == 1 && cardPersonBean.is_one_activity_info != null && cardPersonBean.is_one_activity_info.logo != null) {
                llTaPlay1.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundImageView(getContext(), ivTaPlay1, cardPersonBean.is_one_activity_info.logo, 8);

                tvTaPlay1.setText("参与过同一个活动");
                tvTaPlay1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        double lat = 0;
                        double lon = 0;
                        HomeLocationBean locationData = BaseApplication.instance().getCurrentLocation();
                        if (locationData != null) {
                            lat = locationData.lat;
                            lon = locationData.lon;
                        }

                        WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + cardPersonBean.is_one_activity_info.activity_id
                                + "/0/0/17/" + lon + "/" + lat, "", "");
                    }
                });
            } else if (cardPersonBean.is_one_club == 1 && cardPersonBean.is_one_club_info != null && cardPersonBean.is_one_club_info.logo != null) {
                llTaPlay1.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImage(getContext(), ivTaPlay1, cardPersonBean.is_one_club_info.logo);

                tvTaPlay1.setText("关注了同一个俱乐部");
                tvTaPlay1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(cardPersonBean.is_one_club_info.id));
                    }
                });
            }

        } else {
            // Only slot one is hidden here; llTopPlay and slot two are left as they are.
            llTaPlay1.setVisibility(GONE);
        }

        // 个人爱好
        FlexboxLayoutManager mPersonFlexbox;
        mPersonFlexbox = new FlexboxLayoutManager(getContext());
        mPersonFlexbox.setFlexWrap(FlexWrap.WRAP);
        mPersonFlexbox.setFlexDirection(FlexDirection.ROW);
        // A second wrapping flexbox, so the full tag list also flows over several lines.
        rvPersonInterest.setLayoutManager(mPersonFlexbox);
        RecyclerArrayAdapter<String> interestAdapter = new PersonInterestAdapter(getContext());
        rvPersonInterest.setAdapter(interestAdapter);

        // Null interests become an empty list on the bean so that the appends below can run.
        if (cardPersonBean.interests == null) {
            cardPersonBean.interests = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(cardPersonBean.constellation)) {
            // Constellation and university are appended to the bean's own list after the top row
            // was filled, so they appear only in this full list and not among the top tags.
            cardPersonBean.interests.add(cardPersonBean.constellation);
        }
        if (!TextUtils.isEmpty(cardPersonBean.university)) {
            cardPersonBean.interests.add(cardPersonBean.university);
        }
        interestAdapter.addAll(cardPersonBean.interests);
        // The list is hidden when there are no interests, no constellation and no university.
        if (interestAdapter.getAllData().size() == 0) {
            rvPersonInterest.setVisibility(GONE);
        } else {
            rvPersonInterest.setVisibility(VISIBLE);
        }

        //动态
        List<CardPersonDynamicBean> dynamicList = cardPersonBean.dynamic;
        if (dynamicList != null && dynamicList.size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            // Marks each entry that starts a new day: the first entry always, and each later entry
            // whose created day differs from its previous neighbour. For example, days D1, D1, D2,
            // D1 give title, none, title, title. Because each entry is compared only with its
            // neighbour, one header per day needs the list to be in date order.
            for (int i = 0; i < dynamicList.size(); i++) {
                CardPersonDynamicBean dynamicBean = dynamicList.get(i);
                if (i == 0) dynamicBean.isTitle = true;
                else {
                    CardPersonDynamicBean lastDynamicBean = dynamicList.get(i - 1);
                    if (!TimeUtils.isSameDay(lastDynamicBean.created, dynamicBean.created)) {
                        dynamicBean.isTitle = true;
                    }
                }
            }
        } else rvList.setVisibility(View.GONE);
        mCardPersonDynamicAdapter = new CardPersonDynamicAdapter(getContext(), new CardPersonDynamicAdapter.OnDynamicLikeClickListener() {
            @Override
            public void onDynamicLikeClick(int position, int id, int isLike) {
                // The request flips the current state: a post already liked (isLike 1) sends 2 and
                // any other value sends 1; the row itself changes in likeDynamic, not here.
                mLikeDynamicPresenter.likePersonDynamic(position, id, (isLike == 1) ? 2 : 1);
            }

            @Override
            public void onTitleClick(CardPersonDynamicBean dynamicBean) {
                dynamicClick(dynamicBean);
            }
        });
        rvList.setAdapter(mCardPersonDynamicAdapter);
        rvList.setNestedScrollingEnabled(true);

        // Items are added after their title flags are set, so the adapter gets the flagged beans.
        mCardPersonDynamicAdapter.addAll(cardPersonBean.dynamic);

        //人脸+实名认证
        int isRealAvatar = cardPersonBean.is_real_avatar;
        // Both checks show the double image, only is_real_avatar shows the face image, only
        // is_face_check shows the name image, and neither hides the badge.
        if (isRealAvatar == 1 && cardPersonBean.is_face_check == 1) {
            ivVerifyState.setVisibility(VISIBLE);
            ivVerifyState.setImageResource(R.drawable.img_real_double_verify);
        } else if (isRealAvatar == 1) {
            ivVerifyState.setVisibility(VISIBLE);
            ivVerifyState.setImageResource(R.drawable.img_real_face_verify);
        } else if (cardPersonBean.is_face_check == 1) {
            ivVerifyState.setVisibility(VISIBLE);
            ivVerifyState.setImageResource(R.drawable.img_real_name_verify);
        } else {
            ivVerifyState.setVisibility(GONE);
        }
    }

    private void dynamicClick(CardPersonDynamicBean dynamicBean) {
        // An extend string of two characters or fewer, such as "{}" or "[]", cannot hold a field,
        // so it is skipped before parsing; a null parse result also ends the call.
        if (TextUtils.isEmpty(dynamicBean.extend) || dynamicBean.extend.length() <= 2) {
            return;
        }
        // 获取跳转链接自定义参数
        PersonDynamicExtendBean extendBean = WillJsonParseUtils.fromJson(dynamicBean.extend, PersonDynamicExtendBean.class);
        if (extendBean == null) return;

        // Type 1 opens an activity page, or shows a short toast if the activity is marked deleted.
        // Types 2 and 3 open a club page, type 7 opens the given link in the web view, and any
        // other type does nothing.
        if (dynamicBean.type == 1) {
            if (dynamicBean.is_delete == 1) {
                ToastUtil.showShort("活动已删除");
                return;
            }

            double lat = 0;
            double lon = 0;
            HomeLocationBean locationData = BaseApplication.instance().getCurrentLocation();
            if (locationData != null) {
                lat = locationData.lat;
                lon = locationData.lon;
            }

            // Same URL layout as the card's play row, but with the segment 24 where that row uses
            // 17.
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + extendBean.activity_id + "/0/0/24/" + lon + "/" + lat, "", "");
        } else if (dynamicBean.type == 2 || dynamicBean.type == 3) {
            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(extendBean.club_id));
        } else if (dynamicBean.type == 7) {
            // 内链
            WebViewActivity.startFromInside(getContext(), extendBean.jump_url, extendBean.bg_color, "" + extendBean.company_id);
        }
    }

    /**
     * 顶部Indicators
     */
    private void initIndicator(CardPersonBean cardPersonBean) {
        // The picture list is the JSON array parsed from image_list, or only the logo when
        // image_list is empty; a parse that returns null leaves the list empty.
        List<String> picList = new ArrayList<>();
        if (TextUtils.isEmpty(cardPersonBean.image_list)) {
            picList.add(cardPersonBean.logo);
        } else {
            List<String> imageList = WillJsonParseUtils.fromJson(cardPersonBean.image_list, new TypeToken<List<String>>() {
            }.getType());
            if (imageList != null) {
                picList.addAll(imageList);
            }
        }
        // An empty list gets one empty entry, so the pager always has a page and picList.size() is
        // at least 1, which updateIndicator divides by.
        if (picList.size() == 0) {
            picList.add("");
        }
        cardPersonBean.picList = picList;

        // Old dots are removed first, so repeated calls do not stack dots.
        mIndicator.removeAllViews();
        // Dots appear only for two or more photos.
        if (cardPersonBean.picList.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
            setupIndicator(cardPersonBean.picList.size(), mIndicator);
        } else {
            mIndicator.setVisibility(View.GONE);
        }

        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getContext(), picList);
        picBanner.setAdapter(mAdapter);
        // Keeps up to three pages on each side attached; setScrollable(false) stops swiping, so
        // only the tap areas change pages.
        picBanner.setOffscreenPageLimit(3);
        picBanner.setScrollable(false);
    }

    private void setupIndicator(int count, LinearLayout layout) {
        // Adds one dot per photo with the first one selected; setMargins takes pixels, so the 5
        // does not scale with density.
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(getContext());
            indicator.setImageResource(i == 0 ? R.drawable.dot_selected : R.drawable.dot_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            layout.addView(indicator, params);
        }
    }

    private void shakeAnimation1(float oritation) {
        // Tilts the stack around its vertical axis from 0 to the given degrees and back over 300
        // ms, with one light vibration, as feedback when the photo changes.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(stackView, "rotationY", 0, oritation, 0);
        objectAnimator.setDuration(300);
        objectAnimator.start();

        // 触发一次弱震动
        VibrationUtils.vibrateLight();
    }

    private void shakeAnimation2(float oritation) {
        // One repeat plays the 200 ms tilt twice (400 ms in all), and a second vibration fires
        // after 200 ms so that each pass gets one; used when no photo change is possible.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(stackView, "rotationY", 0, oritation, 0);
        objectAnimator.setDuration(200);
        objectAnimator.setRepeatCount(1);
        objectAnimator.start();

        // 连续触发两次弱震动（间隔200ms）
        VibrationUtils.vibrateLight();
        stackView.postDelayed(new Runnable() {
            @Override
            public void run() {
                VibrationUtils.vibrateLight();
            }
        }, 200);
    }

    private void updateIndicator(int selectedIndex) {
        // The modulo keeps n within the photo count. Callers pass indices in range, so with three
        // photos index 2 gives 2: the third dot is selected and all the others are reset.
        int n = selectedIndex % cardPersonBean.picList.size();
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ImageView indicator = (ImageView) mIndicator.getChildAt(i);
            indicator.setImageResource(i == n ? R.drawable.dot_selected : R.drawable.dot_normal);
        }
    }

    public ImageView getIvLike() {
        return ivLike;
    }

    public ImageView getIvUnLike() {
        return ivUnLike;
    }

    public void setOnPersonCardClickListener(OnPersonCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void likeDynamic(int position, int isLike) {
        // Called back by the presenter: sets is_like to 1 or 0, moves like_count by one in the
        // same direction, then redraws only that row. The position must still be valid in the
        // adapter's data.
        mCardPersonDynamicAdapter.getAllData().get(position).is_like = (isLike == 1) ? 1 : 0;
        if (isLike == 1) {
            mCardPersonDynamicAdapter.getAllData().get(position).like_count++;
        } else {
            mCardPersonDynamicAdapter.getAllData().get(position).like_count--;
        }
        mCardPersonDynamicAdapter.notifyItemChanged(position);
    }

    /**
     * Tap callbacks that the card forwards to its host; onMessageClick receives the shown user's
     * id and pick flag.
     */
    public interface OnPersonCardClickListener {
        void onMessageClick(int userId, int isPick);

        void onReturnClick();

        void onPickClick();
    }
}
