/*
 * Single-wheel picker over the given strings with a kg label, starting at the item equal to select
 * and placed at full screen width at the bottom. The header built from picker_footer shows the
 * title set through setTitle. Its cancel and confirm buttons dismiss the dialog before calling the
 * base onCancel or onSubmit.
 */
package com.calvoria.zbase.widget.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.OptionPicker;

import com.calvoria.zbase.R;

public class WeightPicker extends OptionPicker implements OptionPicker.OnWheelListener {
    /**
     * Stays null until setTitle is called; it is read only when makeHeaderView fills the title
     * view.
     */
    private String title;


    public WeightPicker(Activity activity, String[] items, String select) {

        super(activity,items);
        setCycleDisable(true);
        setTopLineVisible(false);
        setDividerColor(Color.parseColor("#CDCDCD"));
        setTextColor(Color.parseColor("#000000"), Color.parseColor("#858585"));
        setTextSize(16);
        setDividerRatio(0.25f);
        // The starting item is chosen by matching the select string among the items.
        setSelectedItem(select);
        setLabel("kg");
        setWidth(getScreenWidthPixels() * 1);
        setGravity(Gravity.CENTER | Gravity.BOTTOM);
        setDividerRatio(0f);
        setOnWheelListener(this);

    }

    @Override
    @Nullable
    public View makeHeaderView() {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.picker_footer, null);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(this.title);
        // Both buttons close the dialog first, then call the base callback matching the button.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WeightPicker.this.dismiss();
                WeightPicker.this.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WeightPicker.this.dismiss();
                WeightPicker.this.onSubmit();
            }
        });
        return view;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Required by OnWheelListener; scrolling the wheel triggers no action here.
     */
    @Override
    public void onWheeled(int index, String item) {

    }
}
