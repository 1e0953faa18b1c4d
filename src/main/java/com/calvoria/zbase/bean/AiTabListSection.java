/*
 * Wraps rows for a SectionEntity-based list: the first constructor makes a header row from an
 * AiTabListDataBean, and the second makes an item row from one AITypeListBean.
 */
package com.calvoria.zbase.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AiTabListSection extends SectionEntity<AITypeListBean> {

    public AiTabListDataBean tabListBean;

    public AiTabListSection(boolean isHeader, AiTabListDataBean tabListBean) {
        // The header text is taken from tag_name, so the passed tabListBean must not be null.
        super(isHeader, tabListBean.tag_name);
        this.tabListBean = tabListBean;
    }

    public AiTabListSection(AITypeListBean aiTypeListBean) {
        // Item rows leave tabListBean null.
        super(aiTypeListBean);
    }
}
