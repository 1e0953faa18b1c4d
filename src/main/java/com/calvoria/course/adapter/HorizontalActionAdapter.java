/*
 * Supplies cards for a horizontal strip of ActionListBean items. Every card, whatever its view
 * type, gets a HorizontalActionViewHolder, which picks the action or rest look.
 */
package com.calvoria.course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.ActionListBean;

public class HorizontalActionAdapter extends RecyclerArrayAdapter<ActionListBean> {
    public HorizontalActionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HorizontalActionViewHolder(parent);
    }
}
