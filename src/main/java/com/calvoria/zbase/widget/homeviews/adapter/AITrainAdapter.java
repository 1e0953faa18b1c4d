/*
 * Lists AI training types; each row shows an icon, a title, and one line with today's and
 * cumulative figures. setData picks the figures and unit by module_type. Time-based types show
 * their work times divided by 60. Type 22 shows distances, and types 28, 29, 30 and 41 show
 * counts. Every other type falls back to the number fields.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.utils.GlideUtils;

public class AITrainAdapter extends RecyclerArrayAdapter<AITypeListBean> {

    public AITrainAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AITrainViewHolder(parent);
    }

    public class AITrainViewHolder extends BaseViewHolder<AITypeListBean> {
        private ImageView iconType;
        private TextView name;
        private TextView trainDuration;

        public AITrainViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_ai_train);
            iconType = $(R.id.iconType);
            name = $(R.id.name);
            trainDuration = $(R.id.trainDuration);
        }

        @Override
        public void setData(AITypeListBean data) {
            super.setData(data);
            // The logo is loaded with a corner radius of 8.
            GlideUtils.loadRoundImageView(getContext(),iconType,data.logo,8);
            name.setText(data.title);
            // This branch is tested first, so isAiVideo sends an item to the time-based line
            // whatever its module_type is.
            if(data.module_type==5||data.module_type==38||data.module_type==6||data.module_type==14||
                    data.module_type==16||data.module_type==20||data.isAiVideo||data.module_type==23){
                trainDuration.setText("今日"+data.today_work_time/60+"分钟•累计"+data.total_work_time/60+"分钟");
            }else if(data.module_type==22){
                trainDuration.setText("今日"+data.today_distance+"米•累计"+data.total_distance+"米");
            }else if(data.module_type==28||data.module_type==29||data.module_type==30||data.module_type==41){
                // The cumulative figure shown is total_count minus one; for example, total_count 5
                // is shown as 4.
                trainDuration.setText("今日"+data.today_count+"次•累计"+(data.total_count-1)+"次");
            }else {
                trainDuration.setText("今日"+data.today_number+"个•累计"+data.total_number+"个");
            }
        }
    }
}
