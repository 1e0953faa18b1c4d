/*
 * SectionEntity over String. The boolean constructor builds a header row with its text, and the
 * single-argument one builds an item row.
 */
package com.calvoria.course.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CourserIntroduceSection extends SectionEntity<String> {


    public CourserIntroduceSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CourserIntroduceSection(String t) {
        super(t);
    }



}
