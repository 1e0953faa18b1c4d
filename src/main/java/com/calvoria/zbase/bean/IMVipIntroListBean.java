package com.calvoria.zbase.bean;

/**
 * Same shape as IMVipIntroExtraBean, except desc takes the place of text.
 */
public class IMVipIntroListBean {

    // 名称
    public String name;

    // 介绍 描述
    public String desc;

    // 图标
    public String img;

    // jump code
    public int jump_code;

    // jump 附属字段
    public String im1;

}
