package com.calvoria.zbase.bean.eventbus;

//连接设备
public class ConnectedBandEvent {
}
