/*
 * Informational club dialog built from a Context; it shows the club layout and closes when its
 * goon view is tapped. Size and cancel behavior come from WillBaseDialog.
 */
package com.calvoria.rungroup.rungroupmain.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvoria.find.R;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

public class WalletClubDialog extends WillBaseDialog {

    private TextView mClose;

    public WalletClubDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_walltet_club;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mClose = (TextView) getmView().findViewById(R.id.goon);
    }

    @Override
    public void initEvent() {
        // initView() must run first, since it assigns mClose; otherwise this line fails.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
