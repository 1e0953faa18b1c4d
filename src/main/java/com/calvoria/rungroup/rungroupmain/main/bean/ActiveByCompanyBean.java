/*
 * Groups one company's header info with the list of its activities.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

public class ActiveByCompanyBean {
    public ActiveCompanyBean company_info;
    public List<MyActivityBean> activity_list;
}
