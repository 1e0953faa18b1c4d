/*
 * Result of collecting points, with the reward value, a count and a link.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class RunGroupReceiveIntegralBean {
    public int reward;    //本次获得积分（更新后的积分总数）
    public int count;
    public String link;
}
