/*
 * Carries a single int id supplied at construction.
 */
package com.calvoria.zbase.bean.eventbus;

//购买证书卡成功后
public class RefreshShopGoodsEvent {
    public int id;

    public RefreshShopGoodsEvent(int id) {
        this.id = id;
    }
}
