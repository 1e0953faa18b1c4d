package com.calvoria.zbase.widget.citybar;

import com.calvoria.zbase.bean.CityBean;

/**
 * Taps inside the city list: a city was picked, or the locate row was tapped.
 */
public interface InnerListener {
    void dismiss(int position, CityBean data);

    void locate();
}
