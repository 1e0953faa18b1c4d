/*
 * A centred, full-width dialog whose only interaction is a close icon that dismisses it; initData
 * does nothing.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.calvoria.zbase.R;

public class MiniClubRobotSimpleDialog extends WillBaseDialog implements View.OnClickListener {

    private ImageView ivClose;

    public MiniClubRobotSimpleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_miniclub_robot_simple;
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
    }

    /**
     * ivClose is the only view with a listener, so any call here simply closes the dialog.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void initData() {

    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }
}
