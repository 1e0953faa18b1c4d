/*
 * Dialog for entering one numeric body measurement: it shows a caption, unit and image taken from
 * DialogContent, validates the typed value and hands it to a SaveListener with the current time.
 * Content must be passed through initData(DialogContent) so that the no-argument initData() can
 * apply it. Tapping the input area opens the keyboard, and the close button hides it and dismisses
 * the dialog.
 */
package com.calvoria.mine.archives.main.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.mine.R;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastForResUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillDialog;

public class RecordDataDialog extends WillDialog implements View.OnClickListener {

    private TextView mText;
    private TextView mSave;
    private RelativeLayout mLayout;
    private TextView mUnit;
    private ImageView mClose;
    private EditText mEtRecord;
    private ToastForResUtil toastForResUtil;
    /**
     * Null until initData(DialogContent) is called; while it is null, the no-argument initData()
     * skips populating the views.
     */
    private DialogContent dialogContent;
    private ImageView mIvImg;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_record_data;
    }

    @Override
    public void initView() {

        mText = (TextView) getmView().findViewById(R.id.tv_text);
        mSave = (TextView) getmView().findViewById(R.id.tv_save);
        mLayout = (RelativeLayout) getmView().findViewById(R.id.rl_layout);
        mUnit = (TextView) getmView().findViewById(R.id.tv_unit);
        mClose = (ImageView) getmView().findViewById(R.id.iv_close);
        mEtRecord = (EditText) getmView().findViewById(R.id.et_record);
        mIvImg = (ImageView) getmView().findViewById(R.id.iv_img);
        // The surrounding layout, not the EditText itself, triggers showing the keyboard.
        mLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (dialogContent != null) {
            String text = dialogContent.getText();
            mText.setText(text);
            mUnit.setText(dialogContent.getUnit());
            mIvImg.setImageResource(dialogContent.getRes());
        }
    }

    @Override
    public void initEvent() {
        mClose.setOnClickListener(this);
        mSave.setOnClickListener(this);
    }

    /**
     * 显示键盘
     */
    public void showKeyboard(EditText editText) {
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            inputManager.showSoftInput(editText, 1);
        }
    }

    /**
     * Counterpart of showKeyboard: removing focusability keeps the field from regaining focus
     * until the layout is tapped again.
     */
    private void closeKeyBroad(EditText editText) {
        if (editText != null) {
            //设置不可获得焦点
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            //切换系统输入法
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private SaveListener mSaveListener;


    public RecordDataDialog(SaveListener saveListener) {
        mSaveListener = saveListener;
    }

    @Override
    public void onClick(View v) {
        // Read before branching, but only the save branch uses it.
        Editable text = mEtRecord.getText();
        int id = v.getId();
        if (id == R.id.iv_close) {
            KeyboardUtils.hideSoftInput(getLifecycleActivity());
            dismiss();
        } else if (id == R.id.tv_save) {

            // Empty text shows a long toast and leaves the dialog open.
            if (TextUtils.isEmpty(text.toString())) {
                ToastUtil.showLong(AppUtils.getApp(),getString(R.string.input_empty));
            } else {

                Double value;
                try {
                    // Unparseable text becomes null, so it falls into the same rejection path as
                    // an out-of-range value.
                    value = Double.parseDouble(text.toString());
                } catch (NumberFormatException e) {
                    value = null;
                }

                // The accepted range is 10 to 300 inclusive: "9.5" and "abc" are rejected, while
                // "10" and "300" pass.
                if (value == null || value > 300 || value < 10) {
                    toastForResUtil = new ToastForResUtil(getContext(), R.layout.common_taost_layout, getString(R.string.please_input_true_text));
                    toastForResUtil.show(500);
                } else {
                    closeKeyBroad(mEtRecord);
                    // The raw text is passed on rather than the parsed number, so "72.50" reaches
                    // the listener unchanged; this branch does not dismiss the dialog.
                    mSaveListener.onSaveListener(text.toString(),System.currentTimeMillis());

                }
            }
        } else if (id == R.id.rl_layout) {

            showKeyboard(mEtRecord);
        }

    }

    /**
     * Empties the input so the same dialog can take another entry.
     */
    public void clearInput() {
        mEtRecord.setText("");
    }

    public interface SaveListener {
        void onSaveListener(String string,long time);
    }

    public static class DialogContent {

        private String text;
        private String unit;
        private int res;

        public DialogContent(String text, String unit, int res) {
            this.text = text;
            this.unit = unit;
            this.res = res;
        }

        public int getRes() {
            return res;
        }

        public String getText() {
            return text;
        }

        public String getUnit() {
            return unit;
        }
    }

    /**
     * Only stores the content; the views change when the no-argument initData() runs, so call this
     * first.
     */
    public void initData(DialogContent dialogContent) {

        this.dialogContent = dialogContent;


    }

    @Override
    public float getDialogWidth() {
        // For example, on a 1080-pixel-wide screen the dialog is 810 pixels wide; its height is
        // half the screen height.
        return mScreenWidth * 0.75f;
    }

    @Override
    public float getDialogHeight() {
        return mScreenHeight * 0.5f;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }
}
