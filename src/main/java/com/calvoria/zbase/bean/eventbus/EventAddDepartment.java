/*
 * Carries level, operate, name and id for a department change; every field is set by its one
 * four-argument constructor.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventAddDepartment {
    public int level; //0为公司下
    public int operate; //1为新增 2为编辑
    public String name;
    public int id;

    public EventAddDepartment(int level, int operate,String name,int id) {
        this.level = level;
        this.operate = operate;
        this.name=name;
        this.id=id;
    }
}
