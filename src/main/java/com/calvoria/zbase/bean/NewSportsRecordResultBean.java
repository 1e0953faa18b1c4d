/*
 * One page of sports records; next_page holds the page to request next.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class NewSportsRecordResultBean {


    /**
     * next_page : 2
     */

    public int next_page;
    public List<SportsRecordBean> list;
}
