package com.calvoria.zbase.bean.eventbus;

//进入详情内添加后刷新详情数据
public class RefreshLocalRecordsEvent {
}
