/*
 * Shows a course's arrangement as header rows and item rows, collapsed to the first limitCount
 * rows until toggleExpand(true) lets the full list through. The getItemCount override does the
 * clipping, because rows past the returned count are never bound; toggleExpand refreshes the list
 * so the new count takes effect.
 */
package com.calvoria.home.train.detital.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.train.detital.bean.CourserArrangeSection;
import com.calvoria.zbase.bean.CourseDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CourserArrangeSectionAdapter extends BaseSectionQuickAdapter<CourserArrangeSection, BaseViewHolder> {
    private ArrayList<CourserArrangeSection> mList;
    private boolean bToggle = false;
    private int limitCount = 5;

    public CourserArrangeSectionAdapter(int layoutResId, int sectionHeadResId, List data, int limitCount) {
        super(layoutResId, sectionHeadResId, data);

        // The cast requires the caller's list to be an ArrayList; any other List type throws
        // ClassCastException here.
        mList = (ArrayList<CourserArrangeSection>) data;
        this.limitCount = limitCount;
    }

    @Override
    public int getItemCount() {
        super.getItemCount();

        // With limitCount 5, a list of 3 rows returns the full count, and a list of 8 rows returns
        // 5 while collapsed and the full count once expanded.
        if (mList.size() <= limitCount) {
            return super.getItemCount();
        }
        if (bToggle) {
            return super.getItemCount();
        }

        return limitCount;
    }

    public void toggleExpand(boolean isExpand) {
        bToggle = isExpand;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, CourserArrangeSection item) {
        CourseDetailBean.ShowArrBean.ListBean listBean = item.t;
        helper.setText(R.id.tv_name, listBean.name);
        helper.setText(R.id.tv_time, listBean.time + "分钟");
    }

    @Override
    public void convertHead(BaseViewHolder helper, CourserArrangeSection item) {
        helper.setText(R.id.tv_header, item.header);
    }

}
