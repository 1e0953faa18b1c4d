package com.calvoria.zbase.bean.eventbus;

//动态/首页调用-获取跑团数量接口
public class RunGroupStateEvent {
}
