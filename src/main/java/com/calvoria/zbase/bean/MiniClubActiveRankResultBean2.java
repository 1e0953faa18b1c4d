/*
 * Same my-plus-list shape as MiniClubActiveRankResultBean, but built on ClubActiveRankBean
 * entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MiniClubActiveRankResultBean2 {

    public ClubActiveRankBean my;
    public List<ClubActiveRankBean> list;

}
