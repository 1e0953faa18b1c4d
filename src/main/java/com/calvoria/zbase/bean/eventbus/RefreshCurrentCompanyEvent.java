package com.calvoria.zbase.bean.eventbus;

//需要刷新需要当前所在公司
public class RefreshCurrentCompanyEvent {
}
