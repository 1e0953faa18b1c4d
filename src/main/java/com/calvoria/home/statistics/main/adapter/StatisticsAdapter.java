/*
 * Feeds StatisticsList rows into a recycler list whose chart bars all share one maximum value.
 * updateData stores that maximum and forces a full rebind so every visible row redraws at the new
 * scale. Holders created afterwards receive the maximum in their constructor.
 */
package com.calvoria.home.statistics.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.statistics.main.adapter.viewholder.StatisticsViewHolder;
import com.calvoria.home.statistics.main.bean.StatisticsList;

public class StatisticsAdapter extends RecyclerArrayAdapter<StatisticsList> {

    private float mMaxData;

    public StatisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatisticsViewHolder(parent, mMaxData);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Rows made before a later updateData take the new maximum when they rebind.
        ((StatisticsViewHolder) holder).setMaxData(mMaxData);
        super.OnBindViewHolder(holder, position);
    }

    public void updateData(float maxData){
        mMaxData = maxData;
        notifyDataSetChanged();
    }

}
