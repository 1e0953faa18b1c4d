/*
 * One team entry in a list, with flags for approval state and for whether the current user created
 * it.
 */
package com.calvoria.zbase.bean;

/**
 * 我加入的球队和我创建的球队
 */
public class TeamListBean {

    public String logo;
    /**
     * A new object defaults to 0, which by these codes means rejected, not pending.
     */
    public int status;     // 2：审批中。0-审批不通过，1-通过
    public int id;
    public int is_my;      // 是否是我创建的,1:我, 0:别人
    public String name;    // 球队名称
    public int type;
}
