package com.calvoria.zbase.bean.eventbus;

//编辑跑团
public class EventEditUnknownGroup {
}
