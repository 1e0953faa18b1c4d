/*
 * Builds a RecyclerArrayAdapter of CompanyDepartmentBean rows in which every item, whatever its
 * view type, is shown by an AllDepartmentViewHolder that takes no listener or flag.
 */
package com.calvoria.rungroup.apply.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.CompanyDepartmentBean;

public class AllDepartmentAdapter extends RecyclerArrayAdapter<CompanyDepartmentBean> {



    public AllDepartmentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllDepartmentViewHolder(parent);
    }
}
