/*
 * Supplies recharge history rows. Each row is a RechargeHistoryViewHolder given the listener
 * passed to the constructor, so a tapped row reports its item's id to the caller.
 */
package com.calvoria.will.mine.wallet.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.will.mine.wallet.bean.RechargeHistory;
import com.calvoria.will.mine.wallet.listener.OnWalletDetailClickListener;

/**
 * 充值记录
 */
public class RechargeHistoryAdapter extends RecyclerArrayAdapter<RechargeHistory.ListBean> {

    /**
     * Handed as-is to every holder this adapter creates.
     */
    private OnWalletDetailClickListener mOnClickListener;

    public RechargeHistoryAdapter(Context context, OnWalletDetailClickListener onClickListener) {
        super(context);
        mOnClickListener = onClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used; every row gets the same holder.
        return new RechargeHistoryViewHolder(parent, mOnClickListener);
    }
}
