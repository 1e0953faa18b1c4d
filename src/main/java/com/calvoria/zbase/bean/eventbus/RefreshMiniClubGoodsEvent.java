package com.calvoria.zbase.bean.eventbus;

/**
 * 刷新小程序俱乐部商品
 */
public class RefreshMiniClubGoodsEvent {
}
