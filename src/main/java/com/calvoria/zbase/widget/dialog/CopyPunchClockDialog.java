/*
 * Centered, content-sized dialog that displays one block of text given to its constructor.
 * assignViews binds the text view and the two controls, initData writes the text, and both the
 * close icon and the confirm label just dismiss the dialog, so no result reaches the caller.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class CopyPunchClockDialog extends WillBaseDialog{

    private String txt;

    private TextView tvTxt;
    private ImageView close;
    private TextView confirm;

    public CopyPunchClockDialog(Context context,String txt) {
        super(context);
        this.txt=txt;
    }

    /**
     * Called from initView; initData and initEvent read the fields it sets.
     */
    private void assignViews() {
        tvTxt=(TextView) getmView().findViewById(R.id.tvTxt);
        close= (ImageView) getmView().findViewById(R.id.close);
        confirm= (TextView) getmView().findViewById(R.id.confirm);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_copy_punchclock;
    }

    @Override
    public void initData() {
        tvTxt.setText(txt);
    }

    @Override
    public void initEvent() {
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        assignViews();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int setDialogWidth() {
        // Width wraps the content, so long text makes the dialog as wide as its layout allows.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

}
