package com.calvoria.zbase.widget.webview.bean;

public class ToAIDetailBean {
    public int id;//速度赛用到的id (记录嘉年华的id)
    public int type;//本次运动(记录嘉年华运动的类型) （1登山，2骑车，3跑步）
    public int times;//次数（嘉年华运动的次数）
    public int num;//播放的数据  登山和骑车：速度；跑步：配速)
    public int borderId;//道路颜色的id  (骑车特有)
    public int elementId;//道路纹理的id  (骑车特有)
}
