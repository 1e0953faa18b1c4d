/*
 * Holds two lists of AiYuanDiPaoTypeListBean, one under time and one under distance.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class AiYuanDiPaoTypeBean {

    public List<AiYuanDiPaoTypeListBean> time;
    public List<AiYuanDiPaoTypeListBean> distance;

}
