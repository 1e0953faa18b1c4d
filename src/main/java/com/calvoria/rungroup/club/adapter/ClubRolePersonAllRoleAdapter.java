/*
 * Lists roles in a row layout with a delete icon on each row and passes delete taps to the
 * listener given at construction. Only the first row shows the left label.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubRoleBean;

public class ClubRolePersonAllRoleAdapter extends RecyclerArrayAdapter<ClubRoleBean> {
    /**
     * The listener is kept in a final field; null is allowed and makes delete taps do nothing.
     */
    public ClubRolePersonAllRoleAdapter(Context context, onDeleteClickListener onDeleteClickListener) {
        super(context);
        monDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubRoleListViewHolder(parent);
    }


    public class ClubRoleListViewHolder extends BaseViewHolder<ClubRoleBean> {
        private TextView tvRole = $(R.id.tvRole);
        private TextView tvLeft = $(R.id.tvLeft);
        private ImageView ivDelete = $(R.id.ivDelete);

        public ClubRoleListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_rolel_person_allrole);
        }

        @Override
        public void setData(ClubRoleBean data) {
            super.setData(data);
            tvRole.setText(data.name);
            // Visibility is set on both branches because a holder bound at position 0 may be
            // reused further down.
            if (getDataPosition() == 0) {
                tvLeft.setVisibility(View.VISIBLE);
            } else {
                tvLeft.setVisibility(View.GONE);
            }
            // A new click listener replaces the old one on every bind; the position is read at tap
            // time so it matches the row's current place, while data is the bean captured at this
            // bind.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (monDeleteClickListener != null) {
                        monDeleteClickListener.onDeleteClick(getDataPosition(), data);
                    }
                }
            });
        }
    }


    private final onDeleteClickListener monDeleteClickListener;

    public interface onDeleteClickListener {
        void onDeleteClick(int position, ClubRoleBean bean);
    }
}
