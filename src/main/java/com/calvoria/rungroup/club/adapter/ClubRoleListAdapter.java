/*
 * Binds role rows, each a single text of the role name and how many users hold it.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubRoleBean;

public class ClubRoleListAdapter extends RecyclerArrayAdapter<ClubRoleBean> {
    public ClubRoleListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubRoleListViewHolder(parent);
    }


    public class ClubRoleListViewHolder extends BaseViewHolder<ClubRoleBean> {
        private TextView tvRole = $(R.id.tvRole);

        public ClubRoleListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_rolelist_layout);
        }

        @Override
        public void setData(ClubRoleBean data) {
            super.setData(data);
            // The count sits in full-width parentheses right after the name, e.g. name R and
            // user_count 5 give R（5）.
            tvRole.setText(data.name + "（"+data.user_count+"）");
        }
    }



}
