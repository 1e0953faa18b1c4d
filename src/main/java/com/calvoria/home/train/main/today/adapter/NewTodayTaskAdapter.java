/*
 * Adapter for the grouped today-task list. Each row shows a group name above a nested vertical
 * list of that group's tasks. The nested list uses NewTodayTaskItemAdapter and is rebuilt on every
 * bind.
 */
package com.calvoria.home.train.main.today.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.NewTodayTaskBean;
import com.calvoria.zbase.bean.NewTodayTaskListItemBean;

public class NewTodayTaskAdapter extends RecyclerArrayAdapter<NewTodayTaskBean> {

    public NewTodayTaskAdapter(Context c) {
        super(c);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewTodayTaskViewHolder(parent);
    }

    public class NewTodayTaskViewHolder extends BaseViewHolder<NewTodayTaskBean> {
        private TextView tvTitle = $(R.id.tvTitle);
        private RecyclerView rvList = $(R.id.rvList);

        public NewTodayTaskViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_today_task);
            // Sets the layout manager once, when the holder is created, so it is reused across
            // later binds.
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        @Override
        public void setData(NewTodayTaskBean data) {
            super.setData(data);
            tvTitle.setText(data.name);
            // Each bind creates a fresh item adapter. A recycled row therefore shows only the
            // current group's tasks and never items from its previous group.
            RecyclerArrayAdapter<NewTodayTaskListItemBean> adapter = new NewTodayTaskItemAdapter(getContext());
            rvList.setAdapter(adapter);
            adapter.addAll(data.tasks);
        }
    }
}
