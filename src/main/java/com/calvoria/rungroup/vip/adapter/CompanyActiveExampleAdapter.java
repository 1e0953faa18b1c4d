/*
 * Binds case examples into cards showing a thumbnail, a description and a wrapping row of tag
 * chips. Each bind builds a new flexbox layout manager and tag adapter for the nested list. It
 * then clips the card to rounded corners with an 8 dp radius.
 */
package com.calvoria.rungroup.vip.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubExampleTagsAdapter;
import com.calvoria.zbase.bean.CompanyActiveExampleListBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.MyViewOutlineProvider;

public class CompanyActiveExampleAdapter extends RecyclerArrayAdapter<CompanyActiveExampleListBean> {

    public CompanyActiveExampleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so every position gets the same card holder.
        return new ClubPhotoViewHolder(parent);
    }

    public class ClubPhotoViewHolder extends BaseViewHolder<CompanyActiveExampleListBean> {
        private ImageView ivLogo;
        private TextView tvTitle;
        private RecyclerView rvTags;

        public ClubPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_company_active_example);
            ivLogo = $(R.id.ivLogo);
            tvTitle = $(R.id.tvTitle);
            rvTags = $(R.id.rvTags);
        }

        @Override
        public void setData(CompanyActiveExampleListBean data) {
            super.setData(data);
            GlideUtils.loadImageView(getContext(), ivLogo, data.thumbnail_url);
            tvTitle.setText(data.desc);
            // Building a fresh manager and adapter on each bind keeps a recycled card from showing
            // the tags of its previous item.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
            // WRAP with ROW lays tags out left to right and starts a new line when one is full, so
            // many tags make the card taller.
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            rvTags.setLayoutManager(layoutManager);
            RecyclerArrayAdapter<String> adapter = new ClubExampleTagsAdapter(getContext());
            rvTags.setAdapter(adapter);
            adapter.addAll(data.tag);
            // The outline provider with clipToOutline crops the thumbnail and content to the
            // rounded shape; 8 dp is converted to pixels for the screen density.
            itemView.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8f)));
            itemView.setClipToOutline(true);
        }

    }
}
