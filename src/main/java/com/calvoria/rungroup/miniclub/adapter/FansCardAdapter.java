/*
 * Shows card balance records, one per row. Each row has the message as its title, an optional
 * remark, the balance after the change, the time, and the signed amount.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.CardBalanceRecordBean;
import com.calvoria.zbase.utils.TimeUtils;

import java.text.SimpleDateFormat;

public class FansCardAdapter extends RecyclerArrayAdapter<CardBalanceRecordBean> {


    public FansCardAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubInfoTypeViewHolder(parent);
    }

    public class MiniClubInfoTypeViewHolder extends BaseViewHolder<CardBalanceRecordBean> {
        private TextView tvTitle, tvTime, tvValue, tvBalance, tvDesc;

        public MiniClubInfoTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_fans_card);
            tvTitle = $(R.id.tvTitle);
            tvTime = $(R.id.tvTime);
            tvValue = $(R.id.tvValue);
            tvBalance = $(R.id.tvBalance);
            tvDesc = $(R.id.tvDesc);
        }

        @Override
        public void setData(CardBalanceRecordBean data) {
            super.setData(data);
            tvTitle.setText(data.message);
            tvDesc.setText(data.remark);
            // When the remark is empty or null, the remark line is removed from the layout so the
            // row shrinks.
            if (TextUtils.isEmpty(data.remark)) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
            }
            tvBalance.setText("剩余：" + data.new_money);
            // created is in seconds, and multiplying by 1000L makes the product a long. So
            // 1500000000 becomes 1500000000000 ms instead of overflowing int.
            tvTime.setText(TimeUtils.millis2String(data.created * 1000L, new SimpleDateFormat("yyyy.MM.dd HH:mm:ss")));
            // add_type 1 is shown with a plus sign in dark text. Every other value, including 0,
            // is shown with a minus sign in red. money itself is printed unchanged.
            if (data.add_type == 1) {
                tvValue.setText("+" + data.money + "元");
                tvValue.setTextColor(Color.parseColor("#292931"));
            } else {
                tvValue.setText("-" + data.money + "元");
                tvValue.setTextColor(Color.parseColor("#FB3106"));
            }
        }

    }
}
