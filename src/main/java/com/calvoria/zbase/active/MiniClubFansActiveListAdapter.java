/*
 * Binds club activity entries to reusable rows of a recycler list, each showing a cover image or a
 * muted looping video, a title, a time or schedule line, a status badge, a price and timeline
 * markers. setData picks the time line by group_pay_type: 1 builds a day schedule from a JSON
 * field with help from isContinuous, 3 runs a draw countdown on a per-holder CountDownTimer, and
 * any other value shows start and end times. The timer and the video player are per-holder state
 * stopped in three places: a rebind cancels the old timer, onViewRecycled pauses and releases the
 * player and cancels the timer, and a lifecycle observer cancels the timer when the screen is
 * destroyed. A tap opens a mini program or an in-app web page chosen by the entry's type, and a
 * long press shows a dislike dialog that can remove the row.
 */
package com.calvoria.zbase.active;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.PayUseTimeBean;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.ShowDisLikeDlgUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.videocache.ProxyVideoCacheManager;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dashline.VerticalDashedLineView;
import com.calvoria.zbase.widget.dialog.DisLikeDialog;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

public class MiniClubFansActiveListAdapter extends RecyclerArrayAdapter<MiniClubActiveListBean> {

    public MiniClubFansActiveListAdapter(Context context) {
        super(context);
    }

    /**
     * Returns true when each element is exactly one more than the one before it, so order matters:
     * [1,2,3] gives true, [1,3] and [3,2] give false. An empty or single-element list has no pairs
     * to check and gives true, which is why setData also tests that there is more than one day
     * before calling it.
     */
    public boolean isContinuous(List<Integer> numbers) {
        for (int i = 1; i < numbers.size(); i++) {
            if (numbers.get(i) - numbers.get(i - 1) != 1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int position) {
        // Every row uses the same holder type, whatever value arrives in the second argument.
        return new MiniClubActiveListViewHolder(viewGroup);
    }

    public class MiniClubActiveListViewHolder extends BaseViewHolder<MiniClubActiveListBean> {

        /**
         * These initializers run after the BaseViewHolder constructor has inflated the item
         * layout, so $() can already find the views by id.
         */
        private ImageView ivPic = $(R.id.ivPic);
        private TextView tvName = $(R.id.tvName);
        private LinearLayout llToTop = $(R.id.llToTop);
        private TextView tvTime = $(R.id.tvTime);
        private TextView tvAddress = $(R.id.tvAddress);
        private TextView tvStatus = $(R.id.tvStatus);
        private ImageView ivFenXiao = $(R.id.ivFenXiao);
        private TextView tvLevel = $(R.id.tvLevel);
        private TextView tvLottery = $(R.id.tvLottery);
        private ImageView iv2 = $(R.id.iv2);
        private ImageView ivStatus = $(R.id.ivStatus);
        private ImageView ivLottery = $(R.id.ivLottery);
        private VideoView mPlayer = $(R.id.player);
        private ImageView ivVideoIcon = $(R.id.ivVideoIcon);

        private TextView tvActType;

        private LinearLayout llCountDown;
        private TextView tvDay;
        private TextView tvHonor;
        private TextView tvMinute;
        private TextView tvSecond;

        private LinearLayout llAddress;

        private VerticalDashedLineView VLine1, VLine2, VLine3, VLine4;
        private View VCircle1, VCircle2;
        private TextView tvTopTime;
        private TextView tvPrice;

        private ConstraintLayout clParent;

        /**
         * At most one countdown per holder; it is written by setData and cleared by setData,
         * onViewRecycled and the destroy observer, so a null check comes before each cancel.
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

        public MiniClubActiveListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_miniclub_fans_active_layout);
            // Clips the video surface to the outline built from 8dp so the player matches the
            // rounded cover image drawn with a radius of 4.
            mPlayer.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8)));
            mPlayer.setClipToOutline(true);
            tvActType = $(R.id.tvActType);
            //倒计时
            llCountDown = $(R.id.llCountDown);
            tvDay = $(R.id.tvDay);
            tvHonor = $(R.id.tvHonor);
            tvMinute = $(R.id.tvMinute);
            tvSecond = $(R.id.tvSecond);
            llAddress = $(R.id.llAddress);

            VLine1 = $(R.id.VLine1);
            VLine2 = $(R.id.VLine2);
            VLine3 = $(R.id.VLine3);
            VLine4 = $(R.id.VLine4);
            VLine1.setLineColor(Color.parseColor("#9696A6"));
            VLine2.setLineColor(Color.parseColor("#9696A6"));
            VLine3.setLineColor(Color.parseColor("#9696A6"));
            VLine4.setLineColor(Color.parseColor("#9696A6"));

            VCircle1 = $(R.id.VCircle1);
            VCircle2 = $(R.id.VCircle2);
            tvTopTime = $(R.id.tvTopTime);
            tvPrice = $(R.id.tvPrice);


            clParent = $(R.id.clParent);
        }

        @Override
        public void setData(MiniClubActiveListBean data) {
            // The parent keeps the bound item; all views below are set again on every call because
            // a recycled holder still shows the previous entry's state.
            super.setData(data);


            // starttime and endtime are in seconds, so they are multiplied by 1000 for the date
            // and weekday helpers that take milliseconds.
            String startDate = TimeUtils.longTimeToStrYYMM(data.starttime * 1000L);
            String startWeek = WeekTextUtils.getWeekFromDate(data.starttime * 1000L);
            String startTime = TimeUtils.mil2HHmm(data.starttime);
            String endDate = TimeUtils.longTimeToStrYYMM(data.endtime * 1000L);
            String endWeek = WeekTextUtils.getWeekFromDate(data.endtime * 1000L);
            String endTime = TimeUtils.mil2HHmm(data.endtime);
            String time;
            // Same day gives one date with a time range, e.g. date, weekday, then
            // "startTime-endTime"; otherwise both the start and the end carry their own date and
            // weekday. This string is only used in the final else branch of the time line.
            if (TimeUtils.isSameDay(data.starttime, data.endtime)) {
                time = startDate + " " + startWeek + " " + startTime + "-" + endTime;
            } else {
                //不是同一天
                time = startDate + " " + startWeek + " " + startTime + "-" + endDate + " " + endWeek + " " + endTime;
            }

            String logo = data.logo;
            GlideUtils.loadRoundImageView(getContext(), ivPic, logo, 4);


            String video_url = data.video_url;
            // Without a video URL the row shows only the cover image and both video views are
            // hidden.
            if (!TextUtils.isEmpty(video_url)) {
                ivVideoIcon.setVisibility(View.VISIBLE);
                mPlayer.setVisibility(View.VISIBLE);

                mPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                mPlayer.setLooping(true);   //设置循环播放
                // Playback is pointed at the URL returned by the cache proxy instead of the raw
                // video_url.
                String proxyUrl = ProxyVideoCacheManager.getProxy(getContext()).getProxyUrl(video_url);
                mPlayer.setUrl(proxyUrl);
                // Audio focus is not requested, so a muted list preview does not interrupt other
                // audio.
                mPlayer.setEnableAudioFocus(false);

                mPlayer.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {
                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        System.out.println("==========playState:" + playState);
                        // The cover image is only hidden once the player reports it is playing, so
                        // the row never shows an empty frame while the video loads; INVISIBLE
                        // keeps the image's space in the layout.
                        if (playState == VideoView.STATE_PLAYING) {

                            if (data.needPlayVideo) {
                                mPlayer.setVisibility(View.VISIBLE);
                                ivPic.setVisibility(View.INVISIBLE);
                            }

                        }
                    }
                });

                // needPlayVideo decides whether this row plays: the play icon fades out over one
                // second, the player is released and started again so playback restarts from the
                // newly set URL, and the volume is set to zero on both channels.
                if (data.needPlayVideo) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivVideoIcon, "alpha", 0f);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();

                    mPlayer.release();
                    mPlayer.start();

                    mPlayer.setVolume(0, 0);
                } else {
                    ivPic.setVisibility(View.VISIBLE);
                    ivPic.setVisibility(View.VISIBLE);

                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivVideoIcon, "alpha", 1f);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();

                    mPlayer.pause();
                }

            } else {
                ivPic.setVisibility(View.VISIBLE);
                ivVideoIcon.setVisibility(View.GONE);
                mPlayer.setVisibility(View.GONE);
            }

            // The countdown row starts hidden and is only shown again by the group_pay_type 3
            // branch for a draw that has not happened yet.
            llCountDown.setVisibility(View.GONE);
            // Holders are reused, so a timer started for an earlier item is cancelled here, before
            // any new one. Otherwise two timers would write into the same day, hour, minute and
            // second views.
            if (timer1 != null) {
                timer1.cancel();
                timer1 = null;
            }

            // For group_pay_type 1 the time line is a schedule read from the JSON string
            // group_pay_use_time; if parsing yields null the line is cleared.
            if (data.group_pay_type == 1) {
                PayUseTimeBean man = WillJsonParseUtils.fromJson(data.group_pay_use_time, PayUseTimeBean.class);
                if (man != null) {

                    List<Integer> listDatum = new ArrayList<>();
                    List<String> data1 = new ArrayList<>();
                    // Each token of man.list is matched against seven fixed strings and mapped to
                    // a label and to a number from 1 to 7; unmatched tokens are dropped from both
                    // lists, so the two lists stay the same length and in the same order.
                    for (String s : man.list) {
                        if (s.equals("一")) {
                            data1.add("周一");
                            listDatum.add(1);
                        }
                        if (s.equals("二")) {
                            data1.add("周二");
                            listDatum.add(2);
                        }
                        if (s.equals("三")) {
                            data1.add("周三");
                            listDatum.add(3);
                        }
                        if (s.equals("四")) {
                            data1.add("周四");
                            listDatum.add(4);
                        }
                        if (s.equals("五")) {
                            data1.add("周五");
                            listDatum.add(5);
                        }
                        if (s.equals("六")) {
                            data1.add("周六");
                            listDatum.add(6);
                        }
                        if (s.equals("日")) {
                            data1.add("周日");
                            listDatum.add(7);
                        }
                    }

                    // A run of two or more consecutive days is shortened: all seven show only the
                    // hour text, and e.g. tokens for days 1, 2 and 3 show the first and last
                    // labels joined by the range word. Any other set, including a single day or a
                    // gap such as days 1 and 3, lists every label joined by "、" and then the hour
                    // text.
                    if (data1.size() > 1 && isContinuous(listDatum)) {
                        if (data1.size() == 7) {
                            tvTime.setText(man.hour);
                        } else {
                            tvTime.setText(data1.get(0) + "至" + data1.get(data1.size() - 1) + " " + man.hour);
                        }
                    } else {
                        tvTime.setText(TextUtils.join("、", data1) + " " + man.hour);
                    }
                } else {
                    tvTime.setText("");
                }
            } else if (data.group_pay_type == 3) {
                // Status 3, 4 and 5 show fixed texts with no countdown; any other status shows the
                // countdown row.
                if (data.status == 3) {
                    tvTime.setText("活动已开奖");
                } else if (data.status == 4) {
                    tvTime.setText("活动已取消");
                } else if (data.status == 5) {
                    tvTime.setText("活动已删除");
                } else {
                    llCountDown.setVisibility(View.VISIBLE);
                    tvTime.setText("后开奖");
                    // endtime is in seconds and the current time in milliseconds, so the
                    // difference is in milliseconds; when it is zero or negative no timer is
                    // started.
                    long cha = data.endtime * 1000L - TimeUtils.getNowMills();//开奖时间与当前时间的时间差
                    if (cha > 0) {
                        System.out.println("=====列表倒计时：" + cha);
                        // The timer fires once a second until the draw time; the holder keeps it
                        // so a later rebind or recycle can cancel it.
                        timer1 = new CountDownTimer(cha, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                String str = TimeUtils.getCountTimeByLong(millisUntilFinished);

                                // The first field is taken as total hours and split into days and
                                // hours, e.g. "50:07:09" gives day 2 and hour 2, shown as "02" and
                                // "02", while minutes and seconds are used as they come.
                                String[] split = str.split(":");
                                int xiaoShi = Integer.parseInt(split[0]);
                                int day = xiaoShi / 24;
                                int hour = xiaoShi % 24;

                                String d = String.format("%02d", day);
                                String h = String.format("%02d", hour);
                                String m = split[1];
                                String s = split[2];

                                tvDay.setText(d);
                                tvHonor.setText(h);
                                tvMinute.setText(m);
                                tvSecond.setText(s);
                            }

                            @Override
                            public void onFinish() {
                                // The bound bean is updated as well as the views, so a later
                                // rebind of this item takes the status 3 branch and shows the
                                // drawn text instead of restarting a countdown.
                                llCountDown.setVisibility(View.GONE);
                                data.dist_end_time = 0;
                                data.status = 3;
                                tvTime.setText("活动已开奖");
                            }
                        };
                        timer1.start();
                        // Only a context that is a LifecycleOwner can cancel the timer at destroy;
                        // the same observer object is registered on each bind that starts a timer.
                        if (getContext() instanceof LifecycleOwner) {
                            ((LifecycleOwner) getContext()).getLifecycle().addObserver(cancelTimerAtDestroy);
                        }
                    }
                }
            } else {
                // activity_type 2 shows full start and end date-times from mil2YMDHM; every other
                // type uses the time string built above.
                if (data.activity_type == 2) {
                    tvTime.setText(TimeUtils.mil2YMDHM(data.starttime) + "-" + TimeUtils.mil2YMDHM(data.endtime));
                } else {
                    tvTime.setText(time);
                }
            }

            tvName.setText(data.title);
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

            // Status 1 splits on new_status: 2 gets the blue badge, 1 and any other value get the
            // orange badge with their own texts; status 2 is blue for draw entries and green
            // otherwise; 3 and 4 are gray; any other status, not only 5, gets the gray badge with
            // the deleted text.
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
            } else if (data.status == 3) {
                tvStatus.setText("已结束");
                tvStatus.setBackgroundResource(R.drawable.bg_status_left_gray);
            } else if (data.status == 4) {
                tvStatus.setText("已取消");
                tvStatus.setBackgroundResource(R.drawable.bg_status_left_gray);
            } else {
                tvStatus.setText("已删除");
                tvStatus.setBackgroundResource(R.drawable.bg_status_left_gray);
            }

            // group_pay_type 1 swaps the text badge for the ivStatus image and hides the address
            // row and lottery icon; other types show the address row, which holds either prize
            // details or the address.
            if (data.group_pay_type == 1) {
                iv2.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);

                tvStatus.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                ivLottery.setVisibility(View.GONE);
            } else {
                if (data.group_pay_type == 3) {
                    iv2.setImageResource(R.drawable.icon_green_lottery);
                    String s1 = "抽" + data.lucky_num + "件";
                    if (data.lucky_more == 1) {
                        s1 = "按报名追加奖品数";
                    }
                    // The prize value is lucky_price divided by 100 before display; when
                    // lucky_more is 1 the count text is replaced by a fixed phrase.
                    tvAddress.setText("价值¥" + (data.lucky_price / 100) + " | " + s1);
                    ivLottery.setVisibility(View.VISIBLE);
                } else {
                    iv2.setImageResource(R.drawable.icon_green_location);
                    tvAddress.setText(data.address);
                    ivLottery.setVisibility(View.GONE);
                }

                iv2.setVisibility(View.VISIBLE);
                llAddress.setVisibility(View.VISIBLE);

                tvStatus.setVisibility(View.VISIBLE);
                ivStatus.setVisibility(View.GONE);
            }

            if (data.group_pay_type == 1) {
                // INVISIBLE keeps the level label's space for group_pay_type 1, while an empty
                // level elsewhere uses GONE and frees it.
                tvLevel.setVisibility(View.INVISIBLE);
            } else {
                if (!TextUtils.isEmpty(data.levels)) {
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText("#" + data.levels);
                } else {
                    tvLevel.setVisibility(View.GONE);
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A deleted entry only shows a toast; no page is opened.
                    if (data.status == 5) {
                        ToastUtil.showShort("活动已删除");
                        return;
                    }

                    if (data.activity_type == 2) {
                        //跳转赛事详情
                        String url = "/packageMatch/pages/match/matchInfo/matchInfo?id=" + data.activity_id + "&club_id=" + data.club_id;
                        OpenAppUtils.openMiniProgramWithPrompt(getContext(), "gh_000000000000", url);
                    } else {
                        HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
                        // Without a known location both coordinates stay 0 and are still placed in
                        // the URL.
                        double latitude = 0, longitude = 0;
                        if (currentLocation != null) {
                            latitude = currentLocation.lat;
                            longitude = currentLocation.lon;
                        }
                        if (data.group_pay_type == 1) {
                            // The URL segments are activity_id, stimulate_pid, stimulate_type, a
                            // fixed 21, then longitude before latitude; draw entries use only
                            // activity_id and style_theme.
                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_GROUP_DETAIL + data.activity_id + "/" + data.stimulate_pid + "/" + data.stimulate_type + "/21/" + longitude + "/" + latitude, "", "");
                        } else if (data.group_pay_type == 3) {
                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CREATE_CLUB_LOTTER_DETAIL + data.activity_id + "/" + data.style_theme, "", "");
                        } else {
                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + data.activity_id + "/" + data.stimulate_pid + "/" + data.stimulate_type + "/21/" + longitude + "/" + latitude, "", "");
                        }
                    }

                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //长按弹出"不喜欢"弹框
                    ShowDisLikeDlgUtils.showDisLikeDlg(getContext(), ivPic, new DisLikeDialog.OnFeedClickListener() {
                        @Override
                        public void onFeedClick(int id) {
                            ToastUtil.showShort("感谢反馈，将为您优化内容");
                            // Every choice shows the thanks toast, but only ids up to 2 remove the
                            // row, at the position this holder currently binds.
                            if (id <= 2) {
                                getOuterAdapter().remove(getDataPosition());
                            }
                        }
                    });
                    // Returning true consumes the long press, so the click listener does not run
                    // when the finger is lifted.
                    return true;
                }
            });

            if (!TextUtils.isEmpty(data.type_name)) {
                tvActType.setVisibility(View.VISIBLE);
                tvActType.setText("#" + data.type_name);
            } else {
                tvActType.setVisibility(View.GONE);
            }

            if (data.is_special_lucky == 1) {
                tvLottery.setVisibility(View.VISIBLE);
            } else {
                tvLottery.setVisibility(View.GONE);
            }

            tvTopTime.setText(data.signTimeStr);
            if (data.showTime) {
                // The first data row hides the upper timeline line so the timeline does not start
                // above the first marker; rows without a time header show only VLine4.
                if (getDataPosition() == 0) {
                    VLine1.setVisibility(View.GONE);
                } else {
                    VLine1.setVisibility(View.VISIBLE);
                }
                VLine2.setVisibility(View.VISIBLE);

                VCircle1.setVisibility(View.VISIBLE);
                VCircle2.setVisibility(View.VISIBLE);
                tvTopTime.setVisibility(View.VISIBLE);
                VLine4.setVisibility(View.GONE);
            } else {
                VLine1.setVisibility(View.GONE);
                VLine2.setVisibility(View.GONE);

                VCircle1.setVisibility(View.GONE);
                VCircle2.setVisibility(View.GONE);
                tvTopTime.setVisibility(View.GONE);
                VLine4.setVisibility(View.VISIBLE);
            }

            // An empty amount or exactly "0.00" is shown as free; any other string is shown after
            // the currency sign as it is.
            if (!TextUtils.isEmpty(data.order_money) && !data.order_money.equals("0.00")) {
                tvPrice.setText("¥ " + data.order_money);
            } else {
                tvPrice.setText("免费");
            }

            if (data.lastData) {
                // Only the row flagged lastData gets bottom padding; every other row resets it to
                // 0, which a recycled holder needs.
                clParent.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.margin_10));
            } else {
                clParent.setPadding(0, 0, 0, 0);
            }
        }

        final MiniClubFansActiveListAdapter getOuterAdapter() {
            // Gives the long-press listener the enclosing adapter so it can remove this row's
            // item.
            return MiniClubFansActiveListAdapter.this;
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Runs when a row leaves the screen and is returned to the pool for reuse.
        super.onViewRecycled(holder);

        if (holder instanceof MiniClubActiveListViewHolder) {
            VideoView mPlayer = ((MiniClubActiveListViewHolder) holder).mPlayer;
            CountDownTimer timer1 = ((MiniClubActiveListViewHolder) holder).timer1;

            if (mPlayer != null) {
                // The player is paused and then released so an off-screen row does not keep
                // decoding video.
                mPlayer.pause();
                mPlayer.release();
            }

            // Cancelling here and setting the holder's field to null means the next setData finds
            // no old timer to cancel and no stale ticks reach the reused views.
            if (timer1 != null) {
                System.out.println("=====列表倒计时：销毁");
                timer1.cancel();
                ((MiniClubActiveListViewHolder) holder).timer1 = null;
            }
        }
    }
}
