package com.calvoria.zbase.bean.eventbus;

//编辑乱入跑团
public class EventUpdateUnknownGroup {
}
