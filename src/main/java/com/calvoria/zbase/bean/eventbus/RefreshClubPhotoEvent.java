package com.calvoria.zbase.bean.eventbus;

//添加或者删除俱乐部相册后刷新相册列表
public class RefreshClubPhotoEvent {
}
