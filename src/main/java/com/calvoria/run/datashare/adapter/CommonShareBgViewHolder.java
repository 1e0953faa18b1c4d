/*
 * Binds one share background option. It sets the row's side margins from its adapter position,
 * loads the image at bean.path through FrescoUtil, and shows the label and icon overlay only while
 * the bean is selected. One LayoutParams object is taken from itemView in the constructor and
 * changed on every bind, so each branch sets both left and right margins.
 */
package com.calvoria.run.datashare.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.run.R;
import com.calvoria.run.datashare.bean.CommonShareBgBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.SizeUtils;

public class CommonShareBgViewHolder extends BaseViewHolder<CommonShareBgBean> {
    private SimpleDraweeView img = $(R.id.img);
    private TextView tv = $(R.id.tv);
    private ImageView iv = $(R.id.iv);
    private int marginLeft;
    /**
     * Cached once per holder and cast to RecyclerView.LayoutParams, which holds only while the
     * item view sits in a RecyclerView.
     */
    private RecyclerView.LayoutParams layoutParams;

    public CommonShareBgViewHolder(ViewGroup parent, int marginLeft) {
        super(parent, R.layout.item_common_share_bg);
        this.marginLeft = marginLeft;
        layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
    }

    @Override
    public void setData(CommonShareBgBean bean) {
        super.setData(bean);
        // Without an owner adapter the item count for the last-row test is unavailable, so the
        // whole bind returns early, image load included.
        if (getOwnerAdapter() == null) {
            return;
        }
        // With a single item, position 0 takes this branch and gets only the left margin. The
        // last-item rule never applies to it.
        if (getAdapterPosition() == 0) {
            layoutParams.leftMargin = marginLeft;
            layoutParams.rightMargin = 0;
            itemView.setLayoutParams(layoutParams);
        } else if (getAdapterPosition() == getOwnerAdapter().getItemCount() - 1) {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = marginLeft - SizeUtils.dp2px(8);
            itemView.setLayoutParams(layoutParams);
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            itemView.setLayoutParams(layoutParams);
        }

        FrescoUtil.load(bean.path, img, 92, 102);
        if (bean.isSelected) {
            tv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        }
    }
}
