/*
 * Array-backed RecyclerView adapter for CurriculumListBean items, where VerticalCourseViewHolder
 * does all binding and click routing.
 */
package com.calvoria.course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.CurriculumListBean;

public class VerticalCourseAdapter extends RecyclerArrayAdapter<CurriculumListBean> {

    public VerticalCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VerticalCourseViewHolder(parent);
    }


}
