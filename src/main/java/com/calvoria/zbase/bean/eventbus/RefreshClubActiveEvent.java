package com.calvoria.zbase.bean.eventbus;

//刷新俱乐部活动
public class RefreshClubActiveEvent {
}
