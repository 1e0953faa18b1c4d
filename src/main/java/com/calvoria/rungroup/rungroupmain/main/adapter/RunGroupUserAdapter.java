/*
 * Builds run-group user rows: every view type gets a RunGroupUserViewHolder built with the invite
 * listener passed to the constructor. All rows therefore share one listener, and that listener may
 * be null.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.RunGroupUserBean;

/**
 * 跑团用户的适配器
 */

public class RunGroupUserAdapter extends RecyclerArrayAdapter<RunGroupUserBean> {
    private RunGroupUserViewHolder.OnInviteClickListener mOnInviteClickListener;

    public RunGroupUserAdapter(Context context,RunGroupUserViewHolder.OnInviteClickListener onInviteClickListener) {
        super(context);
        mOnInviteClickListener = onInviteClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RunGroupUserViewHolder(parent,mOnInviteClickListener);
    }
}
