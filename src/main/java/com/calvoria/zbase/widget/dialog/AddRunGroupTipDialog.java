/*
 * A tip dialog with a message and two text buttons, "go on" and "exit", filled from an InitBean.
 * initData(bean) stores the bean and applies it at once only if the views already exist. Otherwise
 * the stored bean is applied when the base class calls initData() itself. The exit button falls
 * back to plain dismissal when no exit listener is set, while "go on" gets whatever listener was
 * stored, which may be null. Both show overloads ignore their manager and tag and call the base
 * show().
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.calvoria.zbase.R;

public class AddRunGroupTipDialog extends WillBaseDialog {


    /**
     * These stay null until initView runs, and initData(bean) uses tvMessage being non-null as its
     * sign that the layout exists.
     */
    private TextView tvMessage,tvGoon,tvExit;
    private InitBean mInitBean;
    private View.OnClickListener onGoonListener;
    private View.OnClickListener onExitListener;


    public AddRunGroupTipDialog(Context context){
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_rungroup_tip;
    }

    @Override
    public void initData() {
        // Without a bean nothing changes. An empty message hides its view, and a later bean with a
        // message shows it again.
        if (mInitBean!=null){
            if (TextUtils.isEmpty(mInitBean.getMessage())){//若未设置内容文案，则隐藏内容框
                tvMessage.setVisibility(View.GONE);
            }else{
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(mInitBean.getMessage());
            }
            // The cancel and confirm labels are set straight from the bean with no empty check,
            // unlike the message.
            tvExit.setText(mInitBean.getCancel());
            tvGoon.setText(mInitBean.getConfirm());
        }
    }

    /**
     * The listener fields are read only here, so a setter called after initEvent has run does not
     * change the buttons.
     */
    @Override
    public void initEvent() {
        tvGoon.setOnClickListener(onGoonListener);
        tvExit.setOnClickListener(onExitListener==null?new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }:onExitListener);
    }

    @Override
    public void initView() {
        tvMessage = getmView().findViewById(R.id.dialog_msg);
        tvGoon = getmView().findViewById(R.id.goon);
        tvExit = getmView().findViewById(R.id.exit);
    }

    public void setOnConfirmClickListener(View.OnClickListener  listener){
        onGoonListener = listener;

    }

    public void setOnExitListenerClickListener(View.OnClickListener  listener){
        onExitListener = listener;
    }

    /**
     * The manager and tag are not used. Both overloads behave the same as show().
     */
    public void show(FragmentManager manager, String tag) {
        show();
    }

    public void showDilaog(FragmentManager manager, String tag) {
        show();
    }

    /**
     * If the views do not exist yet, the bean is only stored and is shown later when the base
     * class calls initData().
     */
    public void initData(InitBean bean){
        mInitBean=bean;
        if (tvMessage!=null)initData();
    }


    /**
     * title is stored but never read by this dialog.
     */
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

}
