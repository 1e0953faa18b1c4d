/*
 * Callback contract that ShopListPresenter uses to deliver label goods or report failure.
 */
package com.calvoria.zbase.widget.homeviews.view;

import com.calvoria.zbase.bean.HomeShopResultBean;

public interface IShopListView {
	void setShopLabelGoods(HomeShopResultBean bean);
	void setShopLabelGoodsFailed();
}
