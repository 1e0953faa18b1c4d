/*
 * Supplies rows for a list of map skins, and every row is a MapStyleSkinViewHolder. The edge
 * margin passed to the constructor goes unchanged to each holder, which uses it on the first and
 * last rows.
 */
package com.calvoria.run.datashare.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.run.datashare.bean.SelectMapStyleBean;

public class MapStyleSkinAdapter extends RecyclerArrayAdapter<SelectMapStyleBean> {

    /**
     * Margin in pixels, only forwarded to the holders.
     */
    private int marginLeft;

    public MapStyleSkinAdapter(Context context, int marginLeft) {
        super(context);
        this.marginLeft = marginLeft;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MapStyleSkinViewHolder(parent, marginLeft);
    }
}
