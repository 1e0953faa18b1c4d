/*
 * Binds a list of CommendListBean items to comment rows. Every row holder is an
 * AllCommendViewHolder that receives the one listener given at construction, so like, name and
 * avatar taps from all rows reach the same callback.
 */
package com.calvoria.mine.message.main.commend.allcommend.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.message.main.commend.allcommend.listener.OnLikeClickListener;
import com.calvoria.zbase.widget.dialog.commend.model.CommendListBean;

/**
 * 神评列表的adapter
 */
public class AllCommendAdapter extends RecyclerArrayAdapter<CommendListBean> {

    private final OnLikeClickListener onLikeClickListener;


    public AllCommendAdapter(Context context, OnLikeClickListener onLikeClickListener) {
        super(context);
        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so one row layout serves every item.
        return new AllCommendViewHolder(parent, onLikeClickListener);
    }


}
