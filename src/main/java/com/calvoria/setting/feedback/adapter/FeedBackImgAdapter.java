/*
 * Supplies the feedback form's image grid: each String item becomes a FeedBackImgViewHolder. The
 * one delete listener given to the constructor is handed to every holder, so deletions reach the
 * caller by position.
 */
package com.calvoria.setting.feedback.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class FeedBackImgAdapter extends RecyclerArrayAdapter<String> {

    private FeedBackImgViewHolder.OnDeleteClickListener mOnDeleteClickListener;

    public FeedBackImgAdapter(Context context, FeedBackImgViewHolder.OnDeleteClickListener onDeleteClickListener) {
        super(context);
        mOnDeleteClickListener=onDeleteClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return  new FeedBackImgViewHolder(parent,mOnDeleteClickListener);
    }


}
