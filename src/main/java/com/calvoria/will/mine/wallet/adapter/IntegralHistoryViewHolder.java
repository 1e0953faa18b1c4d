/*
 * Fills an item_history_integral_gold row, the layout the gold history also uses, from one
 * IntegralHistoryBean with its note, its date and a colored amount. No icon is set on this row.
 */
package com.calvoria.will.mine.wallet.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.bean.IntegralHistoryBean;

public class IntegralHistoryViewHolder extends BaseViewHolder<IntegralHistoryBean> {
    private TextView tv_name = $(R.id.tv_name);
    private TextView mTvSportDate = $(R.id.tv_sport_date);
    private TextView mTvSportAward = $(R.id.tv_award);

    public IntegralHistoryViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_history_integral_gold);
    }

    @Override
    public void setData(IntegralHistoryBean data) {
        tv_name.setText(data.note);
        mTvSportDate.setText(data.created_at);
        // Type 1 adds a plus and uses orange, so integral 30 shows "+30". Any other type prints
        // integral as it is in color_292931, with no sign added, so any minus must already be in
        // the value.
        if (data.type == 1) {
            mTvSportAward.setTextColor(Color.parseColor("#DF8946"));
            mTvSportAward.setText("+" + data.integral);
        } else {
            mTvSportAward.setTextColor(ContextCompat.getColor(getContext(), R.color.color_292931));
            mTvSportAward.setText("" + data.integral);
        }
    }
}
