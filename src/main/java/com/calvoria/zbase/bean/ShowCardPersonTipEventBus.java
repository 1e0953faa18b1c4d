package com.calvoria.zbase.bean;

/**
 * 显示名片页面的 确定名片是人的提示
 */
public class ShowCardPersonTipEventBus {
}
