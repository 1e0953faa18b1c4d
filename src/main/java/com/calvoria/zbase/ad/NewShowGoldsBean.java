/*
 * Reward values read by GMFullAdViewHelper2 to label and fill its dialog after an ad shows.
 */
package com.calvoria.zbase.ad;

public class NewShowGoldsBean {
    public int type;
    public int from;
    public int multiple;
    public int integral;
    public int golds;
    public int totalGolds;
    public int extraGolds;
    public String money;
    public String task_name;
    public int rawMoney;
    public int power;//荣誉分
}
