/*
 * Bundles the three discount values that MiniClubFansBean also carries as flat fields.
 */
package com.calvoria.zbase.bean;

public class MiniClubFansDiscountBean {
    public String discount;
    public int discount_remain;
    public int is_discount;

    /**
     * Arguments come in the order is_discount, discount, discount_remain, which is not the
     * declaration order.
     */
    public MiniClubFansDiscountBean(int is_discount, String discount, int discount_remain) {
        this.is_discount = is_discount;
        this.discount = discount;
        this.discount_remain = discount_remain;
    }
}
