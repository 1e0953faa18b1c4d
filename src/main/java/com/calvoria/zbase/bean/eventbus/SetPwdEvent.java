package com.calvoria.zbase.bean.eventbus;

//设置密码后
public class SetPwdEvent {
}
