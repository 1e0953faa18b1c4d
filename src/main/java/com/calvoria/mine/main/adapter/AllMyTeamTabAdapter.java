/*
 * Shows category tabs as chips in a horizontal list. A chip drawn as checked gets a dark
 * background with green text; an unchecked chip gets a light grey background with grey text. The
 * adapter only reads the checked flag, so the caller must update the beans and rebind the list to
 * move the selection. Each bind also sets the chip's outer margins from its position, so the first
 * chip sits 14 units in from the edge and later chips are spaced 10 apart.
 */
package com.calvoria.mine.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.zbase.data.AllMyTeamTabBean;

/**
 * 我的团队分类标签
 */
public class AllMyTeamTabAdapter extends RecyclerArrayAdapter<AllMyTeamTabBean> {

    public AllMyTeamTabAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTeamListViewHolder(parent);
    }

    public class MyTeamListViewHolder extends BaseViewHolder<AllMyTeamTabBean> {

        private TextView tvType;

        public MyTeamListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_all_my_team_tab);
            tvType = $(R.id.tvType);
        }

        @Override
        public void setData(AllMyTeamTabBean data) {
            super.setData(data);

            // The checked flag comes from the bean; nothing in this adapter changes it.
            if (data.checked) {
                tvType.setBackgroundResource(R.drawable.bg_292931_round99);
                tvType.setTextColor(Color.parseColor("#77F99B"));
            } else {
                tvType.setBackgroundResource(R.drawable.bg_f4f4f4_99);
                tvType.setTextColor(Color.parseColor("#656573"));
            }
            tvType.setText(data.typeStr);
            // The item's existing params are changed in place. Because holders are recycled, every
            // branch below sets both margins so that no old value carries over.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // With several tabs, the first chip gets 14 left and 10 right, a middle chip 0 and 10,
            // and the last chip 0 and 14. For three tabs that gives 14|10, 0|10, 0|14. With a
            // single tab, it gets 14 left and 0 right.
            if (getCount() > 1) {
                if (getDataPosition() == 0) {
                    layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_14);
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_10);
                } else if (getDataPosition() == getCount() - 1) {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_14);
                } else {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_10);
                }
            } else {
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_14);
                layoutParams.rightMargin = 0;
            }
        }
    }
}
