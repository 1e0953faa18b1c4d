/*
 * An org ranking result: the user's own row in my, plus the ranked list.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class OrgRankResultBean {
    public OrgRankBean my;
    public List<OrgRankBean> list;
}
