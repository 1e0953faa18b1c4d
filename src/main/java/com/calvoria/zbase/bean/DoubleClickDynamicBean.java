package com.calvoria.zbase.bean;

//双击item右上角动画显示
public class DoubleClickDynamicBean {
}
