/*
 * Supplies two levels of wheel labels from FirstBean nodes and their SecondBean children. Each
 * call builds a fresh name list from the shared tree.
 */
package com.calvoria.zbase.widget.picker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.LinkagePicker;

import java.util.ArrayList;
import java.util.List;

public class TwoViewPickerProvider extends LinkagePicker.DataProvider {
    public List<FirstBean> firstBeanList;

    public TwoViewPickerProvider(List<FirstBean> firstBeanList) {
        this.firstBeanList = firstBeanList;
    }

    private List<String> createProvinceData() {
        List<String> list = new ArrayList<>();

        for (FirstBean b:firstBeanList
             ) {
            list.add(b.name);
        }

        return list;
    }

    /**
     * firstIndex must index firstBeanList, and that node's children must be non-null, since no
     * placeholder is added here.
     */
    private List<String> createCityData(int firstIndex) {
        List<String> list = new ArrayList<>();

        for (SecondBean b:firstBeanList.get(firstIndex).children
             ) {
            list.add(b.name);
        }

        return list;
    }

    @NonNull
    public List<String> provideFirstData() {
        List<String> provinceData = createProvinceData();
        return provinceData;
    }

    @NonNull
    public List<String> provideSecondData(int firstIndex) {
        List<String> cityData = createCityData(firstIndex);
        return cityData;
    }


    /**
     * Together with provideThirdData returning null, this marks the data as two levels only.
     */
    public boolean isOnlyTwo() {
        return true;
    }

    @Nullable
    public List<String> provideThirdData(int firstIndex, int secondIndex) {
        return null;
    }
}
