/*
 * Binds one AiVideoDetailBean.SectionList into a horizontal action item. It shows the section
 * title and a duration formatted by TimeUtils, and loads the logo through FrescoUtil.
 */
package com.calvoria.ai.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AiVideoDetailBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.TimeUtils;

public class AIVideoActionHViewHolder extends BaseViewHolder<AiVideoDetailBean.SectionList> {

    private SimpleDraweeView mImg;
    private TextView action_name;
    private TextView action_time;

    public AIVideoActionHViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_ai_video_action_h_layout);
        mImg = (SimpleDraweeView) $(R.id.iv_img);
        action_name = (TextView) $(R.id.action_name);
        action_time = (TextView) $(R.id.action_time);
    }

    @Override
    public void setData(AiVideoDetailBean.SectionList data) {
        super.setData(data);
        action_name.setText(data.title);
        // The duration text comes from TimeUtils.formatTimeToMinutes.
        action_time.setText(TimeUtils.formatTimeToMinutes(data.duration));
        FrescoUtil.load(data.logo, mImg);
    }
}
