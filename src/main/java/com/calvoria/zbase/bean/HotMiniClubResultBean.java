/*
 * A count paired with a list of HotMiniClubListBean rows.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class HotMiniClubResultBean {


    public int count;
    public List<HotMiniClubListBean> list;


}
