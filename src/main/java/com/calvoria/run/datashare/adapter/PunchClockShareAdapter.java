/*
 * Supplies rows for a list of share images. Each row is a PunchClockShareViewHolder, and the edge
 * margin passed to the constructor goes to every holder for use on the first and last rows.
 */
package com.calvoria.run.datashare.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.run.datashare.bean.PunchClockShareBean.Platforms.ImgListBean;

public class PunchClockShareAdapter extends RecyclerArrayAdapter<ImgListBean> {
    /**
     * Margin in pixels that is only forwarded to the holders.
     */
    private int marginLeft;

    public PunchClockShareAdapter(Context context, int marginLeft) {
        super(context);
        this.marginLeft = marginLeft;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PunchClockShareViewHolder(parent, marginLeft);
    }
}
