/*
 * Draws one day of a month as a labelled bar. The label shows the day number for day 1 and for
 * multiples of 5, and a dot otherwise. The bar is scaled against the shared maxData, and its
 * height comes from a field chosen by sport_type, or from the hours string when the day's sport
 * flag is not 1.
 */
package com.calvoria.home.sportstatistics.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.MonthSportsBean;
import com.calvoria.zbase.widget.singleview.ColumnView;

/**
 * 次数 柱状显示
 */

public class MonthDataChartViewHolder extends BaseViewHolder<MonthSportsBean> {

    private TextView mTvTime;
    private TextView mTvData;
    private ColumnView mChart;
    private float maxData;
    private int sport_type;

    public MonthDataChartViewHolder(ViewGroup parent,float maxData,int sport_type) {
        super(parent, R.layout.item_month_data_chart);
        mTvTime =$(R.id.tv_time);
        mTvData = $(R.id.tv_data);
        mChart = $(R.id.chart);
        this.maxData = maxData;
        this.sport_type = sport_type;
    }

    @Override
    public void setData(MonthSportsBean data) {
        // Day 1 and days such as 5, 10 and 15 show their number, while days like 7 get "•",
        // keeping the axis readable.
        if(data.date_day ==1)
        {
            mTvTime.setText(""+data.date_day);
        }
        else{
            if(data.date_day%5==0)
            {
                mTvTime.setText(""+data.date_day);
            }
            else{
                mTvTime.setText("•");
            }
        }
        // Every holder receives the same maximum from the adapter, so bar heights are comparable
        // across days.
        mChart.setMax(maxData);
        if(data.sport==1)
        {
            // The adapter's sport_type selects the metric: 1/5 use steps, 2/3/6 use distance, 4/7
            // use duration, and any other value uses calories.
            switch (sport_type)
            {
                case 1:
                case 5:
                    mChart.initData(data.step ,true);
                    break;
                case 2:
                case 3:
                case 6:
                    mChart.initData(data.distance ,true);
                    break;
                case 4:
                case 7:
                    mChart.initData(data.duration ,true);
                    break;
                default:
                    mChart.initData(data.calories ,true);
            }
        }
        else{
            // An empty hours string is drawn as 0; a non-numeric string makes Float.parseFloat
            // throw NumberFormatException.
            mChart.initData(TextUtils.isEmpty(data.hours)?0:Float.parseFloat(data.hours) ,true);
        }
    }
}
