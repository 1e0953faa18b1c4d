/*
 * Groups a label id, a BaseListDataBean wrapping a list of NewGoodsBean, and a list of
 * WBShopLabelBean.
 */
package com.calvoria.zbase.bean;

import com.calvoria.zbase.base.BaseListDataBean;

import java.util.List;

public class HomeShopResultBean {

    public String label_id;
    public BaseListDataBean<List<NewGoodsBean>> goods;
    public List<WBShopLabelBean> label;

}
