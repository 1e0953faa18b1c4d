/*
 * Draws one VIP sign-in calendar cell per bean. A time of zero or below hides every view, leaving
 * a blank cell; otherwise the day of month is read from the time and the cell is styled by
 * sign_status: 2 shows the date in grey, 1 shows a signed icon that differs when is_today is 1,
 * and any other value shows the date in dark text together with the state label.
 */
package com.calvoria.zbase.widget.dialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.VipSignDaysBean;

public class VipSignAdapter extends RecyclerArrayAdapter<VipSignDaysBean> {

    public VipSignAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipSignViewHolder(parent);
    }

    public class VipSignViewHolder extends BaseViewHolder<VipSignDaysBean> {

        private ImageView ivState = $(R.id.ivState);
        private TextView tvDate = $(R.id.tvDate);
        private TextView tvState = $(R.id.tvState);

        public VipSignViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_rungroup_vip_sign);
        }

        @Override
        public void setData(VipSignDaysBean bean) {
            super.setData(bean);

            // Each branch sets all three visibilities, so recycled cells carry no stale views.
            if (bean.time <= 0) {
                tvDate.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                ivState.setVisibility(View.GONE);

            } else {
                // time is yyyyMMdd; show the day of month
                String temp = String.valueOf(bean.time);
                // Needs at least eight digits; a shorter value throws
                // StringIndexOutOfBoundsException. Parsing drops a leading zero, e.g. a value
                // ending in 05 yields "05" and then 5.
                String day = temp.substring(6, 8);
                int iday = Integer.parseInt(day);
                tvDate.setText("" + iday);

                if (bean.sign_status == 2) {
                    tvDate.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.GONE);
                    ivState.setVisibility(View.GONE);
                    tvDate.setTextColor(Color.parseColor("#9696A6"));


                } else if (bean.sign_status == 1) {
                    tvDate.setVisibility(View.GONE);
                    tvState.setVisibility(View.GONE);
                    ivState.setVisibility(View.VISIBLE);

                    if (bean.is_today == 1) {      //今日
                        ivState.setImageResource(R.drawable.icon_vip_signed_today);

                    } else {
                        ivState.setImageResource(R.drawable.icon_vip_signed);
                    }

                } else {
                    // Resets the colour because a cell reused from a status 2 row would otherwise
                    // stay grey.
                    tvDate.setTextColor(Color.parseColor("#292931"));
                    tvDate.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    ivState.setVisibility(View.GONE);
                }
            }
        }
    }
}
