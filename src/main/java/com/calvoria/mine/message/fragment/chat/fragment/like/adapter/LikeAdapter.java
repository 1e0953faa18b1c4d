/*
 * Adapter for the like list: RecyclerArrayAdapter holds the Like items, and each row is built as a
 * LikeViewHolder. Every holder gets the listener passed to the constructor, so taps on any row's
 * avatar or name reach that one OnHeadCilckListener.
 */
package com.calvoria.mine.message.fragment.chat.fragment.like.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.message.fragment.chat.fragment.like.bean.Like;
import com.calvoria.mine.message.fragment.chat.fragment.like.listener.OnHeadCilckListener;

/**
 * des:点赞adapter
 */

public class LikeAdapter extends RecyclerArrayAdapter<Like> {

    /**
     * Shared by every holder this adapter creates and passed on unchanged.
     */
    private OnHeadCilckListener onVideoCilckListener;

    public LikeAdapter(Context context, OnHeadCilckListener onVideoCilckListener) {
        super(context);
        this.onVideoCilckListener=onVideoCilckListener;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new LikeViewHolder(parent,onVideoCilckListener);
    }

    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }
}
