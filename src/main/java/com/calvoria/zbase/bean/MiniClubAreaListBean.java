/*
 * Recursive area node: cid, title and pid strings plus a child list of the same type, so areas can
 * nest to any depth.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MiniClubAreaListBean {

    public String cid;
    public String title;
    public String pid;
    public List<MiniClubAreaListBean> child;

}
