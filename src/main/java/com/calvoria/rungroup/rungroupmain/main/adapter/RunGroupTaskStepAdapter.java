/*
 * Draws a horizontal track of step targets, where each node shows its step count and gold reward
 * and is joined to its neighbours by line segments. A node's look depends on its own completion
 * and receipt flags. Its right segment also depends on whether the next item is complete, so
 * binding reads neighbouring data through the adapter's list. Position decides which segments show
 * and how large the node's left margin is.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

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
import com.calvoria.find.R;
import com.calvoria.zbase.bean.NewRunGroupTaskList;

public class RunGroupTaskStepAdapter extends RecyclerArrayAdapter<NewRunGroupTaskList> {

    public RunGroupTaskStepAdapter(Context context) {
        super(context);
    }
    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepHolder(parent);
    }

    public class StepHolder extends BaseViewHolder<NewRunGroupTaskList> {
        
        private TextView tvLeftLine,tvRightLine,tvGold,tvStep;
        private LinearLayout llGold;
        private ImageView ivIcon;
        
        public StepHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_rungroup_step_task);
            tvLeftLine =$(R.id.tvLeftLine);
            tvRightLine =$(R.id.tvRightLine);
            tvGold = $(R.id.tvGold);
            tvStep = $(R.id.tvStep);
            llGold = $(R.id.llGold);
            ivIcon = $(R.id.ivIcon);
        }

        @Override
        public void setData(NewRunGroupTaskList data) {
            super.setData(data);

            tvStep.setText(data.target + "步");
            tvGold.setText("+" + data.goldMax);

            // The row is reset to the incomplete look first because recycled holders may still
            // carry a previous item's colors and icon.
            tvLeftLine.setBackgroundColor(Color.parseColor("#ABA6FF"));
            tvRightLine.setBackgroundColor(Color.parseColor("#ABA6FF"));
            ivIcon.setVisibility(View.GONE);
            if (data.is_compelete == 1) {
                tvGold.setBackgroundResource(R.drawable.bg_rungrop_step_circle_p);
                tvLeftLine.setBackgroundColor(Color.parseColor("#FFA02D"));
                // The right segment is highlighted only when this node and the next are both
                // complete. For flags [1, 1, 0], node 0 gets a highlighted right segment and node
                // 1 keeps the default one. The last node has no next item to check.
                if (getDataPosition() < RunGroupTaskStepAdapter.this.getAllData().size() - 1){
                    if ( RunGroupTaskStepAdapter.this.getAllData().get(getDataPosition() + 1).is_compelete == 1){
                        tvRightLine.setBackgroundColor(Color.parseColor("#FFA02D"));
                    }
                }
                //领取金币
                if (data.is_receive == 1) {
                    // Once the reward is taken, the amount text is cleared and the icon takes its
                    // place.
                    tvGold.setText("");
                    ivIcon.setVisibility(View.VISIBLE);
                }
            }else {
                tvGold.setBackgroundResource(R.drawable.bg_rungrop_step_circle_n);
            }
            ConstraintLayout.LayoutParams tempLL = (ConstraintLayout.LayoutParams) llGold.getLayoutParams();
            //设置线的
            if (getDataPosition() == 0){
                tvLeftLine.setVisibility(View.GONE);
                tvRightLine.setVisibility(View.VISIBLE);
                tempLL.leftMargin=0;
            } else if (getDataPosition() == RunGroupTaskStepAdapter.this.getCount()-1){
                tvLeftLine.setVisibility(View.VISIBLE);
                tvRightLine.setVisibility(View.GONE);
                tempLL.leftMargin=getContext().getResources().getDimensionPixelSize(R.dimen._margin_25);
            }else {
                tvLeftLine.setVisibility(View.VISIBLE);
                tvRightLine.setVisibility(View.VISIBLE);
                tempLL.leftMargin=getContext().getResources().getDimensionPixelSize(R.dimen._margin_25);
            }
        }
    }
}
