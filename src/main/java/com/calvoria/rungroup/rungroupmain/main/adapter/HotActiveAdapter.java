/*
 * Adapter for the hot activity list that hands a width given at construction to each
 * HotActiveViewHolder it creates; each holder then loads its bean's image url.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.HotActiveBean;

public class HotActiveAdapter extends RecyclerArrayAdapter<HotActiveBean> {
    private int width;
    public HotActiveAdapter(Context context,int width) {
        super(context);
        this.width = width;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotActiveViewHolder(parent, width);
    }

}
