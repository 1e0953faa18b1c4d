/*
 * Callbacks through which an organization detail screen receives its loaded data: the detail
 * record, a label list and two separate news lists, with each list handed over whole.
 */
package com.calvoria.rungroup.organization.view;

import com.calvoria.zbase.bean.OrganizationDetailBean;
import com.calvoria.zbase.bean.OrganizationLabelBean;
import com.calvoria.zbase.bean.OrganizationNewsBean;

import java.util.List;

/**
 * 组织详情
 */
public interface IOrganizationDetailView {
    void setOrganizationDetail(OrganizationDetailBean detailBean);

    void setOrganizationLabelList(List<OrganizationLabelBean> labelList);

    void setOrganizationNews1(List<OrganizationNewsBean> newsList);

    void setOrganizationNews2(List<OrganizationNewsBean> newsList);


}
