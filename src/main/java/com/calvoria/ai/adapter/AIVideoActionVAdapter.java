/*
 * Supplies AiVideoDetailBean.SectionList entries to a RecyclerView, creating an
 * AIVideoActionVViewHolder for every view type; storage and binding come from
 * RecyclerArrayAdapter.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.AiVideoDetailBean;

public class AIVideoActionVAdapter extends RecyclerArrayAdapter<AiVideoDetailBean.SectionList> {

    public AIVideoActionVAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AIVideoActionVViewHolder(parent);
    }
}
