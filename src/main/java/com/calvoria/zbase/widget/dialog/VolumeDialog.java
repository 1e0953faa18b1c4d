/*
 * Shows a volume bar anchored to the bottom of the screen and passes its progress changes to a
 * listener. The bar is disabled so the user cannot drag it. The window gets a transparent
 * background and no dimming, so only the bar's own layout shows over the screen. A separate
 * dismiss listener is called when the dialog is destroyed.
 */
package com.calvoria.zbase.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.WillDialog;

public class VolumeDialog extends WillDialog {

    private SeekBar mSeekBar;
    private OnSeekBarChangeListner onSeekBarChangeListner;

    @Override
    public float getDialogHeight() {
        // 23% of the screen height held by the parent class; for example, a height of 2000 gives
        // 460.
        return mScreenHeight*0.23f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_volume;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so progress changes made from code are forwarded too.
                if(onSeekBarChangeListner!=null){
                    onSeekBarChangeListner.onSeekBarChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void initView() {
        // Transparent background, so only the shapes drawn by the layout are visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mSeekBar = (SeekBar)getmView().findViewById(R.id.seek_bar);
        // Disabled so touches never move the bar; progress can change only from code.
        mSeekBar.setEnabled(false);
    }
    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fires after super.onDestroy, so the listener is told of destruction, not of each dismiss
        // callback.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }


    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim of zero keeps the screen behind the dialog fully visible.
        params.dimAmount = 0;
        window.setAttributes(params);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnSeekBarChangeListner{
        void onSeekBarChange(int progress);
    }

    public void setSeekBarChangeListener(OnSeekBarChangeListner onSeekBarChangeListner){
        this.onSeekBarChangeListner = onSeekBarChangeListner;
    }
}
