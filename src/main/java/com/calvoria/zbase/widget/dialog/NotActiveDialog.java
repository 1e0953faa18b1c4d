/*
 * Bottom-anchored, full-width sheet offering two activation choices and a cancel button,
 * forwarding the chosen one to an optional listener. initView finds the three buttons and
 * initEvent routes all of them to this class's onClick; initData has nothing to fill.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * 未激活弹窗
 */
public class NotActiveDialog extends WillBaseDialog implements View.OnClickListener {

    private OnActiveClickListener mListener;
    private TextView tvWechat,tvSms,tvCancel;

    public NotActiveDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_not_active;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        tvWechat.setOnClickListener(this);
        tvSms.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tvWechat = (TextView) getmView().findViewById(R.id.tvWechat);
        tvSms = (TextView) getmView().findViewById(R.id.tvSms);
        tvCancel = (TextView) getmView().findViewById(R.id.tvCancel);
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first for every button and the listener is told afterwards. A
        // tap on tvCancel, or any tap with a null listener, results in only the dismiss.
        dismiss();
        if(v==tvWechat){
            if(mListener!=null){
                mListener.onWechatClick();
            }
        }else if(v==tvSms){
            if(mListener!=null){
                mListener.onSmsClick();
            }
        }
    }

    public void setOnActiveClickListener(OnActiveClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives at most one call per tap, after the dialog has been dismissed.
     */
    public interface OnActiveClickListener{
        void onWechatClick();
        void onSmsClick();
    }
}
