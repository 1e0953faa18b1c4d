/*
 * Shows a two-button dialog from the dialog_stop_week_active layout. Each button runs either a
 * listener supplied by the caller or a plain dismiss. Both setters only store the listener and
 * initEvent reads the fields, so the setters must be called before initEvent runs for custom
 * behaviour to take effect.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class StopWeekActiveDialog extends WillBaseDialog {
    private TextView tvGoon;
    private TextView tvExit;

    private View.OnClickListener onGoonListener;
    private View.OnClickListener onExitListener;

    public StopWeekActiveDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_stop_week_active;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // A supplied listener replaces the default dismiss entirely, so that listener must call
        // dismiss itself if the dialog should close.
        tvGoon.setOnClickListener(onGoonListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onGoonListener);
        tvExit.setOnClickListener(onExitListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onExitListener);
    }

    @Override
    public void initView() {
        tvGoon = getmView().findViewById(R.id.goon);
        tvExit = getmView().findViewById(R.id.exit);
    }

    public void setOnConfirmClickListener(View.OnClickListener onClickListener){
        onGoonListener = onClickListener;
    }

    public void setOnExitListenerClickListener(View.OnClickListener onClickListener){
        onExitListener = onClickListener;
    }
}
