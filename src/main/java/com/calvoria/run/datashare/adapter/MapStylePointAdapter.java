/*
 * Supplies rows for a list of map styles, and every row is a MapStylePointViewHolder. The edge
 * margin passed to the constructor goes unchanged to each holder, which uses it on the first and
 * last rows.
 */
package com.calvoria.run.datashare.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.run.datashare.bean.SelectMapStyleBean;

public class MapStylePointAdapter extends RecyclerArrayAdapter<SelectMapStyleBean> {

    /**
     * Margin in pixels that is only forwarded to each holder.
     */
    private int marginLeft;

    public MapStylePointAdapter(Context context, int marginLeft) {
        super(context);
        this.marginLeft = marginLeft;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MapStylePointViewHolder(parent, marginLeft);
    }
}
