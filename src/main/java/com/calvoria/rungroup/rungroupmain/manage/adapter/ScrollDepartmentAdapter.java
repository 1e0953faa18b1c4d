/*
 * Adapter for a strip of department names. It adds no state of its own, creates a
 * ScrollDepartmentViewHolder for every row and leaves data storage to the base array adapter.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.rungroupmain.manage.bean.ScrollNameBean;

public class ScrollDepartmentAdapter extends RecyclerArrayAdapter<ScrollNameBean> {


    public ScrollDepartmentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScrollDepartmentViewHolder(parent);
    }
}
