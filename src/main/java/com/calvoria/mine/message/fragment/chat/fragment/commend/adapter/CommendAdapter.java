/*
 * Adapter that builds one CommendMessageViewHolder per comment row and passes each holder the
 * listener it was given.
 */
package com.calvoria.mine.message.fragment.chat.fragment.commend.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.message.fragment.chat.fragment.commend.listener.OnReportListener;
import com.calvoria.zbase.bean.Commend;

public class CommendAdapter extends RecyclerArrayAdapter<Commend> {
    private OnReportListener onReportListener;
    public CommendAdapter(Context context, OnReportListener onReportListener) {
        super(context);
        this.onReportListener=onReportListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so all rows share one layout.
        return new CommendMessageViewHolder(parent,onReportListener);
    }
}
