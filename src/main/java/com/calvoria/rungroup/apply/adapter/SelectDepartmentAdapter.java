/*
 * Builds a RecyclerArrayAdapter of CompanyDepartmentBean rows, each shown by a
 * SelectDepartmentViewHolder given the listener passed here. Taps on any row's next control
 * therefore reach this one callback.
 */
package com.calvoria.rungroup.apply.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.CompanyDepartmentBean;

public class SelectDepartmentAdapter extends RecyclerArrayAdapter<CompanyDepartmentBean> {

    private SelectDepartmentViewHolder.OnNextDepartmentClickListener mListener;

    public SelectDepartmentAdapter(Context context, SelectDepartmentViewHolder.OnNextDepartmentClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectDepartmentViewHolder(parent,mListener);
    }
}
