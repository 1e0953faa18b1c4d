/*
 * Receives the city list that AllCityPresenter delivers after a successful request.
 */
package com.calvoria.zbase.widget.address;

import com.calvoria.zbase.bean.CityBean;

import java.util.List;

public interface IAllCityView {
    void getAllCity(List<CityBean> list);
}
