/*
 * Lists selectable text snippets. Each row shows bean.content, marks the selected row with an
 * overlay and bold type, and gives the last row a larger bottom margin than the rest. The margin
 * is recomputed from dimension resources on every bind, because recycled rows can move between the
 * last position and the others.
 */
package com.calvoria.run.datashare.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.run.R;
import com.calvoria.run.datashare.bean.PunchClockTxtBean;

public class PunchClockTxtAdapter extends RecyclerArrayAdapter<PunchClockTxtBean> {

    public PunchClockTxtAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PunchClockImgViewHolder(parent);
    }

    /**
     * Nested holder reusing a name found in other adapters, but bound here to PunchClockTxtBean.
     */
    public static class PunchClockImgViewHolder extends BaseViewHolder<PunchClockTxtBean> {
        private TextView tvTxt = $(R.id.tvTxt);
        private RelativeLayout rlSelected = $(R.id.rlSelected);

        public PunchClockImgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_punchclock_txt);
        }

        @Override
        public void setData(PunchClockTxtBean bean) {
            super.setData(bean);
            tvTxt.setText(bean.content);
            // Typeface is reset in both branches, so a recycled row that was once selected does
            // not stay bold.
            if (bean.selected) {
                rlSelected.setVisibility(View.VISIBLE);
                tvTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                rlSelected.setVisibility(View.GONE);
                tvTxt.setTypeface(Typeface.DEFAULT);
            }
            // Read fresh from itemView on each bind rather than cached, then written back after
            // the margin is chosen.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Example: with 5 items, position 4 gets margin_78 and positions 0 to 3 get margin_10.
            // The result is extra space below the final row only.
            if (getDataPosition() == getOwnerAdapter().getItemCount() - 1) {
                layoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_78);
            } else {
                layoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
            }
            itemView.setLayoutParams(layoutParams);
        }
    }
}
