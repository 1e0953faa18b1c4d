/*
 * Turns a list of ActiveCommonListBean items into a RecyclerView feed with seven row kinds.
 * getViewType picks a kind from the isAd and isFilter flags, then a non-null activity_list, then
 * activity_type, and OnCreateViewHolder builds the matching inner holder, whose setData fills the
 * row. The club holder, ActiveViewHolder2, carries most of the logic: it derives times, prices, a
 * status badge, the sign-up button and the counters from the bean. It may also own a looping muted
 * video and a one-second countdown, which are stopped on rebind, in onViewRecycled or when the
 * host reaches ON_DESTROY. Subscription taps go to the StationPresenter built in each constructor,
 * and setStationSuccess writes a status back into the bean and redraws that row. The filter row
 * only forwards taps to OnFilterClickListener, and the company row nests a fresh instance of this
 * adapter for its first activity.
 */
package com.calvoria.zbase.active;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.ActiveCreateInfoBean;
import com.calvoria.zbase.bean.ActiveJoinUserInfoBean;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.HomeModuleObjBean;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.bean.PayUseTimeBean;
import com.calvoria.zbase.data.StartMiniClubActiveActivity;
import com.calvoria.zbase.data.StartMiniClubActiveShareActivity;
import com.calvoria.zbase.data.StartRunGroupActiveListActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ShowDisLikeDlgUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastForResUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.URLParamParser;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.videocache.ProxyVideoCacheManager;
import com.calvoria.zbase.widget.CenterAlignImageSpan;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.DisLikeDialog;
import com.calvoria.zbase.widget.homeviews.HomeAdView;
import com.calvoria.zbase.widget.imageview.RatioImageView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;

public class ActiveCommonListAdapter extends RecyclerArrayAdapter<ActiveCommonListBean> implements IStationView {

    /**
     * Screen code given by the caller, left at 0 by the two constructors without it. Club rows
     * test it for > 0 (hide the divider, white card background) and for 9, and common rows test it
     * for 3. It never changes after construction, so a background set for from > 0 never needs
     * resetting.
     */
    private int from;

    /**
     * View-type ids returned by getViewType and matched in OnCreateViewHolder. type_club_title is
     * 99 while the rest run 0 to 5, and every id must stay distinct or two kinds would share a
     * holder.
     */
    private final int type_recommend_tip = 0;
    private final int type_common = 1;
    private final int type_club = 2;
    private final int type_club_title = 99;
    private final int type_company = 3;
    private final int type_filter = 4;
    private final int type_ad = 5;

    /**
     * Copied unchanged into the club detail URLs built in the row click, and handed to the nested
     * adapter that ActiveViewHolder3 creates.
     */
    private int mSource;
    /**
     * Built in every constructor with this adapter as its IStationView. The sign-up button calls
     * statisticsData with a status, the activity id and the row's data position, and
     * setStationSuccess, which this class implements from that interface, takes a status and a
     * position.
     */
    private StationPresenter mStationPresenter;
    /**
     * Null unless one of the last two constructors is used. While it is null, each filter-row tap
     * does nothing at all, not even the tab highlight change.
     */
    private OnFilterClickListener mOnFilterClickListener;

    /**
     * Leaves from at 0 and sets no filter listener. ActiveViewHolder3 uses this form for its
     * nested list, so nested club rows keep the divider and get no card background.
     */
    public ActiveCommonListAdapter(Context context, int source) {
        super(context);
        mStationPresenter = new StationPresenter(this);
        this.mSource = source;
    }

    /**
     * Sets the screen code but no filter listener, so a filter row shown by this adapter cannot
     * report taps.
     */
    public ActiveCommonListAdapter(Context context, int from,int source) {
        super(context);
        this.from = from;
        this.mSource = source;
        mStationPresenter = new StationPresenter(this);
    }

    /**
     * Sets the filter listener with from left at 0, so the margin and background rules that depend
     * on from do not apply.
     */
    public ActiveCommonListAdapter(Context context, OnFilterClickListener onFilterClickListener,int source) {
        super(context);
        mOnFilterClickListener = onFilterClickListener;
        mStationPresenter = new StationPresenter(this);
        this.mSource = source;
    }

    /**
     * Sets all three values. Each assignment stands alone, so their order here has no effect.
     */
    public ActiveCommonListAdapter(Context context, int from, OnFilterClickListener onFilterClickListener,int source) {
        super(context);
        this.from = from;
        mOnFilterClickListener = onFilterClickListener;
        mStationPresenter = new StationPresenter(this);
        this.mSource = source;
    }

    /**
     * Builds the holder for each id from getViewType. An id outside the seven known ones falls
     * back to ActiveViewHolder2, the same holder as type_club.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == type_recommend_tip) {
            return new ActiveViewHolder0(parent);
        } else if (viewType == type_common) {
            return new ActiveViewHolder1(parent);
        } else if (viewType == type_club) {
            return new ActiveViewHolder2(parent);
        }else if (viewType == type_club_title) {
            return new ActiveViewHolder99(parent);
        }else if (viewType == type_company) {
            return new ActiveViewHolder3(parent);
        }else if (viewType == type_filter) {
            return new ActiveViewHolder4(parent);
        }else if (viewType == type_ad) {
            return new ActiveViewHolder5(parent);
        }
        return new ActiveViewHolder2(parent);
    }

    /**
     * Checks run in priority order: isAd beats isFilter, which beats a non-null activity_list, and
     * only then is activity_type read. Example: an item with isFilter true and activity_type 4 is
     * drawn as the filter bar, not a club row. Types 4 and 6 share the club layout, 0 is the
     * recommend header, 99 the club title, and any other type becomes a common row.
     */
    @Override
    public int getViewType(int position) {
        if (getItem(position).isAd){
            return type_ad;
        }
        if (getItem(position).isFilter){
            return type_filter;
        }
        if (getItem(position).activity_list != null) {//公司动态
            return type_company;
        }else {
            if (getItem(position).activity_type == 0){//推荐标题
                return type_recommend_tip;
            }else if (getItem(position).activity_type == 4 || getItem(position).activity_type == 6){
                return type_club;
            }else if (getItem(position).activity_type == 99){//益长活
                return type_club_title;
            }else {
                return type_common;
            }
        }

    }

    /**
     * True when each entry is exactly one more than the one before: [3,4,5] passes, [1,3] fails. A
     * list with zero or one entry passes because the loop body never runs. Order counts, and the
     * caller builds the list in the order the days arrive in the JSON, so [5,4] fails.
     */
    public boolean isContinuous(List<Integer> weekList) {
        for (int i = 1; i < weekList.size(); i++) {
            if (weekList.get(i) - weekList.get(i - 1) != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * position indexes getAllData directly, so it must be a data position; the sign-up button
     * passes getDataPosition(). A status of 1 gives the subscribed toast, and any other value
     * gives the cancelled toast.
     */
    @Override
    public void setStationSuccess(int status, int position) {
        getAllData().get(position).is_station = status;
        notifyItemChanged(position);
        String str = "订阅成功";
        if (status != 1) {
            str = "取消订阅";
        }
        new ToastForResUtil(getContext(), R.layout.common_toast_with_img_layout, str).show();
    }

    /**
     * Header row for activity_type 0; it shows only the bean's recommendTip.
     */
    public class ActiveViewHolder0 extends BaseViewHolder<ActiveCommonListBean> {

        public TextView tvRecommendTip;

        public ActiveViewHolder0(ViewGroup itemView) {
            super(itemView, R.layout.item_new_actvie_recommend_tip);
            tvRecommendTip = $(R.id.tvRecommendTip);
        }

        @Override
        public void setData(ActiveCommonListBean item) {
            super.setData(item);
            tvRecommendTip.setText(item.recommendTip);
        }
    }

    /**
     * Row for every activity_type not routed elsewhere: cover, title, a date range, the organizer
     * and a status badge. Tapping it opens a mini program or an in-app web page, chosen from
     * jumpurl.
     */
    public class ActiveViewHolder1 extends BaseViewHolder<ActiveCommonListBean> {

        private RatioImageView ivPic;
        private ImageView ivBelong;
        private TextView tvStatus;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvName2;
        private TextView tvTime2;
        private TextView actType;
        private TextView tvBelong;
        private ImageView ivShowTime;

        public ActiveViewHolder1(ViewGroup parent) {
            super(parent, R.layout.item_active_new_common);
            ivPic = $(R.id.ivPic);
            tvStatus = $(R.id.tvStatus);
            tvTitle = $(R.id.tvName);
            tvTime = $(R.id.tvTime);
            ivBelong = $(R.id.ivBelong);
            tvName2 = $(R.id.tvName2);
            tvTime2 = $(R.id.tvTime2);
            actType = $(R.id.actType);
            tvBelong = $(R.id.tvBelong);
            ivShowTime = $(R.id.ivShowTime);
        }

        @Override
        public void setData(final ActiveCommonListBean item) {
            super.setData(item);
            // position is the index of the item before this one. Every branch sets topMargin
            // because the holder is reused, and a margin left from another item would otherwise
            // stay. Example: the row at data index 5 checks index 4, and if that is the filter bar
            // it takes the _margin_10 dimen. With from 3, the first row (position -1) takes
            // margin_10. Here the test is position > 0, so a filter at index 0 does not trigger
            // the first branch.
            int position = getDataPosition() - 1;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (position > 0 && getAllData().get(position).isFilter){
                layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen._margin_10);
            }else if (from == 3 && position==-1){
                layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
            }else {
                layoutParams.topMargin = 0;
            }
            GlideUtils.loadRoundImageView(getContext(), ivPic, item.logo, 8);
            tvTitle.setText(item.title);
            // start_time and end_time go to mil2YMD as they are here, while the second date line
            // below passes them times 1000 to longTimeToStrYYMM. Each helper takes its own input
            // form.
            String startTime = TimeUtils.mil2YMD(item.start_time);
            String endTime = TimeUtils.mil2YMD(item.end_time);
            String s1 = "活动时间：" + startTime + "～" + endTime;
            tvTime.setText(s1);
            // A value of 1 shows a second title, a second date line and the type label. Any other
            // value hides all three, so text from an earlier bind stays out of sight.
            if (item.is_show_activity_type_new == 1) {
                tvName2.setVisibility(View.VISIBLE);
                tvTime2.setVisibility(View.VISIBLE);
                actType.setVisibility(View.VISIBLE);
                tvName2.setText(item.title);
                String time1 = TimeUtils.longTimeToStrYYMM(item.start_time * 1000L);
                String time2 = TimeUtils.longTimeToStrYYMM(item.end_time * 1000L);
                String s2 = "活动时间：" + time1 + "-" + time2;
                tvTime2.setText(s2);
                actType.setText(item.show_activity_type_new);
            } else {
                tvName2.setVisibility(View.GONE);
                tvTime2.setVisibility(View.GONE);
                actType.setVisibility(View.GONE);
            }
            if (item.is_show_time == 1){
                ivShowTime.setVisibility(View.VISIBLE);
            }else {
                ivShowTime.setVisibility(View.GONE);
            }
            // The organizer name and round avatar come from created_info; both calls are skipped
            // when it is null.
            ActiveCreateInfoBean bean = item.created_info;
            if (bean != null) {
                tvBelong.setText(bean.name);
                GlideUtils.loadCircleImage(getContext(), ivBelong, item.created_info.logo);
            }
            // Two chains read the same code, the first for the badge colour and the second for the
            // label. Codes 2 and 4 share the orange badge, and any value outside 1 to 4 gets the
            // gray badge and the ended label.
            int startStatus = item.start_status;
            if (startStatus == 1) {//1报名中 2待报名  3进行中 4待开始 5已结束
                tvStatus.setBackgroundResource(R.drawable.bg_status_right_blue);
            } else if (startStatus == 2 || startStatus == 4) {
                tvStatus.setBackgroundResource(R.drawable.bg_status_right_oriange);
            } else if (startStatus == 3) {
                tvStatus.setBackgroundResource(R.drawable.bg_status_right_green);
            } else {
                tvStatus.setBackgroundResource(R.drawable.bg_status_right_gray);
            }
            if (startStatus == 1) {
                tvStatus.setText("报名中");
            } else if (startStatus == 2) {
                tvStatus.setText("待报名");
            } else if (startStatus == 3) {
                tvStatus.setText("进行中");
            } else if (startStatus == 4) {
                tvStatus.setText("待开始");
            } else {
                tvStatus.setText("已结束");
            }
            // jumpurl is read when the tap happens. If it contains openMiniProgram?, the query is
            // parsed for gh_id and path and a mini program is opened; any exception from parsing
            // or launching is only printed. Otherwise WebViewActivity opens jumpurl with bg_color
            // and company_id turned into text.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.jumpurl.contains("openMiniProgram?")) {//打开小程序
                        try {
                            Map<String, String> maps = URLParamParser.parseQueryString(item.jumpurl);
                            String appId = maps.get("gh_id");
                            String path = maps.get("path");
                            OpenAppUtils.openMiniProgram(getContext(), appId, path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        WebViewActivity.startFromInside(getContext(), item.jumpurl, item.bg_color,item.company_id + "");
                    }
                }
            });
        }
    }

    /**
     * Row for club and match items (activity_type 4 or 6) and the fallback for unknown view ids.
     * It owns the row's VideoView and at most one CountDownTimer, and onViewRecycled on the
     * adapter reads both fields directly to stop them.
     */
    public class ActiveViewHolder2 extends BaseViewHolder<ActiveCommonListBean> {
        private ImageView ivPic;
        private TextView tvStatus;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvAddress;
        private TextView tvBelong;
        private ImageView ivLogo;
        private TextView tvDistance;
        private TextView tvOriginPrice;
        private TextView tvDiscount;
        private TextView tvToJoin;
        private ImageView ivFenXiao;
        private ImageView ivLottery;
        private TextView tvLevel;
        private ImageView iv2, iv3;
        private VideoView mPlayer;
        private LinearLayout llSexCount;
        private TextView tvMan, tvManCount, tvWoman, tvWomanCount;
        private TextView text1, text2, text3;
        private TextView text0;
        private ImageView ivStatus;
        /**
         * The running lottery countdown for the bound item, or null. It is set only in setData
         * when group_pay_type is 3, and it is cleared by the next bind, by onViewRecycled and by
         * cancelTimerAtDestroy.
         */
        private CountDownTimer timer1;
        /**
         * Cancels the countdown when the screen is destroyed: a row still shown then is never
         * recycled, so onViewRecycled would not stop it before the draw time.
         */
        private final LifecycleEventObserver cancelTimerAtDestroy = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Only ON_DESTROY acts. The null check covers a timer that a rebind or recycling
                // has already cancelled.
                if (event == Lifecycle.Event.ON_DESTROY && timer1 != null) {
                    timer1.cancel();
                    timer1 = null;
                }
            }
        };
        private LinearLayout llCountDown;
        private TextView tvDay;
        private TextView tvHonor;
        private TextView tvMinute;
        private TextView tvSecond;
        private TextView tvAvgPrice;
        private ConstraintLayout clGroup;
        private RecyclerView rvJoinHeads;
        private LinearLayout llAddress;
        private TextView tvLottery;
        private View line;
        private TextView tvActType;
        private ImageView ivVideoIcon;
        private TextView tvAAStatus;

        public ActiveViewHolder2(ViewGroup parent) {
            super(parent, R.layout.item_active_new_club);
            ivPic = $(R.id.ivPic);
            tvStatus = $(R.id.tvStatus);
            tvName = $(R.id.tvName);
            tvTime = $(R.id.tvTime);
            tvAddress = $(R.id.tvAddress);
            tvBelong = $(R.id.tvBelong);
            ivLogo = $(R.id.ivLogo);
            tvDistance = $(R.id.tvDistance);
            rvJoinHeads = $(R.id.rvJoinHeads);
            text0 = $(R.id.text0);
            text1 = $(R.id.text1);
            text2 = $(R.id.text2);
            text3 = $(R.id.text3);
            tvToJoin = $(R.id.tvToJoin);
            ivFenXiao = $(R.id.ivFenXiao);
            tvLevel = $(R.id.tvLevel);
            tvLottery = $(R.id.tvLottery);
            // The join avatars scroll horizontally. The layout manager is set once here, while
            // checkUsers attaches a new adapter on each bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvJoinHeads.setLayoutManager(layoutManager);
            iv2 = $(R.id.iv2);
            clGroup = $(R.id.clGroup);
            iv3 = $(R.id.iv3);
            ivStatus = $(R.id.ivStatus);
            tvAvgPrice = $(R.id.tvAvgPrice);
            tvOriginPrice = $(R.id.tvOriginPrice);
            tvDiscount = $(R.id.tvDiscount);
            ivLottery = $(R.id.ivLottery);
            line = $(R.id.line);
            ivVideoIcon = $(R.id.ivVideoIcon);
            mPlayer = $(R.id.player);
            // Clips the player to the outline from MyViewOutlineProvider, built from 8dp converted
            // to pixels; setClipToOutline makes the clip take effect.
            mPlayer.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8)));
            mPlayer.setClipToOutline(true);
            tvActType = $(R.id.tvActType);
            llCountDown = $(R.id.llCountDown);
            tvDay = $(R.id.tvDay);
            tvHonor = $(R.id.tvHonor);
            tvMinute = $(R.id.tvMinute);
            tvSecond = $(R.id.tvSecond);
            llAddress = $(R.id.llAddress);
            tvAAStatus = $(R.id.tvAAStatus);
            llSexCount = $(R.id.llSexCount);
            tvMan = $(R.id.tvMan);
            tvManCount = $(R.id.tvManCount);
            tvWoman = $(R.id.tvWoman);
            tvWomanCount = $(R.id.tvWomanCount);
        }

        /**
         * Avatars appear only when sign_user_list is non-empty and status is not 0; status 0 is
         * drawn as deleted further down. A new ActiveJoinedFaceAdapter per bind keeps avatars from
         * a previous item out. The stored UID must be digits for parseInt, and it defaults to "0"
         * when absent.
         */
        private void checkUsers(final ActiveCommonListBean item) {
            if (item.sign_user_list != null && item.sign_user_list.size() > 0 && item.status != 0) {
                rvJoinHeads.setVisibility(View.VISIBLE);
                RecyclerArrayAdapter<ActiveJoinUserInfoBean> recyclerArrayAdapter = new ActiveJoinedFaceAdapter(getContext());
                rvJoinHeads.setAdapter(recyclerArrayAdapter);
                String UID = SharedPreferencesUtil.getInstance().getString("UID", "0");
                int userId = Integer.parseInt(UID);
                // With three or fewer users all are shown, and only the last one can be marked
                // isMine. The flag is set on the bean inside item.sign_user_list, so it stays true
                // on later binds of the same item.
                if (item.sign_user_list.size() <= 3) {
                    if (item.sign_user_list.get(item.sign_user_list.size() - 1).user_id == userId) {
                        item.sign_user_list.get(item.sign_user_list.size() - 1).isMine = true;
                    }
                    recyclerArrayAdapter.addAll(item.sign_user_list);
                } else {
                    // With more than three users, the fourth slot is either the current user,
                    // marked isMine, or an empty ActiveJoinUserInfoBean. That empty bean is
                    // inserted at index 3 of a copy of item.sign_user_list. Only the first four
                    // entries are shown.
                    List<ActiveJoinUserInfoBean> showUsers = new ArrayList<>(item.sign_user_list);
                    // The copy holds the same bean objects, so isMine set here also marks the bean
                    // in item.sign_user_list. Example: users 7, 8, 9, 12, 15 with current user 12
                    // show 7, 8, 9, 12 with 12 marked. With current user 3, the copy becomes 7, 8,
                    // 9, blank, 12, 15 and shows 7, 8, 9, blank.
                    if (showUsers.get(3).user_id == userId)
                        showUsers.get(3).isMine = true;
                    else
                        showUsers.add(3, new ActiveJoinUserInfoBean());
                    recyclerArrayAdapter.addAll(showUsers.subList(0, 4));

                }
            } else {
                rvJoinHeads.setVisibility(View.GONE);
            }

        }

        /**
         * tvWoman's left padding is cleared first because the holder is reused; the margin_2
         * padding returns only when both counts sit side by side. Example: man_count 3 and
         * woman_count 0 show only the man views with "3". When both counts are 0 the whole
         * llSexCount row is hidden, which undoes the VISIBLE that each caller sets just before the
         * call.
         */
        private void setSexCount(final ActiveCommonListBean item) {
            tvWoman.setPadding(0, 0, 0, 0);
            if (item.man_count > 0 && item.woman_count > 0) {
                tvMan.setVisibility(View.VISIBLE);
                tvManCount.setVisibility(View.VISIBLE);
                tvWoman.setVisibility(View.VISIBLE);
                tvWomanCount.setVisibility(View.VISIBLE);
                tvManCount.setText(item.man_count + "");
                tvWomanCount.setText(item.woman_count + "");
                tvWoman.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_2), 0, 0, 0);
            } else if (item.man_count > 0) {
                tvMan.setVisibility(View.VISIBLE);
                tvManCount.setVisibility(View.VISIBLE);
                tvWoman.setVisibility(View.GONE);
                tvWomanCount.setVisibility(View.GONE);
                tvManCount.setText(item.man_count + "");
            } else if (item.woman_count > 0) {
                tvMan.setVisibility(View.GONE);
                tvManCount.setVisibility(View.GONE);
                tvWoman.setVisibility(View.VISIBLE);
                tvWomanCount.setVisibility(View.VISIBLE);
                tvWomanCount.setText(item.woman_count + "");
            } else {
                llSexCount.setVisibility(View.GONE);
            }
        }

        /**
         * Builds the button label from paytype: 1 gives a price label, 4 the AA label, and any
         * other value the plain sign-up text. The background always goes on tvToJoin, and every
         * caller passes tvToJoin as textView as well.
         */
        private void setToJoinText(TextView textView, final ActiveCommonListBean item) {
            tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
            if (item.paytype == 1) {
                if (item.group_count > 1) {
                    // The suffix after the amount is four characters long, so length - 3 stops the
                    // 11sp span just before the space. Example: if stripZero returns "29", s1 has
                    // 7 characters, the ¥ at index 0 gets 8sp, and indices 1 to 4 ("29" plus the
                    // next character) get 11sp. The single-group label below has a three-character
                    // suffix, so there the 11sp span covers only the amount.
                    String s1 = "¥" + NumberUtils.stripZero(item.avg_price) + "起 报名";
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(s1);
                    spannableString.setSpan(new AbsoluteSizeSpan(8, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(11, true), 1, spannableString.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                } else {
                    // Same spans as above. Here the suffix is exactly the last three characters,
                    // so only the amount is enlarged.
                    String s1 = "¥" + NumberUtils.stripZero(item.avg_price) + " 报名";
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(s1);
                    spannableString.setSpan(new AbsoluteSizeSpan(8, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(11, true), 1, spannableString.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                }
            } else if (item.paytype == 4) {
                //AA制
                String s1 = "AA制 报名";
                // Only the first three characters get the 11sp size; the sign-up word after the
                // space keeps the view's own size.
                SpannableStringBuilder spannableString = new SpannableStringBuilder(s1);
                spannableString.setSpan(new AbsoluteSizeSpan(11, true), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            } else {
                textView.setText("立即报名");
            }
        }

        @Override
        public void setData(final ActiveCommonListBean item) {
            super.setData(item);

            // Unlike the common row, index 0 counts here, so a row right after a filter at index 0
            // also gets _margin_10. topMargin is set in both branches because the holder is
            // reused.
            int position = getDataPosition() - 1;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (position >= 0 && getAllData().get(position).isFilter) {
                layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen._margin_10);
            } else {
                layoutParams.topMargin = 0;
            }

            // The divider hides when the bean sets hideLine or on any screen with from > 0, and
            // those screens also get the white card background. The from 9 block comes after this
            // one and overrides both results: the first data row gets _margin_10 and the divider
            // is always shown.
            if (item.hideLine || from > 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            if (from > 0) {
                itemView.setBackgroundResource(R.drawable.bg_ffffff_8);
            }
            if (from == 9) {
                if (getDataPosition() == 0) {
                    layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen._margin_10);
                } else {
                    layoutParams.topMargin = 0;
                }
                line.setVisibility(View.VISIBLE);
            }
            // Three time formats are prepared. Types 1 to 3 get date only, yymmdd1-yymmdd2. Other
            // types get date, weekday and clock for the start, followed by just the end clock when
            // isSameDay holds, or by the full end otherwise. isSameDay and mil2HHmm take the raw
            // fields, and the other helpers take them times 1000.
            long startMills = item.start_time * 1000L;
            String startTime = TimeUtils.longTimeToStrYYMM(startMills);
            String startWeek = WeekTextUtils.getWeekFromDate(startMills);
            String startYYMMdd = TimeUtils.mil2HHmm(item.start_time);
            String endTime = TimeUtils.longTimeToStrYYMM(item.end_time * 1000L);
            String endWeek = WeekTextUtils.getWeekFromDate(item.end_time * 1000L);
            String endYYMMdd = TimeUtils.mil2HHmm(item.end_time);
            String time1 = startTime + " " + startWeek + " " + startYYMMdd;
            String time2 = endTime + " " + endWeek + " " + endYYMMdd;
            String yymmdd1 = TimeUtils.mil2YMD(item.start_time * 1000L);
            String yymmdd2 = TimeUtils.mil2YMD(item.end_time * 1000L);
            // time is only shown in the last branch below, for rows that are neither
            // group_pay_type 1 or 3 nor activity_type 6.
            String time;
            int activity_type = item.activity_type;
            if (activity_type == 1 ||
                    activity_type == 2 ||
                    activity_type == 3) {
                time = yymmdd1 + "-" + yymmdd2;
            } else {
                if (TimeUtils.isSameDay(item.start_time, item.end_time)) {
                    time = time1 + "-" + endYYMMdd;
                } else {
                    time = time1 + "-" + time2;
                }
            }
            // The image span covers index 0 to 1, so the icon is drawn in place of the title's
            // first character. An empty title would make setSpan throw IndexOutOfBoundsException.
            if (item.is_brz == 1) {
                Drawable yzyhIcon = getContext().getResources().getDrawable(R.drawable.img_yzry_active_logo);
                yzyhIcon.setBounds(0, 0, yzyhIcon.getMinimumWidth(), yzyhIcon.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(yzyhIcon);
                SpannableString spannableString = new SpannableString(item.title);
                spannableString.setSpan(imageSpan, 0, 1, 1);
                tvName.setText(spannableString);
            } else {
                tvName.setText(item.title);
            }
            llCountDown.setVisibility(View.GONE);
            // The holder is reused across items, so a countdown left from the previous bind is
            // cancelled here, before any new one is made. Otherwise two timers would write into
            // the same four text views.
            if (timer1 != null) {
                timer1.cancel();
                timer1 = null;
            }
            // Group-buy rows build the time line from the group_pay_use_time JSON instead of the
            // start and end fields. Each weekday token becomes a 周-prefixed label plus a number
            // from 1 to 7, with 日 as 7, and any other token is dropped. A null parse result clears
            // the text.
            if (item.group_pay_type == 1) {
                //列表时间
                PayUseTimeBean payUseTimeBean = WillJsonParseUtils.fromJson(item.group_pay_use_time, PayUseTimeBean.class);
                if (payUseTimeBean != null) {
                    List<Integer> weekList = new ArrayList();
                    List<String> showList = new ArrayList();
                    // Each token is compared with all seven day characters, and at most one of
                    // them can match, so each known token adds exactly one label and one number.
                    for (String str : payUseTimeBean.list) {
                        if (str.equals("一")) {
                            showList.add("周一");
                            weekList.add(1);
                        }
                        if (str.equals("二")) {
                            showList.add("周二");
                            weekList.add(2);
                        }
                        if (str.equals("三")) {
                            showList.add("周三");
                            weekList.add(3);
                        }
                        if (str.equals("四")) {
                            showList.add("周四");
                            weekList.add(4);
                        }
                        if (str.equals("五")) {
                            showList.add("周五");
                            weekList.add(5);
                        }
                        if (str.equals("六")) {
                            showList.add("周六");
                            weekList.add(6);
                        }
                        if (str.equals("日")) {
                            showList.add("周日");
                            weekList.add(7);
                        }
                    }

                    // Examples: 一,二,三 gives first 至 last plus the hour text; all seven days give
                    // the hour text alone; 一,三 or a single day are joined with 、 and followed by
                    // the hour text. If no token matched, the list is empty and the line is a
                    // space followed by the hour text.
                    if (showList.size() > 1 && isContinuous(weekList)) {
                        if (showList.size() == 7) {
                            tvTime.setText(payUseTimeBean.hour);
                        } else {
                            tvTime.setText(showList.get(0) + "至" + showList.get(showList.size() - 1) + " " + payUseTimeBean.hour);
                        }
                    } else {
                        String result = TextUtils.join("、", showList);
                        tvTime.setText(result + " " + payUseTimeBean.hour);
                    }
                } else {
                    tvTime.setText("");
                }

            } else if (item.group_pay_type == 3) {
                //开奖活动
                if (item.start_status == 5) {
                    // A lottery already drawn (start_status 5) shows the drawn text and starts no
                    // timer; llCountDown stays hidden from the reset above.
                    tvTime.setText("活动已开奖");
                } else {
                    // The countdown row is shown before the timer exists. When end_time times 1000
                    // is not after now, no timer starts and the row stays visible with the digits
                    // it already holds.
                    llCountDown.setVisibility(View.VISIBLE);
                    tvTime.setText("后开奖");
                    long hourTime1 = item.end_time * 1000L - TimeUtils.getNowMills();
                    if (hourTime1 > 0) {
                        System.out.println("=====列表倒计时：" + hourTime1);
                        // onTick expects getCountTimeByLong to return total hours, minutes and
                        // seconds separated by colons, with hours allowed past 24. Example:
                        // "50:07:09" gives day 02 and hour 02 (50 / 24 and 50 % 24), minute 07 and
                        // second 09.
                        timer1 = new CountDownTimer(hourTime1, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                String countTimeByLong = TimeUtils.getCountTimeByLong(millisUntilFinished);

                                String[] split = countTimeByLong.split(":");
                                int hour = Integer.parseInt(split[0]);
                                int day = hour / 24;
                                int hour1 = hour % 24;
                                String day1 = String.format("%02d", day);
                                String hour2 = String.format("%02d", hour1);
                                String minute = split[1];
                                String seconed = split[2];
                                tvDay.setText(day1);
                                tvHonor.setText(hour2);
                                tvMinute.setText(minute);
                                tvSecond.setText(seconed);
                            }

                            // On finish the bean itself is changed (dist_end_time 0, status 3), so
                            // the change outlives this holder and applies to later binds of the
                            // item.
                            @Override
                            public void onFinish() {
                                llCountDown.setVisibility(View.GONE);
                                item.dist_end_time = 0;
                                item.status = 3;
                                tvTime.setText("活动已开奖");
                            }
                        };
                        timer1.start();
                        // The destroy observer is added only when the context is a LifecycleOwner;
                        // otherwise only rebinding and onViewRecycled stop the timer.
                        if (getContext() instanceof LifecycleOwner) {
                            ((LifecycleOwner) getContext()).getLifecycle().addObserver(cancelTimerAtDestroy);
                        }
                    }
                }

            } else if (item.activity_type == 6) {
                //比赛类型
                String time3 = TimeUtils.mil2YMDHM(item.start_time);
                // Matches show full date and time for both ends. This branch is reached only when
                // group_pay_type is neither 1 nor 3.
                String time4 = TimeUtils.mil2YMDHM(item.end_time);
                String timeStr = time3 + "-" + time4;
                tvTime.setText(timeStr);
            } else {
                tvTime.setText(time);
            }
            // With a video_url the player uses the cache proxy URL, loops, and does not ask for
            // audio focus. needPlayVideo decides on each bind. True fades the video icon out over
            // one second, then releases and restarts the player and sets volume to 0. False fades
            // the icon back in and pauses. The cover is hidden only when the player reports
            // STATE_PLAYING while needPlayVideo is still true.
            String logo = item.logo;
            String videoUrl = item.video_url;
            GlideUtils.loadRoundImageView(getContext(), ivPic, logo, 4);
            if (!TextUtils.isEmpty(videoUrl)) {
                ivVideoIcon.setVisibility(View.VISIBLE);
                mPlayer.setVisibility(View.VISIBLE);
                mPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                mPlayer.setLooping(true);
                // getProxyUrl gives the URL the player loads, routed through
                // ProxyVideoCacheManager instead of the raw video_url.
                String proxyUrl = ProxyVideoCacheManager.getProxy(getContext()).getProxyUrl(videoUrl);
                mPlayer.setUrl(proxyUrl);
                mPlayer.setEnableAudioFocus(false);//不请求焦点(避免影响其他音乐类)
                mPlayer.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {

                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        System.out.println("==========playState:" + playState);
                        // The listener reads item.needPlayVideo when the state changes, not at
                        // bind time, so a later change to the flag on the bean is honoured.
                        if (playState == VideoView.STATE_PLAYING && item.needPlayVideo) {
                            mPlayer.setVisibility(View.VISIBLE);
                            ivPic.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                if (item.needPlayVideo) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivVideoIcon, "alpha", 0);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                    mPlayer.release();
                    mPlayer.start();
                    mPlayer.setVolume(0, 0);
                } else {
                    ivPic.setVisibility(View.VISIBLE);
                    ivPic.setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivVideoIcon, "alpha", 1);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                    mPlayer.pause();
                }
            } else {
                ivPic.setVisibility(View.VISIBLE);
                ivVideoIcon.setVisibility(View.GONE);
                mPlayer.setVisibility(View.GONE);
            }
            ActiveCreateInfoBean bean = item.created_info;
            if (bean != null) {
                tvBelong.setText(bean.name);//主办方
                GlideUtils.loadCircleImage(getContext(), ivLogo, item.created_info.logo);
            }
            // The lottery icon starts hidden on every bind; only the group_pay_type 3 branch below
            // shows it again.
            ivLottery.setVisibility(View.GONE);
            // Group-buy rows swap the address line and status badge for a price block with an
            // average price, a struck-through original price and a discount.
            if (item.group_pay_type == 1) {
                iv2.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                iv3.setVisibility(View.VISIBLE);
                clGroup.setVisibility(View.VISIBLE);
                ivStatus.setVisibility(View.VISIBLE);
                tvAvgPrice.setText(NumberUtils.stripZero(item.avg_price));
                tvOriginPrice.setText("¥" + NumberUtils.stripZero(item.original_price));
                tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                String disCount = NumberUtils.getDiscount(item.avg_price, item.original_price);
                tvDiscount.setText(disCount + "折");
                // Both prices must parse as floats, or parseFloat throws. Example: avg 80 and
                // original 100 show the original price and the discount. Avg 0, or avg at or above
                // the original, hides both. A discount string of exactly "0.00" hides only the
                // discount.
                float avg = Float.parseFloat(item.avg_price);
                float original = Float.parseFloat(item.original_price);
                if (avg == 0 || avg >= original) {
                    tvOriginPrice.setVisibility(View.GONE);
                    tvDiscount.setVisibility(View.GONE);
                } else {
                    tvOriginPrice.setVisibility(View.VISIBLE);
                    if (disCount.equals("0.00")) {
                        tvDiscount.setVisibility(View.GONE);
                    } else {
                        tvDiscount.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Lottery rows reuse the address line for the prize text, and other rows show the
                // address with the location icon. Both variants then restore the address, icon and
                // badge views that the group-buy branch hides.
                if (item.group_pay_type == 3) {
                    iv2.setImageResource(R.drawable.icon_green_lottery);
                    String s2 = "抽" + item.lucky_num + "件";
                    if (item.lucky_more == 1) {
                        //按报名追加奖品数
                        s2 = "按报名追加奖品数";
                    }
                    // The prize shows lucky_price divided by 100, and lucky_more 1 replaces the
                    // prize count with the per-sign-up wording.
                    tvAddress.setText("价值¥" + item.lucky_price / 100 + " | " + s2);
                    ivLottery.setVisibility(View.VISIBLE);
                    item.hideDistance = true;//开奖活动不显示距离
                } else {
                    iv2.setImageResource(R.drawable.icon_green_location);
                    tvAddress.setText(item.address);
                    ivLottery.setVisibility(View.GONE);
                }
                iv2.setVisibility(View.VISIBLE);
                llAddress.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
                clGroup.setVisibility(View.GONE);
                ivStatus.setVisibility(View.GONE);
            }
            // The distance is made INVISIBLE, so it still takes its space, for lottery rows, for
            // beans with hideDistance, and when jl is 0 or less or above 10000. The text is set
            // either way: values up to 0.1 read "0.1km", and others are printed as they are, e.g.
            // 2.5 gives "2.5km".
            if (item.hideDistance || item.group_pay_type == 3 || item.jl <= 0 || item.jl > 10000) {
                tvDistance.setVisibility(View.INVISIBLE);
            } else {
                tvDistance.setVisibility(View.VISIBLE);
            }
            if (item.jl <= 0.1) {
                tvDistance.setText("0.1km");
            } else {
                tvDistance.setText(item.jl + "km");
            }
            // Status 0 and 2 override start_status with the gray deleted and cancelled labels.
            // Otherwise start_status chooses the badge, and a lottery row at start_status 3 still
            // reads as signing up, with the blue badge. These label strings are compared again
            // further down to pick the counter text, so changing a literal here means changing
            // those comparisons too.
            if (item.status == 0) {
                tvStatus.setBackgroundResource(R.drawable.bg_status_left_gray);
                tvStatus.setText("已删除");
            } else if (item.status == 2) {
                tvStatus.setBackgroundResource(R.drawable.bg_status_left_gray);
                tvStatus.setText("已取消");
            } else {
                if (item.start_status == 1) {
                    tvStatus.setBackgroundResource(R.drawable.bg_status_left_blue);
                    tvStatus.setText("报名中");
                } else if (item.start_status == 2 || item.start_status == 4) {
                    tvStatus.setBackgroundResource(R.drawable.bg_status_left_oriange);
                    if (item.start_status == 2) {
                        tvStatus.setText("待报名");
                    } else if (item.start_status == 4) {
                        tvStatus.setText("待开始");
                    }
                } else if (item.start_status == 3) {
                    if (item.group_pay_type == 3) {
                        tvStatus.setBackgroundResource(R.drawable.bg_status_left_blue);
                        tvStatus.setText("报名中");
                    } else {
                        tvStatus.setBackgroundResource(R.drawable.bg_status_left_green);
                        tvStatus.setText("进行中");
                    }
                } else {
                    tvStatus.setBackgroundResource(R.drawable.bg_status_left_gray);
                    tvStatus.setText("已结束");
                }
            }
            // Group-buy button: group_pay_start_status 1 shows buy now, 2 shows the subscription
            // toggle from is_station, and any other value shows the gray delisted state. Text
            // colour and background are reset first because the holder is reused.
            if (item.group_pay_type == 1) {
                tvToJoin.setVisibility(View.VISIBLE);
                tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
                tvToJoin.setTextColor(Color.parseColor("#292931"));
                if (item.group_pay_start_status == 1) {
                    tvToJoin.setText("立即抢购");
                } else if (item.group_pay_start_status == 2) {
                    if (item.is_station == 1) {
                        tvToJoin.setText("已订阅");
                        tvToJoin.setBackgroundResource(R.drawable.stoke_292931_99);
                    } else {
                        tvToJoin.setText("立即订阅");
                        tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
                    }
                } else {
                    tvToJoin.setBackgroundResource(R.drawable.bg_f3f3f3_round99);
                    tvToJoin.setTextColor(Color.parseColor("#949498"));
                    tvToJoin.setText("已下架");
                }
            } else {
                // Text colour is reset first because the paused branch below sets it to gray. For
                // matches with status 1 and start_status 1 or 2, the button shows joined or a
                // price label, or subscribed or subscribe. Any other status hides the button, and
                // join avatars are always hidden for matches.
                tvToJoin.setTextColor(Color.parseColor("#292931"));
                if (item.activity_type == 6) {//比赛类型
                    if (item.start_status == 1 || item.start_status == 2) {
                        if (item.status == 1) {
                            if (item.start_status == 1) {
                                if (item.is_join == 1) {
                                    tvToJoin.setText("已报名");
                                    tvToJoin.setBackgroundResource(R.drawable.stoke_292931_99);
                                } else {
                                    setToJoinText(tvToJoin, item);
                                    tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
                                }
                            }
                            if (item.start_status == 2) {
                                if (item.is_station == 1) {
                                    tvToJoin.setText("已订阅");
                                    tvToJoin.setBackgroundResource(R.drawable.stoke_292931_99);
                                } else {
                                    tvToJoin.setText("立即订阅");
                                    tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
                                }
                            }
                            tvToJoin.setVisibility(View.VISIBLE);
                        } else {
                            tvToJoin.setVisibility(View.INVISIBLE);
                        }
                    } else if (item.start_status == 3) {
                        setToJoinText(tvToJoin, item);
                        // While the activity runs, the button stays only while service_time is
                        // before apply_end_time and the user has not joined. Example: service_time
                        // 100 and apply_end_time 200 with is_join 0 keep it visible.
                        if (item.service_time < item.apply_end_time && item.is_join != 1) {
                            tvToJoin.setVisibility(View.VISIBLE);
                        } else {
                            tvToJoin.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tvToJoin.setVisibility(View.INVISIBLE);
                    }
                    rvJoinHeads.setVisibility(View.GONE);
                } else if (item.status == 1 && (item.start_status == 1 || item.start_status == 2 || (item.start_status == 3 && item.group_pay_type == 3))) {
                    if (item.start_status == 1 || (item.start_status == 3 && item.group_pay_type == 3)) {
                        if (item.is_join == 1) {
                            tvToJoin.setText("已报名");
                            tvToJoin.setBackgroundResource(R.drawable.stoke_292931_99);
                        } else {
                            if (item.start_status == 1 && item.stop_status == 1) {
                                tvToJoin.setText("暂停报名");
                                tvToJoin.setBackgroundResource(R.drawable.bg_f4f4f4_99);
                                tvToJoin.setTextColor(Color.parseColor("#656573"));
                            } else {
                                setToJoinText(tvToJoin, item);
                                tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
                                tvToJoin.setTextColor(Color.parseColor("#292931"));
                            }
                        }
                    } else {
                        if (item.is_station == 1) {
                            tvToJoin.setText("已订阅");
                            tvToJoin.setBackgroundResource(R.drawable.stoke_292931_99);
                        } else {
                            tvToJoin.setText("立即订阅");
                            tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        }
                    }
                    tvToJoin.setVisibility(View.VISIBLE);
                } else if (item.start_status == 3) {
                    setToJoinText(tvToJoin, item);
                    if (item.service_time < item.apply_end_time && item.is_join != 1) {
                        tvToJoin.setVisibility(View.VISIBLE);
                    } else {
                        tvToJoin.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tvToJoin.setVisibility(View.INVISIBLE);
                }
            }
            // ivFenXiao is always hidden. Avatars go through checkUsers only for non-match,
            // non-group rows with show_apply_user 1.
            ivFenXiao.setVisibility(View.GONE);
            if (item.activity_type == 6 || item.group_pay_type == 1) {
                rvJoinHeads.setVisibility(View.GONE);
            } else if (item.show_apply_user == 1) {
                checkUsers(item);
            } else {
                rvJoinHeads.setVisibility(View.GONE);
            }
            // llSexCount is hidden first and shown again only by branches that call setSexCount.
            // text0 to text3 form one line: text0 a state word, text1 a number, text2 a suffix,
            // and text3 a whole sentence that replaces the other three when shown.
            llSexCount.setVisibility(View.GONE);
            if (item.group_pay_type == 1) {
                text0.setVisibility(View.GONE);
                text2.setVisibility(View.VISIBLE);
                text3.setVisibility(View.GONE);
                text1.setText(item.wantuser + "");
                text2.setText(" 人感兴趣");
            } else {
                text0.setVisibility(View.VISIBLE);
                text2.setVisibility(View.VISIBLE);
                text3.setVisibility(View.GONE);
                // Before sign-up opens, matches show the browse count in text3, lotteries show the
                // interest count, and other rows show apply_user_count as the number of places.
                if (tvStatus.getText().toString().equals("待报名")) {
                    text0.setVisibility(View.GONE);
                    if (item.activity_type == 6) {
                        text3.setText("已有 " + item.wantuser + "人浏览");
                        text1.setText("");
                        text0.setVisibility(View.GONE);
                        text2.setVisibility(View.GONE);
                        text3.setVisibility(View.VISIBLE);
                    } else if (item.group_pay_type == 3) {
                        text0.setVisibility(View.GONE);
                        text2.setVisibility(View.VISIBLE);
                        text3.setVisibility(View.GONE);
                        text1.setText(item.wantuser + "");
                        text2.setText(" 人感兴趣");
                    } else {
                        text1.setText(item.apply_user_count + "");
                        text2.setText(" 个名额");
                    }
                } else if (tvStatus.getText().toString().equals("报名中")) {
                    if (item.activity_type == 6) {
                        text3.setText("已有 " + item.wantuser + "人浏览");
                        text1.setText("");
                        text0.setVisibility(View.GONE);
                        text2.setVisibility(View.GONE);
                        text3.setVisibility(View.VISIBLE);
                    } else {
                        // With sign-ups shown, a lottery shows the state word and the sign-up
                        // count. Other rows show signed over limit, and text0 turns to full, or to
                        // waitlist when open_candidate is 1, once sign_user_count reaches
                        // apply_user_count. Example: 20 of 20 with open_candidate 0 shows the full
                        // word, "20" and "/20". Otherwise the line falls back to interest for
                        // lotteries or places for others.
                        if (item.sign_user_count > 0 && item.show_apply_user == 1) {
                            if (item.group_pay_type == 3) {
                                llSexCount.setVisibility(View.GONE);
                                text2.setVisibility(View.GONE);
                                text3.setVisibility(View.GONE);
                                text0.setVisibility(View.VISIBLE);
                                text1.setVisibility(View.VISIBLE);
                                text0.setText("报名中");
                                text1.setText(item.sign_user_count + "");
                            } else {
                                if (item.sign_user_count >= item.apply_user_count) {
                                    if (item.open_candidate == 1) {
                                        text0.setText("候补中");
                                    } else {
                                        text0.setText("已报满");
                                    }
                                } else {
                                    text0.setText("报名中");
                                }
                                text1.setText(item.sign_user_count + "");
                                text2.setText("/" + item.apply_user_count);
                                if (item.sign_user_count > 0) {
                                    llSexCount.setVisibility(View.VISIBLE);
                                    setSexCount(item);
                                } else {
                                    llSexCount.setVisibility(View.GONE);
                                }
                                text2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                                // setTextSize with one argument takes sp, so the sp_12 dimen is
                                // read in pixels and turned back into sp first.
                                text2.setTextSize(SizeUtils.px2sp(getContext().getResources().getDimensionPixelSize(R.dimen.sp_12)));
                                if (item.group_pay_type == 3) {
                                    text2.setVisibility(View.GONE);
                                } else {
                                    text2.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (item.group_pay_type == 3) {
                                text0.setVisibility(View.GONE);
                                text2.setVisibility(View.VISIBLE);
                                text3.setVisibility(View.GONE);
                                text1.setText(item.wantuser + "");
                                text2.setText(" 人感兴趣");
                            } else {
                                text0.setVisibility(View.GONE);
                                text1.setText(item.apply_user_count + "");
                                text2.setText(" 个名额");
                            }
                        }
                    }
                } else if (tvStatus.getText().toString().equals("待开始")) {
                    if (item.activity_type == 6) {
                        text1.setText("");
                        text3.setText("已有 " + item.wantuser + "人浏览");
                        text0.setVisibility(View.GONE);
                        text2.setVisibility(View.GONE);
                        text3.setVisibility(View.VISIBLE);
                    } else {
                        if (item.sign_user_count > 0 && item.show_apply_user == 1) {
                            text0.setText("待开始");
                            text1.setText(item.sign_user_count + "");
                            text2.setText("/" + item.apply_user_count);
                            if (item.sign_user_count > 0) {
                                llSexCount.setVisibility(View.VISIBLE);
                                setSexCount(item);
                            } else {
                                llSexCount.setVisibility(View.GONE);
                            }
                            if (item.group_pay_type == 3) {
                                text2.setVisibility(View.GONE);
                            } else {
                                text2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            text1.setText("");
                            text3.setText("活动即将开始～");
                            text0.setVisibility(View.GONE);
                            text2.setVisibility(View.GONE);
                            text3.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (tvStatus.getText().toString().equals("进行中")) {
                    if (item.activity_type == 6) {
                        text1.setText("");
                        text3.setText("已有 " + item.wantuser + "人浏览");
                        text0.setVisibility(View.GONE);
                        text2.setVisibility(View.GONE);
                        text3.setVisibility(View.VISIBLE);
                    } else {
                        if (item.sign_user_count > 0 && item.show_apply_user == 1) {
                            text0.setText("进行中");
                            text1.setText(item.sign_user_count + "");
                            text2.setText("/" + item.apply_user_count);
                            if (item.sign_user_count > 0) {
                                llSexCount.setVisibility(View.VISIBLE);
                                setSexCount(item);
                            } else {
                                llSexCount.setVisibility(View.GONE);
                            }
                            if (item.group_pay_type == 3) {
                                text2.setVisibility(View.GONE);
                            } else {
                                text2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            text1.setText("");
                            text3.setText("活动进行中～");
                            text0.setVisibility(View.GONE);
                            text2.setVisibility(View.GONE);
                            text3.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (tvStatus.getText().toString().equals("已结束")) {
                    if (item.activity_type == 6) {
                        text1.setText("");
                        text3.setText("活动已结束~");
                        text0.setVisibility(View.GONE);
                        text2.setVisibility(View.GONE);
                        text3.setVisibility(View.VISIBLE);
                    } else {
                        if (item.sign_user_count > 0 && item.show_apply_user == 1) {
                            text0.setText("已结束");
                            text1.setText(item.sign_user_count + "");
                            text2.setText("/" + item.apply_user_count);
                            if (item.sign_user_count > 0) {
                                llSexCount.setVisibility(View.VISIBLE);
                                setSexCount(item);
                            } else {
                                llSexCount.setVisibility(View.GONE);
                            }
                            if (item.group_pay_type == 3) {
                                text2.setVisibility(View.GONE);
                            } else {
                                text2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            text1.setText("");
                            text3.setText("活动已结束～");
                            text0.setVisibility(View.GONE);
                            text2.setVisibility(View.GONE);
                            text3.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (tvStatus.getText().toString().equals("已取消")) {
                    text1.setText("");
                    text3.setText("活动已取消～");
                    text0.setVisibility(View.GONE);
                    text2.setVisibility(View.GONE);
                    text3.setVisibility(View.VISIBLE);
                } else if (tvStatus.getText().toString().equals("已删除")) {
                    text1.setText("");
                    text3.setText("活动已删除~");
                    text0.setVisibility(View.GONE);
                    text2.setVisibility(View.GONE);
                    text3.setVisibility(View.VISIBLE);
                }
            }
            // Deleted rows (status 0) only show a toast. A mark starting with 2- routes on the
            // part after the dash and then returns, skipping the detail pages. 1 posts
            // GoFinishEventBus(2) on the default EventBus, 2 opens a season page or a rule page,
            // and 5 opens the share page for club_id; any other value does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.status == 0) {
                        ToastUtil.showShort("活动已删除");
                        return;
                    }
                    // The mark "2-" alone splits into ["2"], because split drops trailing empty
                    // strings, so index 1 throws ArrayIndexOutOfBoundsException. The catch only
                    // prints it, and the click ends with nothing opened.
                    if (!TextUtils.isEmpty(item.mark) && item.mark.startsWith("2-")) {
                        try {
                            String type = item.mark.split("-")[1];
                            if (type.equals("1")) {
                                EventBus.getDefault().post(new GoFinishEventBus(2));
                            }
                            if (type.equals("2")) {
                                // A stored JOIN_COMPANY_ID above 0 opens the season screen for
                                // that company; 0 or no stored value opens the rule web page
                                // instead.
                                int company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
                                if (company_id > 0) {
                                    WillUriRouter.startAct(ivPic.getContext(),
                                            "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity",
                                            new StartSeasonActiveActivity(company_id));
                                } else {
                                    WebViewActivity.startFromInside(ivPic.getContext(), WebViewUrls.URL_DIANFENG_RULE, item.bg_color, "");
                                }
                            }
                            if (type.equals("5")) {//活动分享页面
                                WillUriRouter.startAct(ivPic.getContext(),
                                        "com.calvoria.rungroup.miniclub.MiniClubActiveShareActivity",
                                        new StartMiniClubActiveShareActivity(item.club_id,2));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // Without a mark, matches open a mini program page with activity_id and
                    // club_id in the path, types 1 to 3 open jumpurl, and all other rows build a
                    // detail URL.
                    if (item.activity_type == 6) {
                        //参赛类型
                        String url = "/packageMatch/pages/match/matchInfo/matchInfo?id=" + item.activity_id + "&club_id=" + item.club_id;
                        OpenAppUtils.openMiniProgramWithPrompt(getContext(), "YOUR_MINI_PROGRAM_ID", url);
                    } else if (item.activity_type == 1 ||
                            item.activity_type == 2 ||
                            item.activity_type == 3) {
                        WebViewActivity.startFromInside(getContext(), item.jumpurl, "", item.company_id + "");
                    } else {
                        // The location falls back to 0, 0 when getCurrentLocation returns null,
                        // and lon comes before lat in the path. Example: activity 123,
                        // stimulate_pid 0, stimulate_type 0, source 2 and no location give the
                        // base URL followed by 123/0/0/2/0.0/0.0.
                        double lat = 0;
                        double lon = 0;
                        HomeLocationBean locationBean = BaseApplication.instance().getCurrentLocation();
                        if (locationBean != null) {
                            lat = locationBean.lat;
                            lon = locationBean.lon;
                        }
                        // Group-buy and plain club rows share the same path shape under different
                        // base URLs. Lottery rows instead add only activity_id and style_theme.
                        if (item.group_pay_type == 1) {
                            WebViewActivity.startFromInside(getContext(),
                                    WebViewUrls.URL_CLUB_ACTIVE_GROUP_DETAIL + item.activity_id + "/" + item.stimulate_pid + "/" + item.stimulate_type + "/" + mSource + "/" + lon + "/" + lat,
                                    "", "");
                        } else {
                            if (item.group_pay_type == 3) {
                                //开奖活动
                                WebViewActivity.startFromInside(getContext(),
                                        WebViewUrls.URL_CREATE_CLUB_LOTTER_DETAIL + item.activity_id + "/" + item.style_theme,
                                        "", "");
                            } else {
                                WebViewActivity.startFromInside(getContext(),
                                        WebViewUrls.URL_CLUB_ACTIVE_DETAIL + item.activity_id + "/" + item.stimulate_pid + "/" + item.stimulate_type + "/" + mSource + "/" + lon + "/" + lat,
                                        "", "");
                            }
                        }
                    }
                }
            });
            // A long press opens the dislike dialog anchored on the cover.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ShowDisLikeDlgUtils.showDisLikeDlg(getContext(), ivPic, new DisLikeDialog.OnFeedClickListener() {
                        @Override
                        public void onFeedClick(int position) {
                            ToastUtil.showShort("感谢反馈，将为您优化内容");
                            // Every feedback option shows the thank-you toast, but only options 0
                            // to 2 remove the row. remove uses the data position read when the
                            // option is picked.
                            if (position <= 2) {
                                getOuterAdapter().remove(getDataPosition());
                            }
                        }
                    });
                    // Returning true consumes the long press, so lifting the finger does not
                    // also deliver the row click.
                    return true;
                }
            });
            // The button decides from its own current text. The two subscription labels go through
            // StationPresenter with status 1 to subscribe, or 2 when is_station is already 1. Any
            // other label forwards to the row's click handler. Example: a subscribed row sends
            // status 2, and setStationSuccess later writes 2 into is_station.
            tvToJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = tvToJoin.getText().toString();
                    // These literals must match the subscription labels set above, or a
                    // subscription tap would fall through to the detail page.
                    if (str.equals("立即订阅") || str.equals("已订阅")) {
                        int status = 1;
                        if (item.is_station == 1) {
                            status = 2;
                        }
                        mStationPresenter.statisticsData(status, item.activity_id, getDataPosition());
                    } else {
                        itemView.performClick();
                    }
                }
            });

            // Level and type tags are shown with a # prefix and hidden when empty, so a reused
            // holder drops tags from the previous item.
            if (!TextUtils.isEmpty(item.levels)) {
                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setText("#" + item.levels);
            } else {
                tvLevel.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.type_name)) {
                tvActType.setVisibility(View.VISIBLE);
                tvActType.setText("#" + item.type_name);
            } else {
                tvActType.setVisibility(View.GONE);
            }
            // For AA rows with an order, status 1 (paid) or 2 (awaiting payment) puts the text in
            // tvAAStatus and makes the button INVISIBLE. This runs after all the button logic
            // above, so it wins over it. Non-AA rows only get their text cleared.
            if (item.paytype == 4) {//AA制
                if (item.aa_order_status == 1) {
                    tvAAStatus.setText("已付款");
                    tvAAStatus.setVisibility(View.VISIBLE);
                    tvToJoin.setVisibility(View.INVISIBLE);
                } else if (item.aa_order_status == 2) {
                    tvAAStatus.setText("待付款");
                    tvAAStatus.setVisibility(View.VISIBLE);
                    tvToJoin.setVisibility(View.INVISIBLE);
                } else {
                    tvAAStatus.setText("");
                    tvAAStatus.setVisibility(View.GONE);
                }
            } else {
                tvAAStatus.setText("");
            }
            // is_special_lucky 1 shows the lottery tag. At start_status 5 the draw state is added
            // after any AA text with a middle dot, so a paid order that has been drawn reads
            // paid·drawn. At any other start_status tvAAStatus is hidden, including AA text just
            // set above.
            if (item.is_special_lucky == 1) {
                tvLottery.setVisibility(View.VISIBLE);
                if (item.start_status == 5) {
                    tvAAStatus.setVisibility(View.VISIBLE);
                    if (item.is_special_lucky_open_status == 0) {
                        if (TextUtils.isEmpty(tvAAStatus.getText())){
                            tvAAStatus.setText("等待开奖");
                        }else {
                            tvAAStatus.setText(tvAAStatus.getText() + "·等待开奖");
                        }
                    } else {
                        if (TextUtils.isEmpty(tvAAStatus.getText())){
                            tvAAStatus.setText("已开奖");
                        }else {
                            tvAAStatus.setText(tvAAStatus.getText() + "·已开奖");
                        }
                    }
                }else {
                    tvAAStatus.setVisibility(View.GONE);
                }
            } else {
                tvLottery.setVisibility(View.GONE);
            }

        }

        /**
         * Gives the enclosing adapter, so the dislike callback can call remove on the list that
         * holds this row.
         */
        private ActiveCommonListAdapter getOuterAdapter() {
            return ActiveCommonListAdapter.this;
        }
    }

    /**
     * Title row for activity_type 99: company_name as the title, and a more link that always opens
     * the mini club activity screen.
     */
    public class ActiveViewHolder99 extends BaseViewHolder<ActiveCommonListBean> {
        public TextView tvTitle;
        public TextView tvMore;

        public ActiveViewHolder99(ViewGroup itemView) {
            super(itemView, R.layout.item_active_new_clubtitle);
            tvTitle = $(R.id.tvName);
            tvMore = $(R.id.tvMore);
        }

        @Override
        public void setData(ActiveCommonListBean item) {
            super.setData(item);
            tvTitle.setText(item.company_name);
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WillUriRouter.startAct(getContext(),
                            "com.calvoria.rungroup.miniclub.MiniClubActiveActivity",
                            new StartMiniClubActiveActivity());
                }
            });
        }
    }

    /**
     * Company block for items with a non-null activity_list: a header with a new-notice badge, and
     * a nested list of at most one activity.
     */
    public class ActiveViewHolder3 extends BaseViewHolder<ActiveCommonListBean> {
        public TextView tvTitle;
        public TextView tvMore, tvNewNotice;
        public LinearLayout llEmpty;
        public RecyclerView rvList;

        public ActiveViewHolder3(ViewGroup itemView) {
            super(itemView, R.layout.item_active_new_company);
            tvTitle = $(R.id.tvName);
            tvMore = $(R.id.tvMore);
            rvList = $(R.id.rvList);
            llEmpty = $(R.id.llEmpty);
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            tvNewNotice = $(R.id.tvNewNotice);
        }

        @Override
        public void setData(final ActiveCommonListBean item) {
            super.setData(item);
            tvTitle.setText(item.company_name);
            if (item.is_new_notice == 1) {
                tvNewNotice.setVisibility(View.VISIBLE);
            } else {
                tvNewNotice.setVisibility(View.GONE);
            }
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // activity_type 4 opens the mini club screen. Otherwise, only when company_id
                    // is above 0, the run group list opens with notice_id and select_status, and
                    // is_new_notice is cleared on the bean so the badge stays hidden after a
                    // rebind.
                    if (item.activity_type == 4) {
                        WillUriRouter.startAct(getContext(),
                                "com.calvoria.rungroup.miniclub.MiniClubActiveActivity",
                                new StartMiniClubActiveActivity());
                    } else {
                        if (item.company_id > 0) {
                            WillUriRouter.startAct(getContext(),
                                    "com.calvoria.rungroup.rungroupmain.main.RunGroupActiveListActivity",
                                    new StartRunGroupActiveListActivity(item.company_id, item.notice_id, item.select_status));
                            item.is_new_notice = 0;
                            tvNewNotice.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // A new nested adapter is made on each bind with the two-argument constructor, so
            // nested rows get from 0 and no filter listener. Item animations are turned off for
            // the nested list.
            RecyclerArrayAdapter<ActiveCommonListBean> arrayAdapter = new ActiveCommonListAdapter(getContext(),mSource);
            rvList.setAdapter(arrayAdapter);
            rvList.setItemAnimator(null);
            // getViewType routes only items with a non-null activity_list here. Example: three
            // activities show the first one; an empty list adds nothing, and llEmpty appears.
            if (item.activity_list != null && item.activity_list.size() > 1) {
                arrayAdapter.addAll(item.activity_list.subList(0, 1));
            } else {
                arrayAdapter.addAll(item.activity_list);
            }
            if (arrayAdapter.getAllData().size() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Filter bar row: three data tabs and up to four filter entries, each shown or hidden from a
     * hide flag on the bean.
     */
    public class ActiveViewHolder4 extends BaseViewHolder<ActiveCommonListBean> {
        private LinearLayout llLocation, llSort, llSelectDate, llSelectDazi,llType;
        private TextView tvLocation, tvSort, tvSelectDate,tvDazi;
        private TextView tvActivity,tvVenue;

        public ActiveViewHolder4(ViewGroup itemView) {
            super(itemView, R.layout.layout_active_filter);
            llLocation = $(R.id.llLocation);
            llSort = $(R.id.llSort);
            llSelectDate = $(R.id.llSelectDate);
            tvLocation = $(R.id.tvLocation);
            tvSort = $(R.id.tvSort);
            tvSelectDate = $(R.id.tvSelectDate);
            llSelectDazi = $(R.id.llSelectDazi);
            llType = $(R.id.llType);
            tvActivity = $(R.id.tvActivity);
            tvVenue = $(R.id.tvVenue);
            tvDazi = $(R.id.tvDazi);
        }

        @Override
        public void setData(final ActiveCommonListBean item) {
            super.setData(item);
            // An empty or null venue_tab_name falls back to the default venue tab label.
            if (!TextUtils.isEmpty(item.venue_tab_name)){
                tvVenue.setText(item.venue_tab_name);
            }else {
                tvVenue.setText("动场");
            }
            if (item.hideType){
                llType.setVisibility(View.GONE);
            }else {
                llType.setVisibility(View.VISIBLE);
            }
            if (item.hideNear){
                llLocation.setVisibility(View.GONE);
            }else {
                llLocation.setVisibility(View.VISIBLE);
            }
            if (item.hideSort){
                llSort.setVisibility(View.GONE);
            }else {
                llSort.setVisibility(View.VISIBLE);
            }
            if (item.hideDate){
                llSelectDate.setVisibility(View.GONE);
            }else {
                llSelectDate.setVisibility(View.VISIBLE);
            }
            if (item.hideDaziFilter){
                llSelectDazi.setVisibility(View.GONE);
            }else {
                llSelectDazi.setVisibility(View.VISIBLE);
            }
            // nearStr and dateStr are shown as given; a null value leaves the view empty.
            tvLocation.setText(item.nearStr);
            tvSelectDate.setText(item.dateStr);

            // Runs after the hide flags and overrides hideDate and hideDaziFilter. dataType 1
            // highlights tvActivity and shows the date filter, 2 highlights tvVenue and hides
            // both, and any other value highlights tvDazi and shows llSelectDazi.
            if (item.dataType == 1){
                //活动
                tvActivity.setBackgroundResource(R.drawable.bg_77f99b_round99);
                tvActivity.setTypeface(Typeface.DEFAULT_BOLD);
                tvVenue.setBackgroundResource(0);
                tvVenue.setTypeface(Typeface.DEFAULT);
                tvDazi.setBackgroundResource(0);
                tvDazi.setTypeface(Typeface.DEFAULT);
                llSelectDate.setVisibility(View.VISIBLE);
                llSelectDazi.setVisibility(View.GONE);
            }else if (item.dataType == 2){
                //动场
                tvActivity.setBackgroundResource(0);
                tvActivity.setTypeface(Typeface.DEFAULT);
                tvVenue.setBackgroundResource(R.drawable.bg_77f99b_round99);
                tvVenue.setTypeface(Typeface.DEFAULT_BOLD);
                tvDazi.setBackgroundResource(0);
                tvDazi.setTypeface(Typeface.DEFAULT);
                llSelectDate.setVisibility(View.GONE);
                llSelectDazi.setVisibility(View.GONE);
            }else{
                //搭子
                tvActivity.setBackgroundResource(0);
                tvActivity.setTypeface(Typeface.DEFAULT);
                tvVenue.setBackgroundResource(0);
                tvVenue.setTypeface(Typeface.DEFAULT);
                tvDazi.setBackgroundResource(R.drawable.bg_77f99b_round99);
                tvDazi.setTypeface(Typeface.DEFAULT_BOLD);
                llSelectDate.setVisibility(View.GONE);
                llSelectDazi.setVisibility(View.VISIBLE);
            }

            // Tab taps repaint the highlight at once but change neither the typeface nor the
            // bean's dataType, and they report 1, 2 or 3. Location, sort and date report 4, 5 and
            // 6. With no listener, the taps do nothing.
            tvActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null){
                        tvActivity.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        tvVenue.setBackgroundResource(0);
                        tvDazi.setBackgroundResource(0);
                        mOnFilterClickListener.onFilterClick(1);
                    }
                }
            });
            tvVenue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null){
                        tvActivity.setBackgroundResource(0);
                        tvVenue.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        tvDazi.setBackgroundResource(0);
                        mOnFilterClickListener.onFilterClick(2);
                    }
                }
            });
            tvDazi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null){
                        tvActivity.setBackgroundResource(0);
                        tvVenue.setBackgroundResource(0);
                        tvDazi.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        mOnFilterClickListener.onFilterClick(3);
                    }
                }
            });
            llLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null){
                        mOnFilterClickListener.onFilterClick(4);
                    }
                }
            });
            llSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null){
                        mOnFilterClickListener.onFilterClick(5);
                    }
                }
            });
            llSelectDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null){
                        mOnFilterClickListener.onFilterClick(6);
                    }
                }
            });
        }
    }

    /**
     * Ad row: wraps item.adBean, which must be non-null, into a HomeModuleResultBean and hands it
     * to HomeAdView.
     */
    public class ActiveViewHolder5 extends BaseViewHolder<ActiveCommonListBean> {
        public HomeAdView homeAdView;

        public ActiveViewHolder5(ViewGroup itemView) {
            super(itemView, R.layout.item_active_new_ad);
            homeAdView = $(R.id.homeAdView);
        }

        @Override
        public void setData(final ActiveCommonListBean item) {
            super.setData(item);
            HomeModuleResultBean bean = new HomeModuleResultBean();
            // Ads of type 1 get show_type 99 written into the adBean itself and showType 16; every
            // other ad uses 15. ad_type 2 also carries activity_info and sets detail_type 2 on the
            // wrapper.
            int showType = 15;
            if (item.adBean.type == 1) {
                item.adBean.show_type = 99;
                showType = 16;
            }
            //广告数据设置
            HomeModuleObjBean objBean = new HomeModuleObjBean();
            objBean.adBean = item.adBean;
            objBean.detail = item.adBean.detail;
            objBean.show_type = item.adBean.show_type;
            if (item.adBean.ad_type == 2) {
                objBean.ad_type = 2;
                objBean.activity_info = item.adBean.activity_info;
                //活动详情
                bean.detail_type = 2;
            }
            bean.mark_obj = objBean;
            bean.hideLine =  item.hideLine;

            homeAdView.setAdData(bean,showType);

        }
    }

    /**
     * Callback for the filter row. type is 1 to 3 for the data tabs and 4 to 6 for location, sort
     * and date.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int type);
    }

    /**
     * Only club rows hold a player and a timer. The player is paused and released, and the
     * countdown is cancelled and cleared so it cannot write into a holder that is about to show
     * another item.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        System.out.println("onViewRecycled");
        if (holder instanceof ActiveViewHolder2) {
            ActiveViewHolder2 active2Holder = (ActiveViewHolder2) holder;
            if (active2Holder.mPlayer != null) {
                active2Holder.mPlayer.pause();
                active2Holder.mPlayer.release();
            }
            if (active2Holder.timer1 != null) {
                System.out.println("=====列表倒计时：销毁");
                active2Holder.timer1.cancel();
                active2Holder.timer1 = null;
            }
        }
    }

}
