/*
 * A compact counter with minus and plus buttons around a label such as "0组", which in practice
 * switches between 0 and 1. A click runs addNumber or subNumber, and both end in setValue, which
 * redraws the buttons and the label. Only after that is the optional listener told of the click.
 * getValue does not simply return the field: it parses the label text, so the count is read back
 * from what the label shows.
 */
package com.calvoria.zbase.widget.addsub;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class NumberAddSubView extends LinearLayout implements View.OnClickListener {

    private Button mBtnSub;//减数按钮
    private Button mBtnAdd;
    private TextView mTvValue;//数量

    /**
     * setValue keeps this in step with the label for 0 and 1, and getValue overwrites it with the
     * number parsed from the label.
     */
    private int value;//数量
    private int minValue;//数量最小值
    private int maxValue = 20;//数量最大值

    public OnNumberClickListener listener;//点击事件的监听对象

    public NumberAddSubView(Context context) {
        this(context, null);
    }

    public NumberAddSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberAddSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //加载布局
        View view = View.inflate(context, R.layout.number_add_sub_view, this);
        mBtnSub = view.findViewById(R.id.btn_sub);
        mBtnAdd = view.findViewById(R.id.btn_add);
        mTvValue = view.findViewById(R.id.tv_value);
        // Seeds the label so that getValue can parse it: "0组" without its last character is "0",
        // so value starts at 0.
        mTvValue.setText("0组");
        getValue();
        //设置按钮的点击事件
        mBtnAdd.setOnClickListener(this);
        mBtnSub.setOnClickListener(this);

    }

    /**
     * 增加数量
     */
    private void addNumber() {
        // Only a value of 0 is raised, to 1. At 1 or above the value is left as it is, so repeated
        // plus clicks stay at 1.
        if (value == 0) {
            value++;
            if (value != 1) {
                if (value > 1) {
                    //给最大值赋值
                    value = 1;
                }
            }
        }
        //更改value，一定要调用该方法
        setValue(value);
    }

    /**
     * 减少数量
     */
    private void subNumber() {
        // Never goes below 0: a value of 1 becomes 0, and a value of 0 stays 0.
        if (value >= 1) {
            value--;
        }
        //更改value
        setValue(value);
    }

    /**
     * 得到最大值
     */
    public int getMaxValue() {
        return maxValue;
    }

    /**
     * 得到最小值
     */
    public int getMinValue() {
        return minValue;
    }

    /**
     * 得到当前值
     */
    public int getValue() {
        String str = mTvValue.getText().toString().trim();
        if (!TextUtils.isEmpty(str)) {
            // Drops the final character (the 组 suffix) and parses the rest, so "1组" gives 1. An
            // empty label leaves the field unchanged. Otherwise the label must be digits followed
            // by one character, or Integer.valueOf throws NumberFormatException.
            value = Integer.valueOf(str.substring(0, str.length() - 1));
        }
        return value;
    }

    @Override
    public void onClick(View v) {
        // The count is updated before the listener runs, so onBtnAdd and onBtnSub already see the
        // new value through getValue.
        if (v == mBtnAdd) {
            //加
            addNumber();
            //调用监听器的响应事件
            if (listener != null) {
                listener.onBtnAdd(v);
            }

        } else if (v == mBtnSub) {
            //减
            subNumber();
            //调用接口响应事件
            if (listener != null) {
                listener.onBtnSub(v);
            }
        }
    }

    /**
     * 设置减号是否显示
     */
    public void setBtnSubVisibility(boolean visibility) {
        // GONE rather than INVISIBLE, so a hidden button gives up its space in the layout.
        if (visibility) {
            mBtnSub.setVisibility(VISIBLE);
        } else {
            mBtnSub.setVisibility(GONE);
        }
    }

    /**
     * 设置加号是否显示
     */
    public void setBtnAddVisibility(boolean visibility) {
        if (visibility) {
            mBtnAdd.setVisibility(VISIBLE);
        } else {
            mBtnAdd.setVisibility(GONE);
        }
    }

    /**
     * 设置最大值
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 设置最小值
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setOnNumberClickListener(OnNumberClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置中间数量
     */
    public void setValue(int value) {
        this.value = value;

        // At 1, plus is disabled while minus is shown and enabled. At 0, minus and the label are
        // hidden and plus is enabled. Any other value is stored in the field but leaves the
        // buttons and label as they were.
        if (1 == value) {
            //加不能点击，减可以点击
            setBtnSubVisibility(true);
            setValueVisibility(true);
            mBtnAdd.setEnabled(false);
            mBtnAdd.setBackgroundResource(R.drawable.add_un_press);
            mBtnSub.setBackgroundResource(R.drawable.sub_normal);
            mBtnSub.setEnabled(true);
            mTvValue.setText(String.valueOf(value).concat("组"));
        } else if (0 == value) {
            //加可以点击，减不能点击
            setBtnSubVisibility(false);
            setValueVisibility(false);
            mBtnSub.setBackgroundResource(R.drawable.sun_un_press);
            mBtnSub.setEnabled(false);
            mBtnAdd.setEnabled(true);
            mBtnAdd.setBackgroundResource(R.drawable.add_normal);
            mTvValue.setText(String.valueOf(value).concat("组"));
        }
    }

    public void setValueVisibility(boolean visibility) {
        if (visibility) {
            mTvValue.setVisibility(VISIBLE);
        } else {
            mTvValue.setVisibility(GONE);
        }

    }

    /**
     * Called after each button click, once the value has been updated; both methods receive the
     * clicked button.
     */
    public interface OnNumberClickListener {
        void onBtnAdd(View view);

        void onBtnSub(View view);
    }

}
