package com.calvoria.zbase.bean.eventbus;

//选择间歇
public class PickInteralEvent {
}
