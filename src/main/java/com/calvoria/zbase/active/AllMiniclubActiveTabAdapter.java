/*
 * Binds a horizontal row of tab chips, one per AllMyActiveStateBean, showing its stateStr. A
 * checked item gets a filled background and the typeface from TypefaceUtils, fetched once per
 * adapter in the instance initializer. An unchecked item gets an outlined background and the
 * default typeface. Margins are chosen from the item's position and the adapter's total count, so
 * the row gets margin_12 outer edges and margin_10 gaps between chips.
 */
package com.calvoria.zbase.active;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.data.AllMyActiveStateBean;
import com.calvoria.zbase.utils.TypefaceUtils;

public class AllMiniclubActiveTabAdapter extends RecyclerArrayAdapter<AllMyActiveStateBean> {

    public AllMiniclubActiveTabAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllMiniclubActiveTabAdapter.MyViewHolder(parent);
    }

    private Typeface mTypeface;

    {
        // Instance initializer, run during construction of each adapter, so all holders of one
        // adapter share a single typeface fetched once.
        mTypeface = TypefaceUtils.getTypeFace();
    }

    public class MyViewHolder extends BaseViewHolder<AllMyActiveStateBean> {
        private TextView tvType;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_all_miniclub_active_tab);
            tvType = $(R.id.tvType);
        }

        @Override
        public void setData(AllMyActiveStateBean data) {
            super.setData(data);

            // Both branches set background and typeface, since a recycled holder would otherwise
            // keep the previous item's look.
            if (data.checked) {
                tvType.setBackgroundResource(R.drawable.bg_77f89b_round99);
                tvType.setTypeface(mTypeface);
            } else {
                tvType.setBackgroundResource(R.drawable.bg_ffffff_stoke_e1e1e6_99);
                tvType.setTypeface(Typeface.DEFAULT);
            }
            tvType.setText(data.stateStr);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // With several items, the first gets left 12 and right 10, the last gets left 0 and
            // right 12, and each middle one gets left 0 and right 10. For example, three chips
            // give a 12 edge, 10 gaps between them, and a 12 edge.
            if (getCount() > 1) {
                if (getDataPosition() == 0) {
                    layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_12);
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                } else if (getDataPosition() == (getCount() - 1)) {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_12);
                } else {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                }
            } else {
                // A single chip gets only the left edge margin and no right margin.
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_12);
                layoutParams.rightMargin = 0;
            }


        }
    }
}
