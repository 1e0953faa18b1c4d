// Stand-in for AndroidPicker (cn.qqtheme.framework): a dialog at the bottom of the screen that holds the
// view a subclass makes.
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasicPopup<V extends View> {

    protected Activity activity;
    protected int screenWidthPixels;
    protected int screenHeightPixels;
    private Dialog mDialog;
    private final FrameLayout mContentLayout;
    private V mContentView;
    private int mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mGravity = Gravity.BOTTOM;
    private boolean mCanceledOnTouchOutside = true;
    private DialogInterface.OnDismissListener mOnDismissListener;

    public BasicPopup(Activity activity) {
        this.activity = activity;
        screenWidthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeightPixels = activity.getResources().getDisplayMetrics().heightPixels;
        mContentLayout = new FrameLayout(activity);
    }

    protected abstract V makeContentView();

    /** The picker's view; made once, so it can also be placed in another layout. */
    public V getContentView() {
        if (mContentView == null) {
            mContentView = makeContentView();
        }
        return mContentView;
    }

    public int getScreenWidthPixels() {
        return screenWidthPixels;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        mCanceledOnTouchOutside = canceled;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public Window getWindow() {
        return mDialog == null ? null : mDialog.getWindow();
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        // made anew each time, so selections set before show() take effect
        mContentView = makeContentView();
        mContentLayout.removeAllViews();
        mContentLayout.addView(mContentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mDialog == null) {
            mDialog = new Dialog(activity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mContentLayout);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mOnDismissListener != null) {
                        mOnDismissListener.onDismiss(dialog);
                    }
                }
            });
        }
        mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(mGravity);
            window.setLayout(mWidth, mHeight);
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
