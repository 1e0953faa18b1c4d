/*
 * Wraps a course arrangement entry as a section row, so the section adapter can tell header rows
 * from item rows.
 */
package com.calvoria.home.train.detital.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.calvoria.zbase.bean.CourseDetailBean;

public class CourserArrangeSection extends SectionEntity<CourseDetailBean.ShowArrBean.ListBean> {

    /**
     * Header rows carry only their text.
     */
    public CourserArrangeSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CourserArrangeSection(CourseDetailBean.ShowArrBean.ListBean listBean) {
        super(listBean);
    }
}
