/*
 * A centred confirmation dialog, 280 dp wide, with a title, a message, and confirm and exit
 * buttons, all filled from an InitBean. Empty title or message text hides that view. createData
 * also stores a gravity for the message text and sets type to 1. When type is 1 at the moment
 * getLayoutId runs, the dialog is made impossible to cancel with back or an outside touch. Both
 * buttons fall back to dismissal when no listener is set. The one-argument initData refreshes
 * views that already exist, while the two-argument overload only stores its values.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.SizeUtils;

public class AiPkExitTipDialog extends WillBaseDialog {


    private TextView tvTitle,tvMessage,tvGoon,tvExit;
    private InitBean mInitBean;
    private View.OnClickListener onGoonListener;
    private View.OnClickListener onExitListener;
    /**
     * gravity is applied only when needGravity is true, and only createData sets that. type
     * matters only in getLayoutId, where only the value 1 changes anything.
     */
    private int gravity;
    private boolean needGravity;
    private int type;

    public AiPkExitTipDialog(Context context){
        super(context);
    }

    /**
     * This needs tvMessage, so it may run only after initView.
     */
    private void setMessageTextGravity(){
        tvMessage.setGravity(gravity);
    }


    /**
     * tvTitle being non-null means the views exist, so the content and gravity are applied now.
     * Otherwise they wait for the base class's initData() call.
     */
    public void createData(InitBean bean,int gravity) {
        mInitBean=bean;
        this.gravity = gravity;
        needGravity=true;
        type = 1;
        if (tvTitle!=null){
            initData();
        }
    }


    /**
     * The cancel flags are checked only when getLayoutId is called, so type must already be 1 by
     * then, through createData or initData(bean, 1). Setting type later does not change them here.
     */
    @Override
    public int getLayoutId() {
        if (type == 1) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        return R.layout.dialog_common_confim;
    }

    @Override
    public void initData() {
        // With no bean, every view keeps its layout text. The title and message are each hidden
        // when empty and shown again when a later bean fills them.
        if (mInitBean!=null){
            if (TextUtils.isEmpty(mInitBean.getTitle())){//若未设置标题文案，则隐藏标题框
                tvTitle.setVisibility(View.GONE);
            }else{
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(mInitBean.getTitle());
            }
            if (TextUtils.isEmpty(mInitBean.getMessage())){//若未设置内容文案，则隐藏内容框
                tvMessage.setVisibility(View.GONE);
            }else{
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(mInitBean.getMessage());
            }
            tvExit.setText(mInitBean.getCancel());
            tvGoon.setText(mInitBean.getConfirm());
            // needGravity stays true after the first createData call, so every later refresh
            // applies the last stored gravity again.
            if (needGravity){
                setMessageTextGravity();
            }
        }
    }

    @Override
    public void initEvent() {
        // Each button falls back to plain dismissal only if its listener is null when initEvent
        // runs.
        tvGoon.setOnClickListener(onGoonListener==null?new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }:onGoonListener);
        tvExit.setOnClickListener(onExitListener==null?new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }:onExitListener);
    }

    @Override
    public void initView() {
        tvTitle = getmView().findViewById(R.id.dialog_title);
        tvMessage = getmView().findViewById(R.id.dialog_msg);
        tvGoon = getmView().findViewById(R.id.goon);
        tvExit = getmView().findViewById(R.id.exit);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener){
        onGoonListener = listener;

    }

    public void setOnExitListenerClickListener(View.OnClickListener listener){
        onExitListener = listener;
    }

    public void initData(InitBean bean){
        mInitBean=bean;
        if (tvTitle!=null)initData();
    }

    /**
     * Unlike initData(bean), this never refreshes existing views. The bean shows only when the
     * base class next calls initData().
     */
    public void initData(InitBean bean, int type) {
        mInitBean = bean;
        this.type = type;
    }


    public static class InitBean {

        private String title;
        private String message;
        private String confirm;
        private String cancel;

        public InitBean() {
        }

        public InitBean(String title, String message, String confirm, String cancel) {
            this.title = title;
            this.message = message;
            this.confirm = confirm;
            this.cancel = cancel;
        }

        public String getCancel() {
            return cancel;
        }

        public String getConfirm() {
            return confirm;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * dp2px scales 280 dp to pixels for the screen density, so the width stays the same physical
     * size on all screens.
     */
    @Override
    public int setDialogWidth() {
        return SizeUtils.dp2px(280);
    }


    @Override
    public int setGravity(){
        return Gravity.CENTER;
    }

}
