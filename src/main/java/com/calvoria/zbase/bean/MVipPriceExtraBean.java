/*
 * Holds a day price, index and info names, an x_type code and a list of IMVipIntroExtraBean
 * entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MVipPriceExtraBean {

    public String day_price;
    public String index_name;
    // 信息。
    public String info_name;
    public int x_type;
    public List<IMVipIntroExtraBean> info;

}
