/*
 * Builds application rows for a list whose review status is fixed when the adapter is created.
 * Each ApplyPersonListViewHolder it creates gets that same status and the same agree/refuse
 * listener, so every row in one adapter is laid out for one status.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.rungroupmain.manage.bean.ApplyPersonListBean;

public class ApplyPersonListAdapter extends RecyclerArrayAdapter<ApplyPersonListBean> {
    private int status;
    private ApplyPersonListViewHolder.OnBtnClickListener onBtnClickListener;
    public ApplyPersonListAdapter(Context context, int status, ApplyPersonListViewHolder.OnBtnClickListener onBtnClickListener) {
        super(context);
        this.status = status;
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplyPersonListViewHolder(parent, status, onBtnClickListener);
    }
}
