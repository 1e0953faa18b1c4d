/*
 * List adapter for GoldsDataBean records. It passes the status fixed at construction to every view
 * holder it creates, and the holder uses that status to choose how each amount is shown.
 */
package com.calvoria.will.mine.wallet.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.will.mine.wallet.bean.GoldsDataBean;

public class GoldsHistoryAdapter extends RecyclerArrayAdapter<GoldsDataBean> {
    /**
     * Shared by all rows; the adapter has no setter for it.
     */
    private int status;

    public GoldsHistoryAdapter(Context context, int status) {
        super(context);
        this.status = status;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoldsHistoryViewHolder(parent, status);
    }
}
