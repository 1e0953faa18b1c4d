/*
 * Feeds a two-level linkage picker from a caller-supplied list of MiniClubAreaListBean. The first
 * column holds each bean's title and the second holds the titles in the chosen bean's child list.
 * The list is held by reference, so the picker shows whatever it contains when it asks.
 */
package com.calvoria.setting.personaldata.widget.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.calvoria.zbase.bean.MiniClubAreaListBean;

import java.util.ArrayList;
import java.util.List;

public class MinClubAreaPickerProvider extends LinkagePicker.DataProvider {

    public List<MiniClubAreaListBean> areas;

    public MinClubAreaPickerProvider(List<MiniClubAreaListBean> areas) {
        this.areas = areas;
    }

    @Override
    public boolean isOnlyTwo() {
        return true;
    }

    @NonNull
    @Override
    public List<String> provideFirstData() {
        return createProvinceData();
    }

    @NonNull
    @Override
    public List<String> provideSecondData(int firstIndex) {
        return createCityData(firstIndex);
    }

    @Nullable
    @Override
    public List<String> provideThirdData(int firstIndex, int secondIndex) {
        return null;
    }


    /**
     * create two-level province & city selection data
     */
    private List<String> createProvinceData() {
        List<String> list = new ArrayList<>();
        // There is no null check here, so areas must be non-null before the picker requests data.
        for (MiniClubAreaListBean bean : areas) {
            list.add(bean.title);
        }
        return list;
    }

    /*
     * create two-level province & city selection data
     */
    private List<String> createCityData(int index) {
        List<String> list = new ArrayList<>();
        // An index at or past the end yields an empty second column.
        if (index < areas.size()) {
            for (MiniClubAreaListBean bean : areas.get(index).child) {
                list.add(bean.title);
            }
        }
        return list;
    }
}
