/*
 * Supplies the course list RecyclerView: the base array adapter holds the CourseListBean items,
 * and every row, whatever its view type, gets a CourseListViewHolder that binds one bean.
 */
package com.calvoria.home.train.courselist.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.train.courselist.bean.CourseListBean;

public class CourseListAdapter extends RecyclerArrayAdapter<CourseListBean> {

    public CourseListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseListViewHolder(parent);
    }

}
