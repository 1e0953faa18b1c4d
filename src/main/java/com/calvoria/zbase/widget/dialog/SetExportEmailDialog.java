/*
 * Dialog for entering the email address that exports go to. An address passed to the constructor
 * is pre-filled, focused and given the keyboard after 100 ms. A text watcher copies the trimmed
 * input into the email field and shows the clear icon only while that text is non-empty. Confirm
 * trims the input, rejects an empty value with a toast, hides the keyboard and passes the address
 * to the listener. It does not dismiss the dialog, so closing it after a confirm is left to the
 * listener. initView must assign the views before initData and initEvent use them.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

/**
 * 描述 设置导出邮箱
 */

public class SetExportEmailDialog extends WillBaseDialog {

    private EditText etName;
    private ImageView ivClear;
    private TextView tvCancel;
    private TextView tvConfirm;

    /**
     * Shared state: set by the constructor, rewritten by the text watcher on every change, and
     * read back from the field on confirm.
     */
    private String email;

    public interface OnEmailConfirmListener {
        void onEmailConfirm(String email);
    }

    /**
     * May be null. In that case a confirm click does nothing at all, not even the empty-address
     * toast.
     */
    private final OnEmailConfirmListener OnEmailConfirmListener;

    public SetExportEmailDialog(Context context, String email, OnEmailConfirmListener listener) {
        super(context);
        this.email = email;
        this.OnEmailConfirmListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_export_email;
    }

    @Override
    public void initData() {
        // Only a non-empty pre-fill gets the clear icon, focus and keyboard. An empty dialog opens
        // with the icon in its layout state and no automatic keyboard.
        if (!TextUtils.isEmpty(email)) {
            etName.setText(email);
            ivClear.setVisibility(View.VISIBLE);
            etName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etName.requestFocus();
                    InputMethodManager manager = (InputMethodManager) AppUtils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager == null) {
                        return;
                    }
                    manager.showSoftInput(etName, InputMethodManager.SHOW_IMPLICIT);
                    // The cursor goes to the length of the trimmed text. That is the end of the
                    // field when the pre-filled address has no surrounding whitespace.
                    etName.setSelection(etName.getText().toString().trim().length());
                }
            }, 100);
        }
    }

    @Override
    public void initEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnEmailConfirmListener != null) {
                    // The field is re-read here rather than relying on the watcher's copy, so the
                    // value sent is always the trimmed current text.
                    email = etName.getText().toString().trim();
                    if (TextUtils.isEmpty(email)){
                        ToastUtil.showLong(AppUtils.getApp(), "请填写接收邮件的邮箱");
                        return;
                    }
                    KeyboardUtils.hideSoftInput(etName);
                    // The dialog stays open after this call.
                    OnEmailConfirmListener.onEmailConfirm(email);
                }
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                email = s.toString().trim();
                try {
                    // The GB18030 byte count is zero exactly when the trimmed string is empty, so
                    // this is an emptiness test; whitespace-only input hides the icon. If the
                    // charset is unavailable, the exception is printed and the icon keeps its
                    // state.
                    if ((email.getBytes("GB18030")).length == 0){
                        ivClear.setVisibility(View.GONE);
                    }else {
                        ivClear.setVisibility(View.VISIBLE);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing through setText fires the watcher, which resets email to "" and hides
                // the clear icon.
                etName.setText("");
            }
        });
    }

    @Override
    public void initView() {
        etName = (EditText) getmView().findViewById(R.id.etName);
        ivClear = (ImageView) getmView().findViewById(R.id.ivClear);
        tvCancel = (TextView) getmView().findViewById(R.id.tvCancel);
        tvConfirm = (TextView) getmView().findViewById(R.id.tvConfirm);
    }
}
