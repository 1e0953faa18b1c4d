/*
 * Org unit lists for levels one to three, with the user's own id at each level.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class OrgListResultBean {
    public List<OrgListBean> one;
    public List<OrgListBean> two;
    public List<OrgListBean> three;

    public int my_one;//我自己的一级id
    public int my_two;
    public int my_three;
}
