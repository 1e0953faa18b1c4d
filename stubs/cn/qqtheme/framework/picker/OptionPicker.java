// Stand-in for AndroidPicker (cn.qqtheme.framework): picks one string from a wheel.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public interface OnWheelListener {
        void onWheeled(int index, String item);
    }

    protected List<String> items = new ArrayList<>();
    private int mSelectedIndex;
    private String mLabel = "";
    private OnOptionPickListener mOnOptionPickListener;
    private OnWheelListener mOnWheelListener;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        setItems(items);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        mSelectedIndex = 0;
    }

    public void setItems(String[] items) {
        setItems(Arrays.asList(items));
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            mSelectedIndex = index;
        }
    }

    public void setSelectedItem(String item) {
        setSelectedIndex(items.indexOf(item));
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mOnOptionPickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        mOnWheelListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createRow();
        addWheel(row, items, mSelectedIndex, null, mLabel, new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                mSelectedIndex = index;
                if (mOnWheelListener != null) {
                    mOnWheelListener.onWheeled(index, items.get(index));
                }
            }
        });
        return row;
    }

    @Override
    public void onSubmit() {
        if (mOnOptionPickListener != null && !items.isEmpty()) {
            mOnOptionPickListener.onOptionPicked(mSelectedIndex, items.get(mSelectedIndex));
        }
    }
}
