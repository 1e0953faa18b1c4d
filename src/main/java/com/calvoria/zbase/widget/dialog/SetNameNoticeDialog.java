/*
 * Edit dialog for a name or remark. Its title, hint and initial text come from the constructor. A
 * text watcher keeps the trimmed input within 32 bytes as measured in GB18030: text that grows
 * past that is cut back and written into the field again. The watcher also remembers the last
 * character count that fit and shows the clear icon only for non-empty text. Confirm trims the
 * text and refuses any text containing <, > or / with a toast. Otherwise it hides the keyboard and
 * passes the text to the listener, leaving the dialog open. initView must run first, and initData
 * must run before a confirm, because confirm reads the pattern that initData sets.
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
 * 描述 备注/名字设置
 */

public class SetNameNoticeDialog extends WillBaseDialog {

    private EditText etName;
    private ImageView ivClear;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;

    private String title;
    private String hint;
    /**
     * Trimmed current text. The constructor seeds it, the watcher rewrites it on every change, and
     * confirm reads it back from the field.
     */
    private String content;
    /**
     * Character count of the last trimmed text that fit within 32 bytes. It is the cut point when
     * input overflows, and it starts at 0.
     */
    private int lastStrLength = 0;
    private String userNamePattern;

    public interface OnNameNoticeConfirmListener {
        void onNameNoticeConfirm(String content);
    }

    private final OnNameNoticeConfirmListener onNameNoticeConfirmListener;

    public SetNameNoticeDialog(Context context, String content, String title, String hint, OnNameNoticeConfirmListener onNameNoticeConfirmListener) {
        super(context);
        this.content = content;
        this.title = title;
        this.hint = hint;
        this.onNameNoticeConfirmListener = onNameNoticeConfirmListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_name_notice;
    }

    @Override
    public void initData() {
        tvTitle.setText(title);
        etName.setHint(hint);
        // The pattern matches only when no character is <, > or /. The lookahead at each position
        // scans the rest of the string. An empty string matches through zero repetitions, so
        // confirm accepts empty text.
        userNamePattern = "^((?!.*(<|>|/)).)*$";
        if (!TextUtils.isEmpty(content)) {
            // This setText runs the watcher, which sets content, lastStrLength and the clear icon
            // for the pre-filled text.
            etName.setText(content);
            ivClear.setVisibility(View.VISIBLE);
            // The focus, keyboard and cursor placement wait 100 ms and apply only when there is
            // initial text.
            etName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etName.requestFocus();
                    InputMethodManager manager = (InputMethodManager) AppUtils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager == null) {
                        return;
                    }
                    manager.showSoftInput(etName, InputMethodManager.SHOW_IMPLICIT);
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
                // With no listener, a confirm click does nothing, including the character check.
                if (onNameNoticeConfirmListener != null) {
                    content = etName.getText().toString().trim();
                    if (!content.matches(userNamePattern)){
                        ToastUtil.showLong(AppUtils.getApp(), "输入内容不能含有<>/");
                        return;
                    }

                    KeyboardUtils.hideSoftInput(etName);
                    // The dialog is not dismissed here, so closing it is up to the listener.
                    onNameNoticeConfirmListener.onNameNoticeConfirm(content);
                }
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                content = s.toString().trim();
                try {
                    // GB18030 uses one byte per ASCII character and two per common Chinese
                    // character. The limit is therefore 32 letters or 16 such characters.
                    int length = (content.getBytes("GB18030")).length;
                    if (length > 32) {
                        // Overflowing text is cut back to the last length that fit, then shortened
                        // further until it is within 32 bytes. Example: 16 Chinese characters
                        // (32 bytes) plus one letter gives 33 bytes and is cut to 16 characters.
                        content = content.substring(0, lastStrLength);
                        while ((content.getBytes("GB18030")).length > 32) {
                            content = content.substring(0, content.length() - 1);
                        }
                        // Writing the shortened text re-enters this watcher. That pass takes the
                        // else branch and updates lastStrLength and the clear icon. The field now
                        // holds the trimmed text, so leading and trailing spaces are dropped.
                        etName.setText(content);
                        // setText moves the cursor to the start, so it is put back at the end of
                        // the shortened text.
                        etName.setSelection(content.length());
                    }  else {
                        if (length == 0){
                            ivClear.setVisibility(View.GONE);
                        }else{
                            ivClear.setVisibility(View.VISIBLE);
                        }
                        // Updated only on this branch, so it always reflects text that fit.
                        lastStrLength = content.length();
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
                // Clearing fires the watcher, which empties content, sets lastStrLength to 0 and
                // hides the icon.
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
        tvTitle = (TextView) getmView().findViewById(R.id.tvTitle);
    }
}
