/*
 * Binds rows of people with a role: each holder inflates the person layout and shows a circular
 * avatar, the username and the group_name value as the role text.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubRolePersonList;
import com.calvoria.zbase.utils.GlideUtils;

public class ClubRolePersonAdapter extends RecyclerArrayAdapter<ClubRolePersonList> {


    public ClubRolePersonAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubRoleListViewHolder(parent);
    }


    /**
     * The holder reuses the role-list holder name but binds person beans.
     */
    public class ClubRoleListViewHolder extends BaseViewHolder<ClubRolePersonList> {
        private ImageView ivFace = $(R.id.ivFace);
        private TextView tvName = $(R.id.tvName);
        private TextView tvRole = $(R.id.tvRole);

        public ClubRoleListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_rolel_person);
        }

        @Override
        public void setData(ClubRolePersonList data) {
            super.setData(data);
            // The avatar is loaded as a circle from the header field; name and role are plain
            // copies of the bean fields.
            GlideUtils.loadCircleImage(getContext(), ivFace, data.header);
            tvName.setText(data.username);
            tvRole.setText(data.group_name);
        }
    }



}
