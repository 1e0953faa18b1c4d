/*
 * Shows a three-wheel linked picker over a tree of names supplied by ThreeViewPickerProvider. The
 * constructor styles the picker and places it at full screen width at the bottom. The header built
 * from picker_footer shows the title, and its cancel and confirm buttons dismiss the dialog before
 * calling the base onCancel or onSubmit. setSelectItem turns three names into wheel indexes
 * through the same provider and then shows the dialog.
 */
package com.calvoria.zbase.widget.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.calvoria.zbase.R;

public class ThreeViewPicker extends LinkagePicker implements LinkagePicker.OnWheelLinkageListener {
    /**
     * Kept so setSelectItem looks names up in the same lists the wheels display.
     */
    private ThreeViewPickerProvider provider;
    private String title ="";

    public ThreeViewPicker(Activity activity, ThreeViewPickerProvider provider,String title) {
        super(activity, provider);
        this.provider = provider;
        this.title = title;
        setCycleDisable(true);
        setUseWeight(true);
        setTopLineVisible(false);
        setDividerColor(Color.parseColor("#29c55c"));
        setTextColor(Color.parseColor("#000000"), Color.parseColor("#858585"));
        setTextSize(16);
        setDividerRatio(0.25f);
        setLabel("", "", "");
        setOffset(2);
        setWidth(getScreenWidthPixels());
        setGravity(Gravity.CENTER | Gravity.BOTTOM);
        setOnWheelLinkageListener(this);
    }

    @Override
    @Nullable
    public View makeHeaderView() {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.picker_footer, null);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(this.title);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ThreeViewPicker.this.dismiss();
                ThreeViewPicker.this.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ThreeViewPicker.this.dismiss();
                ThreeViewPicker.this.onSubmit();
            }
        });
        return view;
    }

    /**
     * Required by OnWheelLinkageListener; wheel movement triggers nothing here.
     */
    public void onLinkage(int first, int second, int third) {
    }

    /**
     * Each level is searched only after the level above matched, because the lower lists depend on
     * the parent index. If any name is not found, no index is set and the wheels keep their
     * current positions, but the picker is still shown. For example, a matching first and second
     * name with an unknown third name leaves all three wheels unchanged.
     */
    public void setSelectItem(String first, String second, String three) {
        int firstIndex = provider.provideFirstData().indexOf(first);
        if (firstIndex >= 0) {
            int secondIndex = provider.provideSecondData(firstIndex).indexOf(second);
            if (secondIndex >= 0) {
                int threeIndex = provider.provideThirdData(firstIndex, secondIndex).indexOf(three);
                if (threeIndex >= 0) {
                    setSelectedIndex(firstIndex, secondIndex, threeIndex);
                }
            }

        }

        show();
    }
}
