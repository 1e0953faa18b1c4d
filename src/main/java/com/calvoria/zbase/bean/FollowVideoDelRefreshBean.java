package com.calvoria.zbase.bean;

//删除关注列表中的某个视频时刷新
public class FollowVideoDelRefreshBean {
}
