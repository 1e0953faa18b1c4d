/*
 * Bottom-anchored dialog holding one text box and a send button, used to write a report about
 * either a comment or a private message. The caller sets a listener and one target object, then
 * shows the dialog. Pressing send copies the typed text into that target, passes it to the
 * listener, then clears the box, hides the keyboard and closes. When the dialog resumes it opens
 * the soft keyboard after a short delay.
 */
package com.calvoria.mine.message.fragment.chat.fragment.commend.input;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;
import com.calvoria.zbase.bean.Commend;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.widget.dialog.InputWillDialogFragment;

public class InputDialog extends InputWillDialogFragment implements View.OnClickListener{

    private EditText mTextInput;
    private TextView mBtnSend;
    /**
     * Can be null, in which case send just clears and closes.
     */
    private OnSendClickListener mListener;
    private Commend mCommend;
    private PrivateMessage mPrivate;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public void initView() {
        // getmView() supplies the inflated layout, so this must run after inflation.
        mTextInput=(EditText)getmView().findViewById(R.id.text_input);
        mBtnSend=(TextView) getmView().findViewById(R.id.btn_send);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mTextInput.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        // Makes the text box take focus, so the keyboard opened in onResume types into it.
        mTextInput.setFocusable(true);
        mTextInput.setFocusableInTouchMode(true);
        mTextInput.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v == mTextInput) {
        } else if (v == mBtnSend) {
            String inputText = mTextInput.getText().toString();
            if (mListener != null) {
                // A comment wins over a private message when both are set. The text goes into the
                // target object itself, so the caller receives the same instance with its content
                // filled in.
                if(mCommend!=null){
                    mCommend.setContent(mTextInput.getText().toString());
                    mListener.onSendClick(mCommend);
                }else{
                    if(mPrivate!=null){
                        mPrivate.setReport_content(mTextInput.getText().toString());
                        mListener.onSendPrivateClick(mPrivate);
                    }
                }
            }
            // Runs whether or not a listener or target was present, so send always empties the box
            // and closes the dialog.
            mTextInput.setText("");
            KeyboardUtils.hideSoftInput(mTextInput);
            dismiss();
        }
    }

    @Override
    public int setGravity() {
        // Anchors the dialog to the bottom of the screen, above the keyboard.
        return Gravity.BOTTOM;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 100 ms delay gives the dialog time to show before the keyboard opens.
        // toggleSoftInput flips the keyboard's state, so it opens it only if it is closed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) mTextInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }
    /**
     * Callbacks for send. Only the method that matches the target set on the dialog is called.
     */
    public interface OnSendClickListener {

        void onSendClick(Commend commend);
        void onSendPrivateClick(PrivateMessage mPrivate);
    }

    /**
     * 设置监听
     *
     * @param listener Listener
     */
    public void setOnSendClickListener(OnSendClickListener listener) {
        mListener = listener;
    }

    public void setCommend(Commend commend){
        // Never cleared, so a reused dialog keeps reporting this comment until another is set.
        mCommend=commend;
    }

    public void setPrivateMessage(PrivateMessage mPrivate){
        this.mPrivate=mPrivate;
    }
}
