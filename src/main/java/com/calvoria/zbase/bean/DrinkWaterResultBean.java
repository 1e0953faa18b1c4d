/*
 * Wraps a user_count together with a list of DrinkWaterListBean entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class DrinkWaterResultBean {
    public int user_count;
    public List<DrinkWaterListBean> list;
}
