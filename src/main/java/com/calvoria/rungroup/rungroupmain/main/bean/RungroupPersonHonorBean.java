/*
 * One page of the personal honor ranking: the viewer's row, the total, the ranked rows, an admin
 * flag and a real-name switch.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

public class RungroupPersonHonorBean {
    public RungroupPersonHonorList my;
    public int total;
    public List<RungroupPersonHonorList> list;
    public int is_admin;
    public int realname_switch;// 是否填写过真实姓名
}
