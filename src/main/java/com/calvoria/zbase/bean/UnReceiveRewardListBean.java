/*
 * Groups a title and an activity id with a list of UnReceiveRewardBean entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

/**
 * 未领取奖励ListBean
 */
public class UnReceiveRewardListBean {
    public String title;
    public int activity_id;
    public List<UnReceiveRewardBean> list;
}
