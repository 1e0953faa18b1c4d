/*
 * Shows a centred input dialog, sized to 75% of screen width and 55% of screen height, that passes
 * the typed text to a SaveListener. Both buttons clear the field and hide the soft keyboard before
 * dismissing, but only save forwards the text. Touches outside do not close it.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.WillDialog;

/**
 * desc: 未搜索到跑步机
 */

public class UnSearchTreadmillDialog extends WillDialog implements View.OnClickListener {
    private TextView mSave;
    private ImageView mClose;
    private EditText mEtRecord;
    private SaveListener mSaveListener;

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unsearch_treadmill;
    }

    @Override
    public void initData() {
        // Only outside touches are blocked here; other cancel behaviour is left as the base class
        // sets it.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void initEvent() {
        mClose.setOnClickListener(this);
        mSave.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mSave = getmView().findViewById(R.id.tv_save);
        mClose = getmView().findViewById(R.id.iv_close);
        mEtRecord = getmView().findViewById(R.id.et_input);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            clearInput();
            KeyboardUtils.hideSoftInput(getLifecycleActivity());
            dismiss();
        } else if (id == R.id.tv_save) {
            // The text is read before clearInput runs, since clearing first would hand the
            // listener an empty string.
            String text = mEtRecord.getText().toString();
            clearInput();
            KeyboardUtils.hideSoftInput(getLifecycleActivity());
            // The listener is called before dismiss, while the dialog is still attached.
            mSaveListener.onSaveListener(text);
            dismiss();
        }
    }

    /**
     * 清空记录
     */
    public void clearInput() {
        mEtRecord.setText("");
    }

    @Override
    public float getDialogWidth() {
        // On a 1080 x 1920 screen this gives 810 px, and the height below gives 1056 px.
        return mScreenWidth * 0.75f;
    }

    @Override
    public float getDialogHeight() {
        return mScreenHeight * 0.55f;
    }

    public void setOnSaveListener(SaveListener saveListener) {
        this.mSaveListener = saveListener;
    }

    public interface SaveListener {
        void onSaveListener(String desc);
    }
}
