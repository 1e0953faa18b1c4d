/*
 * Displays a custom location message as a card with a name, an address and a picture, and turns a
 * tap on the card into an EventBus event. The constructor caches the child views.
 * layoutVariableViews parses the JSON string of a CustomLocationMessageBean into an IMLocationBean
 * with Gson and fills those views from it. If parsing or binding throws, the catch block blanks
 * the texts, cancels the image load and drops the tap handler, so the exception does not escape.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.IMCustomMessageClickEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomLocationMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.IMLocationBean;
import com.tencent.qcloud.tuikit.tuichat.util.RoundOutlineProvider;

import org.greenrobot.eventbus.EventBus;

public class CustomLocationMessageHolder extends MessageContentHolder {

    public static final String TAG = CustomLocationMessageHolder.class.getSimpleName();
    private ConstraintLayout clCustomLocation;
    private TextView tvName;
    private TextView tvAddress;
    private ImageView ivImg;

    public CustomLocationMessageHolder(View itemView) {
        super(itemView);
        clCustomLocation = itemView.findViewById(R.id.clCustomLocation);
        tvName = itemView.findViewById(R.id.tvName);
        tvAddress = itemView.findViewById(R.id.tvAddress);
        ivImg = itemView.findViewById(R.id.ivImg);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_custom_location_message_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        // The receiver bubble drawable and zero padding are applied to every message, sent or
        // received, before any content is bound.
        setMessageBubbleBackground(R.drawable.bg_im_chat_receiver);
        setMessageBubbleZeroPadding();
        // Stays empty for any message that is not a CustomLocationMessageBean, and an empty string
        // skips all binding below.
        String locationJson = "";
        if (msg instanceof CustomLocationMessageBean) {
            locationJson = ((CustomLocationMessageBean) msg).getLocationJson();
        }
        if (!TextUtils.isEmpty(locationJson)) {
            try {
                Gson gson = new Gson();
                final IMLocationBean data = gson.fromJson(locationJson, IMLocationBean.class);
                tvName.setText(data.name);
                tvAddress.setText(data.address);
                // Rounds the picture's corners by clipping the view to a 12 dp outline, converted
                // to pixels, because the Glide request below only center-crops.
                ivImg.setOutlineProvider(new RoundOutlineProvider(ScreenUtil.dip2px(12)));
                ivImg.setClipToOutline(true);
                Glide.with(itemView.getContext())
                        .load(data.img)
                        .apply(new RequestOptions().transform(new CenterCrop()))
                        .into(ivImg);
                msgContentFrame.setClickable(true);
                msgContentFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the bean parsed in this bind and posts it with
                        // type code 2.
                        EventBus.getDefault().post(new IMCustomMessageClickEvent(2, data));
                    }
                });
            } catch (Exception e) {
                // Malformed JSON or a null parsed bean ends up here, and the image request is
                // cleared so no earlier picture stays.
                tvName.setText("");
                tvAddress.setText("");
                Glide.with(itemView.getContext()).clear(ivImg);
                msgContentFrame.setOnClickListener(null);
                e.printStackTrace();
                String msgstr = e.getMessage();
            }
        }

        boolean isSelf = msg.isSelf();
    }
}
