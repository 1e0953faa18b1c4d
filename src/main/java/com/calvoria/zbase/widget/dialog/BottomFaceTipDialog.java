/*
 * Shows a full-width dialog anchored to the bottom of the screen with a close icon and a confirm
 * button. initView looks up both views, and initEvent, which dereferences them, makes the close
 * icon dismiss and gives the confirm button either the caller's listener or a default that
 * dismisses.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class BottomFaceTipDialog extends WillBaseDialog {

    private ImageView ivClose;
    private TextView tvConfirm;
    public View.OnClickListener onClickListener;

    public BottomFaceTipDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_face_tip;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The listener is read only once, here, so setOnClickListener must be called before
        // initEvent runs. A caller-supplied listener replaces the dismiss behavior, so it has to
        // close the dialog itself if that is wanted.
        tvConfirm.setOnClickListener(onClickListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onClickListener);
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
