package com.calvoria.zbase.bean;

/**
 * Goods item. Both prices are strings, e.g. "0.01" in the sample, so parse them before doing
 * arithmetic.
 */
public class NewGoodsBean {

    /**
     * goods_id : 1
     * shop_mall_id : 57
     * sku_name : 随机颜色
     * goods_name : 拉卡拉纯净水 330ml*1瓶
     * convert_price : 0.01
     * goods_proposal_price : 0.01
     * type : 1
     * video_url :
     * is_dis : 0
     * special_str :
     * integral : 0
     */

    public int goods_id;
    public int shop_mall_id;
    public String sku_name;
    public String goods_name;
    public String convert_price;
    public String goods_proposal_price;
    public String small_pic_url;
    public String url;
    public int type;
    public String video_url;
    public int is_dis;
    public String special_str;
    public int integral;

    public String jump_url;//跳转连接

    public boolean needPlayVideo;//需要播放视频
}
