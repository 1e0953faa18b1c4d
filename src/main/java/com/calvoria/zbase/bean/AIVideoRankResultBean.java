/*
 * Pairs a list of AIVideoRankBean entries with a separate my entry.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class AIVideoRankResultBean {
    public AIVideoRankBean my;
    public List<AIVideoRankBean> list;
}
