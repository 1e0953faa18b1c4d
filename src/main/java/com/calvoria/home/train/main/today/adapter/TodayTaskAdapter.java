/*
 * Lists TodayTaskBean rows, handing the one listener given at construction to every
 * TodayTaskViewHolder it creates, so taps on each row's button reach the caller.
 */
package com.calvoria.home.train.main.today.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.train.main.today.bean.TodayTaskBean;

public class TodayTaskAdapter extends RecyclerArrayAdapter<TodayTaskBean> {
    /**
     * Shared by all holders this adapter creates; it is stored once and never replaced.
     */
    private TodayTaskViewHolder.OnPickClickListener mOnPickClickListener;

    public TodayTaskAdapter(Context context, TodayTaskViewHolder.OnPickClickListener onPickClickListener) {
        super(context);
        mOnPickClickListener = onPickClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TodayTaskViewHolder(parent, mOnPickClickListener);
    }
}
