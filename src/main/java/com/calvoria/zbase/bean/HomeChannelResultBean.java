/*
 * Splits channels into two lists, my and other, of HomeChannelListBean.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class HomeChannelResultBean {
    public List<HomeChannelListBean> my;
    public List<HomeChannelListBean> other;
}
