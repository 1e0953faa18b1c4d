/*
 * Holds two lists of ranking entries, named list and my.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class YZRYWorkResultBean {
    public List<YZRYRankBean> list;
    public List<YZRYRankBean> my;
}
