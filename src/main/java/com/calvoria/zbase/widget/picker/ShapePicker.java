/*
 * Option picker for choosing a shape, 90% of the screen wide, with a header that echoes the
 * wheel's current item and a footer of cancel/confirm buttons. The header starts with the shape
 * passed in, and onWheeled rewrites that text each time the wheel turns.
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

public class ShapePicker extends OptionPicker  implements OptionPicker.OnWheelListener{
    /**
     * These header views are assigned only in makeHeaderView; onWheeled writes to mTvHeight, so it
     * relies on the header having been built first.
     */
    private TextView mTvHeight;
    private TextView mTvUnit;
    private TextView mTvChoose;
    private String mShape;

    public ShapePicker(Activity activity, String[] items, String shape) {
        super(activity, items);
        mShape = shape;
        setCycleDisable(true);
        setTopLineVisible(false);
        setDividerColor(Color.parseColor("#29c55c"));
        setTextColor(Color.parseColor("#000000"), Color.parseColor("#858585"));
        setTextSize(16);
        setDividerRatio(0.25f);
        // Example: 0.9 of a 1080 px screen width gives 972 px.
        setWidth((int) (0.9 * getScreenWidthPixels()));
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setOnWheelListener(this);
    }

    /**
     * 底部的取消/确定按钮栏
     */
    @Nullable
    @Override
    public View makeFooterView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.picker_footer, null);
        final TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShapePicker.this.dismiss();
                onCancel();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then hands the selection to the base picker's onSubmit.
                ShapePicker.this.dismiss();
                onSubmit();
            }
        });
        return view;
    }

    @Override
    public View makeHeaderView() {
        View header = LayoutInflater.from(activity).inflate(R.layout.picker_height_header,null);
        mTvHeight = header.findViewById(R.id.tv_height);
        mTvUnit = header.findViewById(R.id.tv_unit);
        mTvChoose = header.findViewById(R.id.tv_choose);
        mTvUnit.setVisibility(View.GONE);
        mTvChoose.setText("选择体型");
        // Shows the shape passed to the constructor until the wheel is moved.
        mTvHeight.setText(mShape);
        return header;
    }

    @Override
    public void onWheeled(int index, String item) {
        // Keeps the header text in step with the item under the wheel's centre.
        mTvHeight.setText(item);
    }
}
