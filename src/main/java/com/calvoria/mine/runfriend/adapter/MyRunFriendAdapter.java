/*
 * Creates one run-friend row holder per row of run-friend entries, handing each the same follow
 * listener given at construction.
 */
package com.calvoria.mine.runfriend.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.runfriend.listener.OnFollowListener;
import com.calvoria.mine.runfriend.model.MyRunFriendBean;

public class MyRunFriendAdapter extends RecyclerArrayAdapter<MyRunFriendBean> {
    /**
     * Passed unchanged to every holder created below, so taps on any row reach this one object.
     */
    private OnFollowListener mListener;

    public MyRunFriendAdapter(Context context, OnFollowListener mListener) {
        super(context);
        this.mListener = mListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyRunFriendViewHolder(parent,mListener);
    }
}
