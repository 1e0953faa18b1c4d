/*
 * Binds a row of date cells for booking. Each cell shows a date, the earliest bookable hour and a
 * minimum price. When the hour is empty, the cell shows a greyed fully-booked state instead.
 * Margins are set per position so the first and last cells get wider outer spacing than those
 * between.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.QydCatBean;

public class QydCatAdapter extends RecyclerArrayAdapter<QydCatBean> {


    public QydCatAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent);
    }


    public class MyHolder extends BaseViewHolder<QydCatBean> {

        private TextView tvTime, tvHour, tvUnit, tvQi, tvPrice;
        private ImageView ivMore;
        /**
         * These hold the text colors from the inflated layout, so a cell greyed out as fully
         * booked can get its original colors back when the holder is reused for an available date.
         */
        private ColorStateList timeColors, hourColors;

        public MyHolder(ViewGroup parent) {
            super(parent, R.layout.item_qyd_cat);

            tvTime = $(R.id.tvTime);
            tvHour = $(R.id.tvHour);
            tvPrice = $(R.id.tvPrice);
            tvUnit = $(R.id.tvUnit);
            tvQi = $(R.id.tvQi);
            ivMore = $(R.id.ivMore);
            // These are read once in the constructor, before any setData call, so they hold the
            // layout's colors and not a grey set during binding.
            timeColors = tvTime.getTextColors();
            hourColors = tvHour.getTextColors();
        }

        @Override
        public void setData(QydCatBean data) {
            super.setData(data);

            tvTime.setText(data.date);
            tvPrice.setText(data.minPrice);

            // This text is built before the check but used only in the available branch. A null
            // hour never reaches it there, because TextUtils.isEmpty treats null as empty.
            String text = "最早 " + data.hour + " 可订";
            // A null or empty hour marks the date as fully booked. tvUnit, tvQi, tvPrice and
            // ivMore are hidden, the text turns grey, and the price text is cleared after being
            // set above.
            if (TextUtils.isEmpty(data.hour)) {
                tvUnit.setVisibility(View.GONE);
                tvQi.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);
                tvPrice.setTextColor(Color.parseColor("#9696A6"));
                tvTime.setTextColor(Color.parseColor("#9696A6"));
                tvHour.setTextColor(Color.parseColor("#9696A6"));
                tvHour.setText("已订满");
                tvPrice.setText("");
            } else {
                tvUnit.setVisibility(View.VISIBLE);
                tvQi.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.VISIBLE);
                // The available branch undoes everything the booked branch sets. It restores
                // visibility and the saved color lists, since the same holder may have shown a
                // booked date before.
                tvPrice.setTextColor(Color.parseColor("#02d996"));
                tvTime.setTextColor(timeColors);
                tvHour.setTextColor(hourColors);

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                // The span always covers characters 2 to 7 (end exclusive) of the text, counted
                // from the start of the two-character prefix. That range stays fixed whatever the
                // hour's length, and a one-character hour still leaves the text seven characters
                // long.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#292931")),
                        2, 7,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHour.setText(spannableStringBuilder);
            }

            // Margins are reassigned on every bind because a recycled view keeps the params from
            // the position it last showed.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The first cell gets margin_14 on the left and margin_8 on the right, the last gets
            // no left margin and margin_14 on the right, and the rest get margin_8 on the right
            // only. With a single item, the first-cell rule wins and the last-cell rule is
            // skipped.
            if (getDataPosition() == 0) {
                params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_8);
            } else {
                if (getDataPosition() == getCount() - 1) {
                    params.leftMargin = 0;
                    params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                } else {
                    params.leftMargin = 0;
                    params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_8);
                }
            }
        }
    }
}
