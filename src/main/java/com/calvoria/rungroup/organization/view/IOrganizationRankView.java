/*
 * Callbacks through which a ranking screen receives data: a rank result, a further page of
 * organization entries, and an organization list result.
 */
package com.calvoria.rungroup.organization.view;

import com.calvoria.zbase.bean.OrgListBean;
import com.calvoria.zbase.bean.OrgListResultBean;
import com.calvoria.zbase.bean.OrgRankResultBean;

import java.util.List;

/**
 * 组织排行
 */
public interface IOrganizationRankView {
    void setRankList(OrgRankResultBean bean);
    void setNextList(List<OrgListBean> listBeanX);

    void setOrgList(OrgListResultBean bean);
}
