/*
 * Pairs a list of ranking entries with one separate entry named my.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class YZRYRankResultBean {
    public List<YZRYRankBean> list;
    public YZRYRankBean my;
}
