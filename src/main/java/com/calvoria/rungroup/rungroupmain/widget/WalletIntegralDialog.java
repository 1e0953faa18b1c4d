/*
 * Informational integral dialog that closes on the back key, on a touch outside, or from its goon
 * view. It is three quarters of the screen width wide and as tall as its content.
 */
package com.calvoria.rungroup.rungroupmain.widget;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.utils.WillDialog;

public class WalletIntegralDialog extends WillDialog {

    private TextView mClose;

    @Override
    public int getLayoutId() {
        // getDialog() is called here, so the base class must ask for the layout only once the
        // dialog exists.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return R.layout.dialog_walltet_integral;
    }

    @Override
    public float getDialogWidth() {
        // For example, a 1080px-wide screen gives 810px.
        return mScreenWidth * 0.75f;

    }

    @Override
    public float getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mClose = (TextView) getmView().findViewById(R.id.goon);
    }

    @Override
    public void initEvent() {
        // initView() must run first, since it assigns mClose.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
