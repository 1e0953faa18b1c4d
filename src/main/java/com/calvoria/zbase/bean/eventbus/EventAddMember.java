package com.calvoria.zbase.bean.eventbus;

//新增成员
public class EventAddMember {
}
