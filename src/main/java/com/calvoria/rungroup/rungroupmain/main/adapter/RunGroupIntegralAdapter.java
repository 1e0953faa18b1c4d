/*
 * Feeds point records into a recycler view and creates a RunGroupIntegralViewHolder for every row,
 * whatever the view type. Data is added through the inherited array adapter methods.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.RunGroupIntegralBean;

public class RunGroupIntegralAdapter extends RecyclerArrayAdapter<RunGroupIntegralBean.DataBean> {

    public RunGroupIntegralAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RunGroupIntegralViewHolder(parent);
    }
}
