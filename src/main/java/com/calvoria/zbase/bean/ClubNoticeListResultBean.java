/*
 * Wraps an int count together with a list of notice entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubNoticeListResultBean {

    /**
     * list : [{"club_id":379,"username":"","user_id":0,"content":"今天有开会吗","created":"1553151868","id":9}]
     * count : 4
     */

    public int count;
    /**
     * Each element is a ClubNoticeListBean, as in the sample above.
     */
    public List<ClubNoticeListBean> list;

}
