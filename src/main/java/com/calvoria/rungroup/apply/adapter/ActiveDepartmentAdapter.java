/*
 * Builds a RecyclerArrayAdapter of CompanyDepartmentBean rows. Each row's holder receives the same
 * type flag and next-click listener that were given to the constructor.
 */
package com.calvoria.rungroup.apply.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.CompanyDepartmentBean;

public class ActiveDepartmentAdapter extends RecyclerArrayAdapter<CompanyDepartmentBean> {

    private ActiveDepartmentViewHolder.OnNextDepartmentClickListener mListener;

    /**
     * Passed unchanged to every holder, which shows the next control only when this equals 1.
     */
    private int type;

    public ActiveDepartmentAdapter(Context context,int type, ActiveDepartmentViewHolder.OnNextDepartmentClickListener listener) {
        super(context);
        mListener = listener;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActiveDepartmentViewHolder(parent, type,mListener);
    }
}
