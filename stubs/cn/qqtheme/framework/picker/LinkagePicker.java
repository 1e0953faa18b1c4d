// Stand-in for AndroidPicker (cn.qqtheme.framework): two or three wheels where each wheel's items depend on
// the wheels before it (e.g. province, city, district).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class LinkagePicker extends WheelPicker {

    /** Gives the items of each wheel. */
    public abstract static class DataProvider {
        public abstract boolean isOnlyTwo();

        public abstract List<String> provideFirstData();

        public abstract List<String> provideSecondData(int firstIndex);

        public abstract List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public interface OnStringPickListener {
        void onPicked(String first, String second, String third);
    }

    public interface OnWheelLinkageListener {
        void onLinkage(int firstIndex, int secondIndex, int thirdIndex);
    }

    protected DataProvider provider;
    private int mFirstIndex, mSecondIndex, mThirdIndex;
    private String mFirstLabel = "", mSecondLabel = "", mThirdLabel = "";
    private OnStringPickListener mOnStringPickListener;
    private OnWheelLinkageListener mOnWheelLinkageListener;
    private WheelView mSecondWheel, mThirdWheel;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setLabel(String firstLabel, String secondLabel) {
        setLabel(firstLabel, secondLabel, "");
    }

    public void setLabel(String firstLabel, String secondLabel, String thirdLabel) {
        mFirstLabel = firstLabel;
        mSecondLabel = secondLabel;
        mThirdLabel = thirdLabel;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        setSelectedIndex(firstIndex, secondIndex, 0);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        mFirstIndex = Math.max(0, firstIndex);
        mSecondIndex = Math.max(0, secondIndex);
        mThirdIndex = Math.max(0, thirdIndex);
    }

    public void setOnStringPickListener(OnStringPickListener listener) {
        mOnStringPickListener = listener;
    }

    public void setOnWheelLinkageListener(OnWheelLinkageListener listener) {
        mOnWheelLinkageListener = listener;
    }

    private static List<String> safe(List<String> list) {
        return list == null ? new ArrayList<String>() : list;
    }

    private static String item(List<String> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : "";
    }

    public String getSelectedFirstItem() {
        return item(safe(provider.provideFirstData()), mFirstIndex);
    }

    public String getSelectedSecondItem() {
        return item(safe(provider.provideSecondData(mFirstIndex)), mSecondIndex);
    }

    public String getSelectedThirdItem() {
        return provider.isOnlyTwo() ? "" : item(safe(provider.provideThirdData(mFirstIndex, mSecondIndex)), mThirdIndex);
    }

    private void linked() {
        if (mOnWheelLinkageListener != null) {
            mOnWheelLinkageListener.onLinkage(mFirstIndex, mSecondIndex, mThirdIndex);
        }
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createRow();
        addWheel(row, safe(provider.provideFirstData()), mFirstIndex, null, mFirstLabel, new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                mFirstIndex = index;
                mSecondIndex = 0;
                mThirdIndex = 0;
                mSecondWheel.setItems(safe(provider.provideSecondData(index)), 0);
                if (mThirdWheel != null) {
                    mThirdWheel.setItems(safe(provider.provideThirdData(index, 0)), 0);
                }
                linked();
            }
        });
        mSecondWheel = addWheel(row, safe(provider.provideSecondData(mFirstIndex)), mSecondIndex, null, mSecondLabel,
                new WheelView.OnItemSelectListener() {
                    @Override
                    public void onSelected(int index) {
                        mSecondIndex = index;
                        mThirdIndex = 0;
                        if (mThirdWheel != null) {
                            mThirdWheel.setItems(safe(provider.provideThirdData(mFirstIndex, index)), 0);
                        }
                        linked();
                    }
                });
        mThirdWheel = null;
        if (!provider.isOnlyTwo()) {
            mThirdWheel = addWheel(row, safe(provider.provideThirdData(mFirstIndex, mSecondIndex)), mThirdIndex, null,
                    mThirdLabel, new WheelView.OnItemSelectListener() {
                        @Override
                        public void onSelected(int index) {
                            mThirdIndex = index;
                            linked();
                        }
                    });
        }
        return row;
    }

    @Override
    public void onSubmit() {
        if (mOnStringPickListener != null) {
            mOnStringPickListener.onPicked(getSelectedFirstItem(), getSelectedSecondItem(), getSelectedThirdItem());
        }
    }
}
