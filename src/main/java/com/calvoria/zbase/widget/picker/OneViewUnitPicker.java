/*
 * Full-width single-wheel option picker whose wheel carries a unit label, with a value preselected
 * at construction. The header shows a title and cancel/confirm buttons that dismiss the dialog
 * before calling onCancel or onSubmit.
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

public class OneViewUnitPicker extends OptionPicker implements OptionPicker.OnWheelListener {
    /**
     * Not set by the constructor; only setTitle fills it, and makeHeaderView reads it once when
     * building the header.
     */
    private String title;

    /**
     * index is passed to setSelectedItem as the item text to preselect, and unit becomes the
     * wheel's label.
     */
    public OneViewUnitPicker(Activity activity, String index, String unit, String[] items) {
        super(activity, items);
        setCycleDisable(true);
        setTopLineVisible(false);
        setDividerColor(Color.parseColor("#CDCDCD"));
        setTextColor(Color.parseColor("#000000"), Color.parseColor("#858585"));
        setTextSize(16);
        setDividerRatio(0.25f);
        setLabel(unit);
        setWidth(1 * getScreenWidthPixels());
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setSelectedItem(index);
        setDividerRatio(0);
        setOnWheelListener(this);
    }

    @Nullable
    @Override
    public View makeHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.picker_footer, null);
        final TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        TextView textView = view.findViewById(R.id.tv_title);
        textView.setText(title);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneViewUnitPicker.this.dismiss();
                onCancel();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens first, so the submit callback runs with the dialog already
                // closed.
                OneViewUnitPicker.this.dismiss();
                onSubmit();
            }
        });
        return view;
    }

    @Override
    public void onWheeled(int index, String item) {
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
