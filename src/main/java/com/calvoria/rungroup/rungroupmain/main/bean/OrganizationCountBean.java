/*
 * Holds an organization count and implements the shared BaseBean interface.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import com.calvoria.zbase.base.BaseBean;

public class OrganizationCountBean implements BaseBean {
    public int organization_count;
}
