/*
 * Pairs an int named shenqing with a list of club member entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubApplyListResultBean {

    public int shenqing;
    public List<ClubMemberListBean> list;

}
