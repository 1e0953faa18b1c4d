/*
 * Supplies rows for a list of ActionFinishData results. Every row, whatever its view type, gets an
 * ActionFinishListViewHolder, and that holder does all the binding for the row.
 */
package com.calvoria.course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.ActionFinishData;

public class ActionFinishListAdapter extends RecyclerArrayAdapter<ActionFinishData> {
    public ActionFinishListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionFinishListViewHolder(parent);
    }
}
