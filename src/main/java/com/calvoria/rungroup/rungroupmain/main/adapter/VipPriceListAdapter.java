/*
 * Shows membership purchase options as price cards. Each card shows the price, a monthly estimate
 * equal to price divided by 12, the sku name, and styling chosen by the bean's isSelected flag.
 * The adapter never changes isSelected; the caller must update the flags and refresh. Card margins
 * depend on position, so the first and last cards get the larger outer margin.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.VipCardGoodsListBean;
import com.calvoria.zbase.utils.SizeUtils;

/**
 * 会员购买价格列表
 */
public class VipPriceListAdapter extends RecyclerArrayAdapter<VipCardGoodsListBean> {

    public VipPriceListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipPriceListViewHolder(parent);
    }

    /**
     * 价格Item
     */
    public class VipPriceListViewHolder extends BaseViewHolder<VipCardGoodsListBean> {

        private ImageView ivBg = $(R.id.ivBg);
        private TextView tvTitle = $(R.id.tvTopMsg);
        private TextView tvPrice = $(R.id.tvPrice);
        private TextView tvPer = $(R.id.tvPer);
        private TextView tvScale = $(R.id.tvScale);
        private TextView tvUnit = $(R.id.tvUnit);

        public VipPriceListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vip_price_list);
        }

        @Override
        public void setData(VipCardGoodsListBean vipCardGoodsListBean) {
            // A whole-number price drops its ".00": "198.00" parses to 198.0 and is shown as
            // "198", while "198.50" is shown unchanged. convert_price must be a non-null numeric
            // string or parsing throws.
            if (vipCardGoodsListBean.convert_price.endsWith(".00")) {
                int price = Float.valueOf(vipCardGoodsListBean.convert_price).intValue();
                tvPrice.setText(price + "");
            } else {
                tvPrice.setText(vipCardGoodsListBean.convert_price);
            }

            // The price is always divided by 12 and truncated, whatever the sku: 198 / 12 = 16.5
            // becomes 16, so the text reads "≈16元/月".
            int per = Float.valueOf(Float.parseFloat(vipCardGoodsListBean.convert_price) / 12).intValue();
            tvPer.setText("≈" + per + "元/月");

            tvScale.setText(vipCardGoodsListBean.sku_name);

            // The selected state uses literal hex colors, and the unselected state uses color
            // resources.
            if (vipCardGoodsListBean.isSelected) {
                ivBg.setImageResource(R.drawable.bg_vipscales_selected);
                tvTitle.setTextColor(Color.parseColor("#292931"));
                tvPer.setTextColor(Color.parseColor("#848493"));
                tvPrice.setTextColor(Color.parseColor("#B7713D"));
                tvUnit.setTextColor(Color.parseColor("#B7713D"));
                tvScale.setTextColor(Color.parseColor("#864900"));
            } else {
                ivBg.setImageResource(R.drawable.bg_vipscales_unselect);
                tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                tvPer.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                tvUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                tvScale.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            }

            // The cast assumes the item sits in a RecyclerView. Margins are assigned on every bind
            // because a reused holder can move between first, middle and last. With three cards,
            // card 0 gets margin_15 on the left and 6dp on the right, card 1 gets 0 and 6dp, and
            // card 2 gets 0 and margin_15. A single card matches the first branch only.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (getDataPosition() == 0) {
                lp.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_15);
                lp.rightMargin = SizeUtils.dp2px(6);
                itemView.setLayoutParams(lp);
            } else if (getDataPosition() == getOwnerAdapter().getItemCount() - 1) {
                lp.leftMargin = 0;
                lp.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_15);
                itemView.setLayoutParams(lp);
            } else {
                lp.leftMargin = 0;
                lp.rightMargin = SizeUtils.dp2px(6);
                itemView.setLayoutParams(lp);
            }
        }
    }
}
