/*
 * Supplies AiVideoDetailBean.SectionList entries to a RecyclerView, creating an
 * AIVideoActionHViewHolder for every view type; storage and binding come from
 * RecyclerArrayAdapter.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.AiVideoDetailBean;

public class AIVideoActionHAdapter extends RecyclerArrayAdapter<AiVideoDetailBean.SectionList> {

    public AIVideoActionHAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AIVideoActionHViewHolder(parent);
    }
}
