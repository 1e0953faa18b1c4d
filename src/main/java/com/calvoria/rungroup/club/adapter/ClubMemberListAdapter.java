/*
 * Shows club members, each row bound from a ClubMemberListBean: a circular avatar, the name, a
 * department line and a horizontal strip of role chips filled by ClubMemberMarkAdapter. Whether
 * rows offer deletion is fixed at construction, since only the two-argument constructor stores a
 * listener. Each bind shows or hides the delete button by that listener, and a tap on the button
 * hands the row's data position to it.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubMemberListBean;
import com.calvoria.zbase.utils.GlideUtils;

/**
 * Club member rows: avatar, name, department and role marks. With a delete listener (managers)
 * each row shows a delete button.
 */
public class ClubMemberListAdapter extends RecyclerArrayAdapter<ClubMemberListBean> {
    /**
     * Null when built with the one-argument constructor, and every bind then hides the delete
     * button.
     */
    private OnDeleteListener mOnDeleteListener;

    public ClubMemberListAdapter(Context context) {
        super(context);
    }

    public ClubMemberListAdapter(Context context, OnDeleteListener onDeleteListener) {
        super(context);
        mOnDeleteListener = onDeleteListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubMemberListViewHolder(parent);
    }

    public class ClubMemberListViewHolder extends BaseViewHolder<ClubMemberListBean> {
        private ImageView ivFace = $(R.id.ivFace);
        private TextView tvName = $(R.id.tvName);
        private TextView tvDept = $(R.id.tvDept);
        private RecyclerView rvList = $(R.id.rvList);
        private TextView tvDelete = $(R.id.tvDelete);

        public ClubMemberListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_member_list);
            // The horizontal manager is set once for each holder, and later binds only swap the
            // adapter on it.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvList.setLayoutManager(manager);
        }

        @Override
        public void setData(ClubMemberListBean data) {
            super.setData(data);
            GlideUtils.loadCircleImage(getContext(), ivFace, data.header);
            tvName.setText(data.username);
            // An empty or null depart_name falls back to a fixed label, so the line never ends
            // blank after the prefix.
            tvDept.setText("所属部门：" + (TextUtils.isEmpty(data.depart_name) ? "未分组" : data.depart_name));
            // A fresh mark adapter per bind, so a recycled row never keeps another member's roles.
            if (data.group_name != null && data.group_name.size() > 0) {
                RecyclerArrayAdapter<String> adapter = new ClubMemberMarkAdapter(getContext());
                rvList.setAdapter(adapter);
                adapter.addAll(data.group_name);
                rvList.setVisibility(View.VISIBLE);
            } else {
                // Hidden when group_name is null or empty, so a recycled row shows neither an
                // empty strip nor the previous member's chips.
                rvList.setVisibility(View.GONE);
            }
            if (mOnDeleteListener != null) {
                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the button is tapped, not when the row is
                        // bound, so it follows the row if the list has shifted since.
                        mOnDeleteListener.onDelete(getDataPosition());
                    }
                });
            } else {
                tvDelete.setVisibility(View.GONE);
            }
        }
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
