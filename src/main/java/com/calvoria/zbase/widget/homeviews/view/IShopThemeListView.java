/*
 * Callback contract that ShopThemeListPresenter uses to deliver theme lists or report failure.
 */
package com.calvoria.zbase.widget.homeviews.view;

import com.calvoria.zbase.bean.NewShopThemeBean;

import java.util.List;

public interface IShopThemeListView {
	void setNewShopThemeList(List<NewShopThemeBean> list);
	void setShopThemeFailed();
}
