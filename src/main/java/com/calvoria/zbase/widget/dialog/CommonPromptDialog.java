/*
 * A single-button, non-cancelable prompt built from an InitBean holding a title, a message and a
 * button label. initData(InitBean) stores the bean and redraws at once if initView has already
 * found the views; otherwise initData() applies the bean later. A short message is centered and a
 * long one keeps the layout's gravity. The button dismisses unless a listener was set before
 * initEvent runs.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ActivityUtils;

public class CommonPromptDialog extends WillBaseDialog {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvGoon;
    private InitBean mInitBean;
    private View.OnClickListener onExitListener;
    /**
     * The layout gravity, captured in initView so a long message can return to it after an earlier
     * bean centered the text.
     */
    private int mLayoutMessageGravity;

    public CommonPromptDialog() {
        super(ActivityUtils.getLatestActivity());
    }

    public CommonPromptDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Neither the back key nor a touch outside the dialog closes it, whatever the caller does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dialog_common_prompt;
    }

    public void initData(InitBean initBean) {
        this.mInitBean = initBean;
        if (tvTitle != null) {
            initData();
        }
    }

    @Override
    public void initData() {
        if (mInitBean != null) {
            String message = mInitBean.getMessage();
            // Unlike the title, which stays visible even when empty, an empty message hides its
            // view.
            if (TextUtils.isEmpty(message)) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                // Worked case: if margin_285 resolved to 570 px, a message measuring 400 px is
                // centered, while one measuring 700 px gets mLayoutMessageGravity back.
                if (tvMessage.getPaint().measureText(message) <= getContext().getResources().getDimensionPixelSize(R.dimen.margin_285)) {
                    tvMessage.setGravity(Gravity.CENTER);
                } else {
                    tvMessage.setGravity(mLayoutMessageGravity);
                }
            }
            tvTitle.setText(mInitBean.getTitle());
            tvMessage.setText(mInitBean.getMessage());
            tvGoon.setText(mInitBean.getConfirm());
        }
    }

    @Override
    public void initView() {
        tvTitle = getmView().findViewById(R.id.dialog_title);
        tvMessage = getmView().findViewById(R.id.dialog_msg);
        mLayoutMessageGravity = tvMessage.getGravity();
        tvGoon = getmView().findViewById(R.id.goon);
    }

    @Override
    public void initEvent() {
        // A listener set before initEvent replaces the default dismiss; one set later has no
        // effect on the button.
        tvGoon.setOnClickListener(onExitListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onExitListener);

    }

    public void setOnExitListenerClickListener(View.OnClickListener onClickListener) {
        onExitListener = onClickListener;
    }

    /**
     * Holds the three texts that initData() writes into the views.
     */
    public static class InitBean {
        private String title;
        private String message;
        private String confirm;

        public InitBean(String title, String message, String confirm) {
            this.title = title;
            this.message = message;
            this.confirm = confirm;
        }

        public InitBean() {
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
     * Both overloads ignore their arguments and call show().
     */
    public void show(FragmentManager manager, String tag) {
        show();
    }

    public void showDilaog(FragmentManager manager, String tag) {
        show();
    }
}
