/*
 * Binds one measurement record row. It shows the value followed by the unit, then either a time of
 * day or the date depending on the mode, then a source text and an optional source icon. The mode
 * value 1 selects the time of day.
 */
package com.calvoria.mine.archives.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.main.model.ArchiveTypeBean;
import com.calvoria.zbase.utils.TimeUtils;

import java.text.SimpleDateFormat;

public class ArchivesTypeViewHolder extends BaseViewHolder<ArchiveTypeBean.ListBean> {

    private final TextView mData, mTime,tvSource;
    private String mUnit;
    private int mFrom;
    private final ImageView ivSource;

    public ArchivesTypeViewHolder(ViewGroup parent, String unit, int from) {
        super(parent, R.layout.item_archives_type);
        this.mUnit = unit;
        this.mFrom = from;
        mData = $(R.id.tv_data);
        mTime = $(R.id.tv_time);
        tvSource = $(R.id.tvSource);
        ivSource = $(R.id.ivSource);
    }

    @Override
    public void setData(ArchiveTypeBean.ListBean data) {
        super.setData(data);
        mData.setText(data.getParameter()+mUnit);

        //创建时间以秒为单位,转为毫秒后显示时分
        if (mFrom == 1){
            // Multiplying by 1000L uses long arithmetic, so large second counts do not overflow
            // int. A create_time of 3600 becomes 3,600,000 ms before it is formatted as hours and
            // minutes.
            String dateStr = TimeUtils.millisToString(data.getCreate_time()*1000L,new SimpleDateFormat("HH:mm"));
            mTime.setText(dateStr);
        }else{
            mTime.setText(data.getDate());
        }
        // The source text comes from BodyDataSourceUtils for every code. Only the icon below
        // depends on the branches.
        tvSource.setText(BodyDataSourceUtils.getSourceTxt(data.getSource()));
        // Codes of 1 or less, and code 7, hide the icon. Codes 2 to 6 and 8 each show their own
        // drawable. Any other code leaves the icon as this recycled row last had it.
        if (data.getSource() <= 1){
            ivSource.setVisibility(View.GONE);
        }else if(data.getSource() == 2){
            ivSource.setVisibility(View.VISIBLE);
            ivSource.setImageResource(R.drawable.icon_body_source_apple);
        }else if(data.getSource() == 3){
            ivSource.setVisibility(View.VISIBLE);
            ivSource.setImageResource(R.drawable.icon_body_source_huawei);
        }else if(data.getSource() == 4){
            ivSource.setVisibility(View.VISIBLE);
            ivSource.setImageResource(R.drawable.icon_body_source_honor);
        }else if(data.getSource() == 5){
            ivSource.setVisibility(View.VISIBLE);
            ivSource.setImageResource(R.drawable.icon_body_source_vivo);
        }else if(data.getSource() == 6){
            ivSource.setImageResource(R.drawable.icon_body_source_xiaomi);
            ivSource.setVisibility(View.VISIBLE);
        }else if(data.getSource() == 7){
            ivSource.setVisibility(View.GONE);
        } else if(data.getSource() == 8){
            ivSource.setVisibility(View.VISIBLE);
            ivSource.setImageResource(R.drawable.icon_body_source_willgo_tzc);
        }
    }
}
