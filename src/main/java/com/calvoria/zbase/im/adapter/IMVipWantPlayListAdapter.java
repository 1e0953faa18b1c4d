/*
 * Binds a horizontal strip of person cards, each showing a blurred avatar and a caption built from
 * age and distance. The first and last cards get wider outer margins than the rest.
 */
package com.calvoria.zbase.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;

/**
 * 可能想玩的人列表适配器
 */
public class IMVipWantPlayListAdapter extends RecyclerArrayAdapter<CardPersonBean> {

    public IMVipWantPlayListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipPriceListViewHolder(parent);
    }

    public class VipPriceListViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<CardPersonBean> {

        private ImageView ivFace = $(R.id.ivFace);
        private TextView tvAge = $(R.id.tvAge);

        public VipPriceListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_im_vip_wantplay_list);
        }

        @Override
        public void setData(CardPersonBean data) {
            // The avatar is always loaded blurred and resized, using the fixed arguments given
            // here.
            GlideUtils.loadBlurImageOverride(getContext(), ivFace, data.logo, 2, 10, 77, 103);
            String str = "";
            // Age appears only when strictly between 0 and 80, so 0, negative or 80+ values leave
            // the caption without it.
            if (data.age > 0 && data.age < 80) {
                str = data.age + "岁";
            }
            //拼接距离
            if (data.jl > 0 && data.jl < 10000) {
                // The "·" separator is added only when an age is already present. For example, age
                // 90 with distance 2 gives just the distance text with its km suffix.
                if (!TextUtils.isEmpty(str)) {
                    str += "·";
                }
                str = str + NumberUtils.stripZero(data.jl) + "km";
            }
            tvAge.setText(str);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The left margin is reset first because holders are recycled; otherwise a card that
            // was once first would keep its wider left margin.
            layoutParams.leftMargin = 0;
            if (getDataPosition() == 0) {
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_15);
                layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_8);
                itemView.setLayoutParams(layoutParams);
            } else if (getDataPosition() == getOwnerAdapter().getItemCount() - 1) {
                layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_15);
                itemView.setLayoutParams(layoutParams);
            } else {
                layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_8);
                itemView.setLayoutParams(layoutParams);
            }
        }
    }
}
