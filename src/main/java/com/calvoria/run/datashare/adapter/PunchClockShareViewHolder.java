/*
 * Binds one share image row. It sets the side margins from the adapter position, loads bean.url
 * through FrescoUtil, and shows the label and icon overlay only for a selected bean. The
 * LayoutParams are cached from itemView in the constructor and changed in place on each bind, so
 * every branch writes both margins.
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
import com.calvoria.run.datashare.bean.PunchClockShareBean.Platforms.ImgListBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.SizeUtils;

public class PunchClockShareViewHolder extends BaseViewHolder<ImgListBean> {
    private SimpleDraweeView img = $(R.id.img);
    private TextView tv = $(R.id.tv);
    private ImageView iv = $(R.id.iv);
    private int marginLeft;
    /**
     * Cast to RecyclerView.LayoutParams and reused on every bind.
     */
    private RecyclerView.LayoutParams layoutParams;

    public PunchClockShareViewHolder(ViewGroup parent, int marginLeft) {
        super(parent, R.layout.item_punch_share_img);
        this.marginLeft = marginLeft;
        layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
    }

    @Override
    public void setData(ImgListBean bean) {
        super.setData(bean);
        // No owner adapter means no item count, so the bind stops before margins, image or overlay
        // are updated.
        if (getOwnerAdapter() == null) {
            return;
        }
        // With a single item, position 0 wins here, and only the left margin is applied.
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
        FrescoUtil.load(bean.url, img, 92, 102);
        // tv and iv are shown or hidden together, and GONE removes them from layout.
        if (bean.isSelected) {
            tv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        }
    }
}
