/*
 * Displays a custom message card with a logo, a name, two counts and up to three activity
 * thumbnails, and posts an EventBus event when tapped. layoutVariableViews parses the JSON from a
 * CustomQDHMessageBean into an IMQDHBean with Gson. The bean's activity_list is itself a JSON
 * string, which the same Gson instance parses a second time into a list of IMQDHActiveBean. The
 * separator line and the thumbnail row appear only when that nested string is neither empty nor
 * the literal "[]". A failure anywhere in the bind falls into one catch block that blanks and
 * hides the card content.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.IMCustomMessageClickEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomQDHMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.IMQDHBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomQDHMessageHolder extends MessageContentHolder {

    public static final String TAG = CustomQDHMessageHolder.class.getSimpleName();
    private ImageView ivFace;
    private TextView tvNickName;
    private TextView tvContent;
    /**
     * Row holding the three activity thumbnails; it is always shown or hidden together with line.
     */
    private LinearLayout llActive;
    private ImageView ivActive1;
    private ImageView ivActive2;
    private ImageView ivActive3;
    private View line;

    public CustomQDHMessageHolder(View itemView) {
        super(itemView);
        ivFace = itemView.findViewById(R.id.ivFace);
        tvNickName = itemView.findViewById(R.id.tvNickName);
        tvContent = itemView.findViewById(R.id.tvContent);
        line = itemView.findViewById(R.id.line);
        llActive = itemView.findViewById(R.id.llActive);
        ivActive1 = itemView.findViewById(R.id.ivActive1);
        ivActive2 = itemView.findViewById(R.id.ivActive2);
        ivActive3 = itemView.findViewById(R.id.ivActive3);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_custom_qdh_message_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        setMessageBubbleBackground(R.drawable.bg_im_chat_receiver);
        setMessageBubbleZeroPadding();
        String qdhJson = "";
        if (msg instanceof CustomQDHMessageBean) {
            qdhJson = ((CustomQDHMessageBean) msg).getQDHJson();
        }
        // An empty string, which includes any message that is not a CustomQDHMessageBean, skips
        // binding entirely.
        if (!TextUtils.isEmpty(qdhJson)) {
            try {
                Gson gson = new Gson();
                final IMQDHBean data = gson.fromJson(qdhJson, IMQDHBean.class);
                tvNickName.setText(data.name);
                // For user_count 56 and activity_count 4 the text becomes "粉丝 56 · 活动 4".
                tvContent.setText("粉丝 " + data.user_count + " · 活动 " + data.activity_count);
                Glide.with(itemView.getContext())
                        .load(data.logo)
                        .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()))
                        .into(ivFace);
                // activity_list holds JSON text, not a parsed list, so the empty check is done on
                // the raw string. Any value other than "" or "[]" goes on to the second parse.
                if (!TextUtils.isEmpty(data.activity_list) && !data.activity_list.equals("[]")) {
                    line.setVisibility(View.VISIBLE);
                    llActive.setVisibility(View.VISIBLE);
                    // The anonymous TypeToken subclass keeps the generic type
                    // List<IMQDHActiveBean> at runtime, so Gson builds typed elements rather than
                    // maps.
                    List<IMQDHBean.IMQDHActiveBean> list = gson.fromJson(data.activity_list, new TypeToken<List<IMQDHBean.IMQDHActiveBean>>() {
                    }.getType());
                    // Thumbnail corner radius of 6 dp in pixels, applied after CenterCrop so the
                    // rounding follows the cropped bounds.
                    int radius = ScreenUtil.dip2px(6);
                    // Each branch loads one thumbnail per entry and clears the unused slots, so no
                    // image from an earlier bind remains. Any size other than 1 or 2 takes the
                    // last branch, which reads entries 0 to 2: a list of 5 shows only its first
                    // three logos.
                    if (list.size() == 1) {
                        Glide.with(itemView.getContext())
                                .load(list.get(0).logo)
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                                .into(ivActive1);
                        Glide.with(itemView.getContext()).clear(ivActive2);
                        Glide.with(itemView.getContext()).clear(ivActive3);
                    } else if (list.size() == 2) {
                        Glide.with(itemView.getContext())
                                .load(list.get(0).logo)
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                                .into(ivActive1);
                        Glide.with(itemView.getContext())
                                .load(list.get(1).logo)
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                                .into(ivActive2);
                        Glide.with(itemView.getContext()).clear(ivActive3);
                    } else {
                        Glide.with(itemView.getContext())
                                .load(list.get(0).logo)
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                                .into(ivActive1);
                        Glide.with(itemView.getContext())
                                .load(list.get(1).logo)
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                                .into(ivActive2);
                        Glide.with(itemView.getContext())
                                .load(list.get(2).logo)
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                                .into(ivActive3);
                    }
                } else {
                    // GONE rather than INVISIBLE, so the line and row take no space in the card.
                    line.setVisibility(View.GONE);
                    llActive.setVisibility(View.GONE);
                }

                msgContentFrame.setClickable(true);
                msgContentFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends type code 4 with the bean parsed in this bind.
                        EventBus.getDefault().post(new IMCustomMessageClickEvent(4, data));
                    }
                });
            } catch (Exception e) {
                // Reached on malformed outer or nested JSON, a null parsed bean, or an index read
                // past the end of the activity list. The avatar load is cancelled and the
                // thumbnail area is hidden.
                e.printStackTrace();
                String msgstr = e.getMessage();
                tvNickName.setText("");
                tvContent.setText("");
                Glide.with(itemView.getContext()).clear(ivFace);
                line.setVisibility(View.GONE);
                llActive.setVisibility(View.GONE);
                msgContentFrame.setOnClickListener(null);
            }
        }

        boolean isSelf = msg.isSelf();
    }
}
