/*
 * Supplies wallet history rows. Each row is a WalletHistoryViewHolder built with the listener
 * passed in here, which receives the id of a tapped record.
 */
package com.calvoria.will.mine.wallet.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.will.mine.wallet.bean.WalletHistoryBean;
import com.calvoria.will.mine.wallet.listener.OnWalletDetailClickListener;

public class WalletHistoryAdapter extends RecyclerArrayAdapter<WalletHistoryBean> {

    /**
     * Shared by every holder this adapter creates.
     */
    private OnWalletDetailClickListener mOnClickListener;

    public WalletHistoryAdapter(Context context, OnWalletDetailClickListener onClickListener) {
        super(context);
        mOnClickListener = onClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used; every row gets the same holder.
        return new WalletHistoryViewHolder(parent, mOnClickListener);
    }
}
