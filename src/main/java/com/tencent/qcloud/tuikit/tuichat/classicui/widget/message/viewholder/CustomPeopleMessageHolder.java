/*
 * Displays a custom contact card message with a round avatar, a name and a line of two counts, and
 * reports taps through EventBus. layoutVariableViews reads the JSON string of a
 * CustomPeopleMessageBean and parses it with Gson into an IMPeopleBean. It then binds the bean's
 * fields to the cached views. Any exception during that work resets the card to blank and not
 * clickable.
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
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.IMCustomMessageClickEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomPeopleMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.IMPeopleBean;

import org.greenrobot.eventbus.EventBus;

public class CustomPeopleMessageHolder extends MessageContentHolder {

    public static final String TAG = CustomPeopleMessageHolder.class.getSimpleName();
    private ImageView ivFace;
    private TextView tvNickName;
    private TextView tvContent;

    public CustomPeopleMessageHolder(View itemView) {
        super(itemView);
        ivFace = itemView.findViewById(R.id.ivFace);
        tvNickName = itemView.findViewById(R.id.tvNickName);
        tvContent = itemView.findViewById(R.id.tvContent);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_custom_people_message_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        setMessageBubbleBackground(R.drawable.bg_im_chat_receiver);
        setMessageBubbleZeroPadding();
        String peopleJson = "";
        if (msg instanceof CustomPeopleMessageBean) {
            peopleJson = ((CustomPeopleMessageBean) msg).getPeopleJson();
        }
        // Binding is skipped when the message is not a CustomPeopleMessageBean or its JSON is
        // empty.
        if (!TextUtils.isEmpty(peopleJson)) {
            try {
                Gson gson = new Gson();
                final IMPeopleBean data = gson.fromJson(peopleJson, IMPeopleBean.class);
                tvNickName.setText(data.username);
                // Joins the two counts with fixed labels: for fans_count 120 and follow_count 8
                // the text reads "粉丝 120 · 关注 8".
                tvContent.setText("粉丝 " + data.fans_count + " · 关注 " + data.follow_count);
                Glide.with(itemView.getContext())
                        .load(data.face)
                        .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()))
                        .into(ivFace);

                msgContentFrame.setClickable(true);
                msgContentFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends type code 3 with the bean captured from this bind.
                        EventBus.getDefault().post(new IMCustomMessageClickEvent(3, data));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                String msgstr = e.getMessage();
                // Clearing the Glide request and then setting a null drawable removes both a
                // pending load and the avatar already shown.
                tvNickName.setText("");
                tvContent.setText("");
                Glide.with(itemView.getContext()).clear(ivFace);
                ivFace.setImageDrawable(null);
                msgContentFrame.setOnClickListener(null);
                msgContentFrame.setClickable(false);
            }
        }

        boolean isSelf = msg.isSelf();
    }
}
