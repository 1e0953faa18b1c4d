/*
 * Holds a source string plus gold, money and related integer counts, with no behavior.
 */
package com.calvoria.zbase.widget.webview.bean;

public class H5GoldInfo {

    public String source;
    /**
     * gold : 10
     * type : 2
     */
    public String gold_money;
    public int gold;
    public int money;
    public int multiple;
    public int type;
    public int integral;
    public int totalGold;
}
