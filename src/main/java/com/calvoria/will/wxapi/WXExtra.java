/*
 * Target of JSON parsing for the mini-program reply, holding a union id and a step value.
 */
package com.calvoria.will.wxapi;

public class WXExtra {
    public String unionid;
    public int step;
}
