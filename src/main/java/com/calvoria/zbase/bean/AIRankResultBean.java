/*
 * Pairs a list of AIRankBean entries with a separate my entry.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class AIRankResultBean {
    public List<AIRankBean> list;
    public AIRankBean my;
}
