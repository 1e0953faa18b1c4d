/*
 * Adapter for the weekly ranking rows. Each created holder gets the is_one value and like listener
 * given to the constructor, so likes from any row reach that one listener.
 */
package com.calvoria.home.train.run.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.train.run.bean.RunWeekRankBean;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;

public class RunWeekRankAdapter extends RecyclerArrayAdapter<RunWeekRankBean> {

    private int is_one;
    private RunWeekRankViewHolder holder;

    private OnLikeClickListener onLikeClickListener;

    public RunWeekRankAdapter(Context context, int is_one, OnLikeClickListener onLikeClickListener) {
        super(context);
        this.is_one = is_one;
        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // holder keeps only the most recently created holder.
        holder = new RunWeekRankViewHolder(parent, is_one, onLikeClickListener);
        return holder;
    }

}
