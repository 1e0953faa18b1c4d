/*
 * Binds one StatisticsList row: the date label, plus a SingleView bar scaled against a shared
 * maximum. The label's colour follows the row's highlight flag. The maximum arrives at
 * construction and can be replaced through setMaxData, which must be called before setData for the
 * new scale to reach the chart.
 */
package com.calvoria.home.statistics.main.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.statistics.main.bean.StatisticsList;
import com.calvoria.zbase.widget.singleview.SingleView;

public class StatisticsViewHolder extends BaseViewHolder<StatisticsList> {

    private TextView mTvX;
    private SingleView mChart;

    /**
     * Shared scale for the bar, handed to the chart on each setData; StatisticsAdapter overwrites
     * it on every bind.
     */
    private float mMaxData;

    public StatisticsViewHolder(ViewGroup parent, float maxData) {
        super(parent, R.layout.item_runnnig);
        mTvX = (TextView) itemView.findViewById(R.id.tv_x);
        mChart = (SingleView) itemView.findViewById(R.id.chart);
        mMaxData = maxData;
    }

    public void setMaxData(float maxData) {
        mMaxData = maxData;
    }

    @Override
    public void setData(StatisticsList data) {
        mTvX.setText(data.date_time);
        mChart.setMax(mMaxData);
        mChart.initData(data.movement_distance, data.isSelected);
        if (data.isSelected) {
            mTvX.setTextColor(ContextCompat.getColor(getContext(), R.color.black_search));
        } else {
            mTvX.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_gray));
        }
    }
}
