/*
 * Binds one map skin option. It shows the bean's name and image resource, sets the side margins
 * from the adapter position, and toggles two selection views together on the bean's isSelected
 * flag. The LayoutParams are fetched once in the constructor and changed on every bind, so each
 * branch sets both margins to clear values left by an earlier position.
 */
package com.calvoria.run.datashare.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.run.R;
import com.calvoria.run.datashare.bean.SelectMapStyleBean;
import com.calvoria.zbase.utils.SizeUtils;

public class MapStyleSkinViewHolder extends BaseViewHolder<SelectMapStyleBean> {
    private ImageView img = $(R.id.img);
    private ImageView imgSelected = $(R.id.imgSelected);
    private ImageView ivState = $(R.id.ivState);
    private TextView name = $(R.id.name);
    private int marginLeft;
    /**
     * Shared across binds. It is cast to RecyclerView.LayoutParams, so the holder must sit inside
     * a RecyclerView.
     */
    private RecyclerView.LayoutParams layoutParams;

    public MapStyleSkinViewHolder(ViewGroup parent, int marginLeft) {
        super(parent, R.layout.item_map_style_skin);
        this.marginLeft = marginLeft;
        layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
    }

    @Override
    public void setData(SelectMapStyleBean bean) {
        super.setData(bean);
        // Skips the bind entirely when no owner adapter is attached, because the last-row test
        // needs its item count.
        if (getOwnerAdapter() == null) {
            return;
        }
        name.setText(bean.name);
        img.setImageResource(bean.imgRes);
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

        // imgSelected and ivState are always shown or hidden as a pair, and both are GONE when the
        // bean is not selected.
        if (bean.isSelected) {
            imgSelected.setVisibility(View.VISIBLE);
            ivState.setVisibility(View.VISIBLE);
        } else {
            imgSelected.setVisibility(View.GONE);
            ivState.setVisibility(View.GONE);
        }
    }
}
