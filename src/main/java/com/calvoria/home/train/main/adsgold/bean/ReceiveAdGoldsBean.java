/*
 * Plain data holder for the reply the server sends when a gold reward is claimed.
 */
package com.calvoria.home.train.main.adsgold.bean;

public class ReceiveAdGoldsBean {
    public int gold_num;
    public int type;
    public String money_num;
    public int num;
}
