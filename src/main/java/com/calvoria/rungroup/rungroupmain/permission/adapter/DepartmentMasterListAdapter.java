/*
 * Array adapter over DepartmentMasterListBean rows. It hands the companyId and change listener
 * given at construction to each DepartmentMasterListViewHolder it creates, so every row can open
 * sub-departments of the same company and report taps to one listener.
 */
package com.calvoria.rungroup.rungroupmain.permission.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.rungroupmain.permission.bean.DepartmentMasterListBean;

public class DepartmentMasterListAdapter extends RecyclerArrayAdapter<DepartmentMasterListBean> {

    /**
     * Set once in the constructor, and every row holder gets this same value.
     */
    private int companyId;
    private DepartmentMasterListViewHolder.OnDepartmentChangeListener mOnDepartmentChangeListener;
    public DepartmentMasterListAdapter(Context context, int companyId, DepartmentMasterListViewHolder.OnDepartmentChangeListener listener) {
        super(context);
        this.companyId = companyId;
        this.mOnDepartmentChangeListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepartmentMasterListViewHolder(parent, companyId, mOnDepartmentChangeListener);
    }
}
