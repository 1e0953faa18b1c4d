/*
 * Standalone single callback that hands over one VipCardGoodsBean, with no failure path.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.bean.VipCardGoodsBean;

public interface IGetVipCardGoodsView {
    void getVipCardGoods(VipCardGoodsBean vipCardGoodsBean);
}
