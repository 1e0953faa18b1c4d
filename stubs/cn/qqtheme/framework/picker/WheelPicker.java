// Stand-in for AndroidPicker (cn.qqtheme.framework): the look shared by all wheel pickers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.qqtheme.framework.popup.ConfirmPopup;
import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker extends ConfirmPopup<View> {

    protected int textSize = 16;
    protected int textColorNormal = 0xFF999999;
    protected int textColorFocus = Color.BLACK;
    protected int offset = 3;
    protected boolean cycleDisable = true;
    protected boolean useWeight = true;
    protected WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int focusColor, int normalColor) {
        textColorFocus = focusColor;
        textColorNormal = normalColor;
    }

    public void setTextColor(int color) {
        textColorFocus = color;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setDividerColor(int color) {
        dividerConfig.setVisible(true).setColor(color);
    }

    public void setDividerRatio(float ratio) {
        dividerConfig.setRatio(ratio);
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        dividerConfig = config == null ? new WheelView.DividerConfig().setVisible(false) : config;
    }

    protected WheelView createWheelView() {
        WheelView wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        wheel.setTextColor(textColorNormal, textColorFocus);
        wheel.setOffset(offset);
        wheel.setCycleDisable(cycleDisable);
        wheel.setDividerConfig(dividerConfig);
        return wheel;
    }

    protected LinearLayout createRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /** Adds a wheel with its item list and an optional prefix / suffix label. */
    protected WheelView addWheel(LinearLayout row, List<String> items, int index, String prefix, String label,
                                 WheelView.OnItemSelectListener listener) {
        addLabel(row, prefix);
        WheelView wheel = createWheelView();
        wheel.setItems(items, index);
        wheel.setOnItemSelectListener(listener);
        if (useWeight) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        } else {
            row.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addLabel(row, label);
        return wheel;
    }

    private void addLabel(LinearLayout row, String label) {
        if (!TextUtils.isEmpty(label)) {
            TextView text = new TextView(activity);
            text.setTextSize(textSize);
            text.setTextColor(textColorFocus);
            text.setText(label);
            row.addView(text);
        }
    }
}
