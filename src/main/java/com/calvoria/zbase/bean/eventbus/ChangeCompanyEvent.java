package com.calvoria.zbase.bean.eventbus;

//加入企业后刷新
public class ChangeCompanyEvent {
}
