/*
 * Supplies rows for a vertical list of ActionListBean items. Every row, whatever its view type,
 * gets a VerticalActionViewHolder. ParentActionViewHolder uses this adapter for its nested list.
 */
package com.calvoria.course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.ActionListBean;

public class VerticalActionAdapter extends RecyclerArrayAdapter<ActionListBean> {
    public VerticalActionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VerticalActionViewHolder(parent);
    }
}
