/*
 * Renders one item of a horizontal action strip as either an action card or a rest card, and
 * routes taps by type. Types 1 and 3 show an image, a name and a count, which is either a time or
 * a repetition number. Any other type shows only a rest label with the stop time. On tap, type 1
 * opens the action detail screen and type 3 opens an AI training video in landscape or portrait.
 * Other types do nothing.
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

public class HorizontalActionViewHolder extends BaseViewHolder<ActionListBean> {
    private SimpleDraweeView mImg;
    private TextView action_name;
    private TextView action_count;
    private TextView rest;

    public HorizontalActionViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_horizontal_action_layout);
        mImg = $(R.id.iv_img);//288,456
        action_name = $(R.id.action_name);
        action_count = $(R.id.action_count);
        rest = $(R.id.rest);
    }

    @Override
    public void setData(final ActionListBean data) {
        super.setData(data);
        int type = data.type;
        if (type == 1 || type == 3) {//动作
            FrescoUtil.load(data.logo_url, mImg, 288, 456);
            action_name.setText(data.name);
            // When rhythm_type is 1, play_duration is formatted as a time. Any other value shows
            // num followed by the times suffix.
            if (data.rhythm_type == 1) {//倒计时
                action_count.setText(TimeUtils.formatTimeToMinutes(data.play_duration));
            } else {
                action_count.setText(data.num + "次");
            }
            // Each branch sets all four views' visibility, because a recycled holder may have last
            // shown the other kind of card.
            mImg.setVisibility(View.VISIBLE);
            action_name.setVisibility(View.VISIBLE);
            action_count.setVisibility(View.VISIBLE);
            rest.setVisibility(View.GONE);
        } else {//休息
            mImg.setVisibility(View.GONE);
            action_name.setVisibility(View.GONE);
            action_count.setVisibility(View.GONE);
            rest.setVisibility(View.VISIBLE);
            // The rest label puts the word on the first line and stop_time on the second, ending
            // with a double-quote character.
            rest.setText("休息" + "\n" + data.stop_time + '"');
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.type == 1) {
                    ActionsDetailActivity.startAct(getContext(), data);
                } else if (data.type == 3) {
                    // Only type 3 items reach module_info, so it must be non-null for them.
                    // AiUtils.needLand on module_type chooses between the landscape and portrait
                    // video screens, and both receive the same module_type and video_url.
                    if (AiUtils.needLand(data.module_info.module_type)) {
                        AITrainVideoLandscapeActivity.startAct(getContext(), data.module_info.module_type, data.module_info.video_url);
                    } else {
                        AITrainVideoPortraitActivity.startAct(getContext(), data.module_info.module_type, data.module_info.video_url);
                    }
                }
            }
        });
    }
}
