package com.calvoria.rungroup.vip.request;

import com.calvoria.zbase.bean.HomeShopResultBean;

/**
 * Receives one label's goods together with that label's id, or a failure notice.
 */
public interface ICompanyVipGoodsView {

    void setShopLabelGoods(HomeShopResultBean shopResultBean,String labelId);
    void setShopLabelGoodsFailed();
}
