/*
 * Groups a name with a list of CompanyActiveExampleThemeBean entries; the list starts null.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class CompanyActiveExampleThemeResultBean {
    public String name;
    public List<CompanyActiveExampleThemeBean> list;
}
