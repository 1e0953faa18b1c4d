/*
 * Supplies the step-history list with one view holder per health item. It adds no extra state of
 * its own beyond the context it passes to its parent.
 */
package com.calvoria.mine.datacenter.center.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.datacenter.center.bean.HealthBean;

/**
 * The list has a single row type, so viewType is ignored and every row is a StepRecordViewHolder.
 */
public class StepRecordAdapter extends RecyclerArrayAdapter<HealthBean> {

    public StepRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepRecordViewHolder(parent);
    }

}
