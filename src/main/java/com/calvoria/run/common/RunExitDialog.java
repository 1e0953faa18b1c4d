/*
 * Dialog fragment showing a message with continue and exit buttons; callers supply the message and
 * both click handlers through setters.
 */
package com.calvoria.run.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvoria.run.R;
import com.calvoria.zbase.widget.dialog.WillDialogFragment;

public class RunExitDialog extends WillDialogFragment {
    private String message;
    private View.OnClickListener onGoonListener;
    private View.OnClickListener onExitListener;

    private TextView tvMessage;
    private TextView tvGoon;
    private TextView tvExit;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_runexit;
    }

    @Override
    public void initView() {
        tvMessage = getmView().findViewById(R.id.msg);
        tvGoon = getmView().findViewById(R.id.goon);
        tvExit = getmView().findViewById(R.id.exit);
    }

    /**
     * initData and initEvent read the stored fields once, so setters called after they run do not
     * reach the views.
     */
    @Override
    public void initData() {
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
    }

    @Override
    public void initEvent() {
        // A null listener leaves the button without a click action.
        tvGoon.setOnClickListener(onGoonListener);
        tvExit.setOnClickListener(onExitListener);
    }

    @Override
    public float getDialogWidth() {
        // 75% of mScreenWidth, e.g. 810 px on a 1080 px wide screen.
        return mScreenWidth * 0.75f;
    }

    /**
     * 设置消息
     */
    public void setMsg(String message) {
        this.message = message;
    }

    /**
     * 设置继续
     */
    public void setOnGoonClickListener(View.OnClickListener listener) {
        this.onGoonListener = listener;
    }

    /**
     * 设置停止
     */
    public void setOnExitClickListener(View.OnClickListener listener) {
        this.onExitListener = listener;
    }
}
