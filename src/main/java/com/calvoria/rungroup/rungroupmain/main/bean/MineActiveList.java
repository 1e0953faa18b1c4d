/*
 * Display record for one of the user's activities, built in a single step by a constructor that
 * stores all eight values as given.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

public class MineActiveList {
    public String title;
    public String logo;
    public String companyName;
    public String jumpUrl;

    public String bgColor;
    public int companyId;
    public int type;// 自已拓展
    public List<CompanyIdsBean> company_ids;// 多个公司id

    /**
     * The company_ids list is stored by reference, not copied, so later changes to the caller's
     * list show up here too.
     */
    public MineActiveList(String title, String logo, String companyName, String jumpUrl, String bgColor, int companyId, int type, List<CompanyIdsBean> company_ids) {
        this.title = title;
        this.logo = logo;
        this.companyName = companyName;
        this.jumpUrl = jumpUrl;
        this.bgColor = bgColor;
        this.companyId = companyId;
        this.type = type;
        this.company_ids = company_ids;
    }
}
