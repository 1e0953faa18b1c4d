/*
 * Shows a list of VIP card goods, each row a rounded image that opens the item's jump_url in an
 * in-app web view when tapped. The holder records the layout's own left margin once, when it is
 * created. On every bind it then rewrites both margins from the row's data position. The first and
 * last rows get the wider margin_15 spacing on their outer edge, and middle rows keep the layout's
 * default left margin with 10dp on the right.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.VipCardGoodsListBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.imageview.RatioImageView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

/**
 * 更多运动定制列表
 */
public class MoreVipServiceAdapter extends RecyclerArrayAdapter<VipCardGoodsListBean> {

    public MoreVipServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoreVipServiceViewHolder(parent);
    }

    public class MoreVipServiceViewHolder extends BaseViewHolder<VipCardGoodsListBean> {

        private RatioImageView ivBg;
        /**
         * Left margin as inflated from the layout, kept so that later binds can restore it after a
         * bind at position 0 has overwritten it.
         */
        private int defaultLeftMargin;

        public MoreVipServiceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vip_more_list);
            ivBg = $(R.id.ivBg);
            // Read in the constructor, before any setData has changed the params; reading it later
            // could pick up the margin_15 value set for the first row.
            defaultLeftMargin = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).leftMargin;
        }

        @Override
        public void setData(VipCardGoodsListBean data) {
            GlideUtils.loadRoundImageView(getContext(), ivBg, data.vim_img, 12);
            // The same LayoutParams object is changed and set back on every bind, and holders are
            // reused, so each branch sets both margins; otherwise values from a previous position
            // would stay. With a single item, position 0 is also the last, and the first branch
            // wins.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // 处理边距问题
            if (getDataPosition() == 0) {
                //第一个
                params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_15);
                params.rightMargin = SizeUtils.dp2px(10);
                itemView.setLayoutParams(params);
            } else if (getDataPosition() == getOwnerAdapter().getItemCount() - 1) {
                //最后一个
                params.leftMargin = defaultLeftMargin;
                params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_15);
                itemView.setLayoutParams(params);
            } else {
                //其他
                params.leftMargin = defaultLeftMargin;
                params.rightMargin = SizeUtils.dp2px(10);
                itemView.setLayoutParams(params);
            }

            // A new listener is set on each bind, so a reused row opens the URL of the item it now
            // shows, not the one it held before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startFromInside(getContext(), data.jump_url, "", "");
                }
            });

        }
    }

}
