/*
 * A tip dialog three quarters of the screen width, with one button whose click listener the caller
 * supplies. setOnIKnowClickListener must be called before initEvent runs, because initEvent
 * attaches whatever listener is stored at that moment, and a later call has no effect on the
 * button.
 */
package com.calvoria.run.trace.view;

import android.view.View;
import android.widget.Button;

import com.calvoria.run.R;
import com.calvoria.zbase.widget.dialog.WillDialogFragment;

public class UnCountTipDialog extends WillDialogFragment {
    private Button          mIknowBtn;
    private View.OnClickListener mOnIKonwClick;

    @Override
    public float getDialogWidth() {
        return mScreenWidth * 0.75f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_uncount_tip;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mIknowBtn.setOnClickListener(mOnIKonwClick);
    }

    @Override
    public void initView() {
        mIknowBtn = (Button) getmView().findViewById(R.id.btn_iknow);
    }

    public void setOnIKnowClickListener(View.OnClickListener iKnowClick){
        this.mOnIKonwClick = iKnowClick;
    }
}
