/*
 * Holds the banner entries and the per-company activity groups for one listing response.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

public class ActiveByCompanyData {
    public List<HotActiveBean> banner_list;
    public List<ActiveByCompanyBean> company_list;
}
