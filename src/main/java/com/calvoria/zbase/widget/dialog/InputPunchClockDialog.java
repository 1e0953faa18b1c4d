/*
 * Centered dialog for typing a check-in note. Confirm hands non-blank trimmed text to an optional
 * listener and leaves the dialog open. With blank text or no listener, confirm just closes it, as
 * the close icon does.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * @Description: 打卡提交
 */
public class InputPunchClockDialog extends WillBaseDialog {

    private ImageView close;
    private TextView confirm;
    private EditText etInput;
    /**
     * Set through `setOnInputTxtListener` after construction; while it is null, confirm only
     * dismisses.
     */
    private IInputTxtListener onInputTxtListener;

    public InputPunchClockDialog(Context context) {
        super(context);
    }

    @Override
    public int setDialogWidth() {
        // The width comes from the layout itself rather than from the screen size.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_input_punchclock;
    }

    @Override
    public void initData() {


    }

    /**
     * Adds nothing beyond the base `onStop`.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initEvent() {

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String s = etInput.getText().toString().trim();

                // On success the dialog is not dismissed, so the listener must close it; a blank
                // or whitespace-only entry closes it without a callback.
                if (onInputTxtListener != null && s.length() > 0) {
                    onInputTxtListener.setInputText(s);
                } else {
                    dismiss();
                }

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

    }

    private void assignViews() {
        etInput = getmView().findViewById(R.id.etInput);
        close = getmView().findViewById(R.id.close);
        confirm = getmView().findViewById(R.id.confirm);
    }

    @Override
    public void initView() {
        assignViews();
    }

    /**
     * Can be called before or after `show`, because the click handler reads the field at click
     * time.
     */
    public void setOnInputTxtListener(IInputTxtListener onInputTxtListener) {
        this.onInputTxtListener = onInputTxtListener;
    }

    public interface IInputTxtListener {
        void setInputText(String inputText);

    }

}
