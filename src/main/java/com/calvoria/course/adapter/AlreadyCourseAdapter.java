/*
 * Supplies rows for a list of AlreadyCourseBean.DataBean courses. Every row, whatever its view
 * type, gets an AlreadyCourseViewHolder, which binds its data and handles taps.
 */
package com.calvoria.course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.course.bean.AlreadyCourseBean;

public class AlreadyCourseAdapter extends RecyclerArrayAdapter<AlreadyCourseBean.DataBean> {
    public AlreadyCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlreadyCourseViewHolder(parent);
    }
}
