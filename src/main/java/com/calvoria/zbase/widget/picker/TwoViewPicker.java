/*
 * Two-wheel picker over two fixed name lists, with each tip shown as that wheel's label, placed at
 * full screen width at the bottom. The lists are passed once to the base class and no provider is
 * consulted, so a choice in the first wheel does not change the second list. The header built from
 * picker_footer shows the title, and its buttons dismiss the dialog before calling the base
 * onCancel or onSubmit.
 */
package com.calvoria.zbase.widget.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.DoublePicker;

import com.calvoria.zbase.R;

import java.util.List;

public class TwoViewPicker extends DoublePicker {
    /**
     * Read only when makeHeaderView fills the title view.
     */
    private String title;

    public TwoViewPicker(Activity activity,String title,String firstTip,String secondTip,List<String> firstList,List<String> secondList) {
        super(activity,firstList,secondList);
        this.title = title;
        setCycleDisable(true);
        setTopLineVisible(false);
        setDividerColor(Color.parseColor("#29c55c"));
        setTextColor(Color.parseColor("#000000"), Color.parseColor("#858585"));
        setTextSize(16);
        setDividerRatio(0.0f);
        setOffset(2);
        setFirstLabel("",firstTip);
        setSecondLabel("",secondTip);
        setWidth(getScreenWidthPixels());
        setGravity(Gravity.CENTER | Gravity.BOTTOM);
    }

    @Nullable
    @Override
    public View makeHeaderView() {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.picker_footer, null);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(this.title);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        // Both buttons close the dialog first, then call the base callback matching the button.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TwoViewPicker.this.dismiss();
                TwoViewPicker.this.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TwoViewPicker.this.dismiss();
                TwoViewPicker.this.onSubmit();
            }
        });
        return view;
    }
}
