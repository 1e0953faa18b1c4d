/*
 * Shows activity cards in a list, where each row is one MyHolder. Each bind goes through setData,
 * which sizes the media area and resets visibility. It then either draws an ad (a goods card or an
 * image banner) or runs initCommon, initTitle, initStatus and initPrice on the item, in that
 * order. Some row state outlives a single bind: a looping, muted preview video and a
 * CountDownTimer for lottery draws. onViewRecycled stops both, and the timer is also cancelled on
 * rebind and when the host lifecycle reaches ON_DESTROY. A tap opens a web page, another screen or
 * a mini program depending on the item's fields, and a long press can remove the item.
 */
package com.calvoria.zbase.active;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ActiveADBean;
import com.calvoria.zbase.bean.ActiveADDetailBean;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.NewGoodsBean;
import com.calvoria.zbase.bean.PayUseTimeBean;
import com.calvoria.zbase.data.StartMiniClubActiveShareActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ShowDisLikeDlgUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.videocache.ProxyVideoCacheManager;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.DisLikeDialog;
import com.calvoria.zbase.widget.homeviews.adapter.ClubVenueTypeListAdapter;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Each position is its own view type (see getViewType), so a holder is only reused for the row at
 * the same position.
 */
public class StageActiveListAdapter extends RecyclerArrayAdapter<ActiveCommonListBean> {


    public StageActiveListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored because every row, ad or activity, uses the same layout. The
        // bind step then hides or shows parts of it.
        return new MyHolder(parent);
    }

    /**
     * Holds one row's views plus two pieces of per-row state, the video player and the countdown
     * timer. Because holders are rebound, every bind path must set or reset every view it depends
     * on.
     */
    public class MyHolder extends BaseViewHolder<ActiveCommonListBean> {

        private TextView tvStatus;
        private TextView tvName;
        private TextView tvDay;
        private TextView tvHonor;
        private TextView tvMinute;
        private TextView tvSecond;
        private TextView tvTime;
        private TextView tvDistance;
        private TextView tvBelong;
        private TextView tvMoneyYuan;
        private TextView tvMoneyFen;
        private TextView tvQi;
        private ImageView ivPic;
        private ImageView ivVideoIcon;
        private ImageView ivLogo;
        private ImageView ivLottery;
        private LinearLayout llCountDown;
        private LinearLayout llPrice;
        private VideoView mPlayer;

        /**
         * The running lottery countdown for this row, or null. Three places cancel and null it: a
         * rebind in initCommon, onViewRecycled and the ON_DESTROY observer.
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
        private LinearLayout llTime;
        private LinearLayout llBelong;
        private LinearLayout llParen;
        private BannerViewPager<ActiveADDetailBean> adBanner;
        private TextView tvYang;

        private RecyclerView rvTypes;

        /**
         * Looks up all views once, so binds only change their contents and visibility.
         */
        public MyHolder(ViewGroup parent) {
            super(parent, R.layout.item_stage_active_layout);
            tvStatus = $(R.id.tvStatus);
            tvName = $(R.id.tvName);
            tvDay = $(R.id.tvDay);
            tvHonor = $(R.id.tvHonor);
            tvMinute = $(R.id.tvMinute);
            tvSecond = $(R.id.tvSecond);
            tvTime = $(R.id.tvTime);
            tvDistance = $(R.id.tvDistance);
            tvBelong = $(R.id.tvBelong);
            tvMoneyYuan = $(R.id.tvMoneyYuan);
            tvMoneyFen = $(R.id.tvMoneyFen);
            tvQi = $(R.id.tvQi);
            ivPic = $(R.id.ivPic);
            ivVideoIcon = $(R.id.ivVideoIcon);
            ivLogo = $(R.id.ivLogo);
            ivLottery = $(R.id.ivLottery);
            llCountDown = $(R.id.llCountDown);
            llPrice = $(R.id.llPrice);
            mPlayer = $(R.id.mPlayer);
            // Gives the video view an 8dp rounded outline. setClipToOutline then crops playback to
            // it, matching the 8 radius used for the loaded pictures.
            mPlayer.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8)));
            mPlayer.setClipToOutline(true);

            llTime = $(R.id.llTime);
            llBelong = $(R.id.llBelong);
            llParen = $(R.id.llParen);
            adBanner = $(R.id.adBanner);
            tvYang = $(R.id.tvYang);
            rvTypes = $(R.id.rvTypes);
        }


        /**
         * Used only by the ad layouts. It collapses the activity-specific parts, and each ad
         * method then turns back on what it needs.
         */
        private void hideViews() {
            tvName.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            llBelong.setVisibility(View.GONE);
            llCountDown.setVisibility(View.GONE);
            tvDistance.setVisibility(View.GONE);
            tvBelong.setVisibility(View.GONE);
            llPrice.setVisibility(View.GONE);
            // The picture is made INVISIBLE rather than GONE so it keeps its laid-out size.
            // showADBannerView later copies its height onto the banner.
            ivPic.setVisibility(View.INVISIBLE);
            ivVideoIcon.setVisibility(View.GONE);
            ivLottery.setVisibility(View.GONE);
            ivLogo.setVisibility(View.GONE);
            mPlayer.setVisibility(View.GONE);
        }

        /**
         * Binds the shared parts of an activity card: distance, organizer, media, tags, time line,
         * countdown and the click handlers. It runs first in setData's sequence, and initStatus
         * and initPrice then overwrite their own views.
         */
        private void initCommon(ActiveCommonListBean data) {

            // INVISIBLE keeps the space so the row does not shift. Distance is hidden when the
            // item asks for it, for lottery items (group_pay_type 3), and when jl is not above 0
            // or is above 10000.
            if (data.hideDistance
                    || data.group_pay_type == 3
                    || data.jl <= 0 || data.jl > 10000) {
                tvDistance.setVisibility(View.INVISIBLE);
            } else {
                tvDistance.setVisibility(View.VISIBLE);
            }
            // Values at or below 0.1 show as "0.1km". For example, jl 0.05 is shown that way,
            // while jl 2.3 shows "2.3km".
            if (data.jl <= 0.1) {
                tvDistance.setText("0.1km");
            } else {
                tvDistance.setText(data.jl + "km");
            }

            // Clears the strikethrough and gray color that showGoodsView sets on the same view.
            // Without this, an activity bound into a holder that last showed a goods ad would keep
            // them.
            tvBelong.getPaint().setFlags(tvBelong.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvBelong.setTextColor(Color.parseColor("#292931"));
            tvBelong.setText(data.created_info.name);
            GlideUtils.loadCircleImage(getContext(), ivLogo, data.created_info.logo);
            String logo = data.logo;
            String video_url = data.video_url;
            // When a video URL exists, the player plays a cached copy through the proxy URL. It
            // loops with audio focus off, so it does not interrupt other audio.
            if (!TextUtils.isEmpty(video_url)) {
                ivVideoIcon.setVisibility(View.VISIBLE);
                mPlayer.setVisibility(View.VISIBLE);
                mPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                mPlayer.setLooping(true);
                String proxyUrl = ProxyVideoCacheManager.getProxy(getContext()).getProxyUrl(video_url);
                mPlayer.setUrl(proxyUrl);
                //关闭音频焦点
                mPlayer.setEnableAudioFocus(false);

                mPlayer.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayStateChanged(int playState) {
                        System.out.println("==========playState:" + playState);
                        // The picture stays over the player until playback really starts. Only
                        // then, and only if the item still wants playback, is the video revealed
                        // and the picture hidden.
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

                // needPlayVideo picks this row as the one that plays. The play icon fades out over
                // one second, release() drops any earlier playback, and start() begins the URL set
                // above with volume at zero.
                if (data.needPlayVideo) {
                    ObjectAnimator hide = ObjectAnimator.ofFloat(ivVideoIcon, "alpha", 0);
                    hide.setDuration(1000);
                    hide.start();

                    mPlayer.release();
                    mPlayer.start();

                    mPlayer.setVolume(0, 0);

                } else {
                    ivPic.setVisibility(View.VISIBLE);
                    ivPic.setVisibility(View.VISIBLE);
                    ObjectAnimator show = ObjectAnimator.ofFloat(ivVideoIcon, "alpha", 1);
                    show.setDuration(1000);
                    show.start();
                    mPlayer.pause();
                }
            } else {
                ivPic.setVisibility(View.VISIBLE);
                ivVideoIcon.setVisibility(View.GONE);
                mPlayer.setVisibility(View.GONE);
            }
            // Builds the tag chips. type_name and levels come first, but a lottery item clears
            // those and uses a lottery label plus a prize value line. A special-lucky flag and the
            // comma-separated show_type_str are then appended.
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(data.type_name))
                list.add("" + data.type_name);
            if (!TextUtils.isEmpty(data.levels))
                list.add("" + data.levels);
            if (data.group_pay_type == 3) {
                list.clear();
                ivLottery.setVisibility(View.VISIBLE);
                String text = "抽" + data.lucky_num + "件";
                // lucky_more 1 replaces the "draw N items" count with the text saying prizes grow
                // with sign-ups.
                if (data.lucky_more == 1) {
                    text = "按报名追加奖品数";
                }
                list.add("抽奖");
                list.add("价值¥" + (data.lucky_price / 100) + " " + text);
            } else {
                ivLottery.setVisibility(View.GONE);
            }
            if (data.is_special_lucky == 1) {
                list.add("有奖活动");
            }
            if (!TextUtils.isEmpty(data.show_type_str)) {
                // For example, "A,B" adds two chips, "A" and "B". A fresh ClubVenueTypeListAdapter
                // is set on each bind, so old chips never carry over.
                String[] split = data.show_type_str.split(",");
                list.addAll(Arrays.asList(split));
            }
            if (list.size() > 0) {
                rvTypes.setVisibility(View.VISIBLE);
                RecyclerArrayAdapter adapter = new ClubVenueTypeListAdapter(getContext());
                rvTypes.setAdapter(adapter);
                adapter.addAll(list);
            } else {
                rvTypes.setVisibility(View.GONE);
            }
            // start_time and end_time are multiplied by 1000L for the helpers given milliseconds.
            // The long literal keeps the product from overflowing int.
            String yy2mm = TimeUtils.longTimeToStrYYMM(data.start_time * 1000L);
            String week = WeekTextUtils.getWeekFromDate(data.start_time * 1000L);
            String hhmm = TimeUtils.mil2HHmm(data.start_time);

            String yy3mm = TimeUtils.longTimeToStrYYMM(data.end_time * 1000L);
            String week2 = WeekTextUtils.getWeekFromDate(data.end_time * 1000L);
            String hhmm2 = TimeUtils.mil2HHmm(data.end_time);
            String s1 = TimeUtils.mil2YMD(data.start_time * 1000L);
            String s2 = TimeUtils.mil2YMD(data.end_time * 1000L);
            String time = "";
            // Types 1, 2 and 3 show a date range and the square image. Other types show date and
            // weekday, with the clock range when start and end fall on the same day, and use the
            // logo.
            if (data.activity_type == 1 || data.activity_type == 2) {
                time = s1 + "-" + s2;
                GlideUtils.loadRoundImageView(getContext(), ivPic, data.square_img, 8);
            } else if (data.activity_type == 3) {
                time = s1 + "-" + s2;
                GlideUtils.loadRoundImageView(getContext(), ivPic, data.square_img, 8);
            } else {
                if (TimeUtils.isSameDay(data.start_time, data.end_time)) {
                    time = yy2mm + week + " " + hhmm + "-" + hhmm2;
                } else {
                    time = yy2mm + week + "-" + yy3mm + week2;
                }
                GlideUtils.loadRoundImageView(getContext(), ivPic, logo, 8);
            }
            // The countdown row is hidden by default. Only the lottery branch below shows it
            // again.
            llCountDown.setVisibility(View.GONE);
            // A holder is rebound without always being recycled, so any earlier timer is
            // cancelled here, before any new one. Otherwise it would keep writing another item's
            // countdown into these views.
            if (timer1 != null) {
                timer1.cancel();
                timer1 = null;
            }
            int group_pay_type = data.group_pay_type;
            // For group-buy items, the time line comes from a JSON field holding weekday
            // characters and an hour text. Each day maps to a label and a number from 1 to 7. Days
            // the parser doesn't know are dropped.
            if (group_pay_type == 1) {
                PayUseTimeBean payUseTimeBean = WillJsonParseUtils.fromJson(data.group_pay_use_time, PayUseTimeBean.class);
                if (payUseTimeBean != null) {
                    List<Integer> useTimeNum = new ArrayList<>();
                    List<String> useTimeNumStr = new ArrayList<>();
                    List<String> list1 = payUseTimeBean.list;
                    for (String s : list1) {
                        if (s.equals("一")) {
                            useTimeNumStr.add("周一");
                            useTimeNum.add(1);
                        }
                        if (s.equals("二")) {
                            useTimeNumStr.add("周二");
                            useTimeNum.add(2);
                        }
                        if (s.equals("三")) {
                            useTimeNumStr.add("周三");
                            useTimeNum.add(3);
                        }
                        if (s.equals("四")) {
                            useTimeNumStr.add("周四");
                            useTimeNum.add(4);
                        }
                        if (s.equals("五")) {
                            useTimeNumStr.add("周五");
                            useTimeNum.add(5);
                        }
                        if (s.equals("六")) {
                            useTimeNumStr.add("周六");
                            useTimeNum.add(6);
                        }
                        if (s.equals("日")) {
                            useTimeNumStr.add("周日");
                            useTimeNum.add(7);
                        }
                    }

                    // Two or more consecutive days are shown as a range, and all seven show only
                    // the hour text. For example, 一,二,三 gives "周一至周三 " plus the hour. 一,三 is not
                    // continuous, so the days are joined with "、".
                    if (useTimeNumStr.size() > 1 && isContinuous(useTimeNum)) {
                        if (useTimeNumStr.size() == 7) {
                            tvTime.setText(payUseTimeBean.hour);
                        } else {
                            tvTime.setText(useTimeNumStr.get(0) + "至" + useTimeNumStr.get(useTimeNumStr.size() - 1) + " " + payUseTimeBean.hour);
                        }
                    } else {
                        tvTime.setText(TextUtils.join("、", useTimeNumStr) + " " + payUseTimeBean.hour);
                    }

                } else {
                    tvTime.setText("");
                }
            } else if (group_pay_type == 3) {
                // start_status 5 means the draw is shown as done. Otherwise the countdown row
                // appears, with "后开奖" after it.
                if (data.start_status == 5) {
                    tvTime.setText("活动已开奖");
                } else {
                    llCountDown.setVisibility(View.VISIBLE);
                    tvTime.setText("后开奖");
                    // The time left is end_time in milliseconds minus the current time. A timer is
                    // started only when the result is positive, and it ticks once per second.
                    long nowain = data.end_time * 1000L - TimeUtils.getNowMills();
                    if (nowain > 0) {
                        timer1 = new CountDownTimer(nowain, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The first field of the helper's colon-separated text is taken as
                                // total hours and split into days and hours. For example, a first
                                // field of "50" shows day "02" and hour "02". Minutes and seconds
                                // are used as given.
                                String time[] = TimeUtils.getCountTimeByLong(millisUntilFinished).split(":");
                                int sssj = Integer.parseInt(time[0]);
                                int day = sssj / 24;
                                int ssj = sssj % 24;
                                String s_day = String.format("%02d", day);
                                String s_hour = String.format("%02d", ssj);
                                String a_minute = time[1];
                                String a_second = time[2];
                                tvDay.setText(s_day);
                                tvHonor.setText(s_hour);
                                tvMinute.setText(a_minute);
                                tvSecond.setText(a_second);
                            }

                            @Override
                            public void onFinish() {
                                // On finish, the countdown is hidden and the bean is changed, so
                                // the same item object carries the drawn state afterwards.
                                llCountDown.setVisibility(View.GONE);
                                data.dist_end_time = 0;
                                data.status = 3;
                                tvTime.setText("活动已开奖");
                            }
                        }.start();
                        // The observer is only attached when the context has a lifecycle.
                        // LifecycleRegistry ignores adding an observer that is already registered,
                        // so rebinds do not stack copies.
                        if (getContext() instanceof LifecycleOwner) {
                            ((LifecycleOwner) getContext()).getLifecycle().addObserver(cancelTimerAtDestroy);
                        }
                    }
                }
            } else {
                // Non-lottery, non-group-buy items use the time text built above. Activity type 6
                // instead passes the raw start and end values to mil2YMD.
                if (data.activity_type == 6) {
                    tvTime.setText(TimeUtils.mil2YMD(data.start_time) + "-" + TimeUtils.mil2YMD(data.end_time));

                } else {
                    tvTime.setText(time);

                }
            }
            // The listener is replaced on every bind and reads data from this bind. Checks run in
            // order: deleted items (status 0) only show a toast, marked items route on their mark,
            // and the rest route on activity_type and group_pay_type.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(data.status==0){
                        ToastUtil.showShort("活动已删除");
                        return;
                    }
                    // A mark such as "2-5" is split on "-" and its second part selects the action.
                    // A mark of just "2-" splits to one element, so indexing [1] throws; the catch
                    // prints it and the tap does nothing. Marked items always return here.
                    if (!TextUtils.isEmpty(data.mark) && data.mark.startsWith("2-")) {
                        try {
                            String splicList = data.mark.split("-")[1];
                            if (splicList.equals("1")) {
                                EventBus.getDefault().post(new GoFinishEventBus(2));
                            }
                            if (splicList.equals("2")) {
                                // "2-2" opens the season screen when a saved company id above 0
                                // exists. Otherwise it opens the rule web page.
                                int joinNum = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
                                if (joinNum > 0) {
                                    WillUriRouter.startAct(ivPic.getContext(),
                                            "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity",
                                            new StartSeasonActiveActivity(joinNum));
                                } else {
                                    WebViewActivity.startFromInside(ivPic.getContext(), WebViewUrls.URL_DIANFENG_RULE, data.bg_color, "");
                                }
                            }
                            if (splicList.equals("5")) {
                                WillUriRouter.startAct(ivPic.getContext(),
                                        "com.calvoria.rungroup.miniclub.MiniClubActiveShareActivity",
                                        new StartMiniClubActiveShareActivity(data.club_id, 2));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    if (data.activity_type == 6) {
                        String appid = "YOUR_MINI_PROGRAM_ID";
                        String path = "/packageMatch/pages/match/matchInfo/matchInfo?id=" + data.activity_id + "&club_id=" + data.club_id;
                        OpenAppUtils.openMiniProgramWithPrompt(getContext(), appid, path);
                    } else if (data.activity_type == 1 || data.activity_type == 2 || data.activity_type == 3) {
                        WebViewActivity.startFromInside(getContext(), data.jumpurl, data.bg_color, "" + data.company_id);
                    } else {
                        // Without a current location, both coordinates stay 0.0 and are still
                        // placed in the URL path.
                        java.lang.Double lat = 0.0;
                        java.lang.Double lon = 0.0;
                        HomeLocationBean homeLocationBean = BaseApplication.instance().getCurrentLocation();
                        if (homeLocationBean != null) {
                            lat = homeLocationBean.lat;
                            lon = homeLocationBean.lon;
                        }
                        // Group-buy and plain detail URLs share one path layout: activity id,
                        // stimulate pid, stimulate type, the fixed 8, then longitude and latitude.
                        // Lottery items use the activity id and style theme instead.
                        if (data.group_pay_type == 1) {
                            WebViewActivity.startFromInside(getContext(),
                                    WebViewUrls.URL_CLUB_ACTIVE_GROUP_DETAIL +
                                            data.activity_id + "/" +
                                            data.stimulate_pid + "/" +
                                            data.stimulate_type + "/" +
                                            8 + "/" +
                                            lon + "/" +
                                            lat
                                    , data.bg_color ,"");
                        } else if (data.group_pay_type == 3) {
                            WebViewActivity.startFromInside(getContext(),
                                    WebViewUrls.URL_CREATE_CLUB_LOTTER_DETAIL +
                                            data.activity_id + "/" +
                                            data.style_theme, "" ,"");
                        } else {
                            WebViewActivity.startFromInside(getContext(),
                                    WebViewUrls.URL_CLUB_ACTIVE_DETAIL +
                                            data.activity_id + "/" +
                                            data.stimulate_pid + "/" +
                                            data.stimulate_type + "/" +
                                            8 + "/" +
                                            lon + "/" +
                                            lat, data.bg_color ,"");
                        }
                    }

                }
            });
            // A long press opens the dislike dialog. Choices numbered 2 or below remove the item
            // from the adapter at this holder's current data position, while higher numbers only
            // show the thank-you toast.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ShowDisLikeDlgUtils.showDisLikeDlg(getContext(), ivPic, new DisLikeDialog.OnFeedClickListener() {
                        @Override
                        public void onFeedClick(int closNum) {
                            //关闭
                            ToastUtil.showShort("感谢反馈，将为您优化内容");
                            if (closNum <= 2) {
                                remove(getDataPosition());
                            }
                        }
                    });
                    // Returning true consumes the long press, so the normal click is not
                    // delivered when the finger lifts.
                    return true;
                }
            });
        }

        /**
         * Sets the price area after initCommon. tvQi is reset to hidden at 9sp, then shown again
         * only for AA payment with a group count above 1.
         */
        private void initPrice(ActiveCommonListBean activeCommonListBean) {
            llPrice.setVisibility(View.GONE);
            tvQi.setVisibility(View.GONE);
            tvQi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            // Group buys show the original price. AA payment (paytype 1) shows the average price,
            // and paytype 4 replaces the amount with the AA text. Any other paytype hides the
            // price row.
            if (activeCommonListBean.group_pay_type == 1) {//多人团购
                llPrice.setVisibility(View.VISIBLE);
                tvQi.setVisibility(View.GONE);
                setPrice(NumberUtils.stripZero(activeCommonListBean.original_price));
            } else {
                if (activeCommonListBean.paytype == 1) {
                    llPrice.setVisibility(View.VISIBLE);
                    setPrice(NumberUtils.stripZero(activeCommonListBean.avg_price));
                    if (activeCommonListBean.group_count > 1) {//AA且 多人团
                        tvQi.setVisibility(View.VISIBLE);
                    }
                } else if (activeCommonListBean.paytype == 4) {
                    llPrice.setVisibility(View.VISIBLE);
                    tvYang.setVisibility(View.GONE);
                    // Enlarges only index 2 of the three-character text to 13dp; the true flag
                    // means the size is in dip, not pixels.
                    SpannableString spannableString = new SpannableString("AA制");
                    AbsoluteSizeSpan ageSpan = new AbsoluteSizeSpan(13, true);
                    spannableString.setSpan(ageSpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvMoneyYuan.setText(spannableString);
                } else {
                    llPrice.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Builds the status badge in two passes. The first picks a background and base label. The
         * second reads that label back from the view and adds counts for the matching label.
         */
        private void initStatus(ActiveCommonListBean activeCommonListBean) {
            String text = "";
            int group_pay_type = activeCommonListBean.group_pay_type;
            if (group_pay_type == 1) {
                tvStatus.setBackgroundResource(R.drawable.bg_home_stage_state2);
                // For group buys the first pass already yields "N人感兴趣". That matches none of the
                // later labels, so the badge shows it followed by one space.
                text = activeCommonListBean.wantuser + "人感兴趣";
            } else {
                // Order matters. status 0 (deleted) and 2 (cancelled) win over any start_status,
                // and start_status values not listed fall through to the ended label.
                if (activeCommonListBean.status == 0) {
                    tvStatus.setBackgroundResource(R.drawable.bg_home_stage_state4);
                    text = "已删除";
                } else if (activeCommonListBean.status == 2) {
                    tvStatus.setBackgroundResource(R.drawable.bg_home_stage_state4);
                    text = "已取消";
                } else if (activeCommonListBean.start_status == 1) {
                    tvStatus.setBackgroundResource(R.drawable.bg_home_stage_state1);
                    text = "报名中";
                } else if (activeCommonListBean.start_status == 2 || activeCommonListBean.start_status == 4) {
                    tvStatus.setBackgroundResource(R.drawable.bg_home_stage_state3);
                    if (activeCommonListBean.start_status == 2) {
                        text = "待报名";
                    } else if (activeCommonListBean.start_status == 4) {
                        text = "待开始";
                    }
                } else if (activeCommonListBean.start_status == 3) {
                    if (group_pay_type == 3) {
                        tvStatus.setBackgroundResource(R.drawable.bg_home_stage_state1);
                        text = "报名中";
                    } else {
                        tvStatus.setBackgroundResource(R.drawable.bg_home_stage_state2);
                        text = "进行中";
                    }

                } else {
                    tvStatus.setBackgroundResource(R.drawable.bg_home_stage_state4);
                    text = "已结束";
                }
            }
            tvStatus.setText(text);
            // The label is read back from the view, so the later branches compare against the text
            // set just above.
            text = tvStatus.getText().toString() + " ";
            if (tvStatus.getText().toString().equals("待报名")) {
                if (activeCommonListBean.activity_type == 6) {
                    text += activeCommonListBean.wantuser + "人浏览";
                } else {
                    if (activeCommonListBean.group_pay_type == 3) {
                        text += activeCommonListBean.wantuser + "人感兴趣";
                    } else {
                        text += activeCommonListBean.apply_user_count + "个名额";
                    }
                }

            } else if (tvStatus.getText().toString().equals("报名中")) {
                if (activeCommonListBean.activity_type == 6) {
                    text += activeCommonListBean.wantuser + "人浏览";
                } else {
                    // Counts are shown only when someone has signed up and show_apply_user is 1.
                    // For example, 5 signed of 10 shows "报名中 5/10". At 10 of 10 with
                    // open_candidate 1, the whole text becomes "候补报名中 10/10", otherwise "已报满
                    // 10/10".
                    if (activeCommonListBean.sign_user_count > 0 && activeCommonListBean.show_apply_user == 1) {
                        if (activeCommonListBean.sign_user_count >= activeCommonListBean.apply_user_count) {
                            if (activeCommonListBean.open_candidate == 1) {
                                text = "候补报名中" + " " + activeCommonListBean.sign_user_count + "/" + activeCommonListBean.apply_user_count;
                            } else {
                                text = "已报满" + " " + activeCommonListBean.sign_user_count + "/" + activeCommonListBean.apply_user_count;
                            }
                        } else {
                            if (activeCommonListBean.group_pay_type == 3) {
                                text += activeCommonListBean.sign_user_count + "人";
                            } else {
                                text += activeCommonListBean.sign_user_count + "/" + activeCommonListBean.apply_user_count;
                            }
                        }

                    } else {
                        if (activeCommonListBean.group_pay_type == 3) {
                            text += activeCommonListBean.wantuser + "人感兴趣";
                        } else {
                            text += activeCommonListBean.apply_user_count + "个名额";
                        }
                    }
                }
            } else if (tvStatus.getText().toString().equals("待开始")) {
                if (activeCommonListBean.activity_type == 6) {
                    text += activeCommonListBean.wantuser + "人浏览";
                } else {
                    if (activeCommonListBean.sign_user_count > 0 && activeCommonListBean.show_apply_user == 1) {
                        if (activeCommonListBean.group_pay_type == 3) {
                            text += activeCommonListBean.sign_user_count + "人";
                        } else {
                            text += activeCommonListBean.sign_user_count + "/" + activeCommonListBean.apply_user_count;
                        }

                    } else {
                        // Without shown sign-ups, the raw sign_user_count is appended after the
                        // label, for example "待开始 0".
                        text += activeCommonListBean.sign_user_count;
                    }
                }
            } else if (tvStatus.getText().toString().equals("进行中")) {
                if (activeCommonListBean.activity_type == 6) {
                    text += activeCommonListBean.wantuser + "人浏览";
                } else {
                    if (activeCommonListBean.sign_user_count > 0 && activeCommonListBean.show_apply_user == 1) {
                        if (activeCommonListBean.group_pay_type == 3) {
                            text += activeCommonListBean.sign_user_count + "人";
                        } else {
                            text += activeCommonListBean.sign_user_count + "/" + activeCommonListBean.apply_user_count;
                        }

                    } else {
                        // Unlike the other labels, an in-progress row without shown counts drops
                        // the trailing space and count entirely.
                        text = "进行中";
                    }
                }
            } else if (tvStatus.getText().toString().equals("已结束")) {
                if (activeCommonListBean.activity_type == 6) {
                    text = "已结束";
                } else {
                    if (activeCommonListBean.sign_user_count > 0 && activeCommonListBean.show_apply_user == 1) {
                        if (activeCommonListBean.group_pay_type == 3) {
                            text = "已结束" + " " + activeCommonListBean.sign_user_count + "人";
                        } else {
                            text = "已结束" + " " + activeCommonListBean.sign_user_count + "/" + activeCommonListBean.apply_user_count;
                        }
                    } else {
                        text = "已结束";
                    }
                }
            } else if (tvStatus.getText().toString().equals("已取消")) {
                text = "已取消";
            } else if (tvStatus.getText().toString().equals("已删除")) {
                text = "已删除";
            }
            tvStatus.setText(text);
        }

        /**
         * The title starts with a two-character category, three spaces, then the title. Type 4 is
         * labeled by group_pay_type, type 6 is a match, and everything else is online.
         */
        private void initTitle(ActiveCommonListBean data) {
            String title = "";
            if (data.activity_type == 4) {
                tvName.setMaxLines(1);
                if (data.group_pay_type == 1) {
                    title = "团购   " + data.title;
                } else if (data.group_pay_type == 3) {
                    title = "抽奖   " + data.title;

                } else {
                    title = "线下   " + data.title;
                }
            } else if (data.activity_type == 6) {
                title = "赛事   " + data.title;
            } else {
                tvName.setMaxLines(2);
                title = "线上   " + data.title;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            Drawable dr = ContextCompat.getDrawable(getContext(), R.drawable.line_gray1);
            dr.setBounds(0, 0, dr.getIntrinsicWidth(), 30);
            // The ImageSpan covers index 3, the middle of the three spaces, and draws a divider
            // 30px tall there. The color span tints only the two-character category at indexes 0
            // and 1.
            builder.setSpan(new ImageSpan(dr, ImageSpan.ALIGN_BASELINE), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#33D4A2")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(builder);
        }

        /**
         * Splits a price string at its dot into a large whole part and a small fraction. For
         * example, "12.5" shows "12" and ".5", "12.0" shows "12" with no fraction, and "12" has no
         * dot so it shows whole.
         */
        private void setPrice(String price) {
            if (price.contains(".")) {
                String yuan = price.split("\\.")[0];
                String fen = price.split("\\.")[1];
                tvMoneyYuan.setText(yuan);
                if (Integer.parseInt(fen) > 0) {
                    tvMoneyFen.setText("." + fen);
                } else {
                    tvMoneyFen.setText("");
                }
            } else {
                tvMoneyYuan.setText("" + price);
                tvMoneyFen.setText("");
            }
        }

        @Override
        public void setData(ActiveCommonListBean data) {
            super.setData(data);
            // The media area is half of the screen width minus a margin, at a 4:3 height. For
            // example, 1000px left gives 500 wide and 375 high. Goods ads (ad_type 3) are made
            // square at 500 by 500.
            int width = ScreenUtils.getScreenWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.margin_38);
            int width2 = width / 2;
            int height1 = (int) (width2 * 0.75);
            if (data.isAd && data.adBean.ad_type == 3) {
                height1 = width2;
            }
            llParen.getLayoutParams().width = width2;
            mPlayer.getLayoutParams().width = width2;
            mPlayer.getLayoutParams().height = height1;
            ivPic.getLayoutParams().width = width2;
            ivPic.getLayoutParams().height = height1;
            adBanner.getLayoutParams().width = width2;
            adBanner.getLayoutParams().height = height1;
            ivPic.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.VISIBLE);
            llBelong.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvBelong.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.VISIBLE);
            adBanner.setVisibility(View.GONE);
            rvTypes.setVisibility(View.GONE);

            if (data.isAd) {
                ActiveADBean adBean = data.adBean;
                // ad_type 2 wraps a normal activity, so its activity_info replaces data and is
                // bound like any item. Type 3 is a goods card, and any other type is an image
                // banner; those two return here.
                if (adBean.ad_type == 2) {
                    data = adBean.activity_info;
                } else if (adBean.ad_type == 3) {
                    showGoodsView(adBean.goods_info, adBean.show_type_str);
                    return;
                } else {
                    showADBannerView(adBean.detail);
                    return;
                }

            }
            // An exception in any step stops the later steps for this row and is only printed, so
            // the row may show a mix of new and earlier values.
            try {
                initCommon(data);
                initTitle(data);
                initStatus(data);
                initPrice(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        /**
         * Shows a sliding ad banner in place of the card. The chips under it follow the current
         * page's comma-separated title.
         */
        private void showADBannerView(List<ActiveADDetailBean> detail) {
            hideViews();

            adBanner.setVisibility(View.VISIBLE);
            int mInterval = getContext().getResources().getDimensionPixelSize(R.dimen.margin_3);
            int mRadius = getContext().getResources().getDimensionPixelSize(R.dimen.margin_2);
            int dimensionPixelSize1 = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
            int dimensionPixelSize2 = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
            // The cast needs the holder's context to be an AppCompatActivity; any other context
            // throws ClassCastException. The banner is tied to that activity's lifecycle.
            adBanner.setAdapter(new ActiveAdBannerAdapter(6)).setIndicatorSliderRadius(mRadius, mInterval)
                    .setIndicatorMargin(0, 0, dimensionPixelSize1, dimensionPixelSize2)
                    .setLifecycleRegistry(((AppCompatActivity) getContext()).getLifecycle())
                    .create();
            adBanner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    // A page with an empty title hides the chips. For example, the title "A,B"
                    // shows chips A and B for that page.
                    if (detail.size() > 0 && !TextUtils.isEmpty(detail.get(position).title)) {
                        String title = detail.get(position).title;
                        String[] split = title.split(",");
                        List<String> list = Arrays.asList(split);
                        if (list.size() > 0) {
                            rvTypes.setVisibility(View.VISIBLE);
                            RecyclerArrayAdapter adapter = new ClubVenueTypeListAdapter(getContext());
                            rvTypes.setAdapter(adapter);
                            adapter.addAll(list);
                        } else {
                            rvTypes.setVisibility(View.GONE);
                        }
                    } else {
                        rvTypes.setVisibility(View.GONE);
                    }

                }
            });
            // The height is copied from the picture after layout, which is why hideViews keeps the
            // picture INVISIBLE rather than GONE. The data is passed in only after that height is
            // set.
            ivPic.post(new Runnable() {
                @Override
                public void run() {
                    adBanner.getLayoutParams().height = ivPic.getHeight();
                    adBanner.refreshData(detail);
                }
            });
        }

        /**
         * Shows a goods ad in the card layout. The title uses the same category and divider spans
         * as initTitle, and the price view shows the converted price.
         */
        private void showGoodsView(NewGoodsBean goods_info, String show_type_str) {
            hideViews();
            ivPic.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            llBelong.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.VISIBLE);
            tvBelong.setVisibility(View.VISIBLE);
            tvYang.setVisibility(View.VISIBLE);
            tvMoneyYuan.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.GONE);
            tvQi.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(show_type_str)) {
                String[] split = show_type_str.split(",");
                List<String> list = Arrays.asList(split);
                if (list.size() > 0) {
                    rvTypes.setVisibility(View.VISIBLE);
                    RecyclerArrayAdapter adapter = new ClubVenueTypeListAdapter(getContext());
                    rvTypes.setAdapter(adapter);
                    adapter.addAll(list);
                } else {
                    rvTypes.setVisibility(View.GONE);
                }
            } else {
                rvTypes.setVisibility(View.GONE);
            }

            SpannableStringBuilder builder = new SpannableStringBuilder("好物   " + goods_info.goods_name);
            Drawable dr = ContextCompat.getDrawable(getContext(), R.drawable.line_gray1);
            dr.setBounds(0, 0, dr.getIntrinsicWidth(), 30);
            builder.setSpan(new ImageSpan(dr, ImageSpan.ALIGN_BASELINE), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#33D4A2")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(builder);
            tvBelong.setTextColor(Color.parseColor("#9696a6"));
            // Strikes through the market price line. initCommon removes this flag again when the
            // holder later shows an activity.
            tvBelong.getPaint().setFlags(tvBelong.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            GlideUtils.loadRoundImageView(getContext(), ivPic, goods_info.small_pic_url, 8);
            String price = NumberUtils.stripZero(goods_info.convert_price);
            // Same split as setPrice. For example, a converted price of "9.9" shows "9" and ".9".
            if (price.contains(".")) {
                String yuan = price.split("\\.")[0];
                String fen = price.split("\\.")[1];
                tvMoneyYuan.setText(yuan);
                if (Integer.parseInt(fen) > 0) {
                    tvMoneyFen.setText("." + fen);
                } else {
                    tvMoneyFen.setText("");
                }
            } else {
                tvMoneyYuan.setText("" + price);
                tvMoneyFen.setText("");
            }
            tvBelong.setText("市场价¥" + NumberUtils.stripZero(goods_info.goods_proposal_price));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A goods card tap only opens the item's jump URL, replacing whatever listener
                    // an earlier activity bind set.
                    WebViewActivity.startFromInside(getContext(), goods_info.jump_url, "", "");
                }
            });
        }
    }


    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            if (myHolder.mPlayer != null) {
                //释放播放器
                myHolder.mPlayer.pause();
                myHolder.mPlayer.release();
            }

            if (myHolder.timer1 != null) {
                System.out.println("=====列表倒计时：销毁");
                myHolder.timer1.cancel();
                myHolder.timer1 = null;
            }
        }
    }

    @Override
    public int getCount() {
        // The count covers all items; this adapter has no separate count for headers or footers.
        return getAllData().size();
    }

    @Override
    public int getViewType(int position) {
        // Returning the position makes every row its own view type, so a recycled holder only
        // comes back for the position it showed before.
        return position;
    }

    /**
     * Returns true when each number is exactly one more than the previous one. For example,
     * [1,2,3] is true, and [1,3] or a repeated day like [2,2] is false. Empty or single lists are
     * true, which is why the caller also needs more than one day.
     */
    public boolean isContinuous(List<Integer> useTimeNum) {
        for (int i = 1; i < useTimeNum.size(); i++) {
            if (useTimeNum.get(i) - useTimeNum.get(i - 1) != 1) {
                return false;
            }
        }
        return true;
    }
}
