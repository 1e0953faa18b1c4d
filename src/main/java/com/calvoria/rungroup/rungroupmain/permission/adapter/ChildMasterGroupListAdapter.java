/*
 * Supplies an EasyRecyclerView array adapter over RunGroupUserBean items. It creates one
 * ChildMasterGroupListViewHolder per row, and the inherited list storage and binding do the rest.
 */
package com.calvoria.rungroup.rungroupmain.permission.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.RunGroupUserBean;

public class ChildMasterGroupListAdapter extends RecyclerArrayAdapter<RunGroupUserBean> {
    public ChildMasterGroupListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildMasterGroupListViewHolder(parent);
    }
}
