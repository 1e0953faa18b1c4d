package com.calvoria.zbase.bean.eventbus;

//24小时未上传数据后进行重新连接
public class ReConnectBandEvent {
}
