/*
 * One page of the company honor ranking: a total count, the ranked rows, and the viewer's own row
 * in my.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

public class RungroupHonorCompanyBean {
    public int total;
    public List<RungroupHonorCompanyList> list;
    public RungroupHonorCompanyList my;
}
