/*
 * Shows each mini club example as a card with a thumbnail, a title and a nested tag list. Each
 * bind builds a new flexbox layout manager and a ClubExampleTagsAdapter for the card's tags, then
 * rounds the card's corners.
 */
package com.calvoria.rungroup.club.adapter;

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
import com.calvoria.zbase.bean.MiniclubExampleBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.MyViewOutlineProvider;

/**
 * Staggered grid of mini club examples: thumbnail, title and a wrapping row of tags.
 */
public class ClubExampleAdapter extends RecyclerArrayAdapter<MiniclubExampleBean.MiniclubExampleList> {

    public ClubExampleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubExampleViewHolder(parent);
    }

    public class ClubExampleViewHolder extends BaseViewHolder<MiniclubExampleBean.MiniclubExampleList> {
        /**
         * Views are looked up once, when the holder is created, and reused for every row it binds.
         */
        private ImageView ivLogo = $(R.id.ivLogo);
        private TextView tvTitle = $(R.id.tvTitle);
        private RecyclerView rvTags = $(R.id.rvTags);

        public ClubExampleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_example);
        }

        @Override
        public void setData(MiniclubExampleBean.MiniclubExampleList data) {
            super.setData(data);
            GlideUtils.loadImageView(getContext(), ivLogo, data.thumbnail_url);
            tvTitle.setText(data.title);
            // A new layout manager and tag adapter are made on each bind, so a reused holder never
            // keeps the previous row's tags.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
            // Tags flow left to right and wrap onto new lines when the width runs out.
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            rvTags.setLayoutManager(layoutManager);
            RecyclerArrayAdapter<String> adapter = new ClubExampleTagsAdapter(getContext());
            rvTags.setAdapter(adapter);
            // The tags are added after the adapter is attached to the list.
            adapter.addAll(data.tag);
            // The outline rounds the card corners by 8dp, and clipping cuts the content to that
            // shape.
            itemView.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8f)));
            itemView.setClipToOutline(true);
        }
    }
}
