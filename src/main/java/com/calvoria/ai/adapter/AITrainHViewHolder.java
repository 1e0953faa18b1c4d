/*
 * Binds an AITypeListBean into a horizontal item, showing its logo with rounded corners of 8 and
 * its title. It also rewrites the item's side margins by position. The first item gets margin_14
 * on the left and 8dp on the right, the last gets margin_14 on the right, and the others get
 * margin_10 on the right.
 */
package com.calvoria.ai.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;

public class AITrainHViewHolder extends BaseViewHolder<AITypeListBean> {

    private ImageView iconType;
    private TextView name;

    public AITrainHViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_ai_train_h);
        iconType = $(R.id.iconType);
        name = $(R.id.name);
    }

    @Override
    public void setData(AITypeListBean data) {
        super.setData(data);
        GlideUtils.loadRoundImageView(getContext(), iconType, data.logo, 8);
        name.setText(data.title);
        // The cast requires the item to sit in a RecyclerView; margins are set on every bind so
        // recycled items do not keep an old position's spacing.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Position 0 is tested first, so a one-item list gets the first-item margins.
        if (getDataPosition() == 0) {
            params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
            params.rightMargin = SizeUtils.dp2px(8f);
            itemView.setLayoutParams(params);
        } else if (getDataPosition() == getOwnerAdapter().getItemCount() - 1) {
            params.leftMargin = 0;
            params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
            itemView.setLayoutParams(params);
        } else {
            params.leftMargin = 0;
            params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
            itemView.setLayoutParams(params);
        }
    }
}
