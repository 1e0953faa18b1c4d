// Stand-in for AndroidPicker (cn.qqtheme.framework): a province and its cities.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
