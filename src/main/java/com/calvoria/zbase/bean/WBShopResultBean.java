/*
 * Groups the banners, the labels and a paged wrapper of goods items for one shop result.
 */
package com.calvoria.zbase.bean;

import com.calvoria.zbase.base.BaseListDataBean;

import java.util.List;

public class WBShopResultBean {
    public List<WBShopBannerBean> banner;
    public List<WBShopLabelBean> label;
    public BaseListDataBean<List<WBShopGoodsBean>> goods;
}
