/*
 * Binds one recommended video row: its cover image and its name.
 */
package com.calvoria.zbase.widget.recommend.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.zbase.R;
import com.calvoria.zbase.net.URLConfig;
import com.calvoria.zbase.widget.recommend.model.RecommendBean;

public class RecommdViewHolder extends BaseViewHolder<RecommendBean> {
    private SimpleDraweeView mShowImg;
    private TextView title;
    private TextView titleEn;

    public RecommdViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_recommend);
        mShowImg = $(R.id.showImage);
        title = $(R.id.title);
        titleEn = $(R.id.titleEn);
    }

    @Override
    public void setData(RecommendBean data) {
        // The image URI is face_img with the URLConfig.JD_IMAGE_ENDSTR_MID suffix appended. Both
        // text views show the same name.
        mShowImg.setImageURI(data.face_img + URLConfig.JD_IMAGE_ENDSTR_MID);
        title.setText(data.name);
        titleEn.setText(data.name);
    }


}
