/*
 * Shows one recharge record per row and forwards row taps to an OnWalletDetailClickListener. The
 * adapter passes in its listener, and setData fills the order number, signed amount and pay time
 * on every bind.
 */
package com.calvoria.will.mine.wallet.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.bean.RechargeHistory;
import com.calvoria.will.mine.wallet.listener.OnWalletDetailClickListener;

/**
 * 充值记录Holder
 */
public class RechargeHistoryViewHolder extends BaseViewHolder<RechargeHistory.ListBean> {

    /**
     * These initializers run after the super constructor inflates item_history_recharge, so each
     * $() lookup finds its view.
     */
    private TextView tv_name = $(R.id.tv_name);
    private TextView mTvSportDate = $(R.id.tv_sport_date);
    private TextView mTvSportAward = $(R.id.tv_award);

    /**
     * Looked up in the constructor once the layout exists; the whole row is the tap target.
     */
    private RelativeLayout mView;
    private OnWalletDetailClickListener onClickListener;

    public RechargeHistoryViewHolder(ViewGroup parent, OnWalletDetailClickListener onClickListener) {
        super(parent, R.layout.item_history_recharge);
        mView = $(R.id.rl_history);
        this.onClickListener = onClickListener;
    }

    @Override
    public void setData(RechargeHistory.ListBean data) {
        tv_name.setText("订单号：" + data.order_no);

        // The amount colour is the same for both signs.
        mTvSportAward.setTextColor(Color.parseColor("#DF8946"));
        // price is held in hundredths and formatted to two decimals: type 1 with price 1234 shows
        // "+12.34", and any other type shows "-12.34".
        if (data.type==1){
            mTvSportAward.setText("+" + String.format("%.2f", data.price / 100f));
        }else{
            mTvSportAward.setText("-" + String.format("%.2f", data.price / 100f));
        }
        mTvSportDate.setText(data.pay_time);

        // A new listener is attached on every bind so a recycled row reports the id it currently
        // shows; a null listener from the adapter fails only when the row is tapped.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onDetailClick(data.id);

            }
        });
    }
}
