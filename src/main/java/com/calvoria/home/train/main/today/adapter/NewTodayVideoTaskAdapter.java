/*
 * Shows the video tasks as a single-type list, one row per NewTodayTaskListBean. setData picks a
 * look from pick_status, videoCurrent and multi_status. An unclaimed current video shows the open
 * icon, tvMax2, the tip and the arrow, other unclaimed videos show only tvMax1, and claimed videos
 * show the opened icon with every label hidden.
 */
package com.calvoria.home.train.main.today.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.NewTodayTaskListBean;

public class NewTodayVideoTaskAdapter extends RecyclerArrayAdapter<NewTodayTaskListBean> {
    public NewTodayVideoTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewTodayVideoTaskViewHolder(parent);
    }

    public class NewTodayVideoTaskViewHolder extends BaseViewHolder<NewTodayTaskListBean> {

        private TextView tvMax1 = $(R.id.tvMax1);
        private TextView tvMax2 = $(R.id.tvMax2);
        private TextView tvTip = $(R.id.tvTip);
        private ImageView ivPic = $(R.id.ivPic);
        private ImageView ivMulit = $(R.id.ivMulit);
        private ImageView ivTo = $(R.id.ivTo);

        public NewTodayVideoTaskViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_today_video_task);
        }

        @Override
        public void setData(NewTodayTaskListBean dataBean) {
            super.setData(dataBean);

            // Concatenating with "" makes a String. Passing the int straight to setText would make
            // it be taken as a resource id.
            tvMax1.setText(""+dataBean.gold_amount);
            tvMax2.setText(""+dataBean.gold_amount);
            // Every branch sets the image and the visibility of each view it touches, so a
            // recycled row carries no leftover state.
            if(dataBean.pick_status==0){
                //未领取状态
                ivMulit.setVisibility(View.GONE);
                // In this branch the gold figure moves from tvMax1 to tvMax2, and the tip and
                // arrow appear.
                if(dataBean.videoCurrent==1){
                    //当前可以观看的视频
                    ivPic.setImageResource(R.drawable.icon_video_task_toopen);
                    tvMax1.setVisibility(View.GONE);
                    tvMax2.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    ivTo.setVisibility(View.VISIBLE);

                }else{
                    //其他不可以点击的视频
                    ivPic.setImageResource(R.drawable.icon_video_task_unopened);
                    tvMax1.setVisibility(View.VISIBLE);
                    tvMax2.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                    ivTo.setVisibility(View.GONE);
                }
            }else{
                //已领取，为已领取状态
                ivPic.setImageResource(R.drawable.icon_video_task_opened);
                tvMax1.setVisibility(View.GONE);
                tvMax2.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                ivTo.setVisibility(View.GONE);
                // In the claimed branch, multi_status 1 hides ivMulit and any other value
                // shows it.
                if(dataBean.multi_status==1){
                    ivMulit.setVisibility(View.GONE);
                }else{
                    ivMulit.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
