/*
 * Binds member ranking rows in a recycler list: each row shows an avatar, name, department, total
 * and a rank marker taken from the bean. Ranks one to three show a medal image and other ranks
 * show text, so both marker views are toggled on every bind.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubMemberRankBean;
import com.calvoria.zbase.utils.GlideUtils;

public class ClubMemberRankAdapter extends RecyclerArrayAdapter<ClubMemberRankBean> {
    public ClubMemberRankAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubPhotoViewHolder(parent);
    }


    /**
     * Views are looked up once when the holder is created and then reused each time the row is
     * recycled.
     */
    public class ClubPhotoViewHolder extends BaseViewHolder<ClubMemberRankBean> {
        private ImageView ivRank = $(R.id.ivRank);
        private ImageView ivFace = $(R.id.ivFace);
        private TextView tvRank = $(R.id.tvRank);
        private TextView tvName = $(R.id.tvName);
        private TextView tvDepartment =  $(R.id.tvDepartment);
        private TextView tvCount = $(R.id.tvCount);

        public ClubPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_member_rank);
        }

        @Override
        public void setData(ClubMemberRankBean data) {
            super.setData(data);
            GlideUtils.loadCircleImage(getContext(), ivFace, data.header);
            tvName.setText(data.username);
            // An empty or null department name falls back to a fixed placeholder label.
            tvDepartment.setText(TextUtils.isEmpty(data.depart_name) ? "未分组" : data.depart_name);
            // Concatenating with an empty string turns the total into text.
            tvCount.setText(data.total + "");
            int rank = data.sort;
            // Sort 1, 2 and 3 pick the three medal drawables in that order; both views' visibility
            // is set because a recycled holder may carry the other state.
            if (rank > 0 && rank <= 3) {
                tvRank.setVisibility(View.GONE);
                ivRank.setVisibility(View.VISIBLE);
                if (rank == 1) {
                    ivRank.setImageResource(R.drawable.run_solid_medal);
                } else if (rank == 2) {
                    ivRank.setImageResource(R.drawable.run_silver_medal);
                } else if (rank == 3) {
                    ivRank.setImageResource(R.drawable.run_bronze_medal);
                }
            } else {
                tvRank.setVisibility(View.VISIBLE);
                ivRank.setVisibility(View.GONE);
                // A sort of 0 shows a dash placeholder; any other value outside 1 to 3, negative
                // ones included, is printed as its number.
                if (data.sort == 0) {
                    tvRank.setText("--");
                } else {
                    tvRank.setText(data.sort + "");
                }
            }
        }
    }



}
