/*
 * Pairs a user_id with a float balance; float precision applies, so amounts are not exact
 * decimals.
 */
package com.calvoria.zbase.bean.eventbus;

/**
 * 刷新余额
 */
public class CardChangeBalanceEvent {
    public int user_id;
    public float balance;
    public CardChangeBalanceEvent(int user_id, float balance){
        this.user_id=user_id;
        this.balance=balance;
    }
}
