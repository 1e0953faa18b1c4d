/*
 * Creates AIRankViewHolder rows for AIRankBean items. Every holder gets the is_one value and
 * like-click listener given to the constructor.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.zbase.bean.AIRankBean;

public class AIRankAdapter extends RecyclerArrayAdapter<AIRankBean> {

    /**
     * Each OnCreateViewHolder call overwrites this, so it holds only the most recently created
     * holder, not the one for any given position.
     */
    private AIRankViewHolder holder;
    private OnLikeClickListener onLikeClickListener;
    private int is_one;

    /**
     * is_one and the listener are stored once and shared by all holders this adapter creates.
     */
    public AIRankAdapter(Context context, int is_one, OnLikeClickListener onLikeClickListener) {
        super(context);
        this.is_one = is_one;
        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new AIRankViewHolder(parent, is_one, onLikeClickListener);
        return holder;
    }
}
