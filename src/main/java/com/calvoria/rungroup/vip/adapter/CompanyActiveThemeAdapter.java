/*
 * Shows the horizontal strip of theme chips, each labelled with its name and styled by its
 * selected flag. The fragment that owns the strip changes the flags and calls
 * notifyDataSetChanged. Every chip is then restyled when it is bound again.
 */
package com.calvoria.rungroup.vip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.CompanyActiveExampleThemeBean;

public class CompanyActiveThemeAdapter extends RecyclerArrayAdapter<CompanyActiveExampleThemeBean> {

    public CompanyActiveThemeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubPhotoViewHolder(parent);
    }

    public class ClubPhotoViewHolder extends BaseViewHolder<CompanyActiveExampleThemeBean> {
        private TextView tvTitle;

        public ClubPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_company_active_theme);
            tvTitle = $(R.id.tvTitle);
        }

        @Override
        public void setData(CompanyActiveExampleThemeBean data) {
            super.setData(data);
            tvTitle.setText(data.name);
            // The params object is changed in place and set back, so both branches must assign
            // leftMargin; otherwise a recycled holder would keep the first chip's inset.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Only the chip at data position 0 gets the margin_14 inset, which gives the strip a
            // leading gap without adding space between chips.
            if (getDataPosition() == 0) {
                params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
            } else {
                params.leftMargin = 0;
            }
            itemView.setLayoutParams(params);
            // Selected chips get the tinted background with regular weight, and unselected ones
            // get the white background with bold text; every field is set in both branches.
            if (data.selected) {
                tvTitle.setBackgroundResource(R.drawable.bg_fcf1d6_4);
                tvTitle.setTypeface(Typeface.DEFAULT);
                tvTitle.setTextColor(Color.parseColor("#553817"));
            } else {
                tvTitle.setBackgroundResource(R.drawable.bg_ffffff_4);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setTextColor(Color.parseColor("#292931"));
            }
        }
    }
}
