/*
 * Adapter for the list of withdrawal amounts to choose from; each WithdrawalListBean row is drawn
 * by a GoldsWithdrawNumListViewHolder.
 */
package com.calvoria.will.mine.wallet.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.WithdrawalListBean;

/**
 * 金币提现额度选择的Adapter
 */
public class GoldsWithdrawNumAdapter extends RecyclerArrayAdapter<WithdrawalListBean> {

    public GoldsWithdrawNumAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoldsWithdrawNumListViewHolder(parent);
    }
}
