/*
 * A two-level linked wheel picker, fed by an AddressPickerProvider and styled as a full-width
 * sheet at the bottom of the screen. makeHeaderView replaces the header with an inflated bar
 * holding a title, a cancel button and a confirm button. Each button dismisses first and then runs
 * onCancel or onSubmit. Callers set the title and then call setSelectItem, which preselects the
 * saved pair when it can and shows the picker.
 */
package com.calvoria.setting.personaldata.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.calvoria.setting.R;
import com.calvoria.setting.personaldata.widget.adapter.AddressPickerProvider;

public class CustomerAddressPicker extends LinkagePicker implements LinkagePicker.OnWheelLinkageListener {
    private AddressPickerProvider provider;
    private String province = "";
    private String city = "";
    private String title;

    public CustomerAddressPicker(Activity activity, AddressPickerProvider provider) {
        super(activity, provider);
        this.provider = provider;
        setCycleDisable(true);
        setUseWeight(true);
        setTopLineVisible(false);
        setDividerColor(Color.parseColor("#CDCDCD"));
        setTextColor(Color.parseColor("#000000"), Color.parseColor("#858585"));
        setTextSize(16);
        setDividerRatio(1);
        setLabel("", "", "");
        setOffset(2);
        setWidth(getScreenWidthPixels() * 1);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setOnWheelLinkageListener(this);
    }

    @Nullable
    @Override
    public View makeHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.picker_footer, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // title is read only when this header is inflated, so setTitle has to be called before the
        // picker is shown.
        tvTitle.setText(title);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancel();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        return view;
    }


    public void setSelectItem(String province, String city) {
        this.province = province;
        this.city = city;
        // The province is looked up in the first-level list, and the city in that province's
        // second-level list. Only when both are found does the selection move: a province at index
        // 3 with a city at index 0 gives setSelectedIndex(3, 0). An unknown name keeps the current
        // selection, and the picker shows either way.
        int position = provider.provideFirstData().indexOf(province);
        if (position >= 0) {
            int cityPosition = provider.provideSecondData(position).indexOf(city);
            if (cityPosition >= 0) {
                setSelectedIndex(position, cityPosition);
            }
        }
        show();
    }

    @Override
    public void onLinkage(int first, int second, int third) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
