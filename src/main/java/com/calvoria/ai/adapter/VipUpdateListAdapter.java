/*
 * Shows a list of RunGroupVipTipBean price options, each drawn as a background image with a scale
 * label. The adapter only creates VipPriceListViewHolder rows. setData swaps the background
 * drawable and the text colour on the bean's isSelected flag, then sets margins by data position.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.RunGroupVipTipBean;
import com.calvoria.zbase.utils.SizeUtils;

public class VipUpdateListAdapter extends RecyclerArrayAdapter<RunGroupVipTipBean> {

    public VipUpdateListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipPriceListViewHolder(parent);
    }

    public class VipPriceListViewHolder extends BaseViewHolder<RunGroupVipTipBean>{

        private ImageView ivBg;
        private TextView tvScale;

        public VipPriceListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vipupdate_price_list);
            ivBg = $(R.id.ivBg);
            tvScale = $(R.id.tvScale);
        }

        @Override
        public void setData(RunGroupVipTipBean data) {
            tvScale.setText(data.scale_num);
            if(data.isSelected){ // 点击选中
                ivBg.setImageResource(R.drawable.bg_vipupdate_selected);
                tvScale.setTextColor(Color.parseColor("#B7713D"));
            }else{
                // Both branches set the image and the colour, so a recycled row that was selected
                // is fully reset.
                ivBg.setImageResource(R.drawable.bg_vipupdate_normal);
                tvScale.setTextColor(Color.parseColor("#292931"));
            }

            // The first row gets margin_15 on the left and 10dp on the right. The last row gets
            // margin_15 on the right and none on the left, and middle rows get 10dp on the right
            // only. A single-item list takes the first-row branch, so that row has no margin_15 on
            // its right.
            ViewGroup.MarginLayoutParams itemParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (getDataPosition() == 0) {
                itemParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_15);
                itemParams.rightMargin = SizeUtils.dp2px(10);
                itemView.setLayoutParams(itemParams);
            } else if (getDataPosition() == getOwnerAdapter().getItemCount() - 1) {
                itemParams.leftMargin = 0;
                itemParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_15);
                itemView.setLayoutParams(itemParams);
            } else {
                itemParams.leftMargin = 0;
                itemParams.rightMargin = SizeUtils.dp2px(10);
                itemView.setLayoutParams(itemParams);
            }
        }
    }
}
