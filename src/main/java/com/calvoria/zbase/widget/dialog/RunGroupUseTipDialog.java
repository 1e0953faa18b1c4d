/*
 * Shows one of a series of full-screen tip images, with the step number given to the constructor.
 * initData picks the drawable for that step, and a tap on the image dismisses the dialog. The
 * background dim is set to 0.9, and the window is sized to match its parent in both width and
 * height.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvoria.zbase.R;

public class RunGroupUseTipDialog extends WillBaseDialog {

    // 1~6
    private int type;
    private ImageView ivImg;
    private TextView tvNext;

    public RunGroupUseTipDialog(@NonNull Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        // The dim amount is set on the window as a side effect of returning the layout id.
        getWindow().setDimAmount(0.9f);
        return R.layout.dialog_rungroup_tip_use;
    }

    @Override
    public void initData() {

        // Only values 1 to 6 set an image; any other step leaves ivImg showing whatever the layout
        // declares.
        switch (type) {
            case 1:
                ivImg.setImageResource(R.drawable.img_tip_company1);
                break;

            case 2:
                ivImg.setImageResource(R.drawable.img_tip_company2);
                break;

            case 3:
                ivImg.setImageResource(R.drawable.img_tip_company3);
                break;

            case 4:
                ivImg.setImageResource(R.drawable.img_tip_company4);
                break;

            case 5:
                ivImg.setImageResource(R.drawable.img_tip_company5);
                break;

            case 6:
                ivImg.setImageResource(R.drawable.img_tip_company6);
                break;

        }

        // Step 6 is treated as the last one and gets its own label text; steps 1 to 5 keep the
        // text from the layout.
        if (type == 6) {
            tvNext.setText("我知道啦");
        }
    }

    @Override
    public void initEvent() {
        // Only the image closes the dialog; tvNext gets no listener of its own, so a tap on the
        // label does nothing unless it lies within the image.
        ivImg.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                RunGroupUseTipDialog.this.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        ivImg = getmView().findViewById(R.id.ivImg);
        tvNext = getmView().findViewById(R.id.tvNext);
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
