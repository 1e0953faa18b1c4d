/*
 * Binds a RecyclerView of activity beans into two row layouts, picked by each bean's itemType:
 * company rows when it is 1, club rows otherwise. A club row builds its time line, status tag,
 * join button, counters and AA line from the bean's status codes. It can also play a muted looping
 * video or run a per-second draw countdown. The adapter is also the station view: the join button
 * asks the StationPresenter to subscribe or unsubscribe, and setStationSuccess writes the result
 * into the bean and rebinds that row. onViewRecycled and a lifecycle observer stop the players and
 * countdowns held by club holders.
 */
package com.calvoria.zbase.active;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MiniClubActiveJoinedFaceBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.PayUseTimeBean;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.ActiveUtil;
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
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.DisLikeDialog;
import com.calvoria.zbase.widget.imageview.RatioImageView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;

public class MiniClubActiveListAdapter extends RecyclerArrayAdapter<MiniClubActiveListBean> implements IStationView {

    /**
     * View-type codes returned by getViewType and read back in OnCreateViewHolder; the two must
     * stay distinct so each code builds its own holder class.
     */
    private final int type_club = 0;
    private final int type_company = 1;
    /**
     * Source code given by the caller; it is appended to the club detail URL path, and the value
     * 10, together with a selection listener, turns every club row into a selectable item.
     */
    private int mSource;
    /**
     * Chooses which AA line a club row shows: the collection progress when true, the user's own
     * payment state when false. It defaults to false until setMainManager is called.
     */
    private boolean mainManager;
    private StationPresenter mStationPresenter;
    /**
     * Defaults to 0, which removes the top padding of the first row; the value 1 shows the club
     * header (name, logo, creation time) above each club row.
     */
    private int mFrom;
    /**
     * Only the second constructor sets this; it has effect only while mSource is 10, where a row
     * tap reports the data position instead of opening the detail page.
     */
    private OnSelectedClickListener mOnSelectedClickListener;

    /**
     * Receives the data position of the tapped row while the adapter is in selection mode.
     */
    public interface OnSelectedClickListener {
        void onSelectedClick(int pos);
    }

    /**
     * Plain list constructor; like the others, it creates a StationPresenter with this adapter as
     * its view, so subscribe results come back through setStationSuccess.
     */
    public MiniClubActiveListAdapter(Context context, int source) {
        super(context);
        mSource = source;
        mStationPresenter = new StationPresenter(this);
    }

    /**
     * Constructor for selection mode; the listener only takes over row taps when source is 10.
     */
    public MiniClubActiveListAdapter(Context context, int source, OnSelectedClickListener onSelectedClickListener) {
        super(context);
        mSource = source;
        mOnSelectedClickListener = onSelectedClickListener;
        mStationPresenter = new StationPresenter(this);
    }

    /**
     * Constructor that also sets mFrom, which controls the first-row padding and the club header.
     */
    public MiniClubActiveListAdapter(Context context, int source, int from) {
        super(context);
        mSource = source;
        mFrom = from;
        mStationPresenter = new StationPresenter(this);
    }

    /**
     * Builds a company holder only for type_company; any other code, including type_club, gets the
     * club holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == type_company) {
            return new CompanyActiveHolder(parent);
        } else {
            return new MiniClubActiveListViewHolder(parent);
        }
    }



    @Override
    public int getViewType(int position) {
        // Only itemType 1 makes a company row; 0 or any other value falls through to a club row.
        if (getItem(position).itemType == 1) {
            return type_company;
        } else {
            return type_club;
        }
    }

    /**
     * Returns true when each element is exactly one more than the one before it. Empty and
     * one-element lists return true. For example, [1,2,3] passes, [1,3] fails because 3-1 is 2,
     * and [6,7,1] fails because order matters.
     */
    public boolean isContinuous(List<Integer> list) {
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i) - list.get(i - 1) != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rows already bound are not refreshed by this call; the value is read in setData, so it shows
     * on the next bind.
     */
    public void setMainManager(boolean mainManager) {
        this.mainManager = mainManager;
    }

    @Override
    public void setStationSuccess(int isStation, int position) {
        // Position is the data position the holder passed to statisticsData, so it must still
        // index the list when the result arrives; the stored flag is what setData reads to choose
        // the subscribe button text.
        getAllData().get(position).is_station = isStation;
        // Rebinding the row turns its button into "已订阅" (subscribed) or "立即订阅" (subscribe now)
        // from the updated is_station.
        notifyItemChanged(position);
        // Toast text: "subscribed successfully" when isStation is 1, "subscription cancelled" for
        // any other value.
        String station_txt = isStation == 1 ? "订阅成功" : "取消订阅";
        ToastForResUtil mToast = new ToastForResUtil(getContext(), R.layout.common_toast_with_img_layout, station_txt);
        mToast.show();
    }



    /**
     * Holder for club rows. The fields declared with $() are looked up when the holder is created;
     * the rest are assigned in the constructor before any bind.
     */
    public class MiniClubActiveListViewHolder extends BaseViewHolder<MiniClubActiveListBean> {

        private ConstraintLayout clParent = $(R.id.clParent);
        private ImageView ivPic = $(R.id.ivPic);
        private TextView tvName = $(R.id.tvName);
        private ImageView ivLogo = $(R.id.ivLogo);
        private LinearLayout llToTop = $(R.id.llToTop);
        private TextView tvTime = $(R.id.tvTime);
        private TextView tvAddress = $(R.id.tvAddress);
        private TextView tvDistance = $(R.id.tvDistance);
        private TextView tvBelong = $(R.id.tvBelong);
        private ImageView ivUnionLogo = $(R.id.ivUnionLogo);
        private TextView tvToJoin = $(R.id.tvToJoin);
        private TextView text0 = $(R.id.text0);
        private TextView text1 = $(R.id.text1);
        private TextView text2 = $(R.id.text2);
        private TextView text3 = $(R.id.text3);
        private RecyclerView rvJoinHeads = $(R.id.rvJoinHeads);

        private TextView tvStatus = $(R.id.tvStatus);

        private ImageView iv2, iv3, ivLottery, ivStatus;
        private ConstraintLayout clGroup;
        private TextView tvAvgPrice;
        private TextView tvOriginPrice;
        private TextView tvDiscount;
        private TextView tvLevel;
        private VideoView mPlayer;
        private ImageView ivVideoIcon;
        private TextView tvActType;
        /**
         * Countdown of the lottery row that is shown now. It is null when none runs, and it is
         * cancelled on rebind, on recycle and when the owning lifecycle is destroyed, so at most
         * one timer writes into these views.
         */
        private CountDownTimer timer1;
        /**
         * Cancels the countdown when the screen is destroyed: a row still shown then is never
         * recycled, so onViewRecycled would not stop it before the draw time.
         */
        private final LifecycleEventObserver cancelTimerAtDestroy = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY && timer1 != null) {
                    timer1.cancel();
                    timer1 = null;
                }
            }
        };
        /**
         * Container for the day, hour, minute and second boxes of the draw countdown; tvHonor
         * receives the hour value.
         */
        private LinearLayout llCountDown;
        private TextView tvDay, tvHonor, tvMinute, tvSecond;

        /**
         * Address line holding the location or prize text; it is hidden for group-buy rows.
         */
        private LinearLayout llAddress;
        private TextView tvDistance2;
        private ImageView ivFenXiao;

        private RelativeLayout rlTop;
        private TextView tvClubName;
        private ImageView ivCLubLogo;
        private TextView tvCreateTime;
        private TextView tvLottery;
        private TextView tvAAStatus;
        private ImageView ivSelected;

        /**
         * Sets up the views that stay the same across binds: a horizontal layout for the
         * joined-user avatars and an outline built from 8dp, with clipping turned on, so the video
         * follows the rounded card corners.
         */
        public MiniClubActiveListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_miniclub_active_layout);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvJoinHeads.setLayoutManager(layoutManager);
            ivFenXiao = $(R.id.ivFenXiao);
            tvLevel = $(R.id.tvLevel);
            tvLottery = $(R.id.tvLottery);
            iv2 = $(R.id.iv2);
            iv3 = $(R.id.iv3);
            clGroup = $(R.id.clGroup);
            tvAvgPrice = $(R.id.tvAvgPrice);
            tvOriginPrice = $(R.id.tvOriginPrice);
            tvDiscount = $(R.id.tvDiscount);
            ivStatus = $(R.id.ivStatus);
            ivLottery = $(R.id.ivLottery);
            ivVideoIcon = $(R.id.ivVideoIcon);
            mPlayer = $(R.id.player);
            mPlayer.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8)));
            mPlayer.setClipToOutline(true);
            tvActType = $(R.id.tvActType);
            llCountDown = $(R.id.llCountDown);
            tvDay = $(R.id.tvDay);
            tvHonor = $(R.id.tvHonor);
            tvMinute = $(R.id.tvMinute);
            tvSecond = $(R.id.tvSecond);

            llAddress = $(R.id.llAddress);
            tvDistance2 = $(R.id.tvDistance2);
            rlTop = $(R.id.rlTop);
            tvClubName = $(R.id.tvClubName);
            ivCLubLogo = $(R.id.ivCLubLogo);
            tvCreateTime = $(R.id.tvCreateTime);
            tvAAStatus = $(R.id.tvAAStatus);
            ivSelected = $(R.id.ivSelected);

            // These sex-count views are declared further down in the class but are still looked up
            // here, because field initialisers have already run by the time the constructor body
            // starts.
            tvMan = $(R.id.tvMan);
            tvManCount = $(R.id.tvManCount);
            tvWoman = $(R.id.tvWoman);
            tvWomanCount = $(R.id.tvWomanCount);
            llSexCount = $(R.id.llSexCount);
        }

        /**
         * Shows at most four avatars, and only when the bean has users and its status is not 5
         * (deleted). A new face adapter is made on every bind, so no faces from the previous bean
         * remain.
         */
        private void checkUsers(MiniClubActiveListBean bean) {
            if (bean.user_list != null && bean.user_list.size() > 0 && bean.status != 5) {
                rvJoinHeads.setVisibility(View.VISIBLE);
                MiniClubListJoinedFaceAdapter faceAdapter = new MiniClubListJoinedFaceAdapter(getContext());
                rvJoinHeads.setAdapter(faceAdapter);
                SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
                // UID comes from preferences as a string; a missing key gives "0", so only a
                // user_id of 0 would match then, and a stored value that is not numeric makes
                // parseInt throw.
                int myUid = Integer.parseInt(sp.getString("UID", "0"));
                // With three users or fewer, the whole list is shown and only the last entry can
                // be marked as the current user.
                if (bean.user_list.size() <= 3) {
                    if (bean.user_list.get(bean.user_list.size() - 1).user_id == myUid) {
                        bean.user_list.get(bean.user_list.size() - 1).isMine = true;
                    }
                    faceAdapter.addAll(bean.user_list);
                } else {
                    // With more than three users, the fourth slot shows the current user when they
                    // sit at index 3. Otherwise an empty bean is inserted at index 3. Example:
                    // users [a,b,c,d,e] where d is not the user become [a,b,c,empty,d,e], and
                    // [a,b,c,empty] is shown.
                    if (bean.user_list.get(3).user_id == myUid) {
                        bean.user_list.get(3).isMine = true;
                    } else {
                        // The insertion goes into the bean's own user_list, so the bean keeps the
                        // empty entry after this bind.
                        bean.user_list.add(3, new MiniClubActiveJoinedFaceBean());
                    }
                    // subList(0, 4) is a view of the first four entries of the bean list, not a
                    // separate list.
                    faceAdapter.addAll(bean.user_list.subList(0, 4));
                }
            } else {
                rvJoinHeads.setVisibility(View.GONE);
            }
        }

        private TextView tvMan;
        private TextView tvManCount;
        private TextView tvWoman;
        private TextView tvWomanCount;
        private LinearLayout llSexCount;

        /**
         * Shows the male and female sign-up counts. Only the counts above zero are shown, and
         * llSexCount is hidden when both are zero.
         */
        private void setSexCount(MiniClubActiveListBean bean) {
            // The padding is reset first so a reused holder that showed both counts does not keep
            // the gap in front of the female label.
            tvWoman.setPadding(0,0,0,0);
            if (bean.man_count > 0 && bean.woman_count > 0) {
                tvMan.setVisibility(View.VISIBLE);
                tvManCount.setVisibility(View.VISIBLE);
                tvWoman.setVisibility(View.VISIBLE);
                tvWomanCount.setVisibility(View.VISIBLE);
                tvManCount.setText(bean.man_count + "");
                tvWomanCount.setText(bean.woman_count + "");
                // The margin_2 left padding separates the female label from the male count, and
                // only when both are shown.
                tvWoman.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_2),0,0,0);
            } else if (bean.man_count > 0) {
                tvMan.setVisibility(View.VISIBLE);
                tvManCount.setVisibility(View.VISIBLE);
                tvWoman.setVisibility(View.GONE);
                tvWomanCount.setVisibility(View.GONE);
                tvManCount.setText(bean.man_count + "");
            } else if (bean.woman_count > 0) {
                tvMan.setVisibility(View.GONE);
                tvManCount.setVisibility(View.GONE);
                tvWoman.setVisibility(View.VISIBLE);
                tvWomanCount.setVisibility(View.VISIBLE);
                tvWomanCount.setText(bean.woman_count + "");
            } else {
                llSexCount.setVisibility(View.GONE);
            }
        }

        /**
         * 报名按钮文字：按付费类型显示价格（会员价带删除线原价）、AA制或立即报名
         **/
        private void setToJoinText(TextView tvToJoin, MiniClubActiveListBean bean) {
            // The green background set here is the default; callers may still replace it after
            // this returns.
            SpannableStringBuilder builder;
            tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
            // paytype 1 is a priced activity. group_count above 1 adds "起" (from) after the lowest
            // price, and a member discount adds a "会员" (member) prefix and a struck-out regular
            // price.
            if (bean.paytype == 1) {
                if (bean.group_count > 1) {
                    if (bean.is_discount_pay == 1 && !TextUtils.isEmpty(bean.discount_money)) {
                        String discount_money = NumberUtils.stripZero(bean.discount_money);
                        String avg_price = NumberUtils.stripZero(bean.avg_price);

                        String s = "会员 ¥" + discount_money + "起 ¥" + avg_price;
                        builder = new SpannableStringBuilder(s);
                        // Characters 0 to 4 cover "会员 ¥" (member, space, yuan sign), drawn at 9dp.
                        builder.setSpan(new AbsoluteSizeSpan(9, true), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        // Worked example with discount "8" and avg "10": s is "会员 ¥8起 ¥10", length
                        // 10. The 10dp span starts at 10-2-3=5, at "起", and the strike starts at
                        // 10-2-1=7, covering "¥10".
                        builder.setSpan(new AbsoluteSizeSpan(10, true), s.length() - avg_price.length() - 3, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new StrikethroughSpan(), s.length() - avg_price.length() - 1, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvToJoin.setText(builder);
                    } else {

                        String avg_price = NumberUtils.stripZero(bean.avg_price);

                        // Non-member price with several groups: for avg "12", s is "¥12起 报名"
                        // ("from ¥12, register").
                        String s = "¥" + avg_price + "起 报名";
                        builder = new SpannableStringBuilder(s);
                        // The "¥" at index 0 is 7dp. The 10dp span runs from 1 to length-3, so for
                        // "¥12起 报名" (length 7) it covers "12起" and leaves " 报名" at the default
                        // size.
                        builder.setSpan(new AbsoluteSizeSpan(7, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new AbsoluteSizeSpan(10, true), 1, builder.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvToJoin.setText(builder);
                    }
                } else {
                    if (bean.is_discount_pay == 1 && !TextUtils.isEmpty(bean.discount_money)) {
                        String discount_money = NumberUtils.stripZero(bean.discount_money);
                        String avg_price = NumberUtils.stripZero(bean.avg_price);

                        // Single group with a member price: there is no "起", so only one space
                        // comes before the regular price.
                        String s = "会员 ¥" + discount_money + " ¥" + avg_price;
                        builder = new SpannableStringBuilder(s);
                        builder.setSpan(new AbsoluteSizeSpan(9, true), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        // Example with discount "8" and avg "10": s is "会员 ¥8 ¥10", length 9. The
                        // 10dp span starts at 9-2-2=5, the space before "¥10", and the strike
                        // starts at 9-2-1=6, covering "¥10".
                        builder.setSpan(new AbsoluteSizeSpan(10, true), s.length() - avg_price.length() - 2, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new StrikethroughSpan(), s.length() - avg_price.length() - 1, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvToJoin.setText(builder);
                    } else {
                        // Single group without a discount: for avg "12", s is "¥12 报名", and the
                        // span 1..length-3 covers only "12".
                        String s = "¥" + NumberUtils.stripZero(bean.avg_price) + " 报名";
                        builder = new SpannableStringBuilder(s);
                        builder.setSpan(new AbsoluteSizeSpan(7, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new AbsoluteSizeSpan(10, true), 1, builder.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvToJoin.setText(builder);
                    }
                }
            } else if (bean.paytype == 4) {
                String s = "AA制 报名";
                builder = new SpannableStringBuilder(s);
                builder.setSpan(new AbsoluteSizeSpan(10, true), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvToJoin.setText(builder);
            } else {
                // Any other paytype shows plain "立即报名" (register now) with no spans.
                tvToJoin.setText("立即报名");

            }
        }

        @Override
        public void setData(MiniClubActiveListBean data) {
            // The base setData runs first; everything below resets each view on both branches,
            // because the holder may still show a previous bean.
            super.setData(data);

            // Only the first data position with mFrom 0 gets no top padding; every other row gets
            // margin_12 on top. Every row keeps margin_11 on the sides and margin_6 at the bottom.
            if (getDataPosition() == 0 && mFrom == 0) {
                clParent.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_11), 0, getContext().getResources().getDimensionPixelSize(R.dimen.margin_11), getContext().getResources().getDimensionPixelSize(R.dimen.margin_6));
            } else {
                clParent.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_11), getContext().getResources().getDimensionPixelSize(R.dimen.margin_12), getContext().getResources().getDimensionPixelSize(R.dimen.margin_11), getContext().getResources().getDimensionPixelSize(R.dimen.margin_6));
            }

            if (mFrom == 1) {
                rlTop.setVisibility(View.VISIBLE);
                tvClubName.setText(data.club_name);
                GlideUtils.loadCircleImage(getContext(), ivCLubLogo, data.club_logo);
                // created is in seconds; it is multiplied by 1000 for the date helper.
                tvCreateTime.setText(TimeUtils.milToDate4(data.created * 1000L));

            } else {
                rlTop.setVisibility(View.GONE);
            }

            // starttime and endtime are multiplied by 1000 for the date and week helpers, while
            // mil2HHmm and isSameDay receive the raw values.
            String start_date = TimeUtils.longTimeToStrYYMM(data.starttime * 1000L);
            String start_week = WeekTextUtils.getWeekFromDate(data.starttime * 1000L);
            String start_hour = TimeUtils.mil2HHmm(data.starttime);
            String end_date = TimeUtils.longTimeToStrYYMM(data.endtime * 1000L);
            String end_week = WeekTextUtils.getWeekFromDate(data.endtime * 1000L);
            String end_hour = TimeUtils.mil2HHmm(data.endtime);
            String time = "";
            // Across days, both ends show date, week and time; on the same day, the end shows only
            // its time. The result is used only by the last time branch below.
            if (!TimeUtils.isSameDay(data.starttime, data.endtime)) {
                time = start_date + " " + start_week + " " + start_hour + "-" + end_date + " " + end_week + " " + end_hour;
            } else {
                time = start_date + " " + start_week + " " + start_hour + "-" + end_hour;
            }

            String logo = data.logo;
            GlideUtils.loadRoundImageView(getContext(), ivPic,
                    logo, 4);
            String video_url = data.video_url;
            // Rows with a video URL play it through the local cache proxy URL. A row without one
            // hides the player and its icon and always shows the cover image.
            if (!TextUtils.isEmpty(video_url)) {
                ivVideoIcon.setVisibility(View.VISIBLE);
                mPlayer.setVisibility(View.VISIBLE);
                mPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);//缩放模式
                mPlayer.setLooping(true);

                String proxyUrl = ProxyVideoCacheManager.getProxy(getContext()).getProxyUrl(video_url);
                mPlayer.setUrl(proxyUrl);
                mPlayer.setEnableAudioFocus(false);//不需要获取焦点
                // The cover is hidden only when playback actually reaches STATE_PLAYING and the
                // bean still asks for playback, so the image stays until video frames are
                // available.
                mPlayer.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayStateChanged(int playState) {
                        System.out.println("==========playState:" + playState);
                        if (playState == VideoView.STATE_PLAYING) {
                            if (data.needPlayVideo) {
                                mPlayer.setVisibility(View.VISIBLE);
                                ivPic.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onPlayerStateChanged(int playerState) {
                    }
                });
                // needPlayVideo marks the row chosen for playback: the play icon fades out over
                // one second, the player is released and started again, and the volume is set to
                // zero.
                if (data.needPlayVideo) {
                    ObjectAnimator alpha2 = ObjectAnimator.ofFloat(ivVideoIcon, "alpha", 0f);
                    alpha2.setDuration(1000);
                    alpha2.start();
                    mPlayer.release();
                    mPlayer.start();
                    mPlayer.setVolume(0, 0);
                } else {
                    ivPic.setVisibility(View.VISIBLE);
                    ivPic.setVisibility(View.VISIBLE);
                    ObjectAnimator alpha1 = ObjectAnimator.ofFloat(ivVideoIcon, "alpha", 1f);
                    alpha1.setDuration(1000);
                    alpha1.start();
                    mPlayer.pause();
                }

            } else {
                ivPic.setVisibility(View.VISIBLE);
                ivVideoIcon.setVisibility(View.GONE);
                mPlayer.setVisibility(View.GONE);
            }

            // The countdown boxes start hidden on every bind; only a running lottery row turns
            // them back on.
            llCountDown.setVisibility(View.GONE);
            // Holders are reused, so a timer left from the previous bean is cancelled here, before
            // a new one starts. Otherwise the old timer would keep writing its countdown into
            // these views.
            if (timer1 != null) {
                timer1.cancel();
                timer1 = null;
            }

            // group_pay_type 1 is a group-buy row, whose time line comes from the usable-days JSON
            // instead of the start and end times. A null parse result leaves the line empty.
            if (data.group_pay_type == 1) {
                String pay_use_time = data.group_pay_use_time;
                PayUseTimeBean payUseTimeBean = WillJsonParseUtils.fromJson(pay_use_time, PayUseTimeBean.class);
                if (payUseTimeBean != null) {
                    List<Integer> intList = new ArrayList<>();
                    List<String> strList = new ArrayList<>();
                    // Each Chinese weekday character maps to a "周X" label and a number from 1 to
                    // 7, with "日" (Sunday) as 7; characters that match none of them are skipped.
                    for (String day : payUseTimeBean.list) {
                        if (day.equals("一")) {
                            strList.add("周一");
                            intList.add(1);
                        }
                        if (day.equals("二")) {
                            strList.add("周二");
                            intList.add(2);
                        }
                        if (day.equals("三")) {
                            strList.add("周三");
                            intList.add(3);
                        }
                        if (day.equals("四")) {
                            strList.add("周四");
                            intList.add(4);
                        }
                        if (day.equals("五")) {
                            strList.add("周五");
                            intList.add(5);
                        }
                        if (day.equals("六")) {
                            strList.add("周六");
                            intList.add(6);
                        }
                        if (day.equals("日")) {
                            strList.add("周日");
                            intList.add(7);
                        }
                    }

                    // Two or more consecutive days are shown as a range, such as ["一","二","三"]
                    // becoming "周一至周三 hour", and all seven days show only the hour. One day or a
                    // gapped set is joined with "、", as in "周一、周三 hour".
                    if (strList.size() > 1 && isContinuous(intList)) {
                        if (strList.size() == 7) {
                            tvTime.setText(payUseTimeBean.hour);
                        } else {
                            tvTime.setText(strList.get(0) + "至" + strList.get(strList.size() - 1) + " " + payUseTimeBean.hour);
                        }
                    } else {
                        tvTime.setText(TextUtils.join("、", strList) + " " + payUseTimeBean.hour);
                    }
                } else {
                    tvTime.setText("");
                }

            } else if (data.group_pay_type == 3) {
                if (data.status == 3) {
                    tvTime.setText("活动已开奖");
                } else if (data.status == 4) {
                    tvTime.setText("活动已取消");
                } else if (data.status == 5) {
                    tvTime.setText("活动已删除");
                } else {
                    llCountDown.setVisibility(View.VISIBLE);

                    tvTime.setText("后开奖");

                    // Remaining time is the end time in milliseconds minus now. When it is zero or
                    // less, no timer starts.
                    long diffTime = data.endtime * 1000L - TimeUtils.getNowMills();
                    if (diffTime > 0) {
                        System.out.println("=====列表倒计时：" + diffTime);
                        // The countdown ticks once per second until the end time.
                        timer1 = new CountDownTimer(diffTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The first colon field is parsed as total hours and split into
                                // days and hours. For example, 26:03:04 gives d=1 and h=2, shown
                                // as "01" and "02", with "03" and "04" passed through.
                                String timeStr = TimeUtils.getCountTimeByLong(millisUntilFinished);
                                String[] split = timeStr.split(":");
                                int h = Integer.parseInt(split[0]);
                                int d = h / 24;
                                h = h % 24;
                                String day = String.format("%02d", d);
                                String hour = String.format("%02d", h);
                                String minute = split[1];
                                String second = split[2];
                                tvDay.setText(day);
                                tvHonor.setText(hour);
                                tvMinute.setText(minute);
                                tvSecond.setText(second);
                            }

                            @Override
                            public void onFinish() {
                                llCountDown.setVisibility(View.GONE);
                                data.dist_end_time = 0;
                                data.status = 3;
                                tvTime.setText("活动已开奖");
                            }
                        };
                        timer1.start();
                        // The destroy observer is only registered when the holder's context is a
                        // LifecycleOwner; otherwise only a rebind or a recycle stops the timer.
                        if (getContext() instanceof LifecycleOwner) {
                            ((LifecycleOwner) getContext()).getLifecycle().addObserver(cancelTimerAtDestroy);
                        }
                    }
                }

            } else if (data.activity_type == 2){
                tvTime.setText(TimeUtils.mil2YMDHM(data.starttime) + "-" + TimeUtils.mil2YMDHM(data.endtime));
            } else {
                tvTime.setText(time);
            }


            tvName.setText(data.title);
            GlideUtils.loadCircleImage(getContext(), ivLogo,
                    data.club_logo);
            // The left margin of the club label is changed in place: margin_9 when the partner
            // logo sits in front of it, margin_2 when it does not.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBelong.getLayoutParams();
            if (data.stimulate_join_info != null) {
                ivUnionLogo.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_9);
                GlideUtils.loadCircleImage(getContext(), ivUnionLogo,
                        data.stimulate_join_info.logo);
                // With partner info, the label reads "club name × partner name".
                tvBelong.setText(data.club_name + "×" + data.stimulate_join_info.name);
            } else {
                ivUnionLogo.setVisibility(View.GONE);
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_2);
                tvBelong.setText(data.club_name);
            }

            if (data.is_top == 1) {
                llToTop.setVisibility(View.VISIBLE);
            } else {
                llToTop.setVisibility(View.GONE);
            }

            if (data.open_stimulate == 1) {
                ivFenXiao.setVisibility(View.VISIBLE);
            } else {
                ivFenXiao.setVisibility(View.GONE);
            }

            // Status tag: status 1 with new_status 2 is "报名中" (registering, blue), new_status 1 is
            // "待报名" (before registration opens) and anything else is "待开始" (not started), both
            // orange. Status 2 is "报名中" for lottery rows and "进行中" (in progress, green) for
            // others. Status 3, 4 and any other value give ended, cancelled and deleted in gray.
            // These exact strings are compared again in the counter block below, so a change to a
            // label must be made in both places.
            if (data.status == 1) {
                if (data.new_status == 2) {
                    tvStatus.setBackgroundResource(R.drawable.bg_status_left_blue);
                    tvStatus.setText("报名中");
                } else {
                    if (data.new_status == 1) {
                        tvStatus.setText("待报名");
                    } else {
                        tvStatus.setText("待开始");
                    }
                    tvStatus.setBackgroundResource(R.drawable.bg_status_left_oriange);
                }
            } else if (data.status == 2) {
                if (data.group_pay_type == 3) {
                    tvStatus.setBackgroundResource(R.drawable.bg_status_left_blue);
                    tvStatus.setText("报名中");
                } else {
                    tvStatus.setBackgroundResource(R.drawable.bg_status_left_green);
                    tvStatus.setText("进行中");
                }
            } else {
                if (data.status == 3) {
                    tvStatus.setText("已结束");
                } else if (data.status == 4) {
                    tvStatus.setText("已取消");
                } else {
                    tvStatus.setText("已删除");
                }
                tvStatus.setBackgroundResource(R.drawable.bg_status_left_gray);
            }

            // tvDistance2 starts hidden on each bind, so only the branches below can show it.
            tvDistance2.setVisibility(View.GONE);
            // distance is divided by 1000 before formatting with a "km" suffix; any value from 1
            // to 100 shows "0.1km", and 0 or less hides the distance.
            if (data.distance > 0) {
                if (data.distance <= 100) {
                    tvDistance.setText("0.1km");
                    tvDistance2.setText("0.1km");
                } else {
                    tvDistance.setText(NumberUtils.formatOneDecimalHalfUp(data.distance / 1000.0) + "km");
                    tvDistance2.setText(NumberUtils.formatOneDecimalHalfUp(data.distance / 1000.0) + "km");
                }
                // Lottery rows hide the main distance; group_pay_type 2 shows only the main
                // distance; other types show both distance views.
                if (data.group_pay_type == 3) {
                    tvDistance.setVisibility(View.GONE);
                } else {
                    tvDistance.setVisibility(View.VISIBLE);
                    if (data.group_pay_type == 2) {
                        tvDistance2.setVisibility(View.GONE);
                    } else {
                        tvDistance2.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                tvDistance.setVisibility(View.GONE);
            }

            // The group-buy layout swaps the address and status tag for the price block: the
            // average price, the struck-out original price and a discount label.
            if (data.group_pay_type == 1) {
                iv2.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                iv3.setVisibility(View.VISIBLE);
                clGroup.setVisibility(View.VISIBLE);
                ivStatus.setVisibility(View.VISIBLE);
                ivLottery.setVisibility(View.GONE);
                tvAvgPrice.setText(NumberUtils.stripZero(data.avg_price));
                tvOriginPrice.setText("¥" + NumberUtils.stripZero(data.original_price));
                tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
                // The discount is computed from the raw strings before empty prices are replaced
                // with "0" below.
                String discount = NumberUtils.getDiscount(data.avg_price, data.original_price);
                tvDiscount.setText(discount + "折");

                // Empty prices are set to "0" in the bean so parseFloat does not fail on them; a
                // non-numeric string would still make it throw.
                if (TextUtils.isEmpty(data.avg_price)) {
                    data.avg_price = "0";
                }
                if (TextUtils.isEmpty(data.original_price)) {
                    data.original_price = "0";
                }
                float avgPrice = Float.parseFloat(data.avg_price);
                float originalPrice = Float.parseFloat(data.original_price);

                // The original price and the discount are hidden when the price is 0 or not below
                // the original. Otherwise the original is shown, and the discount is shown unless
                // it reads "0.00".
                if (avgPrice == 0 || avgPrice >= originalPrice) {
                    tvOriginPrice.setVisibility(View.GONE);
                    tvDiscount.setVisibility(View.GONE);
                } else {
                    tvOriginPrice.setVisibility(View.VISIBLE);
                    if (discount.equals("0.00")) {
                        tvDiscount.setVisibility(View.GONE);
                    } else {
                        tvDiscount.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Lottery rows reuse the address line for the prize: "价值¥" (worth) followed by
                // lucky_price divided by 100, then the number of prizes drawn.
                if (data.group_pay_type == 3) {
                    iv2.setImageResource(R.drawable.icon_green_lottery);
                    String textl = "抽" + data.lucky_num + "件";
                    // With lucky_more 1, the fixed prize count is replaced by text saying prizes
                    // are added as people register.
                    if (data.lucky_more == 1) {
                        textl = "按报名追加奖品数";
                    }
                    tvAddress.setText("价值¥" + data.lucky_price / 100 + " | " + textl);
                    ivLottery.setVisibility(View.VISIBLE);
                } else {
                    iv2.setImageResource(R.drawable.icon_green_location);
                    tvAddress.setText(data.address);
                    ivLottery.setVisibility(View.GONE);
                }

                iv2.setVisibility(View.VISIBLE);
                llAddress.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
                clGroup.setVisibility(View.GONE);
                ivStatus.setVisibility(View.GONE);
            }

            // 按钮：待报名显示订阅状态，报名中显示报名状态，其他状态隐藏
            if (data.group_pay_type == 1) {
                tvToJoin.setVisibility(View.VISIBLE);
                tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
                tvToJoin.setTextColor(Color.parseColor("#292931"));
                if (data.group_pay_start_status == 1) {
                    tvToJoin.setText("立即抢购");
                } else if (data.group_pay_start_status == 2) {
                    if (data.is_station == 1) {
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
                tvToJoin.setTextColor(Color.parseColor("#292931"));
                // activity_type 2 rows: before registration opens, the button is the subscribe
                // toggle; while registering it is "已报名" (registered) or the price text; any other
                // state keeps its space but hides it.
                if (data.activity_type == 2) {
                    if (data.status == 1) {
                        if (data.new_status == 1) {
                            tvToJoin.setVisibility(View.VISIBLE);
                            if (data.is_station == 1) {
                                tvToJoin.setText("已订阅");
                                tvToJoin.setBackgroundResource(R.drawable.stoke_292931_99);
                            } else {
                                tvToJoin.setText("立即订阅");
                                tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
                            }
                        } else if (data.new_status == 2) {
                            tvToJoin.setVisibility(View.VISIBLE);
                            if (data.is_join == 1) {
                                tvToJoin.setText("已报名");
                                tvToJoin.setBackgroundResource(R.drawable.stoke_292931_99);
                            } else {
                                setToJoinText(tvToJoin, data);
                                tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
                            }
                        } else {
                            tvToJoin.setVisibility(View.INVISIBLE);
                            tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        }
                    } else if (data.status == 2) {
                        setToJoinText(tvToJoin, data);
                        // In status 2 the price text is set even when hidden; the button shows
                        // only while service_time is before apply_endtime and the user has not
                        // joined.
                        if (data.service_time < data.apply_endtime && data.is_join == 0) {
                            tvToJoin.setVisibility(View.VISIBLE);
                        } else {
                            tvToJoin.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tvToJoin.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Lottery rows in status 2 follow the status-1 rules, and for them new_status
                    // 4 also counts as registering.
                    if (data.status == 1 || (data.status == 2 && data.group_pay_type == 3)) {
                        if (data.new_status == 1) {
                            tvToJoin.setVisibility(View.VISIBLE);
                            if (data.is_station == 1) {
                                tvToJoin.setText("已订阅");
                                tvToJoin.setBackgroundResource(R.drawable.stoke_292931_99);
                            } else {
                                tvToJoin.setText("立即订阅");
                                tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
                            }
                        } else if (data.new_status == 2 || (data.new_status == 4 && data.group_pay_type == 3)) {
                            tvToJoin.setVisibility(View.VISIBLE);
                            if (data.is_join == 1) {
                                tvToJoin.setText("已报名");
                                tvToJoin.setBackgroundResource(R.drawable.stoke_292931_99);
                            } else if (data.new_status == 2 && data.stop_status == 1) {
                                tvToJoin.setText("暂停报名");
                                tvToJoin.setBackgroundResource(R.drawable.bg_f4f4f4_99);
                                tvToJoin.setTextColor(Color.parseColor("#656573"));
                            } else {
                                // The text colour is set again because the paused branch may have
                                // left gray text on this reused view.
                                setToJoinText(tvToJoin, data);
                                tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
                                tvToJoin.setTextColor(Color.parseColor("#292931"));
                            }
                        } else {
                            tvToJoin.setVisibility(View.INVISIBLE);
                            tvToJoin.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        }
                    } else if (data.status == 2) {
                        // In progress (status 2), the price text is shown only while service_time
                        // is before apply_endtime and the user has not joined.
                        if (data.service_time < data.apply_endtime && data.is_join == 0) {
                            setToJoinText(tvToJoin, data);
                            tvToJoin.setVisibility(View.VISIBLE);
                        } else {
                            tvToJoin.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tvToJoin.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Avatars appear only on rows that are neither activity_type 2 nor group-buy, and only
            // when show_apply_user is 1.
            if (data.activity_type != 2 && data.group_pay_type != 1) {
                if (data.show_apply_user == 1) {
                    checkUsers(data);
                } else {
                    rvJoinHeads.setVisibility(View.GONE);
                }
            } else {
                rvJoinHeads.setVisibility(View.GONE);
            }

            // Counter line parts: text0 is a status word, text1 a number, text2 a suffix, and
            // text3 a full sentence used instead of the other three. The sex counts start hidden
            // and are reshown only in the branches that list sign-ups.
            llSexCount.setVisibility(View.GONE);
            // Group-buy rows always show "N 人感兴趣" (N people interested) from wantuser.
            if (data.group_pay_type == 1) {
                text0.setVisibility(View.GONE);
                text2.setVisibility(View.VISIBLE);
                text3.setVisibility(View.GONE);
                text1.setText(data.wantuser+"");
                text2.setText(" 人感兴趣");
            } else {
                text0.setVisibility(View.VISIBLE);
                text2.setVisibility(View.VISIBLE);
                text3.setVisibility(View.GONE);
                // The branch is chosen by the tag text set above, not by the status codes, so it
                // depends on those exact label strings.
                if (tvStatus.getText().toString().equals("待报名")) {
                    text0.setVisibility(View.GONE);
                    // activity_type 2 rows show only "已有 N人浏览" (N views so far) in text3.
                    if (data.activity_type == 2) {
                        text3.setText("已有 " + data.wantuser + "人浏览");
                        text1.setText("");
                        text0.setVisibility(View.GONE);
                        text2.setVisibility(View.GONE);
                        text3.setVisibility(View.VISIBLE);
                    } else {
                        if (data.group_pay_type == 3) {
                            text0.setVisibility(View.GONE);
                            text2.setVisibility(View.VISIBLE);
                            text3.setVisibility(View.GONE);
                            text1.setText(data.wantuser + "");
                            text2.setText(" 人感兴趣");
                        } else {
                            // Other rows show the quota as "N 个名额" (N places).
                            text1.setText(data.apply_user_count + "");
                            text2.setText(" 个名额");
                        }
                    }
                } else if (tvStatus.getText().toString().equals("报名中")) {
                    if (data.activity_type == 2) {
                        text3.setText("已有 " + data.wantuser + "人浏览");
                        text1.setText("");
                        text0.setVisibility(View.GONE);
                        text2.setVisibility(View.GONE);
                        text3.setVisibility(View.VISIBLE);
                    } else {
                        // Sign-ups are listed only when there is at least one and the bean allows
                        // showing them; otherwise the interest count or the quota is shown.
                        if (data.apply_user > 0 && data.show_apply_user == 1) {
                            // A lottery row shows "报名中" plus the sign-up count, with no quota
                            // suffix and no sex counts.
                            if (data.group_pay_type == 3) {
                                llSexCount.setVisibility(View.GONE);
                                text2.setVisibility(View.GONE);
                                text3.setVisibility(View.GONE);
                                text0.setVisibility(View.VISIBLE);
                                text1.setVisibility(View.VISIBLE);
                                text0.setText("报名中");
                                text1.setText(data.apply_user + "");
                            } else {
                                // When sign-ups reach the quota, such as 20 of 20, the label
                                // becomes "候补中" (waitlist) if open_candidate is 1 and "已报满" (full)
                                // otherwise.
                                if (data.apply_user >= data.apply_user_count) {
                                    if (data.open_candidate == 1) {
                                        text0.setText("候补中");
                                    } else {
                                        text0.setText("已报满");
                                    }
                                } else {
                                    text0.setText("报名中");
                                }
                                text1.setText(data.apply_user + "");
                                text2.setText("/" + data.apply_user_count);
                                if (data.apply_user > 0) {
                                    llSexCount.setVisibility(View.VISIBLE);
                                    setSexCount(data);
                                } else {
                                    llSexCount.setVisibility(View.GONE);
                                }
                                text2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                                // The text size is set again from the sp_12 dimension converted
                                // back to sp, because a previous bind may have left another style
                                // on this view.
                                text2.setTextSize(SizeUtils.px2sp(getContext().getResources().getDimensionPixelSize(R.dimen.sp_12)));
                                if (data.group_pay_type == 3) {
                                    text2.setVisibility(View.GONE);
                                } else {
                                    text2.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (data.group_pay_type == 3) {
                                text0.setVisibility(View.GONE);
                                text2.setVisibility(View.VISIBLE);
                                text3.setVisibility(View.GONE);
                                text1.setText(data.wantuser + "");
                                text2.setText(" 人感兴趣");
                            } else {
                                text0.setVisibility(View.GONE);
                                text1.setText(data.apply_user_count + "");
                                text2.setText(" 个名额");
                            }
                        }
                    }

                } else if (tvStatus.getText().toString().equals("待开始")) {
                    if (data.activity_type == 2) {
                        text1.setText("");
                        text3.setText("已有 " + data.wantuser + "人浏览");
                        text0.setVisibility(View.GONE);
                        text2.setVisibility(View.GONE);
                        text3.setVisibility(View.VISIBLE);
                    } else {
                        // Before the start, a row with visible sign-ups shows "待开始 N/quota" with
                        // sex counts; without them it shows "活动即将开始～" (starting soon).
                        if (data.apply_user > 0 && data.show_apply_user == 1) {
                            text0.setText("待开始");
                            text1.setText(data.apply_user + "");
                            text2.setText("/" + data.apply_user_count);
                            if (data.apply_user > 0) {
                                llSexCount.setVisibility(View.VISIBLE);
                                setSexCount(data);
                            } else {
                                llSexCount.setVisibility(View.GONE);
                            }
                            if (data.group_pay_type == 3) {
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
                    if (data.activity_type == 2) {
                        text1.setText("");
                        text3.setText("已有 " + data.wantuser + "人浏览");
                        text0.setVisibility(View.GONE);
                        text2.setVisibility(View.GONE);
                        text3.setVisibility(View.VISIBLE);
                    } else {
                        // In progress, the same pattern applies: "进行中 N/quota" with sex counts, or
                        // "活动进行中～" (in progress).
                        if (data.apply_user > 0 && data.show_apply_user == 1) {
                            text0.setText("进行中");
                            text1.setText(data.apply_user + "");
                            text2.setText("/" + data.apply_user_count);
                            if (data.apply_user > 0) {
                                llSexCount.setVisibility(View.VISIBLE);
                                setSexCount(data);
                            } else {
                                llSexCount.setVisibility(View.GONE);
                            }
                            if (data.group_pay_type == 3) {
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
                    if (data.activity_type == 2) {
                        text1.setText("");
                        text3.setText("活动已结束~");
                        text0.setVisibility(View.GONE);
                        text2.setVisibility(View.GONE);
                        text3.setVisibility(View.VISIBLE);
                    } else {
                        // When ended, a lottery row shows only "已结束" and the count, while other
                        // rows add the quota and sex counts; without visible sign-ups, only the
                        // ended sentence is shown.
                        if (data.apply_user > 0 && data.show_apply_user == 1) {
                            if (data.group_pay_type == 3) {
                                text0.setVisibility(View.VISIBLE);
                                text1.setVisibility(View.VISIBLE);
                                text2.setVisibility(View.GONE);
                                text3.setVisibility(View.GONE);
                                text0.setText("已结束");
                                text1.setText(data.apply_user + "");
                            } else {
                                text0.setText("已结束");
                                text1.setText(data.apply_user + "");
                                text2.setText("/" + data.apply_user_count);
                                if (data.apply_user > 0) {
                                    llSexCount.setVisibility(View.VISIBLE);
                                    setSexCount(data);
                                } else {
                                    llSexCount.setVisibility(View.GONE);
                                }
                                if (data.group_pay_type == 3) {
                                    text2.setVisibility(View.GONE);
                                } else {
                                    text2.setVisibility(View.VISIBLE);
                                }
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

            // Group-buy rows keep the level tag's space with INVISIBLE; other rows remove it with
            // GONE when levels is empty.
            if (data.group_pay_type == 1) {
                tvLevel.setVisibility(View.INVISIBLE);
            } else {
                if (!TextUtils.isEmpty(data.levels)) {
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText("#" + data.levels);
                } else {
                    tvLevel.setVisibility(View.GONE);
                }
            }


            // Row tap order: selection mode reports the position and stops, deleted rows show a
            // toast, activity_type 2 opens a match page in a mini program with the activity and
            // club ids, and anything else opens a web detail page.
            itemView.setOnClickListener(view -> {
                if (mSource == 10 && mOnSelectedClickListener != null) {
                    mOnSelectedClickListener.onSelectedClick(getDataPosition());
                    return;
                }
                if (data.status == 5) {
                    ToastUtil.showShort("活动已删除");
                    return;
                }
                if (data.activity_type == 2) {
                    String path = "/packageMatch/pages/match/matchInfo/matchInfo?id=" + data.activity_id + "&club_id=" + data.club_id;
                    OpenAppUtils.openMiniProgramWithPrompt(getContext(), "YOUR_MINI_PROGRAM_ID", path);
                } else {
                    // Without a known location, lat and lng stay 0, and those zeros are still
                    // written into the URL.
                    HomeLocationBean homeLocationBean = BaseApplication.instance().getCurrentLocation();

                    double lat = 0;
                    double lng = 0;
                    if (homeLocationBean != null) {
                        lat = homeLocationBean.lat;
                        lng = homeLocationBean.lon;
                    }

                    if (data.group_pay_type == 1) {
                        // Group-buy detail path: activity id, stimulate pid, stimulate type,
                        // source, longitude, latitude, in that order.
                        WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_GROUP_DETAIL + data.activity_id + "/" + data.stimulate_pid + "/" + data.stimulate_type + "/" + mSource + "/" + lng + "/" + lat, "", "");
                    } else if (data.group_pay_type == 3) {
                        // Lottery detail path: the activity id followed by the style theme.
                        WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CREATE_CLUB_LOTTER_DETAIL + data.activity_id + "/" + data.style_theme, "", "");
                    } else {
                        WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + data.activity_id + "/" + data.stimulate_pid + "/" + data.stimulate_type + "/" + mSource + "/" + lng + "/" + lat, "", "");
                    }

                }
            });

            // A long press opens the dislike dialog anchored to the cover image.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ShowDisLikeDlgUtils.showDisLikeDlg(getContext(), ivPic, new DisLikeDialog.OnFeedClickListener() {
                        @Override
                        public void onFeedClick(int pos) {
                            ToastUtil.showShort("感谢反馈，将为您优化内容");
                            // Feedback options 2 and below remove the row; getDataPosition is read
                            // when the feedback is chosen, so it uses the row's position at that
                            // moment.
                            if (pos <= 2) {
                                remove(getDataPosition());
                            }
                        }
                    });
                    // Returning true consumes the long press, so releasing the finger does not
                    // also run the row's click listener.
                    return true;
                }
            });


            // The button action depends on its displayed text: either subscribe text calls the
            // presenter, and any other text runs the row tap through performClick.
            tvToJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = tvToJoin.getText().toString();
                    if (name.equals("立即订阅") || name.equals("已订阅")) {
                        // is_station 1 sends type 2 to cancel; any other value sends type 1 to
                        // subscribe. The data position goes with it, so setStationSuccess can
                        // update this row.
                        int type;//1订阅2取消订阅
                        if (data.is_station == 1) {
                            type = 2;
                        } else {
                            type = 1;
                        }
                        mStationPresenter.statisticsData(type, data.activity_id, getDataPosition());
                    } else {
                        itemView.performClick();
                    }
                }
            });

            // Activity type tag, prefixed with "#"; hidden when type_name is empty.
            if (!TextUtils.isEmpty(data.type_name)) {
                tvActType.setVisibility(View.VISIBLE);
                tvActType.setText("#" + data.type_name);
            } else {
                tvActType.setVisibility(View.GONE);
            }

            /**
             * AA制活动收款状态：圈长看收款进度，成员看付款状态
             **/
            if (data.paytype == 4) {
                // Manager view: aa_status 1 shows "N人待补款" (N still to pay) or, with none left,
                // "已发起AA收款" (collection started). Status 2 shows "AA收款完成" (collection complete).
                // Otherwise an ended activity with sign-ups shows "待发起AA收款" (collection to start).
                // The join button is hidden in all three cases.
                if (mainManager) {
                    if (data.aa_status == 1) {
                        if (data.not_aa_pay > 0) {
                            tvAAStatus.setText(data.not_aa_pay + "人待补款");
                        } else {
                            tvAAStatus.setText("已发起AA收款");
                        }
                        tvAAStatus.setVisibility(View.VISIBLE);
                        tvToJoin.setVisibility(View.INVISIBLE);
                    } else if (data.aa_status == 2) {
                        tvAAStatus.setText("AA收款完成");
                        tvAAStatus.setVisibility(View.VISIBLE);
                        tvToJoin.setVisibility(View.INVISIBLE);
                    } else {
                        if (data.status == 3 && data.apply_user > 0) {
                            tvAAStatus.setText("待发起AA收款");
                            tvAAStatus.setVisibility(View.VISIBLE);
                        } else {
                            tvAAStatus.setText("");
                            tvAAStatus.setVisibility(View.GONE);
                        }

                        tvToJoin.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Member view: aa_order_status 1 is "已付款" (paid) and 2 is "待付款" (to pay), and
                    // both hide the join button; any other value clears and hides the line.
                    if (data.aa_order_status == 1) {
                        tvAAStatus.setText("已付款");
                        tvAAStatus.setVisibility(View.VISIBLE);
                        tvToJoin.setVisibility(View.INVISIBLE);
                    } else if (data.aa_order_status == 2) {
                        tvAAStatus.setText("待付款");
                        tvAAStatus.setVisibility(View.VISIBLE);
                        tvToJoin.setVisibility(View.INVISIBLE);
                    } else {
                        tvAAStatus.setText("");
                        tvAAStatus.setVisibility(View.GONE);
                    }
                }

            } else {
                // Rows that are not AA clear the text, so the lottery step below starts from an
                // empty line.
                tvAAStatus.setText("");
            }

            // For special-lottery rows that have ended, the draw state is appended to any AA text
            // with "·". For example, "2人待补款" becomes "2人待补款·等待开奖" (waiting for the draw), and an
            // empty line becomes just "等待开奖" or "已开奖" (drawn).
            if (data.is_special_lucky == 1) {
                tvLottery.setVisibility(View.VISIBLE);
                if (data.status == 3) {
                    tvAAStatus.setVisibility(View.VISIBLE);
                    if (data.is_special_lucky_open_status == 0) {
                        if (TextUtils.isEmpty(tvAAStatus.getText())) {
                            tvAAStatus.setText("等待开奖");
                        } else {
                            tvAAStatus.setText(tvAAStatus.getText() + "·等待开奖");
                        }
                    } else {
                        if (TextUtils.isEmpty(tvAAStatus.getText())) {
                            tvAAStatus.setText("已开奖");
                        } else {
                            tvAAStatus.setText(tvAAStatus.getText() + "·已开奖");
                        }
                    }
                } else {
                    tvAAStatus.setVisibility(View.GONE);
                }
            } else {
                tvLottery.setVisibility(View.GONE);
            }

            // Selection mode runs last, so it overrides the button and status visibility set
            // above, and the check icon follows heJiSelected.
            if ((mSource == 10 && mOnSelectedClickListener != null)) {
                tvAAStatus.setVisibility(View.INVISIBLE);
                tvToJoin.setVisibility(View.INVISIBLE);
                ivSelected.setVisibility(View.VISIBLE);
                if (data.heJiSelected) {
                    ivSelected.setImageResource(R.drawable.icon_black_selected);
                } else {
                    ivSelected.setImageResource(R.drawable.icon_selected_normal);
                }
            }

        }

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Recycled club holders release their player and drop their countdown, so a holder reused
        // for another bean does not keep playing or writing the old time.
        super.onViewRecycled(holder);
        if (holder instanceof MiniClubActiveListViewHolder) {
            MiniClubActiveListViewHolder viewHolder = (MiniClubActiveListViewHolder) holder;
            if (viewHolder.mPlayer != null) {
                viewHolder.mPlayer.pause();
                viewHolder.mPlayer.release();
            }
            if (viewHolder.timer1 != null) {
                System.out.println("=====列表倒计时：销毁");
                viewHolder.timer1.cancel();
                viewHolder.timer1 = null;
            }
        }
    }

    /**
     * Holder for company rows; its image, title, time and type come from the bean's own display
     * fields instead of the status codes used by club rows.
     */
    public class CompanyActiveHolder extends BaseViewHolder<MiniClubActiveListBean> {
        private RatioImageView pic;
        private TextView mName;
        private TextView time;
        private TextView active_type;
        private TextView state;
        private ImageView ivShowTime;
        private StatisticsPresenter mStatisticsPresenter;

        public CompanyActiveHolder(ViewGroup parent) {
            super(parent, R.layout.item_company_active);
            pic = $(R.id.pic);
            mName = $(R.id.name);
            time = $(R.id.time);
            active_type = $(R.id.active_type);
            state = $(R.id.state);
            ivShowTime = $(R.id.ivShowTime);
            // This presenter is created without a view and is used only to report clicks.
            mStatisticsPresenter = new StatisticsPresenter(null);
        }

        @Override
        public void setData(MiniClubActiveListBean data) {

            // The side margins are set on the row's RecyclerView layout params on every bind.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_12);
            layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_12);
            // activity_type 1 is a step or mileage challenge. It falls back to a background chosen
            // by bg_style when there is no logo, and its type line combines sport and team mode,
            // such as "步数达标 • 团队赛" (steps target, team) for sport_type 4 and user_type 2.
            if (data.activity_type == 1) {
                if (TextUtils.isEmpty(data.logo)) {
                    GlideUtils.loadRoundImageView(getContext(), pic,
                            ActiveUtil.getBg(data.bg_style), 8);
                } else {
                    GlideUtils.loadRoundImageView(getContext(), pic,
                            data.logo, 8);
                }
                mName.setText(data.title);
                time.setText("活动时间：" + data.start_time + "-" + data.end_time);
                String sport_type = "";
                // sport_type 3 is step ranking, 4 is step target, and any other value is mileage
                // ranking.
                if (data.sport_type == 3) {
                    sport_type = "步数排位";
                } else if (data.sport_type == 4) {
                    sport_type = "步数达标";
                } else {
                    sport_type = "里程排位";
                }
                String user_type = "";
                if (data.user_type == 2) {
                    user_type = "团队赛";
                } else {
                    user_type = "个人赛";
                }
                active_type.setText(sport_type + " • " + user_type);
                mName.setVisibility(View.VISIBLE);
                time.setVisibility(View.VISIBLE);
                active_type.setVisibility(View.VISIBLE);
            } else {
                GlideUtils.loadRoundImageView(getContext(), pic,
                        data.logo, 8);
                // Other activity types show title, time and type only when
                // is_show_activity_type_new is 1; otherwise only the image remains.
                if (data.is_show_activity_type_new == 1) {
                    mName.setText(data.title);
                    time.setText("活动时间：" + data.start_time + "-" + data.end_time);
                    active_type.setText(data.show_activity_type_new + "");
                    mName.setVisibility(View.VISIBLE);
                    time.setVisibility(View.VISIBLE);
                    active_type.setVisibility(View.VISIBLE);
                } else {
                    mName.setVisibility(View.GONE);
                    time.setVisibility(View.GONE);
                    active_type.setVisibility(View.GONE);
                }
            }

            if (data.is_show_time == 1) {
                ivShowTime.setVisibility(View.VISIBLE);
            } else {
                ivShowTime.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that come too fast after the previous one are dropped.
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }

                    // skip_type 2 opens the season activity screen by class name with the company
                    // id; this path does not report statistics.
                    if (data.skip_type == 2) {
                        WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity",
                                new StartSeasonActiveActivity(data.companyid));
                    } else {
                        if (data.act_type == 8) {
                            double lat = 0;
                            double lng = 0;
                            HomeLocationBean homeLocationBean = BaseApplication.instance().getCurrentLocation();
                            if (homeLocationBean != null) {
                                lat = homeLocationBean.lat;
                                lng = homeLocationBean.lon;
                            }
                            // act_type 8 opens the club detail page with fixed path parts 0/0/31
                            // followed by longitude and latitude, which are 0 when no location is
                            // known.
                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + data.id + "/0/0/31/" + lng + "/" + lat, "", "");
                        } else {
                            // A jump URL containing "openMiniProgram?" is read for its gh_id and
                            // path query values. A parse error is printed and swallowed, and the
                            // click statistic is still sent. Any other URL opens in the web view
                            // with the bean's background colour and company id.
                            if (data.jumpurl.contains("openMiniProgram?")) {
                                try {
                                    Map<String, String> map = URLParamParser.parseQueryString(data.jumpurl);
                                    String gh_id = map.get("gh_id");
                                    String path = map.get("path");
                                    OpenAppUtils.openMiniProgram(getContext(), gh_id, path);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                WebViewActivity.startFromInside(getContext(), data.jumpurl, data.bg_color, data.companyid + "");
                            }
                        }
                        // Every path except skip_type 2 reports the click after starting the
                        // navigation.
                        mStatisticsPresenter.statisticsData(4, "2", data.id + "");
                    }
                }
            });
            // Company rows use their own status codes: 0 is not started, 1 is in progress, and any
            // other value is ended with gray text.
            int status = data.status;
            if (status == 0) {
                state.setText("待开始");
                state.setTextColor(Color.parseColor("#FFFFFF"));
                state.setBackgroundResource(R.drawable.bg_active_list_unstart);
            } else if (status == 1) {
                state.setText("进行中");
                state.setTextColor(Color.parseColor("#FFFFFF"));
                state.setBackgroundResource(R.drawable.bg_active_list_start);
            } else {
                state.setText("已结束");
                state.setTextColor(Color.parseColor("#DDDDDD"));
                state.setBackgroundResource(R.drawable.bg_active_list_end);
            }
        }


    }

}
