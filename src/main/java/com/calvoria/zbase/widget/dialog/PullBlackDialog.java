/*
 * Bottom-anchored sheet with a cancel button and a pull-black button whose label switches between
 * pull_black_text and un_pull_black_text. setPullBlackText has to be called before initData runs
 * for the label to match. A tap on the pull-black button dismisses and then calls
 * OnPullBlackListener.pullBlack, whichever label is shown.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.calvoria.zbase.R;

public class PullBlackDialog extends WillDialogFragment implements View.OnClickListener{

    private Button btn_cancel;
    private Button btn_pull_black;

    private OnPullBlackListener onPullBlackListener;

    /**
     * Only 1 selects un_pull_black_text, while 0 and every other value select pull_black_text.
     */
    private int mIsBlack = 0;

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pull_black;
    }

    @Override
    public void initData() {


        if(mIsBlack == 1){
            btn_pull_black.setText(getString(R.string.un_pull_black_text));
        }else{
            btn_pull_black.setText(getString(R.string.pull_black_text));
        }
    }

    @Override
    public void initEvent() {
        btn_cancel.setOnClickListener(this);
        btn_pull_black.setOnClickListener(this);
    }

    @Override
    public void initView() {
        btn_pull_black = (Button)getmView().findViewById(R.id.btn_pull_black);
        btn_cancel = (Button)getmView().findViewById(R.id.btn_cancel);

    }

    public void setOnPullBlackListener(OnPullBlackListener onPullBlackListener){
        this.onPullBlackListener = onPullBlackListener;
    }

    /**
     * Read once in initData, so a call after the views are filled does not change the label.
     */
    public void setPullBlackText(int isBlack){
        mIsBlack = isBlack;
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss first, and the pull-black callback runs after dismiss and is
        // skipped when no listener is set.
        if(v == btn_cancel){
            dismiss();
        }else if(v == btn_pull_black){
            dismiss();
            if(onPullBlackListener != null) onPullBlackListener.pullBlack();
        }
    }


    public interface OnPullBlackListener{
        void pullBlack();
    }
}
