/*
 * Shows wheel pickers for height, body shape and weight and passes the chosen value back to the
 * view. Each method builds its list of options, opens a picker preselected with the current value,
 * and on a pick calls the matching setter on IPersonalDataSurveyView with the item string. Height
 * and weight first cut off any unit text, so a current value such as "170cm" preselects "170". The
 * view must be an Activity, since every picker is built from getView() cast to Activity, and any
 * other view type throws a ClassCastException.
 */
package com.calvoria.will.login.data.presenter;

import android.app.Activity;

import cn.qqtheme.framework.picker.OptionPicker;

import com.calvoria.will.R;
import com.calvoria.will.login.data.model.IUploadAvartApi;
import com.calvoria.will.login.data.view.IPersonalDataSurveyView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.widget.picker.HeightPicker;
import com.calvoria.zbase.widget.picker.ShapePicker;
import com.calvoria.zbase.widget.picker.WeightPicker;

/**
 *  个人信息调查
 */
public class PersonalDataSurveyPresenter extends BasePresenter<IPersonalDataSurveyView>{



    private IUploadAvartApi iUploadAvartApi;


    public PersonalDataSurveyPresenter(IPersonalDataSurveyView view) {
        super(view);
    }

    @Override
    public void init() {
        iUploadAvartApi = BaseApplication.instance().getApiRetrofit().create(IUploadAvartApi.class);
    }

    public void setHeight(String height) {
        // Everything from the first 'c' onward is dropped, so "170cm" becomes "170", while a value
        // with no 'c' is kept as it is.
        int index = height.indexOf("c");
        if (index != -1)
            height = height.substring(0, index);
        // Builds 201 options from "30" to "230": index 0 gives 30 and index 200 gives 230.
        String[] items = new String[201];
        for (int i = 0; i < 201; i++) {
            items[i] = String.valueOf(i + 30);
        }
        HeightPicker picker = new HeightPicker((Activity) getView(), items, height);
        picker.setSelectedItem(height);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The picked item carries no unit, for example "170", and is handed to the view
                // unchanged.
                getView().setHeight(item);
            }
        });

        picker.show();
    }

    public void setShape(String shape) {
        // The options are the localized thin, normal and fat strings, and the current shape is
        // passed to the picker as is, with no unit stripping.
        String[] items = new String[]{BaseApplication.instance().getString(R.string.thin), BaseApplication.instance().getString(R.string.normal), BaseApplication.instance().getString(R.string.fat)};
        ShapePicker picker = new ShapePicker((Activity) getView(), items, shape);
        picker.setSelectedItem(shape);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                getView().setShape(item);
            }
        });

        picker.show();
    }

    public void setWeight(String target_weight) {
        // Cuts from the first 'k' onward, so "65kg" becomes "65".
        int index = target_weight.indexOf("k");
        if (index != -1)
            target_weight = target_weight.substring(0, index);
        // Builds 291 options from "10" to "300": index 0 gives 10 and index 290 gives 300.
        String[] items = new String[291];
        for (int i = 0; i < 291; i++) {
            items[i] = String.valueOf(i + 10);
        }
        WeightPicker picker = new WeightPicker((Activity) getView(), items, target_weight);
        picker.setSelectedItem(target_weight);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                getView().setWeight(item);
            }
        });

        picker.show();
    }
}
