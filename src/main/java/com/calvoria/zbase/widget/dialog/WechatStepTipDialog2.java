/*
 * Shows two step counts in a dialog that cannot be cancelled, with cancel and confirm buttons. The
 * counts come from an InitBean, applied at once when the views exist and otherwise at creation.
 * Cancel dismisses the dialog. Confirm only calls the listener that was bound when the dialog was
 * created.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class WechatStepTipDialog2 extends WillBaseDialog {


    private View.OnClickListener onConfirmListener;

    private TextView wechatStep;
    private TextView willgoStep;
    private TextView confrim;
    private TextView cancel;

    public WechatStepTipDialog2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dialog_wechat_step_tip2;
    }

    @Override
    public void initData() {
        if (mInitBean != null) {
            // The "" + prefix turns each int into text; passing the int directly to setText would
            // treat it as a string resource id.
            wechatStep.setText("" + mInitBean.weChatStep);
            willgoStep.setText("" + mInitBean.willGoStep);
        }
    }

    @Override
    public void initEvent() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Bound only at creation, so setOnConfirmClickListener must be called before the first
        // show. Confirm does not dismiss the dialog.
        confrim.setOnClickListener(onConfirmListener);
    }

    @Override
    public void initView() {
        wechatStep = (TextView) getmView().findViewById(R.id.wechatStep);
        willgoStep = (TextView) getmView().findViewById(R.id.willgoStep);
        confrim = (TextView) getmView().findViewById(R.id.confrim);
        cancel = (TextView) getmView().findViewById(R.id.cancel);
    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }


    private InitBean mInitBean;

    /**
     * Before creation the bean is only stored, and initData applies it during creation.
     */
    public void initData(InitBean tipBean) {
        this.mInitBean = tipBean;
        if(wechatStep!=null){
            initData();
        }
    }


    public static class InitBean {
        public int willGoStep;
        public int weChatStep;

        public InitBean(int weChatStep, int willGoStep) {
            this.weChatStep = weChatStep;
            this.willGoStep = willGoStep;
        }
    }
}
