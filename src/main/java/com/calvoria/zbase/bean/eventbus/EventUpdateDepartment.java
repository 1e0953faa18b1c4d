/*
 * Carries a CompanyDepartmentBean with operate, level and a department id; the three-argument
 * constructor omits id, so it stays 0.
 */
package com.calvoria.zbase.bean.eventbus;

import com.calvoria.zbase.bean.CompanyDepartmentBean;

public class EventUpdateDepartment {
    public CompanyDepartmentBean data;
    public int operate; //1为新增 2为编辑 3为删除
    public int level; //0为公司下
    public int id; //部门id
    public EventUpdateDepartment(CompanyDepartmentBean data, int id,int level,int operate){
        this.data=data;
        this.id=id;
        this.level=level;
        this.operate=operate;
    }
    /**
     * Here id is absent, while in the other constructor id sits between data and level.
     */
    public EventUpdateDepartment(CompanyDepartmentBean data,int level,int operate){
        this.data=data;
        this.level=level;
        this.operate=operate;
    }
}
