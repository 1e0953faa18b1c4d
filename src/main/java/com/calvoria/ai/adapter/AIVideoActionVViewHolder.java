/*
 * Binds one AiVideoDetailBean.SectionList into a vertical action item, showing only its title and
 * its logo loaded through FrescoUtil. Unlike the horizontal holder, it shows no duration.
 */
package com.calvoria.ai.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AiVideoDetailBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class AIVideoActionVViewHolder extends BaseViewHolder<AiVideoDetailBean.SectionList> {

    private SimpleDraweeView mImg;
    private TextView action_name;

    public AIVideoActionVViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_ai_video_action_v_layout);
        mImg = (SimpleDraweeView) $(R.id.iv_img);
        action_name = (TextView) $(R.id.action_name);
    }

    @Override
    public void setData(AiVideoDetailBean.SectionList data) {
        super.setData(data);
        action_name.setText(data.title);
        FrescoUtil.load(data.logo, mImg);
    }
}
