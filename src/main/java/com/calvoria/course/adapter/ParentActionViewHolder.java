/*
 * Shows a named action group with a nested vertical list of its motions. The inner layout manager
 * and adapter are created once per holder, and each bind only swaps the inner list's contents.
 */
package com.calvoria.course.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.course.bean.ActionGroupListBean;
import com.calvoria.find.R;

public class ParentActionViewHolder extends BaseViewHolder<ActionGroupListBean> {
    private TextView mCourseName;
    private RecyclerView mListView;
    private VerticalActionAdapter mAdapter;

    public ParentActionViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_parent_actions_list);
        mCourseName = $(R.id.title);
        mListView = $(R.id.action_list);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new VerticalActionAdapter(getContext());
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void setData(ActionGroupListBean data) {
        super.setData(data);
        mCourseName.setText(data.name);
        // Clearing before addAll stops a recycled holder from adding this group's motions after
        // those of the group it showed before.
        mAdapter.clear();
        mAdapter.addAll(data.motion_list);
    }
}
