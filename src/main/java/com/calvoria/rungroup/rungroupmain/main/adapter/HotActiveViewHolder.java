/*
 * Holds one hot activity row: the constructor finds the image view, and setData runs the base
 * binding first, then loads the bean's url as a rounded image through GlideUtils with radius
 * argument 8.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.bean.HotActiveBean;
import com.calvoria.zbase.utils.GlideUtils;

public class HotActiveViewHolder extends BaseViewHolder<HotActiveBean> {
    private ImageView img;
    private int width;
    public HotActiveViewHolder(ViewGroup parent, int width) {
        super(parent, R.layout.item_hotactive);
        img = $(R.id.img);
        this.width = width;
    }
    @Override
    public void setData(HotActiveBean data) {
        super.setData(data);
        GlideUtils.loadRoundImageView(this.getContext(), img, data.url, 8);
    }
}
