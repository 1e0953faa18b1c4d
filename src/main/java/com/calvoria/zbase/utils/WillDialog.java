package com.calvoria.zbase.utils;

import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.calvoria.zbase.widget.dialog.WillDialogFragment;

/**
 * WillDialogFragment whose height can be set too (a fraction of mScreenHeight, or wrap content).
 */
public abstract class WillDialog extends WillDialogFragment {

    public int mScreenHeight;

    public WillDialog() {
        mScreenHeight = ScreenUtils.getScreenHeight();
    }

    /** The activity this dialog is attached to, or null when detached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public float getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout((int) getDialogWidth(), (int) getDialogHeight());
        }
    }
}
