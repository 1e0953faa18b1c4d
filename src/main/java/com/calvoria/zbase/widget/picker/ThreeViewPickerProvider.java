/*
 * Supplies wheel labels for ThreeViewPicker from a tree of ThreeViewPickerBean nodes held by
 * reference. Each provide call builds a fresh name list from the tree, so changes to firstBeanList
 * appear on the next call. When a first- or second-level node has no items, a single child with a
 * blank name and the parent's id is written into the caller's tree. Later calls then find that
 * child.
 */
package com.calvoria.zbase.widget.picker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.utils.WillLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ThreeViewPickerProvider extends LinkagePicker.DataProvider {
    public List<ThreeViewPickerBean> firstBeanList;

    public ThreeViewPickerProvider(List<ThreeViewPickerBean> firstBeanList) {
        this.firstBeanList = firstBeanList;
    }

    /**
     * Reads the named asset as JSON into a list of nodes. On an IOException it prints the trace
     * and returns an empty list.
     */
    private List<ThreeViewPickerBean> createData(String JsonName) {

        ArrayList<ThreeViewPickerBean> arrayList = new ArrayList();
        try {
            String data = ConvertUtils.toString(BaseApplication.instance().getAssets().open(JsonName));
            arrayList = new Gson().fromJson(data, new TypeToken<List<ThreeViewPickerBean>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    private List<String> createFirstData() {
        List<String> list = new ArrayList<>();

        for (ThreeViewPickerBean b : firstBeanList
        ) {
            list.add(b.name);
        }

        return list;
    }

    /**
     * firstIndex must be a valid index into firstBeanList; the log line records which entry was
     * asked for.
     */
    private List<String> createSecondData(int firstIndex) {
        WillLogger.d("区域数据", "" + firstIndex);
        List<String> list = new ArrayList<>();

        //暂时用于处理缺少二级的数据
        if (firstBeanList.get(firstIndex).items == null) {
            // The placeholder lets the second wheel show one blank row instead of the loop below
            // hitting a null list. For example, a top-level node with id 7 and no items gains one
            // child with id 7 and a blank name.
            ThreeViewPickerBean threeViewPickerBean = new ThreeViewPickerBean();
            threeViewPickerBean.id = firstBeanList.get(firstIndex).id;
            threeViewPickerBean.name = "";
            List<ThreeViewPickerBean> threeViewPickerBeen = new ArrayList<>();
            threeViewPickerBeen.add(threeViewPickerBean);
            firstBeanList.get(firstIndex).items = threeViewPickerBeen;
        }


        for (ThreeViewPickerBean b : firstBeanList.get(firstIndex).items
        ) {
            list.add(b.name);
        }

        return list;
    }

    /**
     * secondIndex must be valid for the first node's items. A missing third level is filled in the
     * same way as in createSecondData, using the second-level node's id.
     */
    private List<String> createThirdData(int firstIndex, int secondIndex) {
        List<String> list = new ArrayList<>();
        //暂时用于处理缺少三级数据的数据
        if (firstBeanList.get(firstIndex).items != null) {


            if (firstBeanList.get(firstIndex).items.get(secondIndex) != null) {

                if (firstBeanList.get(firstIndex).items.get(secondIndex).items == null) {
                    ThreeViewPickerBean threeViewPickerBean = new ThreeViewPickerBean();
                    threeViewPickerBean.id = firstBeanList.get(firstIndex).items.get(secondIndex).id;
                    threeViewPickerBean.name = "";

                    List<ThreeViewPickerBean> threeViewPickerBeen = new ArrayList<>();
                    threeViewPickerBeen.add(threeViewPickerBean);

                    firstBeanList.get(firstIndex).items.get(secondIndex).items = threeViewPickerBeen;
                }

            }
        }

        // Lists names in tree order, so a wheel index maps straight to the node at that position.
        for (ThreeViewPickerBean b : firstBeanList.get(firstIndex).items.get(secondIndex).items) {
            list.add(b.name);
        }
        return list;
    }

    @NonNull
    public List<String> provideFirstData() {
        List<String> provinceData = createFirstData();
        return provinceData;
    }

    @NonNull
    public List<String> provideSecondData(int firstIndex) {
        List<String> cityData = createSecondData(firstIndex);
        return cityData;
    }


    /**
     * Reports that a third level exists; provideThirdData below returns a built list rather than
     * null.
     */
    public boolean isOnlyTwo() {
        return false;
    }

    @Nullable
    public List<String> provideThirdData(int firstIndex, int secondIndex) {
        List<String> countyData = createThirdData(firstIndex, secondIndex);
        return countyData;
    }
}
