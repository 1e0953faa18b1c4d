/*
 * A bottom-aligned, full-width sheet with two controls: a close icon that only dismisses, and a
 * close-only action that notifies the listener and then dismisses.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvoria.zbase.R;

public class CloseDynamicDialog extends WillBaseDialog {

    private TextView tvCloseOnly;
    private ImageView ivClose;
    /**
     * Optional, and read at click time, so it may be set at any point before the tap.
     */
    private OnDynamicClickListener onChangeListener;

    public CloseDynamicDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_close_dynamic;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        tvCloseOnly = getmView().findViewById(R.id.tvCloseOnly);
    }


    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCloseOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the dialog is still showing when the
                // listener reacts.
                if (onChangeListener != null) {
                    onChangeListener.OnCloseDynamicTipClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Together with the MATCH_PARENT width, this anchors the dialog across the bottom of the
     * screen.
     */
    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setOnDynamicListener(OnDynamicClickListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Lets the caller react when the close-only action is chosen.
     */
    public interface OnDynamicClickListener {
        public void OnCloseDynamicTipClick();

    }
}
