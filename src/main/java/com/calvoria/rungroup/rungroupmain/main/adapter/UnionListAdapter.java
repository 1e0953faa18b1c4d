/*
 * Holds alliance records for a list and creates a UnionListViewHolder for each row. That holder
 * inflates and binds the row, so this adapter only supplies the holder type.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.UnionListBean;

/**
 * 跑团联盟列表
 */
public class UnionListAdapter extends RecyclerArrayAdapter<UnionListBean> {
    public UnionListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnionListViewHolder(parent);
    }
}
