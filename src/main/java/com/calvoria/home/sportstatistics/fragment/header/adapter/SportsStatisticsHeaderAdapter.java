/*
 * Adapts chart list entries for the header's chart list, building each row as a
 * SportsStatisticsHeaderViewHolder given the maximum calories and day type held here.
 */
package com.calvoria.home.sportstatistics.fragment.header.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.sportstatistics.model.SportStatisticsChartBean;

public class SportsStatisticsHeaderAdapter extends RecyclerArrayAdapter<SportStatisticsChartBean.ListBean> {

    private int max_calories;
    private int dayType;

    public SportsStatisticsHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SportsStatisticsHeaderViewHolder(parent, max_calories, dayType);
    }

    /**
     * Call this before rows are created, since the values are read only when a holder is built.
     */
    public void setMax(int max_calories, int dayType) {
        this.max_calories = max_calories;
        this.dayType = dayType;
    }

}
