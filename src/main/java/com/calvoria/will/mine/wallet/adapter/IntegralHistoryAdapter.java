/*
 * Adapter for IntegralHistoryBean records; each row is drawn by an IntegralHistoryViewHolder.
 */
package com.calvoria.will.mine.wallet.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.will.mine.wallet.bean.IntegralHistoryBean;

public class IntegralHistoryAdapter extends RecyclerArrayAdapter<IntegralHistoryBean> {
    public IntegralHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralHistoryViewHolder(parent);
    }
}
