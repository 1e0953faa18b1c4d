/*
 * Compound widget that inflates a layout with a WheelView and a cancel and a save button, and
 * reports wheel selections as strings to one OnWheelListener. The constructors inflate the layout,
 * then initView finds the child views and styles the wheel, then initEvent wires the buttons.
 * Scrolling reaches the listener through onValueChange, and button clicks through getWheelValue.
 * Both paths map a wheel value to its string the same way: they subtract the wheel's minimum value
 * and use the result as an index into the displayed array.
 */
package com.calvoria.zbase.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ResUtil;

public class WheelViewWithButton extends LinearLayout implements WheelView.OnValueChangeListener{

    private Button mBtnWheelDialogCancel;
    private Button mBtnWheelDialogSave;
    private WheelView mWheelView;
    /**
     * Single listener slot that stays null until setWheelListener is called. Every callback checks
     * it when the event fires, so the listener can be set or replaced at any time after
     * construction.
     */
    private OnWheelListener onWheelListener;
    private String[] mWheelContent;

    public interface OnWheelListener{
        void onClickCancel(String currentValue);
        void onClickSave(String currentValue);
        void onValueChanged(String newValue);
    }

    public WheelViewWithButton(Context context) {
        this(context, null);
    }

    /**
     * 点确定,取消的时候获取当前滚轮显示的值
      */
    private String getWheelValue() {
        // Returns null when the wheel has no displayed strings. Otherwise the value is offset by
        // the wheel minimum, e.g. a minimum of 1 and a value of 3 read index 2.
        String[] displayedValues = mWheelView.getDisplayedValues();
        if (displayedValues == null) {
            return null;
        }else {
            return displayedValues[mWheelView.getValue() - mWheelView.getMinValue()];
        }
    }

    private void initEvent() {
        mBtnWheelDialogCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onWheelListener!=null){
                    onWheelListener.onClickCancel(getWheelValue());
                }
            }
        });
        mBtnWheelDialogSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onWheelListener!=null){
                    onWheelListener.onClickSave(getWheelValue());
                }
            }
        });
    }

    /**
     * Must run before initEvent, which sets click listeners on the two buttons found here.
     */
    private void initView(View v) {
        mBtnWheelDialogCancel = (Button) v.findViewById(R.id.btn_wheel_dialog_cancel);
        mWheelView = (WheelView) v.findViewById(R.id.WheelView_dialog);
        mBtnWheelDialogSave = (Button) v.findViewById(R.id.btn_wheel_dialog_save);

        //剩下的都可以单独设置,懒得去写太多了.
        mWheelView.setWrapSelectorWheel(false);
        mWheelView.setDividerColor(ResUtil.getColor(getContext(),R.color.color_efefef));
        mWheelView.setSelectedTextColor(ResUtil.getColor(getContext(),R.color.black_search));
        mWheelView.setNormalTextColor(ResUtil.getColor(getContext(),R.color.color_888888));
        // Registers this widget so that each wheel scroll reaches onValueChange.
        mWheelView.setOnValueChangedListener(this);
    }

    @Override
    public void onValueChange(WheelView numberPicker, int i, int newVale) {
        // The change is dropped when there are no displayed strings or no listener. The index uses
        // the same minimum offset as getWheelValue.
        String[] displayedValues = mWheelView.getDisplayedValues();
        if (displayedValues!=null&&onWheelListener!=null){
            onWheelListener.onValueChanged(displayedValues[newVale-mWheelView.getMinValue()]);
        }
    }

    /**
     * 对外提供一个方法,重新设置滚轮的范围.
     * @param str 范围中的值
     */
    public void refreshByNewDisplayedValues(String[] str){
        this.mWheelContent = str;
        mWheelView.refreshByNewDisplayedValues(mWheelContent);
    }

    public WheelViewWithButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelViewWithButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views directly to this
        // LinearLayout.
        View v= View.inflate(context, R.layout.view_dialog_wheel, this);
        initView(v);
        initEvent();
    }

    /**
     * Each colour setter takes a colour resource id, resolves it through ResUtil and passes the
     * colour value to the wheel, replacing the default set in initView.
     */
    public void setDividerColor(@ColorRes int dividerColorId) {
        mWheelView.setDividerColor(ResUtil.getColor(getContext(),dividerColorId));
    }

    public void setNormalTextColor(@ColorRes int normalTextColorId) {
        mWheelView.setNormalTextColor(ResUtil.getColor(getContext(),normalTextColorId));
    }

    public void setSelectedTextColor(@ColorRes int selectedTextColorId) {
        mWheelView.setSelectedTextColor(ResUtil.getColor(getContext(),selectedTextColorId));
    }

    public void setWheelListener(OnWheelListener listener){
        this.onWheelListener = listener;
    }

    public void setWrapSelectorWheel(boolean cycleItem) {
        mWheelView.setWrapSelectorWheel(cycleItem);
    }
}
