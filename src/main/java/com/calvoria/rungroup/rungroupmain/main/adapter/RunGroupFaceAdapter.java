/*
 * Adapter over RunGroupDetailBean.UserListBean items that ignores viewType and creates a
 * RunGroupFaceViewHolder for every row; binding is left to that holder.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.RunGroupDetailBean;

public class RunGroupFaceAdapter extends RecyclerArrayAdapter<RunGroupDetailBean.UserListBean> {

    public RunGroupFaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RunGroupFaceViewHolder(parent);
    }

}
