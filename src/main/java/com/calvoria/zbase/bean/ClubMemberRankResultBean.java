/*
 * Pairs the viewer's own rank row, my, with the full list of rank rows.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubMemberRankResultBean {

    public ClubMemberRankBean my;
    public List<ClubMemberRankBean> list;

}
