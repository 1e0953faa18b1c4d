/*
 * Department record whose child list nests further records, forming a tree alongside the parent
 * ids and level.
 */
package com.calvoria.rungroup.apply.bean;

import java.util.List;

public class DepartmentBean {

    public String id;
    public String name;
    public String parent_id;
    public String parent_name;
    public int level;
    public List<DepartmentBean> child;

}
