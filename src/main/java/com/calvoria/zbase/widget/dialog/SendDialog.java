/*
 * Bottom-anchored message input dialog. The user types into the text field, and the send button's
 * text colour shows whether the field holds any characters. On send, the text is written into a
 * PrivateMessageContent bean, which is handed to the registered listener. The dialog then clears
 * the field, hides the keyboard and dismisses itself. The bean is the one passed to setReturnBean,
 * or a new one made in initView. onResume asks for the soft keyboard after a short delay.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.KeyboardUtils;

public class SendDialog extends InputWillDialogFragment implements View.OnClickListener {
    private EditText mTextInput;
    private TextView mBtnSend;
    private OnSendClickListener mListener;
    /**
     * The bean that receives the typed text. The same instance goes to the listener on every send,
     * so each send overwrites its content field.
     */
    private PrivateMessageContent content;
    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Both views share onClick, but onClick reacts only to mBtnSend, so taps on the input
        // field do nothing beyond the default EditText behaviour.
        mTextInput.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);

        mTextInput.setFocusable(true);
        mTextInput.setFocusableInTouchMode(true);
        mTextInput.requestFocus();
        //输入框输入状态变化
        mTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //在这调用 当输入框有内容和无内容 对控件的要求变化
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check uses the raw length, so whitespace-only text still turns the button
                // white. The button is never disabled, so an empty field can still be sent.
                if(s.length() == 0){
                    mBtnSend.setTextColor(Color.parseColor("#999999"));
                }else {
                    mBtnSend.setTextColor(Color.parseColor("#ffffff"));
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
        mTextInput.setHint(getContext().getString(R.string.dynamicdetail_input_hint));
        // A new bean is created only when none was passed to setReturnBean beforehand.
        if (content == null) {
            content=new PrivateMessageContent();
        }
    }


    @Override
    public void onClick(View view) {
        if (view == mBtnSend) {
            if (mListener != null) {
                // The text is copied into the bean only when a listener exists. Without one, the
                // field is still cleared and the dialog dismissed.
                content.setContent(mTextInput.getText().toString());
                mListener.onSendClick(content);
            }
            //如果不置为空  它会记录你上一次的内容
            mTextInput.setText("");
            KeyboardUtils.hideSoftInput(mTextInput);
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取焦点后弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // new Handler() binds to the looper of the thread running onResume, so this
                // runnable runs on that thread 100 ms later.
                InputMethodManager inputManager =
                        (InputMethodManager) mTextInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state rather than forcing it open.
                // If the keyboard is already showing when this runs, it is hidden instead, and
                // every onResume posts another toggle.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        },100);
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the bean handed to the listener. It takes effect on the next send whether it is
     * called before or after initView.
     */
    public void setReturnBean(PrivateMessageContent content){
        this.content=content;
    }
    public interface OnSendClickListener {
        void onSendClick(PrivateMessageContent bean);
    }

}
