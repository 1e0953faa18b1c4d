/*
 * Supplies a two-level linkage picker with region names parsed from a JSON list stored in shared
 * preferences under ADDRESS_JSON. The constructor parses that list once into mRegionData and folds
 * each entry whose id is in municipalityArr so that its first child takes its place. The picker
 * then asks provideFirstData for the top-level names and provideSecondData, with the chosen index,
 * for that entry's child names. No third column is offered: isOnlyTwo returns true and
 * provideThirdData returns null.
 */
package com.calvoria.setting.personaldata.widget.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.google.gson.reflect.TypeToken;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.picker.ThreeViewPickerBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * The area picker adapter with two-level linkage data sources.
 */
public class AddressPickerProvider extends LinkagePicker.DataProvider {

    /**
     * Region tree read by both column builders, which check it for null and then return empty
     * lists.
     */
    public List<com.calvoria.zbase.widget.picker.ThreeViewPickerBean> mRegionData;

    private List<com.calvoria.zbase.widget.picker.ThreeViewPickerBean> createAreaData() {
        // A missing key falls back to an empty JSON array.
        String jsonStr = SharedPreferencesUtil.getInstance().getString("ADDRESS_JSON", "[]");
        List<com.calvoria.zbase.widget.picker.ThreeViewPickerBean> areaBeans = WillJsonParseUtils.fromJson(jsonStr, new TypeToken<List<ThreeViewPickerBean>>() {
        }.getType());
        String municipalityArr[] = {"110000", "120000", "310000", "500000"};   //处理四个直辖市的数据，改为两级联动
        if (areaBeans != null) {
            com.calvoria.zbase.widget.picker.ThreeViewPickerBean bean;
            for (int i = 0; i < areaBeans.size(); i++) {
                // Appending an empty string turns the id into text whatever its field type, so it
                // can be matched against the string array.
                String jsonStrId = areaBeans.get(i).id + "";
                if (Arrays.asList(municipalityArr).contains(jsonStrId)) {
                    bean = areaBeans.get(i);
                    // bean is the same object as areaBeans.get(i), so items must be overwritten
                    // last, because the id and name lines read through bean.items. A matching
                    // entry needs at least one child; an empty items list throws here.
                    areaBeans.get(i).id = bean.items.get(0).id;
                    areaBeans.get(i).name = bean.items.get(0).name;
                    areaBeans.get(i).items = bean.items.get(0).items;
                }
            }
        }

        return areaBeans;
    }

    public AddressPickerProvider() {
        mRegionData = createAreaData();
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

    /*
     * create two-level province & city selection data
     */
    private List<String> createProvinceData() {
        List<String> list = new ArrayList<>();
        if (mRegionData != null) {
            for (com.calvoria.zbase.widget.picker.ThreeViewPickerBean bean : mRegionData) {
                list.add(bean.name);
            }
        }
        return list;
    }


    /*
     * create two-level province & city selection data
     */
    private List<String> createCityData(int index) {
        List<String> list = new ArrayList<>();
        // An index at or past the end gives an empty second column instead of an exception.
        if (mRegionData != null && index < mRegionData.size()) {
            for (com.calvoria.zbase.widget.picker.ThreeViewPickerBean bean : mRegionData.get(index).items) {
                list.add(bean.name);
            }
        }
        return list;
    }
}
