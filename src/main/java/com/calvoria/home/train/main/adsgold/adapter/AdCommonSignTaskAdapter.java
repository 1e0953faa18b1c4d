/*
 * Lists sign-in tasks. Each row shows the required day count, a progress bar of the days done, and
 * a claim state with its reward amount.
 */
package com.calvoria.home.train.main.adsgold.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.train.main.adsgold.bean.TaskListBean;

public class AdCommonSignTaskAdapter extends RecyclerArrayAdapter<TaskListBean> {

    public AdCommonSignTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<TaskListBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type serves every row, since viewType is ignored.
        ADCommonSignListHolder ADCommonSignListHolder = new ADCommonSignListHolder(parent);//这里不是前面的baseviewholder
        return ADCommonSignListHolder;
    }

    /**
     * Binds one TaskListBean; the view references are looked up once for each inflated row.
     */
    public static class ADCommonSignListHolder extends BaseViewHolder<TaskListBean> {
        private final TextView title;
        private final TextView tvState;
        private final TextView tvCurrentDay;
        private final TextView ivTotalDay;
        private final ProgressBar progress;
        private final TextView tvSpecialNum;
        private final TextView hint;


        public ADCommonSignListHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_ad_common_singtask_layout);
            title = $(R.id.title);
            tvState = $(R.id.tvState);
            tvCurrentDay = $(R.id.tvCurrentDay);
            ivTotalDay = $(R.id.ivTotalDay);
            progress = $(R.id.progress);
            tvSpecialNum = $(R.id.tvSpecialNum);
            hint = $(R.id.hint);

        }

        @Override
        public void setData(TaskListBean item) {
            super.setData(item);
            // days appears as bare text in the title and as "第N天" (day N) in ivTotalDay.
            title.setText(item.days + "");
            ivTotalDay.setText("第" + item.days + "天");
            // The bar spans days and fills to count, so days 7 with count 3 shows three of seven.
            progress.setMax(item.days);
            progress.setProgress(item.count);
            // 状态：1=领取；2=待领取；其他=已领取
            if (item.is_receive == 1) {
                // Both unclaimed states show special_num with the hint "最高可获得" (up to), and only
                // state 1 gets the red color.
                tvState.setText("领取");
                tvState.setTextColor(Color.parseColor("#FE0202"));
                tvSpecialNum.setText(item.special_num + "");
                hint.setText("最高可获得");
            } else if (item.is_receive == 2) {
                tvState.setText("待领取");
                tvState.setTextColor(Color.parseColor("#CA9D76"));
                tvSpecialNum.setText(item.special_num + "");
                hint.setText("最高可获得");
            } else {
                // Claimed rows switch to reward_num with the hint "获得" (obtained). Every branch
                // sets the same four views, so a recycled row never keeps text or color from its
                // previous task.
                tvState.setText("已领取");
                tvState.setTextColor(Color.parseColor("#CA9D76"));
                tvSpecialNum.setText(item.reward_num + "");
                hint.setText("获得");
            }
        }
    }
}
