package com.calvoria.zbase.bean.eventbus;

//刷新圆迪跑跑步路线
public class RefreshYuanDiPaoPathEvent {
}
