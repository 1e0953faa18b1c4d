/*
 * Base `DialogFragment` that builds a title-less, transparent-background dialog from a subclass
 * layout. It then runs `initView`, `initData` and `initEvent` in that order. The window width
 * comes from `getDialogWidth` when the fragment starts, and the height always wraps content.
 * `showDilaog` and the `isDismiss` flag block a second `show` until the first one is dismissed or
 * destroyed.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calvoria.zbase.utils.ScreenUtils;

/**
 * @Description: DialogFragment 基类
 */
public abstract class InputWillDialogFragment extends DialogFragment {

    private View mView;
    /**
     * Read once when the fragment is constructed, so later screen changes are not reflected.
     */
    public int mScreenWidth = ScreenUtils.getScreenWidth();

    /**
     * True when a new `show` is allowed; cleared just before `show` and set again on dismiss or
     * destroy.
     */
    private boolean isDismiss=true;

    /**
     * Views must be bound before data and listeners use them, so subclasses can rely on this
     * order.
     */
    private void init() {
        initView();
        initData();
        initEvent();
    }

    public float getDialogWidth() {
        return mScreenWidth;
    }

    public View getmView() {
        return mView;
    }

    /**
     * 设置 Dialog 的显示位置
     */
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The title feature is requested here, before the content view is returned and the dialog
        // installs it.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(true);
        Window window = this.getDialog().getWindow();

        window.setGravity(setGravity());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated without attaching to the container; the fragment adds the returned view itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        init();
        return mView;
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
        // Sizing waits until `onStart` because the window layout set earlier can be replaced when
        // the dialog is shown; the float width is truncated to int.
        getDialog().getWindow().setLayout((int) getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取 layout ID
     *
     * @return int
     */
    abstract public int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    /**
     * Two guards apply. A dialog already showing returns at once, and `isDismiss` blocks a second
     * call made before the first dialog is created.
     */
    public void showDilaog(FragmentManager fm, String tag) {
        //避免点击多次弹出多个dialog
        if(getDialog()!=null&&getDialog().isShowing()){
            return;
        }
        if (isDismiss) {
            isDismiss = false;
            show(fm, tag);
        }
    }
}
