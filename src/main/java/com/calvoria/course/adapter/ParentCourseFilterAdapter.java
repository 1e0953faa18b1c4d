/*
 * Lists filter categories, one row each, and passes the single filter listener given at
 * construction to every ParentCourseFilterViewHolder it creates.
 */
package com.calvoria.course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.course.bean.CourseFilterBean;

public class ParentCourseFilterAdapter extends RecyclerArrayAdapter<CourseFilterBean> {

    private ParentCourseFilterViewHolder.OnFilterClickListener mOnFilterClickListener;

    public ParentCourseFilterAdapter(Context context, ParentCourseFilterViewHolder.OnFilterClickListener onFilterClickListener) {
        super(context);
        // May be null. Holders then ignore chip taps entirely.
        mOnFilterClickListener = onFilterClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParentCourseFilterViewHolder(parent, mOnFilterClickListener);
    }
}
