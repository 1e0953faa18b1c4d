/*
 * Creates a LocalRecordsListViewHolder for every view type, so each row of the local records list
 * is bound to one SportRecordDataBean through that holder.
 */
package com.calvoria.home.sportstatistics.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.SportRecordDataBean;

public class LocalRecordsListAdapter extends RecyclerArrayAdapter<SportRecordDataBean> {

    public LocalRecordsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocalRecordsListViewHolder(parent);
    }
}
