/*
 * Renders an activity card in the chat list from the JSON string carried by a
 * CustomActivityMessageBean. The constructor looks up every child view once. layoutVariableViews
 * then parses the JSON with Gson into IMClubActiveBean and first makes every optional view
 * visible. Next it hides and fills views according to activity_type, group_pay_type, paytype and
 * the two discount strings. A tap on the card posts an IMCustomMessageClickEvent of type 1,
 * carrying the parsed data, on the default EventBus. Views are rebound on every call, so each
 * branch must leave each view in a defined state.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.IMCustomMessageClickEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActivityMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.IMClubActiveBean;
import com.tencent.qcloud.tuikit.tuichat.util.ImNumberUtils;
import com.tencent.qcloud.tuikit.tuichat.util.RoundOutlineProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义活动消息
 */
public class CustomActivityMessageHolder extends MessageContentHolder {

    /**
     * View references filled once in the constructor and rewritten on each bind; the ids must
     * exist in the layout returned by getVariableLayout or these stay null.
     */
    private TextView tvClubName;
    private TextView tvTitle;
    private TextView tvTotalCount;
    private TextView tvJoinCount;
    private TextView tvPrice;
    private TextView tvAddress;
    private TextView tvTime;
    private ImageView ivClubLogo;
    private ImageView ivLogo;
    private ImageView ivBg;
    private ImageView ivPrice;
    private ImageView ivAddress;
    private ImageView ivTime;
    private LinearLayout llBottom;
    private TextView tvYH1;
    private TextView tvYH2;

    public static final String TAG = CustomActivityMessageHolder.class.getSimpleName();

    public CustomActivityMessageHolder(View itemView) {
        super(itemView);

        tvClubName = itemView.findViewById(R.id.tvClubName);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTotalCount = itemView.findViewById(R.id.tvTotalCount);
        tvJoinCount = itemView.findViewById(R.id.tvJoinCount);
        tvPrice = itemView.findViewById(R.id.tvPrice);
        tvAddress = itemView.findViewById(R.id.tvAddress);
        tvTime = itemView.findViewById(R.id.tvTime);
        ivClubLogo = itemView.findViewById(R.id.ivClubLogo);
        ivLogo = itemView.findViewById(R.id.ivLogo);
        ivBg = itemView.findViewById(R.id.ivBg);

        ivPrice = itemView.findViewById(R.id.ivPrice);
        ivAddress = itemView.findViewById(R.id.ivAddress);
        ivTime = itemView.findViewById(R.id.ivTime);
        llBottom = itemView.findViewById(R.id.llBottom);
        tvYH1 = itemView.findViewById(R.id.tvYH1);
        tvYH2 = itemView.findViewById(R.id.tvYH2);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_custom_acitvity_message_layout;
    }

    /**
     * Turns a discount string into a number only to decide whether it is positive; null throws
     * NullPointerException and text such as "abc" throws NumberFormatException, and both land in
     * the catch and yield 0, while "5" yields 5.0.
     */
    private static double parsePreferential(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The receiver bubble is applied whether or not the message was sent by the current user.
        setMessageBubbleBackground(R.drawable.bg_im_chat_receiver);
        // json stays empty for any other bean type, so the whole binding block below is skipped
        // and the views keep their previous content.
        String json = "";
        if (msg instanceof CustomActivityMessageBean) {
            json = ((CustomActivityMessageBean) msg).getActivityJson();
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                // Any Gson failure or null field access in the block below jumps to the catch,
                // leaving views as far as they had been updated.
                final IMClubActiveBean data = gson.fromJson(json, IMClubActiveBean.class);
                tvClubName.setText(data.club_name);
                tvTitle.setText(data.title);
                Glide.with(itemView.getContext()).load(data.club_logo).apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop())).into(ivClubLogo);
                Glide.with(itemView.getContext()).load(data.logo).apply(new RequestOptions().transform(new CenterCrop())).into(ivLogo);
                ivLogo.setOutlineProvider(new RoundOutlineProvider(ScreenUtil.dip2px(4)));
                ivLogo.setClipToOutline(true);
                ivBg.setOutlineProvider(new RoundOutlineProvider(ScreenUtil.dip2px(4)));
                ivBg.setClipToOutline(true);

                // Every optional view is reset to VISIBLE first because the branches below only
                // hide views; without this reset a view hidden for one message would stay hidden
                // when the holder is reused for another.
                tvTotalCount.setVisibility(View.VISIBLE);
                tvJoinCount.setVisibility(View.VISIBLE);
                ivPrice.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);
                ivTime.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                ivAddress.setVisibility(View.VISIBLE);
                tvAddress.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                tvYH1.setVisibility(View.VISIBLE);
                tvYH2.setVisibility(View.VISIBLE);

                // Counts are hidden for activity_type 2, and otherwise for group-buy, when
                // apply_user is 0, or when show_apply_user is 0.
                if (data.activity_type == 2) {
                    tvTotalCount.setVisibility(View.GONE);
                    tvJoinCount.setVisibility(View.GONE);
                } else {
                    if (data.group_pay_type == 1 || data.apply_user == 0 || data.show_apply_user == 0) {
                        tvTotalCount.setVisibility(View.GONE);
                        tvJoinCount.setVisibility(View.GONE);
                    } else {
                        // With apply_user 12 and apply_user_count 30, a lottery shows "12"
                        // followed by "人已参与", while other activities show "12" and "/30已参与".
                        if (data.group_pay_type == 3) {//抽奖信息处理
                            tvTotalCount.setText(data.apply_user + "");
                            tvJoinCount.setText("人已参与");
                        } else {
                            tvTotalCount.setText(data.apply_user + "");
                            tvJoinCount.setText("/" + data.apply_user_count + "已参与");
                        }
                    }
                }
                tvAddress.setText(data.address);
                //显示时间
                if (data.activity_type == 2) {
                    // starttime and endtime are in seconds and are multiplied by 1000L into
                    // milliseconds; the L suffix keeps the product in long arithmetic. This type
                    // shows both ends as "MM.dd HH:mm" and drops price and discount rows.
                    tvTime.setText(DateTimeUtil.getTimeStringFromMillis(data.starttime * 1000L, "MM.dd HH:mm")
                            + "-" + DateTimeUtil.getTimeStringFromMillis(data.endtime * 1000L, "MM.dd HH:mm"));
                    ivPrice.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                } else {
                    // Group-buy activities show no time line and no discount row.
                    if (data.group_pay_type == 1) {//拼单活动
                        ivTime.setVisibility(View.GONE);
                        tvTime.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                    } else {
                        if (data.group_pay_type == 3) {//抽奖活动
                            // The lottery line shows only the end time, with the year, as the draw
                            // time.
                            tvTime.setText("开奖时间" + DateTimeUtil.getTimeStringFromMillis(data.endtime * 1000L, "yyyy.MM.dd HH:mm"));
                        } else {
                            // Day, weekday and clock time are formatted separately so the same-day
                            // case can collapse to "MM.dd week HH:mm-HH:mm" and the multi-day case
                            // can repeat day and weekday for the end.
                            String startDay = DateTimeUtil.getTimeStringFromMillis(data.starttime * 1000L, "MM.dd");
                            String startWeek = DateTimeUtil.getWeekFromDate(data.starttime * 1000L);
                            String startTime = DateTimeUtil.getTimeStringFromMillis(data.starttime * 1000L, "HH:mm");
                            String endDay = DateTimeUtil.getTimeStringFromMillis(data.endtime * 1000L, "MM.dd");
                            String endWeek = DateTimeUtil.getWeekFromDate(data.endtime * 1000L);
                            String endTime = DateTimeUtil.getTimeStringFromMillis(data.endtime * 1000L, "HH:mm");
                            String time = "";
                            if (DateTimeUtil.isSameDay(data.starttime, data.endtime)) {
                                time = startDay + " " + startWeek + " " + startTime + "-" + endTime;
                            } else {
                                time = startDay + " " + startWeek + " " + startTime
                                        + "-" + endDay + " " + endWeek + " " + endTime;
                            }
                            tvTime.setText(time);
                        }
                    }
                }
                // For lotteries the address slot shows the prize value instead of the address.
                // lucky_price is divided by 100f, so 12050 becomes 120.5 before
                // ImNumberUtils.stripZero formats it.
                if (data.group_pay_type == 3) {//抽奖活动
                    ivAddress.setImageResource(R.drawable.im_icon_green_lottery);
                    tvAddress.setText("奖品价值" + ImNumberUtils.stripZero(data.lucky_price / 100f) + "元");
                } else {
                    ivAddress.setImageResource(R.drawable.im_icon_green_address);
                    tvAddress.setText(data.address);
                }

                // For lotteries the price slot is reused for the club logo and name.
                if (data.group_pay_type == 3) {//抽奖活动
                    Glide.with(itemView.getContext()).load(data.club_logo).apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop())).into(ivPrice);
                    tvPrice.setText(data.club_name);
                } else {
                    if (data.group_pay_type == 1) {//拼单活动
                        ivPrice.setImageResource(R.drawable.im_icon_green_grouppay);
                        tvPrice.setText(data.avg_price + "元");
                    } else {
                        ivPrice.setImageResource(R.drawable.im_icon_green_price);
                        // paytype 1 shows the average price with "起" appended when group_count is
                        // above 1, paytype 2 shows offline payment, paytype 3 shows free, and
                        // paytype 4 shows the AA price; no branch sets tvPrice text for other
                        // values.
                        if (data.paytype == 1) {
                            if (data.group_count > 1) {
                                tvPrice.setText("¥" + ImNumberUtils.stripZero(data.avg_price) + "起");
                            } else {
                                tvPrice.setText("¥" + ImNumberUtils.stripZero(data.avg_price));
                            }
                        } else if (data.paytype == 2) {
                            tvPrice.setText("线下付费");
                        } else if (data.paytype == 3) {
                            tvPrice.setText("免费");
                        } else if (data.paytype == 4) {
                            tvPrice.setText("AA收费·¥" + ImNumberUtils.stripZero(data.avg_price));
                        }
                    }
                }
                // Both discount fields are parsed as numbers. A null or non-numeric value counts as 0.
                if (parsePreferential(data.bird_preferential) > 0
                        && parsePreferential(data.ms_preferential) > 0) {
                    // The labels print the raw strings rather than the parsed numbers, so "10.50"
                    // appears as "10.50".
                    tvYH1.setText("早鸟立减" + data.bird_preferential + "元");
                    tvYH2.setText("女士立减" + data.ms_preferential + "元");
                } else {
                    // With only one positive discount the other label is hidden; with neither, the
                    // whole bottom row is hidden. For example, bird "5" and ms "0" show only
                    // "早鸟立减5元".
                    if (parsePreferential(data.bird_preferential) > 0) {
                        tvYH1.setText("早鸟立减" + data.bird_preferential + "元");
                        tvYH2.setVisibility(View.GONE);
                    } else if (parsePreferential(data.ms_preferential) > 0) {
                        tvYH2.setText("女士立减" + data.ms_preferential + "元");
                        tvYH1.setVisibility(View.GONE);
                    } else {
                        llBottom.setVisibility(View.GONE);
                    }
                }
                // The listener is attached only after a successful parse; data is final so the
                // anonymous listener can capture it.
                msgContentFrame.setClickable(true);
                msgContentFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new IMCustomMessageClickEvent(1, data));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }

        }
        msg.isSelf();
    }
}
