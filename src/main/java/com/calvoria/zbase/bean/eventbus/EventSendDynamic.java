package com.calvoria.zbase.bean.eventbus;

//启动动态相关页面
public class EventSendDynamic {
}
