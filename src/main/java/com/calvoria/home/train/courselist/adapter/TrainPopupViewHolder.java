/*
 * Renders one selectable tag in a filter group and takes its look from the TagInfo.isSelected
 * flag. Selected tags get a light text color and the selected background, and the others get the
 * normal color state list and background. A click flips the flag and reports it with the tag id,
 * position and name.
 */
package com.calvoria.home.train.courselist.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.train.courselist.bean.CourseTagDetail;
import com.calvoria.home.train.courselist.listener.OnTrainClickListener;

public class TrainPopupViewHolder extends BaseViewHolder<CourseTagDetail.TagInfo> {

    public TextView mTvTrainName;
    public OnTrainClickListener onTrainClickListener;

    public TrainPopupViewHolder(ViewGroup parent,OnTrainClickListener onTrainClickListener) {
        super(parent, R.layout.item_train_popup);
        this.onTrainClickListener=onTrainClickListener;
        mTvTrainName = $(R.id.tv_train_name);
    }

    @Override
    public void setData(final CourseTagDetail.TagInfo data) {
        super.setData(data);
        mTvTrainName.setText(data.tag_name);
        // Keeping the view's selected state in step with the bean lets the click handler read the
        // current state from the view.
        mTvTrainName.setSelected(data.isSelected);
        if (data.isSelected){
            mTvTrainName.setTextColor(Color.parseColor("#F6F6F6"));
            mTvTrainName.setBackgroundResource(R.drawable.bg_all_course_filter_selected);

        }else {
            mTvTrainName.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_656573));
            mTvTrainName.setBackgroundResource(R.drawable.bg_all_course_filter_normal);

        }
        mTvTrainName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected=!mTvTrainName.isSelected();
                // The listener runs before the flag is written; because notifyDataSetChanged only
                // schedules a rebind, the new flag is in place by the time setData redraws this
                // row.
                onTrainClickListener.trainClick(selected,data.tag_id,getAdapterPosition(),data.tag_name);
                data.isSelected=selected;
            }
        });
    }
}
