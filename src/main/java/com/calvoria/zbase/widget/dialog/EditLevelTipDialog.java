/*
 * Shows a tip about editing a level in a dialog three quarters of the screen wide, which closes on
 * back, on a tap outside it, or on its button.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class EditLevelTipDialog extends WillBaseDialog {



    public EditLevelTipDialog(Context context) {
        super(context);
    }

    private TextView mClose;


    @Override
    public int getLayoutId() {
        // The cancel settings are applied here when the layout id is requested, before the content
        // is shown.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        return R.layout.dialog_edit_level_tip;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditLevelTipDialog.this.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        // The close button uses the view id goon.
        mClose = getmView().findViewById(R.id.goon);
    }

    @Override
    public int setDialogWidth() {
        // With a screen width of 1080 px this gives 810 px.
        return (int) (mScreenWidth * 0.75f);
    }

    @Override
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
