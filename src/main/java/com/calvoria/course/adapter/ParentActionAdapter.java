/*
 * Supplies rows for a list of action groups. Every row, whatever its view type, gets a
 * ParentActionViewHolder, which shows the group name and a nested list of actions.
 */
package com.calvoria.course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.course.bean.ActionGroupListBean;

public class ParentActionAdapter extends RecyclerArrayAdapter<ActionGroupListBean> {

    public ParentActionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParentActionViewHolder(parent);
    }
}
