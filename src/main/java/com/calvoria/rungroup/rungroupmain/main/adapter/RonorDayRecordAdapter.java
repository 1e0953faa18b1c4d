/*
 * Lists one day's honor records with a single row type. Each row shows the task title, the honor
 * points earned prefixed with "+", and a gold line that appears only when gold is positive.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorDayRecordBean;

public class RonorDayRecordAdapter extends RecyclerArrayAdapter<RungroupHonorDayRecordBean> {

    public RonorDayRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<RungroupHonorDayRecordBean> {

        private TextView tvTaskName,tvTaskPower,tvTaskGold;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_honor_record_list);
            tvTaskName = $(R.id.tvTaskName);
            tvTaskPower = $(R.id.tvTaskPower);
            tvTaskGold = $(R.id.tvTaskGold);
        }

        @Override
        public void setData(RungroupHonorDayRecordBean data) {
            tvTaskName.setText(data.title);
            tvTaskPower.setText("+"+data.power+"荣誉分");
            // Visibility is set in both branches because holders are reused. For example, gold 15
            // shows "+15金币", and gold 0 or below hides the line.
            if (data.gold > 0) {
                tvTaskGold.setVisibility(View.VISIBLE);
                tvTaskGold.setText("+"+data.gold+"金币");
            } else {
                tvTaskGold.setVisibility(View.GONE);
            }

        }
    }
}
