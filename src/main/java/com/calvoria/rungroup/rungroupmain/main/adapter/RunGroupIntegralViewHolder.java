/*
 * Shows one point record as a row with its note, its date and a signed amount, reusing the wallet
 * history layout.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.bean.RunGroupIntegralBean;

public class RunGroupIntegralViewHolder extends BaseViewHolder<RunGroupIntegralBean.DataBean> {

    private TextView tv_name, mTvSportDate,mTvSportAward;

    public RunGroupIntegralViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_history_wallet);
        tv_name = (TextView) $(R.id.tv_name);
        mTvSportDate = (TextView) $(R.id.tv_sport_date);
        mTvSportAward = (TextView) $(R.id.tv_award);
    }

    @Override
    public void setData(RunGroupIntegralBean.DataBean data) {

        tv_name.setText(data.note==null ? "" : data.note);
        // An add_type of 1 marks a gain, shown with a plus sign in a fixed accent color. Any other
        // value, including 0, is treated as a deduction, shown with a minus sign in the theme
        // color. num is therefore expected to be unsigned.
        if (data.add_type == 1) {
            mTvSportAward.setTextColor(Color.parseColor("#DF8946"));
            mTvSportAward.setText("+" + data.num);
        } else {
            mTvSportAward.setTextColor(ContextCompat.getColor(getContext(),R.color.color_292931));
            mTvSportAward.setText("-" + data.num);
        }
        mTvSportDate.setText(data.created_at);
    }
}
