/*
 * Pairs a single rank entry named my with a list of MiniClubActiveRankBean entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MiniClubActiveRankResultBean {

    public MiniClubActiveRankBean my;
    public List<MiniClubActiveRankBean> list;

}
