/*
 * Shows a confirmation dialog with a toggleable checkbox row and reports the confirm tap to an
 * optional listener. The checkbox state lives only in flg. Taps on llConfirm flip it and swap the
 * check icon, and the confirm button passes the negation of flg to onNeverTipClick.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * 阅读并打开小程序弹窗
 */
public class OpenMiniProgramDialog extends WillBaseDialog {
    private TextView tvConfirm;
    private ImageView ivClose;
    private LinearLayout llConfirm;
    private ImageView ivNeverTip;
    /**
     * Starts false on every new instance, so the checkbox begins unchecked. This class does not
     * save it anywhere.
     */
    private boolean flg;

    private OnNeverClickListener onNeverClickListener;

    public OpenMiniProgramDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_miniprogram;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm tap does not dismiss the dialog; it stays open unless the listener
                // closes it. Example: after one tap on llConfirm, flg is true and the listener
                // receives false.
                if(onNeverClickListener!=null){
                    onNeverClickListener.onNeverTipClick(!flg);
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the state: false to true shows the selected icon, and the next
                // tap returns to false and the unselected icon.
                flg = !flg;
                if(flg){
                    ivNeverTip.setImageResource(R.drawable.icon_sected_green);
                }else{
                    ivNeverTip.setImageResource(R.drawable.icon_common_single_unselected);
                }
            }
        });

    }

    @Override
    public void initView() {
        tvConfirm = (TextView) getmView().findViewById(R.id.tvConfirm);
        ivClose = (ImageView) getmView().findViewById(R.id.ivClose);
        llConfirm = (LinearLayout) getmView().findViewById(R.id.llConfirm);
        ivNeverTip = (ImageView) getmView().findViewById(R.id.ivNeverTip);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface OnNeverClickListener{
        void onNeverTipClick(boolean flg);
    }

    public void setOnNeverClickListener(OnNeverClickListener onNeverClickListener) {
        this.onNeverClickListener = onNeverClickListener;
    }
}
