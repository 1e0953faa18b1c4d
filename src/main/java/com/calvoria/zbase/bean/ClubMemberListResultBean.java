/*
 * Wraps an int count together with a list of member rows.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubMemberListResultBean {

    /**
     * count : 2
     * list : [{"id":5225,"username":" "},{"id":29,"username":""}]
     */

    public int count;
    public List<ClubMemberListBean> list;


}
