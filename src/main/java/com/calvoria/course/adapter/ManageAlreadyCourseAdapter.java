/*
 * Builds rows for the editable course list and hands the same operate-click listener, given once
 * at construction, to every row holder it creates.
 */
package com.calvoria.course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.course.bean.AlreadyCourseBean;

public class ManageAlreadyCourseAdapter extends RecyclerArrayAdapter<AlreadyCourseBean.DataBean> {

    /**
     * Holds only the most recently created holder, because each OnCreateViewHolder call overwrites
     * it.
     */
    private ManageAlreadyCourseViewHolder manageAlreadyCourseViewHolder;
    private ManageAlreadyCourseViewHolder.OnOperateClickListener mOnOperateClickListener;

    public ManageAlreadyCourseAdapter(Context context,
                                      ManageAlreadyCourseViewHolder.OnOperateClickListener itemOnClickListener) {
        super(context);
        // Kept so that each new holder receives it. If it is null, holders attach no operate
        // handler.
        mOnOperateClickListener = itemOnClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        manageAlreadyCourseViewHolder = new ManageAlreadyCourseViewHolder(parent,
                mOnOperateClickListener);
        return manageAlreadyCourseViewHolder;
    }
}
