/*
 * Array adapter over RunGroupPersonPermissionBean items for the horizontal admin list inside each
 * department row. It creates one DepartmentMasterPersonViewHolder per entry.
 */
package com.calvoria.rungroup.rungroupmain.permission.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.rungroupmain.permission.bean.RunGroupPersonPermissionBean;

public class DepartmentMasterPersonAdapter extends RecyclerArrayAdapter<RunGroupPersonPermissionBean> {
    public DepartmentMasterPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepartmentMasterPersonViewHolder(parent);
    }
}
