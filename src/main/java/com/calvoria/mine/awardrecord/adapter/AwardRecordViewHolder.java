/*
 * Fills one award-record row from an AwardRecordBean: a logo image loaded through FrescoUtil, the
 * name, and two labelled date strings. Views are looked up once in the constructor and reused on
 * every setData call.
 */
package com.calvoria.mine.awardrecord.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.awardrecord.bean.AwardRecordBean;
import com.calvoria.zbase.utils.FrescoUtil;

/**
 * 功能描述：获奖记录列表布局
 *
 */
public class AwardRecordViewHolder extends BaseViewHolder<AwardRecordBean> {

    private SimpleDraweeView img;
    private TextView         name;
    private TextView         state;
    private TextView         receive_time;
    private TextView         over_time;
    private TextView         see;


    public AwardRecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_award_record);
        img = $(R.id.img);
        name = $(R.id.name);
        state = $(R.id.state);
        receive_time = $(R.id.receive_time);
        over_time = $(R.id.over_time);
        see = $(R.id.see);

    }

    @Override
    public void setData(AwardRecordBean data) {
        super.setData(data);
        // The logo URL and the fixed sizes 92 and 102 are passed to FrescoUtil.load, which loads
        // the image into the drawee view.
        FrescoUtil.load(data.logo,img,92,102);
        name.setText(data.name);
        // The date strings are shown after fixed Chinese labels without any reformatting; Java
        // string concatenation turns a null field into the literal text "null".
        receive_time.setText("获奖日期："+data.created_at);
        over_time.setText("有效期限："+data.overdue_time);
    }
}
