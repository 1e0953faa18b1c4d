/*
 * Shows a full-width bottom dialog with a close button and six choice entries; tapping any of them
 * reports the choice number to the listener given at construction, if there is one, and then
 * closes the dialog. Views are looked up in initView and wired in initEvent, so initView must run
 * first or the click wiring meets null fields.
 */
package com.calvoria.course.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

public class TrainFadeDialog extends WillBaseDialog implements View.OnClickListener {

    /**
     * May be null; clicks then only dismiss the dialog.
     */
    private OnCaseClickListener mOnCaseClickListener;

    private ImageView close;
    private TextView case1, case2, case3, case4, case5, case6;

    public TrainFadeDialog(Context context, OnCaseClickListener onCaseClickListener) {
        super(context);
        this.mOnCaseClickListener = onCaseClickListener;
        setCancelable(true);// 可以用“返回键”取消
        setCanceledOnTouchOutside(true);// 可以用“空本dialog区域外取消”

    }

    /**
     * Each id must exist in dlg_train_fade, otherwise the matching field stays null and initEvent
     * throws when it attaches the listener.
     */
    private void assignViews() {
        close = getmView().findViewById(R.id.close);
        case1 = getmView().findViewById(R.id.case1);
        case2 = getmView().findViewById(R.id.case2);
        case3 = getmView().findViewById(R.id.case3);
        case4 = getmView().findViewById(R.id.case4);
        case5 = getmView().findViewById(R.id.case5);
        case6 = getmView().findViewById(R.id.case6);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_train_fade;
    }


    @Override
    public int setDialogWidth() {

        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {
        assignViews();

    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        case1.setOnClickListener(this);
        case2.setOnClickListener(this);
        case3.setOnClickListener(this);
        case4.setOnClickListener(this);
        case5.setOnClickListener(this);
        case6.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Compares the tapped view by identity against the six choice fields, so case2 reports 2 and
     * case6 reports 6; the close button matches none of them and reports nothing. Dismissal
     * happens on every click, whether or not a choice was reported.
     */
    @Override
    public void onClick(View view) {
        if (mOnCaseClickListener != null) {
            if (view == case1) {
                mOnCaseClickListener.onCaseClick(1);
            }
            if (view == case2) {
                mOnCaseClickListener.onCaseClick(2);
            }
            if (view == case3) {
                mOnCaseClickListener.onCaseClick(3);
            }
            if (view == case4) {
                mOnCaseClickListener.onCaseClick(4);
            }
            if (view == case5) {
                mOnCaseClickListener.onCaseClick(5);
            }
            if (view == case6) {
                mOnCaseClickListener.onCaseClick(6);
            }
        }
        this.dismiss();


    }

    public interface OnCaseClickListener {
        /**
         * Receives 1 to 6, matching the suffix of the tapped choice view.
         */
        void onCaseClick(int type);

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
