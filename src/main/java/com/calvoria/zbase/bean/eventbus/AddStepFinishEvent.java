package com.calvoria.zbase.bean.eventbus;

//上传完步数后刷新数据
public class AddStepFinishEvent {
}
