/*
 * Adapter for the exchange code history list; each row is built by ExchangeCodeRecordViewHolder
 * from an ExchangeCodeRecordBean.
 */
package com.calvoria.mine.doctor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.doctor.bean.ExchangeCodeRecordBean;

public class ExchangeCodeRecordAdapter extends RecyclerArrayAdapter<ExchangeCodeRecordBean> {
    public ExchangeCodeRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One row type only, so viewType is ignored.
        return new ExchangeCodeRecordViewHolder(parent);

    }
}
