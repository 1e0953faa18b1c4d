package com.calvoria.zbase.bean.eventbus;

//切换运动tab
public class SelectSportTabEvent {
}
