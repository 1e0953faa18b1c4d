package com.calvoria.zbase.bean.eventbus;

//出现红包时调用
public class AwardOpenEvent {
}
