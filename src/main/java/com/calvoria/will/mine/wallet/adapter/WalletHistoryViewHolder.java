/*
 * Shows one wallet history record per row. setData writes the note, an amount signed and coloured
 * by status, and the creation time. It then attaches a tap handler that passes the record id to
 * the listener supplied through the adapter.
 */
package com.calvoria.will.mine.wallet.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.bean.WalletHistoryBean;
import com.calvoria.will.mine.wallet.listener.OnWalletDetailClickListener;

public class WalletHistoryViewHolder extends BaseViewHolder<WalletHistoryBean> {

    private TextView tv_name = $(R.id.tv_name);
    private TextView mTvSportDate = $(R.id.tv_sport_date);
    private TextView mTvSportAward = $(R.id.tv_award);

    private RelativeLayout mView;
    private OnWalletDetailClickListener onClickListener;

    public WalletHistoryViewHolder(ViewGroup parent, OnWalletDetailClickListener onClickListener) {
        super(parent, R.layout.item_history_wallet);
        mView = $(R.id.rl_history);
        this.onClickListener = onClickListener;
    }

    @Override
    public void setData(WalletHistoryBean data) {
        // A null mark is shown as an empty title.
        tv_name.setText(data.mark == null ? "" : data.mark);

        // Only status 1 counts as income, shown in orange with "+"; every other status is a
        // deduction in color_292931. price is in hundredths, so 500 becomes "+5.00元".
        if (data.status == 1) {
            mTvSportAward.setTextColor(Color.parseColor("#DF8946"));
            mTvSportAward.setText("+" +String.format("%.2f", data.price / 100f) + "元");
        } else {
            mTvSportAward.setTextColor(ContextCompat.getColor(getContext(),R.color.color_292931));
            mTvSportAward.setText("-" + String.format("%.2f", data.price / 100f) + "元");
        }
        mTvSportDate.setText(data.create_time);

        // The listener is replaced on each bind so a tap reports the record the recycled row
        // currently shows.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onDetailClick(data.id);

            }
        });
    }
}
