/*
 * Pairs a page of club entries with an int count.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubListResultBean {

    public List<ClubListBean> list;
    public int count;
}
