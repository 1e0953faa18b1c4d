/*
 * Creates lottery banner rows for a recycler view and gives every new holder the same pixel width
 * from construction, so each banner is sized from it.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.RunGroupLotteryBean;

public class RunGroupLotteryAdapter extends RecyclerArrayAdapter<RunGroupLotteryBean> {

    /**
     * This is read only when a holder is created, so a later change reaches only rows built
     * afterwards.
     */
    public int width;

    public RunGroupLotteryAdapter(Context context,int width) {
        super(context);
        this.width=width;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RunGroupLotteryViewHolder(parent,width);
    }
}
