/*
 * Draws one tile of a horizontal action strip. Types 1 and 3 are drawn as action cards and any
 * other type as a rest tile. The same type value later chooses what a tap opens.
 */
package com.calvoria.ai.adapter;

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

public class AIHorizontalActionViewHolder extends BaseViewHolder<ActionListBean> {

    private SimpleDraweeView mImg;
    private TextView action_name;
    private TextView action_count;
    private TextView rest;


    public AIHorizontalActionViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_horizontal_action_layout);

        mImg = $(R.id.iv_img);
        action_name = $(R.id.action_name);
        action_count = $(R.id.action_count);
        rest = $(R.id.rest);
    }

    @Override
    public void setData(final ActionListBean data) {
        super.setData(data);
        int type = data.type;
        // Sets visibility in both branches because holders are reused, so a row that last showed a
        // rest tile would otherwise keep its image and text hidden. The count shows play_duration
        // formatted as minutes, or num followed by 次.
        if (type == 1 || type == 3) {
            FrescoUtil.load(data.logo_url, mImg, 288,456);
            action_name.setText(data.name);
            if (data.rhythm_type == 1) {//节奏类型 1 是时间  2是数量
                action_count.setText(TimeUtils.formatTimeToMinutes(data.play_duration));
            } else {
                action_count.setText(data.num + "次");
            }
            mImg.setVisibility(View.VISIBLE);
            action_name.setVisibility(View.VISIBLE);
            action_count.setVisibility(View.VISIBLE);
            rest.setVisibility(View.GONE);
        } else {
            mImg.setVisibility(View.GONE);
            action_name.setVisibility(View.GONE);
            action_count.setVisibility(View.GONE);
            rest.setVisibility(View.VISIBLE);
            rest.setText("休息\n" + data.stop_time + "\"");
        }
        // The listener is replaced on every bind so that it captures the current bean. Type 1
        // opens the action detail screen. Type 3 opens the landscape or portrait video player,
        // chosen by AiUtils.needLand on module_info.module_type. A tap on any other type does
        // nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.type == 1) {
                    ActionsDetailActivity.startAct(getContext(), data);
                } else if (data.type == 3) {
                    if (AiUtils.needLand(data.module_info.module_type)) {
                        AITrainVideoLandscapeActivity.startAct(getContext(),data.module_info.module_type, data.module_info.video_url);
                    } else {
                        AITrainVideoPortraitActivity.startAct(getContext(),data.module_info.module_type,data.module_info.video_url);
                    }
                }
            }
        });
    }
}
