package com.calvoria.zbase.bean.eventbus;

//从主题列表回退后刷新数据
public class OpenStepThemeEvent {
}
