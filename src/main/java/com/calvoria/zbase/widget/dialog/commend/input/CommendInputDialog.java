/*
 * A bottom-anchored input dialog for writing a comment. initView looks up the views, initData
 * chooses the hint, and initEvent wires the clicks, focus and send-button colour. On resume, a
 * delayed task toggles the soft keyboard. Send trims the text and passes it to OnSendClickListener
 * only when something is left, then clears the field, hides the keyboard and dismisses.
 */
package com.calvoria.zbase.widget.dialog.commend.input;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.widget.dialog.InputWillDialogFragment;

/**
 * 软键盘弹框
 */
public class CommendInputDialog extends InputWillDialogFragment implements View.OnClickListener {
    private EditText mTextInput;

    private TextView mBtnSend;

    private ImageView mIvAit;

    private OnSendClickListener mListener;

    /**
     * When non-empty, this replaces the default hint. It only has an effect if setAitName is
     * called before initData runs.
     */
    private String mAitText = null;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_commend;
    }


    @Override
    public void initData() {
        if (TextUtils.isEmpty(mAitText)){
            mTextInput.setHint(R.string.send_commend_hint_text);
        }else{
            mTextInput.setHint(mAitText);
        }
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }


    @Override
    public void initEvent() {
        mTextInput.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mIvAit.setOnClickListener(this);

        mTextInput.setFocusable(true);
        mTextInput.setFocusableInTouchMode(true);
        mTextInput.requestFocus();

        // The send button text turns white once any character is present, spaces included, and
        // goes grey when the field is empty.
        mTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    mBtnSend.setTextColor(Color.WHITE);
                } else {
                    mBtnSend.setTextColor(Color.parseColor("#999999"));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {
        mTextInput = (EditText) getmView().findViewById(R.id.text_input);
        mBtnSend = (TextView) getmView().findViewById(R.id.btn_send);
        mIvAit = (ImageView) getmView().findViewById(R.id.iv_ait);
    }

    @Override
    public void onClick(View v) {
        if (v == mTextInput) {

        } else if (v == mBtnSend) {
            // Without a listener, a tap on send does nothing and the dialog stays open.
            if (mListener == null) {
                return;
            }
            // Trimming means whitespace-only input counts as empty. For example, "  hi " is sent
            // as "hi", but "   " is ignored and the dialog stays up.
            String inputString = mTextInput.getText().toString().trim();
            if (!TextUtils.isEmpty(inputString)) {
                mListener.onSendClick(inputString);
                mTextInput.setText("");
                KeyboardUtils.hideSoftInput(mTextInput);
                dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 实现自动弹出键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) mTextInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    /**
     * 评论回复时会 @
     */
    public void setAitName(String name){
        // Stores the text later used as the input hint.
        this.mAitText = name;
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.mListener = listener;
    }

    public interface OnSendClickListener {

        void onSendClick(String trim);
    }

}
