/*
 * Base dialog fragment that builds its content from a subclass layout and sizes its own window.
 * onCreateView removes the title bar, applies setGravity and a transparent background, inflates
 * getLayoutId unattached, then runs initView, initData and initEvent in that order so views exist
 * before data and listeners use them. onStart sets the width, and showDilaog uses a flag reset on
 * dismiss or destroy to block repeated shows.
 */
package com.calvoria.zbase.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calvoria.zbase.utils.ScreenUtils;

public abstract class WillDialogTrainFragment extends DialogFragment {

    private View mView;
    /**
     * True while no show is pending; showDilaog clears it, and onDismiss or onDestroy set it back
     * so the next call can show again.
     */
    private boolean isDismiss = true;//防止重复弹出
    public int mScreenWidth = ScreenUtils.getScreenWidth();

    @LayoutRes//可以约束布局文件的格式
    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initEvent();

    public int setGravity() {
        return Gravity.CENTER;
    }

    /**
     * Width in pixels used by onStart; by default the screen width read when the fragment object
     * is created.
     */
    public float getDialogWidth() {
        return mScreenWidth;
    }

    public View getmView() {
        return mView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(setGravity());
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mView = inflater.inflate(getLayoutId(), container, false);
        // Runs before the view is returned, so subclasses bind views and listeners against mView,
        // not against the fragment's own view.
        init(savedInstanceState);
        return mView;
    }

    private void init(@Nullable Bundle savedInstanceState) {
        initView(savedInstanceState);
        initData();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDismiss = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isDismiss = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The float width is cast to int, so 360.7 becomes 360; the height wraps the content.
            dialog.getWindow().setLayout((int) getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void showDilaog(FragmentManager manager, String tag) {
        // A visible dialog returns early; a second quick call before the first show completes is
        // stopped by isDismiss instead.
        if (getDialog() != null && getDialog().isShowing()) {
            return;
        }
        if (isDismiss) {
            isDismiss = false;
            show(manager, tag);
        }
    }

}
