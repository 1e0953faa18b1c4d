/*
 * Holds the object part of a home module: display settings, goods info, a detail list of
 * ActiveADDetailBean and card limits, plus adBean and activity_info.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class HomeModuleObjBean {
    public String url;
    public int show_type;
    public String shop_mall_id;
    public String shop_label_id;
    public int id;
    public int is_hide_title;
    public NewGoodsBean goods_info;
    public List<ActiveADDetailBean> detail;
    public int is_limit;//是否有卡片限制
    public String jump_shop_url;
    /**
     * Read together with is_limit. Nothing here applies it to detail.
     */
    public int limit;//限制卡片条数
    public int list_type;//1消耗卡路里,2累计卡路里
    public int channel_id;//此页面携带的channel_id

    public int ad_type;//1跳转 2小程序 3视频
    public String show_type_str;


    //自定义字段
    public ActiveADBean adBean;
    public ActiveCommonListBean activity_info;
}
