/*
 * Groups two parallel sets, one vip and one svip, each with an intro name, an intro list and a
 * price list.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class IMVipResultBean {

    public String vipIntroName;
    public String svipIntroName;
    public List<IMVipIntroListBean> vipIntroList;
    public List<IMVipIntroListBean> svipIntroList;
    public List<IMVipPriceListBean> vipPriceList;
    public List<IMVipPriceListBean> svipPriceList;
}
