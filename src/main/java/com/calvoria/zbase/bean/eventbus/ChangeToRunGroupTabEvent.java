package com.calvoria.zbase.bean.eventbus;

//转到跑团tab
public class ChangeToRunGroupTabEvent {
}
