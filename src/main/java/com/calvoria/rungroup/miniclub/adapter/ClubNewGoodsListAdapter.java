/*
 * Shows club goods as a price and a rounded picture. Tapping a row opens that item's jump_url in
 * the in-app web view.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubNewGoodsBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class ClubNewGoodsListAdapter extends RecyclerArrayAdapter<ClubNewGoodsBean.ClubNewGoodsListBean> {


    public ClubNewGoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubInfoTypeViewHolder(parent);
    }

    public class MiniClubInfoTypeViewHolder extends BaseViewHolder<ClubNewGoodsBean.ClubNewGoodsListBean> {
        private TextView tvPrice;
        private ImageView ivPic;

        public MiniClubInfoTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_newgoods_list);
            tvPrice = $(R.id.tvPrice);
            ivPic = $(R.id.ivPic);
        }

        @Override
        public void setData(ClubNewGoodsBean.ClubNewGoodsListBean data) {
            super.setData(data);
            // convert_price is shown as-is after a currency sign, with no formatting.
            tvPrice.setText("¥" + data.convert_price);
            GlideUtils.loadRoundImageView(getContext(), ivPic, data.small_pic_url, 4);
            // The listener is rebound on each setData so the captured bean matches the row. The
            // two empty strings fill the web view's remaining arguments.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startFromInside(getContext(), data.jump_url, "", "");
                }
            });

        }

    }
}
