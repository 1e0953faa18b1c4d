/*
 * Draws a horizontal step-count progress track. Each item becomes a node that shows its step
 * threshold and gold reward, with a line segment on either side. A node is filled orange once its
 * task is finished. Its right segment turns orange only when the next item is finished too, so the
 * colour runs between finished neighbours. The first item hides its left segment and the last
 * hides its right, based on the item's position in the adapter's data list.
 */
package com.calvoria.home.train.main.today.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.NewTodayTaskListBean;

public class TodayTaskStepAdapter extends RecyclerArrayAdapter<NewTodayTaskListBean> {

    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    public TodayTaskStepAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepHolder(parent);
    }
    public class StepHolder extends BaseViewHolder<NewTodayTaskListBean> {
        private TextView tvLeftLine = $(R.id.tvLeftLine);
        private TextView tvRightLine = $(R.id.tvRightLine);
        private TextView tvGold = $(R.id.tvGold);
        private TextView tvStep = $(R.id.tvStep);
        private LinearLayout llGold = $(R.id.llGold);
        private ImageView ivIcon = $(R.id.ivIcon);
        public StepHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_today_step_task);
        }
        @Override
        public void setData(NewTodayTaskListBean item) {
            super.setData(item);
            // For hit_value 5000 and gold_amount 20, the labels read 5000步 and +20.
            tvStep.setText(item.hit_value+"步");
            tvGold.setText("+"+item.gold_amount);
            // Both segments and the icon are reset on every bind, so a reused holder does not keep
            // the orange or the icon from an earlier item.
            tvLeftLine.setBackgroundColor(Color.parseColor("#FEEAD6"));
            tvRightLine.setBackgroundColor(Color.parseColor("#FEEAD6"));
            ivIcon.setVisibility(View.GONE);
            if(item.finish_status==1){
                tvGold.setBackgroundResource(R.drawable.bg_ff7500_circle);
                tvGold.setTextColor(Color.parseColor("#FFFFFF"));
                tvLeftLine.setBackgroundColor(Color.parseColor("#FF7500"));
                // The bounds check comes first because the last item has no successor: with 3
                // items, position 2 skips the lookup of index 3 and keeps its right segment pale.
                if(getDataPosition()<getAllData().size()-1 && getAllData().get(getDataPosition()+1).finish_status==1){
                    tvRightLine.setBackgroundColor(Color.parseColor("#FF7500"));
                }
                // Once the reward is collected, the gold amount is cleared and the icon shown in
                // its place; this only applies to finished items.
                if(item.pick_status==1){
                    tvGold.setText("");
                    ivIcon.setVisibility(View.VISIBLE);
                }
            }else{
                tvGold.setBackgroundResource(R.drawable.bg_feead6_circle);
                tvGold.setTextColor(Color.parseColor("#99292931"));
            }
            // The first node gets no left margin because it has no left segment; every other node
            // is offset by the _margin_25 dimension.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llGold.getLayoutParams();
            if (getDataPosition() == 0) {
                tvLeftLine.setVisibility(View.GONE);
                tvRightLine.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = 0;
            } else if (getDataPosition() == getCount() - 1) {
                tvLeftLine.setVisibility(View.VISIBLE);
                tvRightLine.setVisibility(View.GONE);
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen._margin_25);
            } else {
                tvLeftLine.setVisibility(View.VISIBLE);
                tvRightLine.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen._margin_25);
            }
        }

    }
}
