/*
 * Supplies rows for a list of share background options, and every row is a
 * CommonShareBgViewHolder. The edge margin passed to the constructor goes unchanged to each
 * holder, which applies it to the first and last rows.
 */
package com.calvoria.run.datashare.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.run.datashare.bean.CommonShareBgBean;

public class CommonShareBgAdapter extends RecyclerArrayAdapter<CommonShareBgBean> {
    /**
     * Margin in pixels, because the holder assigns it directly to layout-param margins; it is
     * stored only to be forwarded.
     */
    private int marginLeft;

    public CommonShareBgAdapter(Context context, int marginLeft) {
        super(context);
        this.marginLeft = marginLeft;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonShareBgViewHolder(parent, marginLeft);
    }
}
