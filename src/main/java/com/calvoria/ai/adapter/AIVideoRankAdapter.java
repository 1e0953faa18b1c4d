/*
 * Supplies AIVideoRankBean rows to a RecyclerView, creating an AIVideoRankViewHolder for every
 * view type. Each holder receives the same like listener given to this adapter.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.zbase.bean.AIVideoRankBean;

public class AIVideoRankAdapter extends RecyclerArrayAdapter<AIVideoRankBean> {

    /**
     * May be null; each holder checks it before forwarding a like tap.
     */
    private OnLikeClickListener onLikeClickListener;

    public AIVideoRankAdapter(Context context, OnLikeClickListener onLikeClickListener) {
        super(context);
        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AIVideoRankViewHolder(parent, onLikeClickListener);
    }
}
