/*
 * Shows a fixed tip from its layout, with cancel and confirm buttons; the dialog cannot be
 * cancelled. Cancel dismisses it. Confirm calls the listener set before the dialog was created,
 * because the listener is bound only then, and does not dismiss.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class WechatStepTipDialog3 extends WillBaseDialog {


    private View.OnClickListener onConfirmListener;

    private TextView confrim;
    private TextView cancel;

    public WechatStepTipDialog3(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // getLayoutId runs during creation, so from then on neither back nor an outside touch
        // closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dialog_wechat_step_tip3;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confrim.setOnClickListener(onConfirmListener);
    }

    @Override
    public void initView() {
        confrim = (TextView) getmView().findViewById(R.id.confrim);
        cancel = (TextView) getmView().findViewById(R.id.cancel);
    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

}
