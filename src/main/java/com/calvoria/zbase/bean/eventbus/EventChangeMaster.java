package com.calvoria.zbase.bean.eventbus;

//转让群主
public class EventChangeMaster {
}
