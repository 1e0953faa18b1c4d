/*
 * Binds one ActionListBean row of a vertical list as either an action row (image, name, and a time
 * or count) or a rest row showing the stop time, and sets a click handler that routes by type.
 * setData sets the visibility of all four views on every bind, because the list reuses holders
 * across rows of both kinds. A type 1 tap opens the action detail screen. A type 3 tap opens a
 * landscape or portrait training video screen, chosen by AiUtils.needLand from the module type.
 */
package com.calvoria.course.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.ai.AITrainVideoLandscapeActivity;
import com.calvoria.ai.AITrainVideoPortraitActivity;
import com.calvoria.ai.utils.AiUtils;
import com.calvoria.course.ActionsDetailActivity;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ActionListBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.TimeUtils;

public class VerticalActionViewHolder extends BaseViewHolder<ActionListBean> {

    private SimpleDraweeView mImg;
    private TextView action_name;
    private TextView action_count;
    private TextView rest;

    /**
     * Inflates the item layout and caches the four views once, so setData only fills them.
     */
    public VerticalActionViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_vertical_action_layout);
        mImg = $(R.id.iv_img);
        action_name = $(R.id.action_name);
        action_count = $(R.id.action_count);
        rest = $(R.id.rest);
    }


    @Override
    public void setData(final ActionListBean data) {
        super.setData(data);

        // Types 1 and 3 are actions; anything else is shown as a rest entry
        int actionType = data.type;
        if (actionType == 1 || actionType == 3) {
            FrescoUtil.load(data.logo_url, mImg, 86, 56);
            action_name.setText(data.name);
            // A rhythm_type of 1 shows play_duration formatted by TimeUtils; any other value shows
            // num followed by the count suffix.
            if (data.rhythm_type == 1) {
                action_count.setText(TimeUtils.formatTimeToMinutes(data.play_duration));
            } else {
                action_count.setText(data.num + "次");
            }
            // Both branches set every view, so a recycled holder that last showed a rest row does
            // not keep hidden action views, and the reverse.
            mImg.setVisibility(View.VISIBLE);
            action_name.setVisibility(View.VISIBLE);
            action_count.setVisibility(View.VISIBLE);
            rest.setVisibility(View.GONE);
        } else {
            mImg.setVisibility(View.GONE);
            action_name.setVisibility(View.GONE);
            action_count.setVisibility(View.GONE);
            rest.setVisibility(View.VISIBLE);
            // Rest text is the fixed prefix, then stop_time, then a trailing double quote.
            rest.setText("休息 " + data.stop_time + "\"");
        }

        // The listener is replaced on each bind so it captures the current data. Rows of any type
        // other than 1 or 3 get a listener that does nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.type == 1) {
                    ActionsDetailActivity.startAct(getContext(), data);
                } else if (data.type == 3) {
                    // Assumes module_info is present for type 3 rows; its module_type picks the
                    // orientation and its video_url is passed on to either screen.
                    if (AiUtils.needLand(data.module_info.module_type)) {
                        AITrainVideoLandscapeActivity.startAct(getContext(), data.module_info.module_type,data.module_info.video_url);
                    } else {
                        AITrainVideoPortraitActivity.startAct(getContext(), data.module_info.module_type,data.module_info.video_url);
                    }
                }
            }
        });

    }
}
