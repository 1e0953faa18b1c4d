package com.calvoria.zbase.bean.eventbus;

//新增训练习惯成功
public class EventAddTrainHabit {
}
