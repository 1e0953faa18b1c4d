/*
 * Base class for the dialogs here. On creation it inflates the subclass layout and calls initView,
 * initData and initEvent in that order, so subclasses look up views in initView and use them in
 * the other two. On start it sizes, places and animates the window using overridable width, height
 * and gravity. It also reports create, resume and stop events to a lifecycle registry.
 */
package com.calvoria.zbase.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ScreenUtils;

public abstract class WillBaseDialog extends AppCompatDialog implements LifecycleOwner {

    // This appcompat's dialogs have no lifecycle of their own; this one follows create, start and stop.
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

    /**
     * Set in onStart, so it is 0 until the dialog first starts.
     */
    public int mScreenWidth;

    private View mView;

    public View getmView() {
        return mView;
    }

    /** The Activity this dialog was built with, unwrapping any ContextWrapper; null if there is none. */
    public Activity getActivity() {
        Context context = getContext();
        // Unwraps nested ContextWrappers until it reaches an Activity or a context that wraps
        // nothing.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public WillBaseDialog(Context context) {
        super(context, R.style.commonBaseDialog);
    }

    private void init() {
        // getLayoutId runs before any view exists, which lets subclasses set dialog flags there.
        mView = LayoutInflater.from(this.getContext()).inflate(getLayoutId(), null);
        this.setContentView(mView);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        init();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initEvent();

    public abstract void initView();

    @Override
    public void onStart() {
        super.onStart();
        // Uses the shorter screen side, so the width is the same in either orientation. For
        // example, a 1080×2340 screen gives 1080, and setDialogWidth then gives 842.
        mScreenWidth = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        getWindow().setLayout(
                setDialogWidth(), setDialogHeight());
        getWindow().setGravity(setGravity());
        getWindow().setWindowAnimations(R.style.dialog_style);
        // Moving from CREATED, ON_RESUME also passes through STARTED, so observers see both
        // states.
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStop() {
        super.onStop();
        // ON_STOP brings the state back to CREATED, so observers stop until the next start.
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public int setDialogWidth() {
        // 78% of mScreenWidth, truncated to an int.
        return (int) (0.78 * mScreenWidth);
    }

    public int setDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int setGravity() {
        return Gravity.CENTER;
    }

}
