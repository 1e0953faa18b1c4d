/*
 * Full-width single-wheel option picker with a green divider, whose title comes from the
 * constructor and is shown in a header with cancel/confirm buttons. Selecting an item through
 * setSelectedItem also shows the dialog, so callers pass the current value and the picker appears
 * with it preselected.
 */
package com.calvoria.zbase.widget.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.OptionPicker;

import com.calvoria.zbase.R;

public class OneViewPicker extends OptionPicker implements OptionPicker.OnWheelListener {
    private String title;
    public OneViewPicker(Activity activity, String[] items, String title) {
        super(activity, items);
        this.title = title;
        setCycleDisable(true);
        setTopLineVisible(false);
        setDividerColor(Color.parseColor("#29c55c"));
        setTextColor(Color.parseColor("#000000"), Color.parseColor("#858585"));
        setTextSize(16);
        setDividerRatio(0.25f);
        setWidth(1 * getScreenWidthPixels());
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setOnWheelListener(this);
    }

    @Override
    public void onWheeled(int index, String item) {

    }

    @Nullable
    @Override
    public View makeHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.picker_footer, null);
        final TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(title);
        final TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses first and then forwards to the base picker's onCancel or
                // onSubmit.
                OneViewPicker.this.dismiss();
                onCancel();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneViewPicker.this.dismiss();
                onSubmit();
            }
        });
        return view;
    }

    @Override
    public void setSelectedItem(@NonNull String text) {
        super.setSelectedItem(text);
        show();
    }
}
