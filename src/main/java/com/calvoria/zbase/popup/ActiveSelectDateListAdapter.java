/*
 * Binds each ActiveDateListBean to one grid cell that shows its date label for the date range
 * popup. The text color comes from needGray. The background comes from the selection flags, which
 * the popup sets before calling notifyDataSetChanged.
 */
package com.calvoria.zbase.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ActiveDateListBean;

public class ActiveSelectDateListAdapter extends RecyclerArrayAdapter<ActiveDateListBean> {
    public ActiveSelectDateListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<ActiveDateListBean> {

        private TextView tvDate;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_active_select_date);
            tvDate = $(R.id.tvDate);
        }

        /**
         * Every path sets both color and background, so a recycled cell never keeps a previous
         * day's look. Start and end share the rounded highlight, days inside the range get the
         * range drawable, and 0 removes any background.
         */
        @Override
        public void setData(ActiveDateListBean datePopBean) {
            super.setData(datePopBean);

            tvDate.setText(datePopBean.date);
            if (datePopBean.needGray) {
                tvDate.setTextColor(Color.parseColor("#9696A6"));
            } else {
                tvDate.setTextColor(Color.parseColor("#292931"));
            }

            if (datePopBean.startFlg || datePopBean.endFlg) {
                tvDate.setBackgroundResource(R.drawable.bg_77f99b_round99);
            } else {
                if (datePopBean.rangFlg) {
                    tvDate.setBackgroundResource(R.drawable.bg_active_date_range_selected);
                } else {
                    tvDate.setBackgroundResource(0);
                }
            }
        }
    }
}
