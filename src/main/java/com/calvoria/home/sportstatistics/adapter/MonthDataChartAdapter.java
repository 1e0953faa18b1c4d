/*
 * Holds one sport_type and maxData, chosen when the adapter is created, and passes both to every
 * MonthDataChartViewHolder it builds. All bars therefore share one scale and one metric selection.
 */
package com.calvoria.home.sportstatistics.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.MonthSportsBean;

/**
 *场数chart
 */

public class MonthDataChartAdapter extends RecyclerArrayAdapter<MonthSportsBean> {

    private int sport_type;
    private float maxData;
    public MonthDataChartAdapter(Context context,int sport_type,float maxData) {
        super(context);
        this.sport_type = sport_type;
        this.maxData = maxData;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthDataChartViewHolder(parent,maxData,sport_type);
    }
}
