/*
 * Binds one assessment row. It shows the name and a weekly completion line, and passes the packet
 * flag, packet day count, completed times and standard times to an ExaminationProgress widget.
 */
package com.calvoria.zbase.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MyDistanceKaoheBean;
import com.calvoria.zbase.widget.ExaminationProgress.ExaminationProgress;

public class MyDistanceKaoheViewHolder extends BaseViewHolder<MyDistanceKaoheBean> {
    private TextView name = $(R.id.name);
    private TextView desc = $(R.id.desc);

    private ExaminationProgress eprogress = $(R.id.eprogress);

    public MyDistanceKaoheViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_distance_kaohe);
    }
    @Override
    public void setData(MyDistanceKaoheBean data) {
        super.setData(data);
        name.setText(data.assessment_name);
        int times  = data.times;
        int standard_times = data.standard_times;
        // A positive standard_times adds a met or not-met suffix. For example, times 3 with
        // standard 3 reads as met and times 2 reads as not met. A standard of 0 or less shows only
        // the completed count over send_packet_time.
        if(standard_times>0){
            if(times>=standard_times){
                desc.setText("本周完成"+times+"/"+data.send_packet_time+"天 (已达标)");
            }else{
                desc.setText("本周完成"+times+"/"+data.send_packet_time+"天 (未达标)");
            }
        }else{
            desc.setText("本周完成"+times+"/"+data.send_packet_time+"天");
        }

        eprogress.initData(data.is_send_packet, data.send_packet_time, times, standard_times);

    }
}
