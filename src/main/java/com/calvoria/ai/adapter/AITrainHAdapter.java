/*
 * Supplies AITypeListBean items to a RecyclerView, creating an AITrainHViewHolder for every view
 * type; storage and binding come from RecyclerArrayAdapter.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.AITypeListBean;

public class AITrainHAdapter extends RecyclerArrayAdapter<AITypeListBean> {

    public AITrainHAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AITrainHViewHolder(parent);
    }
}
