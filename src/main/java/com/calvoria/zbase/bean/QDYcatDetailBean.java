/*
 * Maps each group key to a list of field entries, and each entry carries the session strings that
 * can be booked on it.
 */
package com.calvoria.zbase.bean;

import java.util.List;
import java.util.Map;

public class QDYcatDetailBean {

    public Map<String, List<GoodsListBean>> goods_list;   //场地列表

    /**
     * This is a non-static inner class, so every instance is tied to an enclosing
     * QDYcatDetailBean.
     */
    public class GoodsListBean{
        public String field_id;   //场地id
        public String field_name;   //场地名称
        public List<String> goods_item;  //具体预约场次
        public String position_name;  //场地位置
    }
}
