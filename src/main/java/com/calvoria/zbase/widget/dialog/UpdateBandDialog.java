/*
 * Shows a centred progress dialog for a band upgrade that the user cannot close by touch or by the
 * back key. The caller feeds it progress through updateProgress and must dismiss it itself.
 */
package com.calvoria.zbase.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.WillDialog;

/**
 * desc: 手环升级弹框
 */

public class UpdateBandDialog extends WillDialog {
    private TextView mTvProgress;
    private ProgressBar mProgress;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_band_update;
    }

    @Override
    public void initData() {
        Dialog dialog = getDialog();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 返回按钮屏蔽
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            // Returning true consumes the back key on both press and release, so it never reaches
            // the dialog's default handling; other keys pass through.
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 返回键
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initView() {
        View view = getmView();
        mTvProgress = view.findViewById(R.id.tv_progress);
        mProgress = view.findViewById(R.id.progress);
    }

    @Override
    public float getDialogWidth() {
        // getDimension returns pixels for the current density as a float, so the size scales with
        // the screen.
        return getResources().getDimension(R.dimen.margin_250);
    }

    @Override
    public float getDialogHeight() {
        return getResources().getDimension(R.dimen.margin_160);
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    /**
     * Needs initView to have run first. One value drives both the text and the bar: 42 shows as
     * 42% and sets the bar to 42 of its maximum.
     */
    public void updateProgress(int progress) {
        mTvProgress.setText("升级中....  已升级 " + progress + "%");
        mProgress.setProgress(progress);
    }
}
