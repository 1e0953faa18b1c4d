/*
 * Renders a photo-album card from the JSON string of a CustomActivityPhotoMessageBean. Gson parses
 * it into IMActivityPhotoBean, which fills the title, an optional address, the club name and logo
 * (each shown in two places), the cover image and a start-to-end time range. A tap posts
 * IMCustomMessageClickEvent type 5 with the parsed data on the default EventBus. If parsing or
 * binding throws, the texts and images are cleared and the card is made unclickable, so a reused
 * holder does not keep a previous message's content.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActivityPhotoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.IMActivityPhotoBean;
import com.tencent.qcloud.tuikit.tuichat.util.RoundOutlineProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * 相册信息
 */
public class CustomActivityPhotoMessageHolder extends MessageContentHolder {

    private TextView tvTitle;
    private TextView tvAddress;
    private TextView tvClubName;
    private TextView tvTime;
    private ImageView ivLogo;
    private ImageView ivClubLogo;
    private ImageView ivClub;
    private TextView tvClub;
    private ImageView ivBg;
    private ImageView ivAddress;

    public static final String TAG = CustomActivityPhotoMessageHolder.class.getSimpleName();

    public CustomActivityPhotoMessageHolder(View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvAddress = itemView.findViewById(R.id.tvAddress);
        tvClubName = itemView.findViewById(R.id.tvClubName);
        tvTime = itemView.findViewById(R.id.tvTime);
        ivLogo = itemView.findViewById(R.id.ivLogo);
        ivClubLogo = itemView.findViewById(R.id.ivClubLogo);
        ivClub = itemView.findViewById(R.id.ivClub);
        tvClub = itemView.findViewById(R.id.tvClub);
        ivBg = itemView.findViewById(R.id.ivBg);
        ivAddress = itemView.findViewById(R.id.ivAddress);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_custom_activity_photo_message_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The receiver bubble is used for every message, whatever its sender.
        setMessageBubbleBackground(R.drawable.bg_im_chat_receiver);
        String json = "";
        // Other bean types leave json empty, so nothing below is rebound.
        if (msg instanceof CustomActivityPhotoMessageBean) {
            json = ((CustomActivityPhotoMessageBean) msg).getActivityPhotoJson();
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                final IMActivityPhotoBean data = gson.fromJson(json, IMActivityPhotoBean.class);
                // The title is always prefixed with "相册｜"; a null title is concatenated as the
                // text "null".
                tvTitle.setText("相册｜" + data.title);

                // Icon and text are shown or hidden together; an address that is null or empty
                // hides both.
                if (!TextUtils.isEmpty(data.address)) {
                    tvAddress.setText(data.address);
                    ivAddress.setVisibility(View.VISIBLE);
                    tvAddress.setVisibility(View.VISIBLE);
                } else {
                    ivAddress.setVisibility(View.GONE);
                    tvAddress.setVisibility(View.GONE);
                }

                tvClubName.setText(data.club_name);
                tvClub.setText(data.club_name);
                // The same club logo is loaded into two views, circle-cropped in both, matching
                // the club name written to two text views above.
                Glide.with(itemView.getContext()).load(data.club_logo).apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop())).into(ivClubLogo);
                Glide.with(itemView.getContext()).load(data.club_logo).apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop())).into(ivClub);
                Glide.with(itemView.getContext()).load(data.first_img_url).apply(new RequestOptions().transform(new CenterCrop())).into(ivLogo);

                // starttime and endtime are seconds, multiplied by 1000L into milliseconds; the
                // pieces are formatted separately so a same-day range collapses to "MM.dd week
                // HH:mm-HH:mm".
                String startDay = DateTimeUtil.getTimeStringFromMillis(data.starttime * 1000L, "MM.dd");
                String startTime = DateTimeUtil.getTimeStringFromMillis(data.starttime * 1000L, "HH:mm");
                String startWeek = DateTimeUtil.getWeekFromDate(data.starttime * 1000L);
                String endDay = DateTimeUtil.getTimeStringFromMillis(data.endtime * 1000L, "MM.dd");
                String endTime = DateTimeUtil.getTimeStringFromMillis(data.endtime * 1000L, "HH:mm");
                String endWeek = DateTimeUtil.getWeekFromDate(data.endtime * 1000L);
                String time = "";
                if (DateTimeUtil.isSameDay(data.starttime, data.endtime)) {
                    time = startDay + " " + startWeek + " " + startTime + "-" + endTime;
                } else {
                    time = startDay + " " + startWeek + " " + startTime
                            + "-" + endDay + " " + endWeek + " " + endTime;
                }
                tvTime.setText(time);


                // Clipping to a 4dp rounded outline gives the cover and background rounded
                // corners; the outline is set on each bind.
                ivLogo.setOutlineProvider(new RoundOutlineProvider(ScreenUtil.dip2px(4)));
                ivLogo.setClipToOutline(true);
                ivBg.setOutlineProvider(new RoundOutlineProvider(ScreenUtil.dip2px(4)));
                ivBg.setClipToOutline(true);

                msgContentFrame.setClickable(true);
                // The listener captures the final parsed data and is replaced on each successful
                // bind.
                msgContentFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new IMCustomMessageClickEvent(5, data));
                    }
                });
            } catch (Exception e) {
                // On failure every text and image set by the success path is cleared and the click
                // listener removed, so the card shows empty content and does not respond to taps.
                e.printStackTrace();
                e.getMessage();
                tvTitle.setText("");
                tvAddress.setText("");
                tvClubName.setText("");
                tvClub.setText("");
                tvTime.setText("");
                Glide.with(itemView.getContext()).clear(ivClubLogo);
                Glide.with(itemView.getContext()).clear(ivClub);
                Glide.with(itemView.getContext()).clear(ivLogo);
                msgContentFrame.setOnClickListener(null);
                msgContentFrame.setClickable(false);
            }

        }
        msg.isSelf();
    }
}
