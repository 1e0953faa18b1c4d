/*
 * Holds one ad slot entry with its placement fields, an optional activity or goods payload and its
 * detail items, and gives ad entries a natural order for sorting.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ActiveADBean implements Comparable<ActiveADBean> {

    /**
     * id : 1
     * type : 0
     * ad_type : 0
     * insert_sort : 1
     * show_type : 1
     * show_type_str : 瀑布流广告
     * sort : 1
     * square_img :
     */

    public int id;

    public boolean alreadyAdd;

    public int type;
    public int ad_type;
    public int insert_sort;
    public int show_type;
    public int channel_type;//频道id 0全部 -1会员  大于1其他
    public String show_type_str;
    public int sort;
    public String square_img;
    public ActiveCommonListBean activity_info;
    public NewGoodsBean goods_info;

    public List<ActiveADDetailBean> detail;

    /**
     * Orders by insert_sort first and uses sort only to break ties; for example, insert_sort 2 and
     * sort 5 against 2 and 3 gives 5 - 3 = 2, so the other entry sorts first.
     */
    @Override
    public int compareTo(ActiveADBean other) {
        int i = this.insert_sort - other.insert_sort;
        int j = this.sort - other.sort;
        return i == 0 ? j : i;
    }
}
