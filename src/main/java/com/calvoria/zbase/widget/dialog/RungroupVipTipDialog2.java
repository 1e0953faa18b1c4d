/*
 * Shows a full-width follow-up dialog, opened by RungroupVipTipDialog when its close image is
 * tapped. It has two images, and both simply dismiss it.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.calvoria.zbase.R;

public class RungroupVipTipDialog2 extends WillBaseDialog{

    private ImageView ivKnown;
    private ImageView ivClose;

    public RungroupVipTipDialog2(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rungroup_vip_tip2;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

        // Both images do the same thing and report nothing back, so a caller cannot tell which one
        // was tapped.
        ivKnown.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                RungroupVipTipDialog2.this.dismiss();
            }
        });
        ivClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                RungroupVipTipDialog2.this.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        ivKnown = getmView().findViewById(R.id.ivKnown);
        ivClose = getmView().findViewById(R.id.ivClose);
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
