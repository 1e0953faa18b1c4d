/*
 * Binds club photo album rows, each with a rounded logo, name, optional description and photo
 * count. The type passed at construction is shared by all holders and only chooses the row
 * background.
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
import com.calvoria.zbase.bean.ClubPhotoBean;
import com.calvoria.zbase.utils.GlideUtils;

public class ClubPhotoAdapter extends RecyclerArrayAdapter<ClubPhotoBean> {
    // 1：浅灰背景 其他：白色背景
    private int type = 0;

    public ClubPhotoAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubPhotoViewHolder(parent);
    }


    public class ClubPhotoViewHolder extends BaseViewHolder<ClubPhotoBean> {
        private ImageView ivLogo = $(R.id.ivLogo);
        private TextView tvTitle = $(R.id.tvTopMsg);
        private TextView tvDesc = $(R.id.tvDesc);
        private TextView tvCount = $(R.id.tvCount);

        public ClubPhotoViewHolder(ViewGroup parent) {


            super(parent, R.layout.item_club_photo);
        }


        @Override
        public void setData(ClubPhotoBean data) {
            super.setData(data);
            // Both branches set a background, so a recycled row never keeps the wrong one.
            if (type == 1){
                itemView.setBackgroundResource(R.drawable.bg_f7f8fa_round8);
            }else{
                itemView.setBackgroundResource(R.drawable.bg_ffffff_round8);
            }
            GlideUtils.loadRoundImageView(getContext(), ivLogo, data.logo,6);
            tvTitle.setText(data.name);
            // The count is shown with a fixed unit suffix appended.
            tvCount.setText(data.count + "张");
            // An empty or null description hides the view; the else branch makes it visible again
            // for rows recycled from a hidden one.
            if (TextUtils.isEmpty(data.desc)) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(data.desc);
            }
        }
    }


}
