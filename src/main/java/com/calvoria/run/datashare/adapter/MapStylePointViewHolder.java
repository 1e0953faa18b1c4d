/*
 * Binds one map style option to a row. It shows the bean's name and image resource, sets the side
 * margins by adapter position, and shows the selection marker only for the selected bean. The
 * LayoutParams are cached in the constructor and changed in place on each bind, so every branch
 * writes both margins.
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

public class MapStylePointViewHolder extends BaseViewHolder<SelectMapStyleBean> {
    private ImageView img = $(R.id.img);
    private ImageView imgSelected = $(R.id.imgSelected);
    private TextView name = $(R.id.name);
    private int marginLeft;
    private RecyclerView.LayoutParams layoutParams;

    public MapStylePointViewHolder(ViewGroup parent, int marginLeft) {
        super(parent, R.layout.item_map_style_point);
        this.marginLeft = marginLeft;
        layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
    }

    @Override
    public void setData(SelectMapStyleBean bean) {
        super.setData(bean);
        // Returns before any view is touched when no owner adapter is attached, so name and image
        // stay as they were last bound.
        if (getOwnerAdapter() == null) {
            return;
        }
        name.setText(bean.name);
        img.setImageResource(bean.imgRes);
        // First row only: the left margin is marginLeft. With one item this branch wins, so no
        // right margin is applied.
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

        // GONE rather than INVISIBLE, so an unselected row takes no space for the marker.
        if (bean.isSelected) {
            imgSelected.setVisibility(View.VISIBLE);
        } else {
            imgSelected.setVisibility(View.GONE);
        }
    }
}
