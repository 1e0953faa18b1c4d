/*
 * Lists CompanyIdsBean items for choosing a run group, creating a SelectRunGrouptHolder for every
 * view type; all row binding happens in that holder.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.CompanyIdsBean;

/**
 * 选择跑团
 */
public class SelectRunGroupAdapter extends RecyclerArrayAdapter<CompanyIdsBean> {
    public SelectRunGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectRunGrouptHolder(parent);
    }
}
