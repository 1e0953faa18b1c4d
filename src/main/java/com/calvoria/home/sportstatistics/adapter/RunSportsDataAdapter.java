/*
 * Builds a RunSportsDataViewHolder for every view type and passes each one the same
 * OnMonthClickListener supplied when the adapter is constructed. Click handling therefore comes
 * from whoever creates the adapter, and replacing that listener requires a new adapter.
 */
package com.calvoria.home.sportstatistics.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.SportsRecordBean;

/**
 * 次数 图表的adapter
 */

public class RunSportsDataAdapter extends RecyclerArrayAdapter<SportsRecordBean> {

    private RunSportsDataViewHolder.OnMonthClickListener mOnMonthClickListener;

    public RunSportsDataAdapter(Context context,RunSportsDataViewHolder.OnMonthClickListener onMonthClickListener){
        super(context);
        mOnMonthClickListener = onMonthClickListener;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RunSportsDataViewHolder(parent,mOnMonthClickListener);
    }
}
