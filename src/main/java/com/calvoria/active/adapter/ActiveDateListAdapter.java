/*
 * Date strip adapter: each cell is sized to one seventh of the usable screen width, shows the week
 * and date text, and highlights the date when the bean is selected. A tap reports the bean's times
 * value and the row's data position to the listener given in the constructor. The adapter never
 * changes the selected flags itself, so the caller must update them and refresh for the highlight
 * to move.
 */
package com.calvoria.active.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ActiveDateListBean;
import com.calvoria.zbase.utils.ScreenUtils;

/**
 * 描述：日期适配器
 */
public class ActiveDateListAdapter extends RecyclerArrayAdapter<ActiveDateListBean> {
    private OnDateClickListener mOnDateClickListener;

    public ActiveDateListAdapter(Context context, OnDateClickListener onDateClickListener) {
        super(context);
        this.mOnDateClickListener = onDateClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHomeListViewHolder(parent);
    }

    public interface OnDateClickListener {
        void onDateClick(String day, int position);
    }

    public class MessageHomeListViewHolder extends BaseViewHolder<ActiveDateListBean> {
        private TextView tvWeek;
        private TextView tvDate;

        public MessageHomeListViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_active_date);
            tvWeek = (TextView) $(R.id.tvWeek);
            tvDate = (TextView) $(R.id.tvDate);
        }

        @Override
        public void setData(final ActiveDateListBean data) {
            super.setData(data);
            // The width is the screen minus two margin_15 side margins, split seven ways; for
            // example, a 1080 px screen with 45 px margins gives (1080 - 90) / 7 = 141 px, using
            // integer division.
            itemView.getLayoutParams().width = (ScreenUtils.getScreenWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.margin_15) * 2) / 7;

            tvWeek.setText(data.week);
            tvDate.setText(data.date);
            if (data.selected) {
                tvDate.setBackgroundResource(R.drawable.bg_77f99b_round99);
            } else {
                // Resource 0 removes the background, so a recycled cell loses an earlier
                // highlight.
                tvDate.setBackgroundResource(0);
            }
            // With a null listener no click handler is set and taps do nothing.
            if (mOnDateClickListener != null) {
                tvDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getDataPosition is read at tap time, so the reported position matches
                        // the row's current place.
                        mOnDateClickListener.onDateClick(data.times, getDataPosition());
                    }
                });
            }

        }
    }
}
