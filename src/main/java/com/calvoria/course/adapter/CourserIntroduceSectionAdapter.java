/*
 * Renders a sectioned introduction list in which header entries and ordinary entries share one
 * text view id. Headers show their header field and items show their t value.
 */
package com.calvoria.course.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvoria.course.bean.CourserIntroduceSection;
import com.calvoria.find.R;

import java.util.List;

public class CourserIntroduceSectionAdapter extends BaseSectionQuickAdapter<CourserIntroduceSection, BaseViewHolder> {

    /**
     * Both the item layout and the section-head layout must contain a tv_content view, since both
     * bind methods target that id.
     */
    public CourserIntroduceSectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CourserIntroduceSection item) {
        helper.setText(R.id.tv_content, item.t);
    }

    @Override
    public void convertHead(BaseViewHolder holder, CourserIntroduceSection section) {
        holder.setText(R.id.tv_content, section.header);
    }
}
