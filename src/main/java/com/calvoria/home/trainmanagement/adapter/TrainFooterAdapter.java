/*
 * Adapter for the footer list of removed trainings; each NoAddBean gets a TrainFooterViewHolder
 * that reports taps to the listener passed in here.
 */
package com.calvoria.home.trainmanagement.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.train.main.today.bean.NoAddBean;
import com.calvoria.home.trainmanagement.listener.OnFooterItemClickListener;

public class TrainFooterAdapter extends RecyclerArrayAdapter<NoAddBean> {

    private OnFooterItemClickListener onFooterItemClickListener;

    public TrainFooterAdapter(Context context, OnFooterItemClickListener onFooterItemClickListener) {
        super(context);
        this.onFooterItemClickListener = onFooterItemClickListener;
    }

    /**
     * Every view type gets the same holder class, and all rows share one listener.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainFooterViewHolder(parent, onFooterItemClickListener);
    }

}
