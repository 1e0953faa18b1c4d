/*
 * Binds each membership price option in a RecyclerView row, and each row holds two alternative
 * layouts, clBg and clBg2. Only one layout is shown, chosen by the adapter-level from and vipType
 * values together with how many items the list holds. from and vipType are read on every bind, so
 * set them before the data is added or call notify afterwards, or rows already on screen keep the
 * old style. setData first fills the texts of both layouts, then sizes and places the row, then
 * colours it by selection state, vipType and from.
 */
package com.calvoria.zbase.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.IMVipPriceListBean;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ScreenUtils;

/**
 * 会员价格列表适配器
 */
public class IMVipPriceListAdapter extends RecyclerArrayAdapter<IMVipPriceListBean> {

    /**
     * Only the value 1 is tested, and it picks one colour scheme; any other value, including the
     * default 0, gets the second scheme.
     */
    private int vipType;
    /**
     * Read once at construction and used only to split the width between two rows.
     */
    private int screenWidth;
    /**
     * Only the value 3 is tested: it drops the currency prefix and strike-through on the old price
     * and enables the one- and two-item layouts.
     */
    private int from;

    public void setFrom(int from) {
        this.from = from;
    }

    public IMVipPriceListAdapter(Context context) {
        super(context);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipPriceListViewHolder(parent);
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public class VipPriceListViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<IMVipPriceListBean> {

        private TextView yang = $(R.id.yang);
        private ConstraintLayout clBg = $(R.id.clBg);
        private TextView tvTitle = $(R.id.tvTitle);
        private TextView tvPrice = $(R.id.tvPrice);
        private TextView tvOldPrice = $(R.id.tvOldPrice);
        private TextView tvAvgPrice = $(R.id.tvAvgPrice);
        private TextView tvTip = $(R.id.tvTip);

        private ConstraintLayout clBg2 = $(R.id.clBg2);
        private TextView tvTitle2 = $(R.id.tvTitle2);
        private TextView tvPrice2 = $(R.id.tvPrice2);
        private TextView tvOldPrice2 = $(R.id.tvOldPrice2);

        public VipPriceListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_im_vip_price_list);
        }

        @Override
        public void setData(IMVipPriceListBean data) {
            // The text is set even when empty, and the row is then hidden so no empty badge shows.
            tvTip.setText(data.tip);
            if (TextUtils.isEmpty(data.tip)) {
                tvTip.setVisibility(View.GONE);
            } else {
                tvTip.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(data.sku_name);
            tvTitle2.setText(data.sku_name);
            // Both layouts get the same texts so either can be revealed later without rebinding.
            tvPrice.setText(NumberUtils.trimTrailingZeros(data.convert_price));
            tvPrice2.setText(NumberUtils.trimTrailingZeros(data.convert_price));

            // The "¥" prefix is added only outside from == 3.
            tvOldPrice.setText((from != 3 ? "¥" : "") + NumberUtils.trimTrailingZeros(data.goods_proposal_price));
            // The second layout shows the per-day text and the old price on one line, joined by a
            // full-width comma.
            tvOldPrice2.setText(data.day_price + "，" + NumberUtils.trimTrailingZeros(data.goods_proposal_price));
            // This compares the untrimmed values and needs convert_price to be non-null. When the
            // sale price equals the proposal price, the old price is hidden.
            if (data.convert_price.equals(data.goods_proposal_price)) {
                tvOldPrice.setVisibility(View.GONE);
            } else {
                tvOldPrice.setVisibility(View.VISIBLE);
            }
            tvAvgPrice.setText(data.day_price);

            if (from != 3) {
                //设置中横线
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Paint.setFlags replaces every paint flag, including anti-aliasing, so
                // anti-aliasing has to be turned back on after setting the strike-through.
                tvOldPrice.getPaint().setAntiAlias(true);
            }
            // getAllData counts only the adapter's data items, so headers and footers do not
            // change which layout is chosen.
            if (from == 3 && getAllData().size() == 1) {
                clBg.setVisibility(View.GONE);
                clBg2.setVisibility(View.VISIBLE);

                // This cast assumes the row is attached to a RecyclerView; a single option then
                // spans the full width with 14-dimension margins on both sides.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                itemView.setLayoutParams(layoutParams);
            } else if (from == 3 && getAllData().size() == 2) {
                clBg2.setVisibility(View.GONE);
                clBg.setVisibility(View.VISIBLE);
                //两项平分屏幕宽度
                clBg.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                // Two rows share the screen. For example, with a 1080 px screen and margin_38
                // resolving to 114 px, each row is (1080 - 114) / 2 = 483 px wide.
                layoutParams.width = (screenWidth - getContext().getResources().getDimensionPixelSize(R.dimen.margin_38)) / 2;
                // The first row keeps a left margin, and the second puts its margin on the right,
                // so the pair stays symmetric.
                if (getDataPosition() == 0) {
                    layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                } else {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                }
                itemView.setLayoutParams(layoutParams);
            } else {
                clBg.setVisibility(View.VISIBLE);
                clBg2.setVisibility(View.GONE);
                // With three or more items, the card has a fixed width and the row wraps it, so
                // the list scrolls horizontally.
                clBg.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_122);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (getDataPosition() == 0) {
                    layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                    itemView.setLayoutParams(layoutParams);
                } else if (getDataPosition() == getOwnerAdapter().getItemCount() - 1) {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                    itemView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                    itemView.setLayoutParams(layoutParams);
                }
            }

            // Background and badge drawables depend on selection, then from, then vipType. In the
            // unselected from == 3 case, vipType is ignored.
            if (data.isSelected) {
                if (from == 3) {
                    if (vipType == 1) {
                        clBg.setBackgroundResource(R.drawable.img_imvip_price2);
                        tvTip.setBackgroundResource(R.drawable.bg_c88536_4);
                    } else {
                        clBg.setBackgroundResource(R.drawable.img_imvip_price7);
                        tvTip.setBackgroundResource(R.drawable.gradient_ffbe0e_ff5c06);
                    }
                    // With from == 3, tvAvgPrice gets the same colour whether the row is selected
                    // or not; only the backgrounds change.
                    tvAvgPrice.setTextColor(Color.parseColor("#6E2F1D"));
                    tvTip.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    if (vipType == 1) {
                        clBg.setBackgroundResource(R.drawable.img_imvip_price5);
                        tvTip.setBackgroundResource(R.drawable.bg_77f89b_round4);
                        tvTip.setTextColor(Color.parseColor("#292931"));
                        tvAvgPrice.setTextColor(Color.parseColor("#292931"));
                    } else {
                        clBg.setBackgroundResource(R.drawable.img_imvip_price3);
                        tvTip.setBackgroundResource(R.drawable.bg_ec702d_4);
                        tvTip.setTextColor(Color.parseColor("#ffffff"));
                        tvAvgPrice.setTextColor(Color.parseColor("#654814"));
                    }
                }
            } else {
                if (from == 3) {
                    clBg.setBackgroundResource(R.drawable.img_imvip_price1);
                    tvTip.setBackgroundResource(R.drawable.bg_fbe6b6_4);
                    tvTip.setTextColor(Color.parseColor("#4C361B"));
                    tvAvgPrice.setTextColor(Color.parseColor("#6E2F1D"));
                } else {
                    if (vipType == 1) {
                        clBg.setBackgroundResource(R.drawable.img_imvip_price4);
                        tvTip.setBackgroundResource(R.drawable.bg_e8f9e5_4);
                        tvTip.setTextColor(Color.parseColor("#1B4C32"));
                        tvAvgPrice.setTextColor(Color.parseColor("#1B4C32"));
                    } else {
                        clBg.setBackgroundResource(R.drawable.img_imvip_price6);
                        tvTip.setBackgroundResource(R.drawable.bg_fbe6b6_4);
                        tvTip.setTextColor(Color.parseColor("#4C361B"));
                        tvAvgPrice.setTextColor(Color.parseColor("#654814"));
                    }
                }
            }
            // The price and its currency symbol are coloured by vipType alone, whatever the
            // selection or from.
            if (vipType == 1) {
                yang.setTextColor(Color.parseColor("#553817"));
                tvPrice.setTextColor(Color.parseColor("#553817"));
            } else {
                yang.setTextColor(Color.parseColor("#EC702D"));
                tvPrice.setTextColor(Color.parseColor("#EC702D"));
            }
        }
    }
}
