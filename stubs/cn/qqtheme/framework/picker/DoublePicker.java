// Stand-in for AndroidPicker (cn.qqtheme.framework): two independent wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class DoublePicker extends WheelPicker {

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }

    private final List<String> mFirstData;
    private final List<String> mSecondData;
    private int mFirstIndex;
    private int mSecondIndex;
    private String mFirstPrefix, mFirstLabel, mSecondPrefix, mSecondLabel;
    private OnPickListener mOnPickListener;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        mFirstData = firstData;
        mSecondData = secondData;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        if (firstIndex >= 0 && firstIndex < mFirstData.size()) {
            mFirstIndex = firstIndex;
        }
        if (secondIndex >= 0 && secondIndex < mSecondData.size()) {
            mSecondIndex = secondIndex;
        }
    }

    public void setFirstLabel(String prefix, String label) {
        mFirstPrefix = prefix;
        mFirstLabel = label;
    }

    public void setSecondLabel(String prefix, String label) {
        mSecondPrefix = prefix;
        mSecondLabel = label;
    }

    public String getSelectedFirstItem() {
        return mFirstData.get(mFirstIndex);
    }

    public String getSelectedSecondItem() {
        return mSecondData.get(mSecondIndex);
    }

    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createRow();
        addWheel(row, mFirstData, mFirstIndex, mFirstPrefix, mFirstLabel, new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                mFirstIndex = index;
            }
        });
        addWheel(row, mSecondData, mSecondIndex, mSecondPrefix, mSecondLabel, new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                mSecondIndex = index;
            }
        });
        return row;
    }

    @Override
    public void onSubmit() {
        if (mOnPickListener != null) {
            mOnPickListener.onPicked(mFirstIndex, mSecondIndex);
        }
    }
}
