/*
 * Wraps either a company header or a single activity as one row of a section list. Header rows
 * need a non-null bean, because its company_name becomes the header text. Item rows leave
 * companyBean null.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ActiveCompanySection extends SectionEntity<MyActivityBean> {

    public ActiveCompanyBean companyBean;

    public ActiveCompanySection(boolean isHeader, ActiveCompanyBean bean) {
        super(isHeader, bean.company_name);
        companyBean = bean;
    }

    public ActiveCompanySection(MyActivityBean myActivityBean) {
        super(myActivityBean);
    }
}
