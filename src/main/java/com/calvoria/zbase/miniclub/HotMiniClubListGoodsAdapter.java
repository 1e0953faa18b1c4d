/*
 * Renders goods entries as rows showing a price and a rounded image. Tapping a row opens that
 * entry's jump_url in WebViewActivity with empty values for the other two arguments.
 */
package com.calvoria.zbase.miniclub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ClubNewGoodsBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class HotMiniClubListGoodsAdapter extends RecyclerArrayAdapter<ClubNewGoodsBean.ClubNewGoodsListBean> {

    public HotMiniClubListGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent);
    }

    public class MyHolder extends BaseViewHolder<ClubNewGoodsBean.ClubNewGoodsListBean> {
        private TextView tvPrice = $(R.id.tvPrice);
        private ImageView ivPic = $(R.id.ivPic);

        public MyHolder(ViewGroup parent) {
            super(parent, R.layout.item_hot_miniclub_goods_layout);
        }

        @Override
        public void setData(ClubNewGoodsBean.ClubNewGoodsListBean data) {
            super.setData(data);

            // The price is shown as received after the ¥ sign, with no number formatting.
            tvPrice.setText("¥"+data.convert_price);
            GlideUtils.loadRoundImageView(getContext(), ivPic, data.small_pic_url,4);
            // Set anew on each bind, so a recycled row always opens the URL of the item it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startFromInside(getContext(), data.jump_url, "", "");
                }
            });
        }
    }
}
