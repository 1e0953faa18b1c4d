/*
 * Draws one filter tag as a chip whose text color and background follow its selected flag.
 */
package com.calvoria.course.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.course.bean.CourseFilterBean;
import com.calvoria.find.R;

public class CourseFilterViewHolder extends BaseViewHolder<CourseFilterBean.TagListBean> {
    private TextView value;

    public CourseFilterViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_course_filter);
        value = $(R.id.value);
    }

    @Override
    public void setData(CourseFilterBean.TagListBean data) {
        super.setData(data);
        // Both branches set the color and the background, so a recycled chip never keeps the look
        // of its previous tag. The selected flag is changed elsewhere, and the chip only reflects
        // it on the next redraw.
        if (data.selected) {
            value.setTextColor(Color.parseColor("#F6F6F6"));
            value.setBackgroundResource(R.drawable.bg_all_course_filter_selected);
        } else {
            value.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_656573));
            value.setBackgroundResource(R.drawable.bg_all_course_filter_normal);
        }
        value.setText(data.name);
    }
}
