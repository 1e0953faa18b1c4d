/*
 * Pairs type and ad_type ints with an activity entry and an ad detail.
 */
package com.calvoria.zbase.bean;

public class NewActiveADBanner {
    public int type;
    public int ad_type;
    public ActiveCommonListBean activity_info;
    public ActiveADDetailBean detail;
}
