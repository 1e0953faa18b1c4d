/*
 * Callbacks for the drink-water task screen: one delivers the loaded drink record result, the
 * other a list of drink entries.
 */
package com.calvoria.home.train.main.today.view;

import com.calvoria.zbase.bean.DrinkWaterListBean;
import com.calvoria.zbase.bean.DrinkWaterResultBean;

import java.util.List;

public interface IDrinkWaterTaskView {
    void setDrinkWaterList(DrinkWaterResultBean bean);
    void drinkWater(List<DrinkWaterListBean> list);

}
