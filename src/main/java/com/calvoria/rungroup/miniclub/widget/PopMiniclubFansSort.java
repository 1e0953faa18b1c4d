/*
 * Shows a bottom-style popup with two radio groups for choosing a fans ordering: order_type takes
 * 1 to 3 and order_sort takes 1 or 2. The constructor's values preselect the buttons, and
 * onCheckedChanged keeps both fields in step with the user's choices. Tapping confirm passes the
 * current pair to the listener. Tapping either close or confirm dismisses the popup.
 */
package com.calvoria.rungroup.miniclub.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvoria.find.R;

public class PopMiniclubFansSort extends PopupWindow implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private View mPopView;

    private TextView tvClose;

    private RadioGroup rgSort1;
    private RadioGroup rgSort2;


    /**
     * Values 1, 2 and 3 map to rb1, rb2 and rb3; any other value leaves rgSort1 with nothing
     * checked, and that value is reported back unchanged on confirm.
     */
    private int order_type;
    private int order_sort;

    private TextView tvConfirm;

    private OnTypeSelectListener mOnTypeSelectListener;

    public interface OnTypeSelectListener {
        /**
         * Called only from onClick on confirm, with the last values picked or the constructor's
         * values if nothing was changed.
         */
        void oTypeSelect(int order_type, int order_sort);
    }

    public PopMiniclubFansSort(Context context, int order_type, int order_sort, OnTypeSelectListener listener) {
        // Fields are stored before init runs, because init reads them to decide which buttons to
        // pre-check.
        this.order_type = order_type;
        this.order_sort = order_sort;
        this.mOnTypeSelectListener = listener;
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mPopView = inflater.inflate(R.layout.pop_miniclub_fans_sort, null);
        tvClose = mPopView.findViewById(R.id.tvClose);
        rgSort1 = mPopView.findViewById(R.id.rgSort1);
        rgSort2 = mPopView.findViewById(R.id.rgSort2);
        tvConfirm = mPopView.findViewById(R.id.tvConfirm);

        // Buttons are pre-checked before the change listeners are attached, so this setup does not
        // call onCheckedChanged.
        if (order_type == 1) {
            rgSort1.check(R.id.rb1);
        }
        if (order_type == 2) {
            rgSort1.check(R.id.rb2);
        }
        if (order_type == 3) {
            rgSort1.check(R.id.rb3);
        }

        if (order_sort == 1) {
            rgSort2.check(R.id.rbSort1);
        }
        if (order_sort == 2) {
            rgSort2.check(R.id.rbSort2);
        }
        tvClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        rgSort1.setOnCheckedChangeListener(this);
        rgSort2.setOnCheckedChangeListener(this);
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // A background drawable, here fully transparent, is set together with outside-touchable
        // and focusable so that touches outside the popup can dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb1) {
            order_type = 1;
        }
        if (checkedId == R.id.rb2) {
            order_type = 2;

        }
        if (checkedId == R.id.rb3) {
            order_type = 3;

        }
        if (checkedId == R.id.rbSort1) {
            order_sort = 1;
        }
        if (checkedId == R.id.rbSort2) {
            order_sort = 2;
        }
    }

    @Override
    public void onClick(View v) {
        // Only confirm notifies the listener, while every click that reaches here dismisses,
        // including close.
        if (v == tvConfirm) {
            if (mOnTypeSelectListener != null) {
                mOnTypeSelectListener.oTypeSelect(order_type, order_sort);
            }
        }
        dismiss();
    }
}
