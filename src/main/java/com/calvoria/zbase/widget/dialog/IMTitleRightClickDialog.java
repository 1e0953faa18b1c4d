/*
 * Bottom action sheet for a chat's more button, with report, block or unblock, and cancel. The
 * block label depends on the `black_type` passed in. Each action calls the matching listener
 * method when one is set, and then closes the dialog.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ScreenUtils;

/**
 * @Description: 点击顶部更多 dialog
 */
public class IMTitleRightClickDialog extends WillBaseDialog {


    private TextView tvReport;
    private TextView tvToBlackList;
    private TextView tvCancel;

    /**
     * A value of 1 means the other user is already blocked, so the button offers to unblock; any
     * other value offers to block.
     */
    private int black_type = 0;
    private TitleClickListener titleClickListener;

    public IMTitleRightClickDialog(Context context, int black_type, TitleClickListener titleClickListener) {
        super(context);

        this.titleClickListener = titleClickListener;
        this.black_type = black_type;
    }

    @Override
    public int getLayoutId() {
        // Cancel settings are applied here because this is the layout hook the base dialog calls.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        return R.layout.dialog_im_c2c_right_title_click;
    }

    @Override
    public void initData() {
        // Only the label changes; the same `toBlackList` callback fires in both states, and the
        // caller decides whether to block or unblock.
        if (black_type == 1) {
            tvToBlackList.setText("取消拉黑");
        } else {
            tvToBlackList.setText("拉黑");
        }
    }

    @Override
    public void initEvent() {

        tvCancel.setOnClickListener(view -> {
            dismiss();
        });

        tvReport.setOnClickListener(view -> {
            if (titleClickListener != null) {
                titleClickListener.toReport();
            }
            dismiss();
        });

        // The dialog closes even with no listener, so the tap then just dismisses.
        tvToBlackList.setOnClickListener(view -> {
            if (titleClickListener != null) {
                titleClickListener.toBlackList();
            }
            dismiss();
        });

    }

    @Override
    public void initView() {
        tvReport = getmView().findViewById(R.id.tvReport);
        tvToBlackList = getmView().findViewById(R.id.tvToBlackList);
        tvCancel = getmView().findViewById(R.id.tvCancel);
    }

    @Override
    public int setDialogWidth() {
        // Eighty-five percent of screen width, truncated: a 1080 px screen gives 918 px.
        return (int) (ScreenUtils.getScreenWidth() * 0.85);
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    public interface TitleClickListener {

        void toReport();

        void toBlackList();

    }

}
