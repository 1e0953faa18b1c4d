/*
 * Supplies AIHorizontalActionViewHolder rows for a list of ActionListBean items, using the same
 * holder for every view type; drawing and click routing happen in that holder.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.ActionListBean;

public class AIHorizontalActionAdapter extends RecyclerArrayAdapter<ActionListBean> {

    public AIHorizontalActionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AIHorizontalActionViewHolder(parent);
    }
}
