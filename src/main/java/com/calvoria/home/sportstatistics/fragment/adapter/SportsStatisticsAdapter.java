/*
 * Feeds the sport records into the recycler list, creating a DayStatisticsViewHolder for every
 * view type, so every data row uses the same layout.
 */
package com.calvoria.home.sportstatistics.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.sportstatistics.fragment.header.bean.SportsStatisticsBean;

public class SportsStatisticsAdapter extends RecyclerArrayAdapter<SportsStatisticsBean.RunningBean> {
    public SportsStatisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayStatisticsViewHolder(parent);
    }
}
