/*
 * Base DialogFragment that inflates a subclass layout in onCreateView, then calls initView,
 * initData and initEvent in that order. The window has no title and a transparent background, is
 * placed by setGravity, and is sized in onStart from getDialogWidth and the content height.
 * showDilaog uses the isDismiss flag to avoid showing twice. The flag is cleared when the dialog
 * is shown and set again on dismiss or destroy.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.WillLogger;

public abstract class WillDialogFragment extends DialogFragment {

    public int mScreenWidth;

    private View mView;

    public View getmView() {
        return mView;
    }

    public WillDialogFragment() {
        // Read once at construction and not refreshed afterwards.
        mScreenWidth = ScreenUtils.getScreenWidth();
    }

    private void init() {
        initView();
        initData();
        initEvent();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A window feature must be requested before content is added, so this comes before the
        // inflate below.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the back key so it never closes the dialog; other keys are handled as
                // usual. Outside touches still close it.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        Window window = getDialog().getWindow();


        window.setGravity(setGravity());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        mView = inflater.inflate(getLayoutId(), container, false);

        init();

        return mView;
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initEvent();

    public abstract void initView();


    public float getDialogWidth() {
        // Full screen width by default; subclasses override this for a narrower dialog.
        return 1 * mScreenWidth;
    }


    /**
     * true means the dialog may be shown; showDilaog sets it to false once it shows.
     */
    private boolean isDismiss = true;//弹窗是否销毁 默认销毁

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDismiss = true;//销毁即为没弹出
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isDismiss = true;//销毁即为没弹出
    }

    public void showDilaog(FragmentManager manager, String tag) {
        // Returns early if the dialog is already on screen.
        if(getDialog()!=null&& getDialog().isShowing()){
            return;
        }
        if (isDismiss) {//没弹过才弹出弹窗
            isDismiss = false;//弹出弹窗后，变为不可重复弹出
            try {
                show(manager, tag);
            } catch (Exception e) {
                // If show throws, the flag is reset so a later call can try again instead of being
                // blocked for good.
                isDismiss = true;//弹出失败后，重置为可弹
                WillLogger.d("WillDialogFragment", "对话框弹出失败");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is getDialogWidth truncated to an int, and height wraps the content.
        getDialog().getWindow().setLayout((int) getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public int setGravity() {
        return Gravity.CENTER;
    }


}
