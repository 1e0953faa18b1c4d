package com.calvoria.zbase.bean;

import java.util.List;

/**
 * Shop theme block. end_time and now_time are plain ints. label holds a list while label_id is a
 * single int.
 */
public class NewShopThemeBean {

    /**
     * id : 54
     * title : 女神节优选
     * subtitle : 3.6号女神节优选
     * type : 1
     * link : http://www.baidu.com
     * sort : 1
     * status : 1
     * shop_mall_id : 57
     * label : [{"title":"女神专享","label_id":2}]
     * end_time : 1578812399
     * now_time : 1578404965
     */

    public int id;
    public String title;
    public String subtitle;
    public int type;
    public String link;
    public GoodsEnty goods;
    public int sort;
    public int status;
    public int shop_mall_id;
    public String logo;
    public String banner;
    public int end_time;
    public int now_time;
    public String created_at;
    public List<LabelEntyXX> label;
    public int label_id;

}
