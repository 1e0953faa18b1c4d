/*
 * Binds one HealthList entry to a row inflated from item_train_list. Its index goes to the time
 * label, and its step count goes to a ColumnView bar scaled against the maximum fixed when the
 * holder was built. Selected rows get a highlighted label colour and unselected rows a muted one.
 */
package com.calvoria.mine.datacenter.steprecord.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.datacenter.steprecord.bean.HealthList;
import com.calvoria.zbase.widget.singleview.ColumnView;

public class HealthViewHolder extends BaseViewHolder<HealthList> {
    private TextView mTvTime;
    private ColumnView mChart;
    private float maxData;

    public LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public HealthViewHolder(ViewGroup parent, float maxData) {
        super(parent, R.layout.item_train_list);
        mTvTime = $(R.id.tv_time);
        mChart = $(R.id.chart);
        this.maxData = maxData;
    }

    @Override
    public void setData(HealthList data) {
        mTvTime.setText(data.index);
        mChart.setMax(maxData);
        mChart.initData(data.step, data.isSelected);
        // Both branches set a colour, so a recycled holder never keeps the highlight of the row it
        // showed before.
        if (data.isSelected) {
            mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF7171));
        } else {
            mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8989a1));
        }
    }
}
