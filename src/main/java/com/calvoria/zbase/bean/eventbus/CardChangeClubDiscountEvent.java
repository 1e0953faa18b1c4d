/*
 * Bundles four discount values for one user_id, all set by its single constructor; discount is
 * kept as a String and is not parsed into a number.
 */
package com.calvoria.zbase.bean.eventbus;

/**
 * 刷新折扣
 */
public class CardChangeClubDiscountEvent {
    public int user_id;
    public int is_discount;
    public String discount;
    public int discount_remain;
    public CardChangeClubDiscountEvent(int user_id, int is_discount, String discount,int discount_remain){
        this.user_id=user_id;
        this.is_discount=is_discount;
        this.discount=discount;
        this.discount_remain=discount_remain;
    }
}
