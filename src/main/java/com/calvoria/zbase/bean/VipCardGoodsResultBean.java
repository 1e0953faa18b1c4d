/*
 * Wraps a single list of VipCardGoodsListBean items in the field data.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class VipCardGoodsResultBean {
    public List<VipCardGoodsListBean> data;
}
