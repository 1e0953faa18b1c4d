/*
 * Shows one training-history entry as a labelled column chart. The chart height is scaled by a
 * maximum fixed when the holder is built. The first and seventh data positions get end-cap
 * backgrounds so the row of columns looks rounded at both ends.
 */
package com.calvoria.mine.datacenter.center.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.datacenter.center.bean.PltBean;
import com.calvoria.zbase.widget.singleview.ColumnView;

public class TrainRecordViewHolder extends BaseViewHolder<PltBean> {

    private LinearLayout mLLbg;
    private TextView mTvTime;
    private ColumnView mChart;
    /**
     * The scale maximum copied from the adapter when this holder was built.
     */
    private float maxData;

    public TrainRecordViewHolder(ViewGroup parent,float max) {
        super(parent, R.layout.item_train_record);
        mLLbg = $(R.id.ll_bg);
        mTvTime = $(R.id.tv_time);
        mChart = $(R.id.chart);
        maxData = max;
    }

    @Override
    public void setData(PltBean data) {
        mTvTime.setText(data.timeline);

        // The maximum is set before initData so the column is sized against the shared scale and
        // not a stale one.
        mChart.setMax(maxData);
        mChart.initData(data.duration,data.isSelected);

        // Selected entries get red label text and the others grey. Both colours are set every time
        // because holders are recycled.
        if(data.isSelected){
            mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF7171));
        }else{
            mTvTime.setTextColor(ContextCompat.getColor(getContext(),R.color.color_8989a1));
        }

        // Data position 0 takes the left-end background and position 6, the seventh entry, takes
        // the right-end one. Other positions keep whatever background they already have.
        if (getDataPosition() == 0) {
            mLLbg.setBackgroundResource(R.drawable.bg_train_left);
        }
        if (getDataPosition() == 6) {
            mLLbg.setBackgroundResource(R.drawable.bg_train_right);
        }
    }
}
