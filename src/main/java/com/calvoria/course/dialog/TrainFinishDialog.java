/*
 * Shows a centred, fixed-width message with confirm and exit buttons; the back key and outside
 * taps cannot close it, so one of the buttons has to. Without a caller listener, each button just
 * dismisses.
 */
package com.calvoria.course.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

public class TrainFinishDialog extends WillBaseDialog {

    /**
     * dialog_msg stays null until initView has run.
     */
    private TextView dialog_msg, confirm, exit;
    private String msg; //提示
    private View.OnClickListener onConfirmListener;
    private View.OnClickListener onExitListener;

    public TrainFinishDialog(Context context) {
        super(context);
        setCancelable(false);// 不可以用“返回键”取消
        setCanceledOnTouchOutside(false);// 不可以用“空本dialog区域外取消”

    }

    private void assignViews() {
        dialog_msg = getmView().findViewById(R.id.dialog_msg);
        confirm = getmView().findViewById(R.id.confirm);
        exit = getmView().findViewById(R.id.exit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_train_finish;
    }


    @Override
    public int setDialogWidth() {
        return SizeUtils.dp2px(270);
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initView() {
        assignViews();

    }

    @Override
    public void initEvent() {
        // The listener is chosen once here, so a setter called after initEvent no longer changes
        // the button. A caller-supplied listener replaces the dismissing default and must close
        // the dialog itself if that is wanted.
        confirm.setOnClickListener(onConfirmListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        } : onConfirmListener);
        exit.setOnClickListener(onExitListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        } : onExitListener);
    }
    @Override
    public void initData() {
        // A null or empty msg leaves the layout's own text in place.
        if (!TextUtils.isEmpty(msg) && dialog_msg != null) {
            dialog_msg.setText(msg);
        }
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.onConfirmListener = listener;
    }

    public void setOnExitListenerClickListener(View.OnClickListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    /**
     * Before the views exist, dialog_msg is null, so the text is only stored here and appears only
     * if initData runs again later.
     */
    public void initMsg(String msg) {
        this.msg = msg;
        initData();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
