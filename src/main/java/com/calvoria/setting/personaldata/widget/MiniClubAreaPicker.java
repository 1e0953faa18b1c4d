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
import com.calvoria.setting.personaldata.widget.adapter.MinClubAreaPickerProvider;

/**
 * Province and city picker for the area, styled the same as CustomerAddressPicker and fed by
 * MinClubAreaPickerProvider.
 */
public class MiniClubAreaPicker extends LinkagePicker implements LinkagePicker.OnWheelLinkageListener {
    private MinClubAreaPickerProvider provider;
    private String province = "";
    private String city = "";
    private String title;

    public MiniClubAreaPicker(Activity activity, MinClubAreaPickerProvider provider) {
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
        // The "* 1" has no effect; the sheet spans the full screen width.
        setWidth(getScreenWidthPixels() * 1);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setOnWheelLinkageListener(this);
    }

    @Nullable
    @Override
    public View makeHeaderView() {
        // The title is read here as the header is built, so setTitle has to come before show.
        View view = LayoutInflater.from(activity).inflate(R.layout.picker_footer, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvTitle = view.findViewById(R.id.tv_title);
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
                // Dismiss comes first, then onSubmit passes the selected pair on.
                dismiss();
                onSubmit();
            }
        });
        return view;
    }


    /**
     * A name that is not found in the provider lists leaves the current wheel position. The picker
     * is shown either way. A found province with an unknown city also changes nothing.
     */
    public void setSelectItem(String province, String city) {
        this.province = province;
        this.city = city;
        int position = provider.provideFirstData().indexOf(province);
        if (position >= 0) {
            int cityPosition = provider.provideSecondData(position).indexOf(city);
            if (cityPosition >= 0) {
                setSelectedIndex(position, cityPosition);
            }
        }
        show();
    }

    /**
     * Linkage events are not used; the result comes only from submit.
     */
    @Override
    public void onLinkage(int first, int second, int third) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
