/*
 * Each instance is either a section header carrying a title and an id, or one course row for the
 * sectioned adapter.
 */
package com.calvoria.find.train.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FindTrainSection extends SectionEntity<FindTrainBean.ListBean> {

    public int id;

    public FindTrainSection(boolean isHeader, String header, int id) {
        super(isHeader, header);
        this.id = id;
    }

    /**
     * Course rows leave id at its default of 0.
     */
    public FindTrainSection(FindTrainBean.ListBean listBean) {
        super(listBean);
    }
}
