/*
 * Supplies the chips for a list of filter tags. Every chip, whatever its view type, gets a
 * CourseFilterViewHolder. ParentCourseFilterViewHolder fills this adapter and changes the
 * selection.
 */
package com.calvoria.course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.course.bean.CourseFilterBean;

public class CourseFilterAdapter extends RecyclerArrayAdapter<CourseFilterBean.TagListBean> {
    public CourseFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseFilterViewHolder(parent);
    }
}
