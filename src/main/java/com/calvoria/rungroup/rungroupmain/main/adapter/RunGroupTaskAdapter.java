/*
 * Builds task rows that share one click listener given at construction, and keeps the most
 * recently created holder in a public field.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.RunGroupTaskBean;

public class RunGroupTaskAdapter extends RecyclerArrayAdapter<RunGroupTaskBean> {

    private RunGroupTaskViewHolder.OnFishClickListener onFishClickListener;
    public RunGroupTaskViewHolder holder;

    public RunGroupTaskAdapter(Context context, RunGroupTaskViewHolder.OnFishClickListener onFishClickListener) {
        super(context);
        this.onFishClickListener = onFishClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new RunGroupTaskViewHolder(parent, onFishClickListener);
        // Rows are never recycled, so each holder keeps its own views. holder still refers only to
        // the last one created.
        holder.setIsRecyclable(false);
        return holder;
    }
}
