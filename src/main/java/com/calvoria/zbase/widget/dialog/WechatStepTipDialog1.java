/*
 * Shows a tip that cannot be cancelled, with an optional title, message, picture and one button.
 * The content comes from an InitBean passed to initData(InitBean). It fills the views at once if
 * they exist, and otherwise is applied when the dialog is created. initEvent chooses the button's
 * action from the exit and confirm listeners, and setOnConfirmClickListener rebinds it when the
 * views already exist. Both show overloads ignore their FragmentManager and tag and call show()
 * directly.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.calvoria.zbase.R;

public class WechatStepTipDialog1 extends WillBaseDialog {

    private View.OnClickListener onGoonListener;

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvGoon;
    private View.OnClickListener onExitListener;
    private ImageView pic;

    public WechatStepTipDialog1(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // These run from getLayoutId, which is called during creation, so neither back presses nor
        // outside touches ever close this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dialog_wechat_step_tip1;
    }

    @Override
    public void initData() {
        // Without a bean, all views keep the layout's defaults.
        if (mInitBean != null) {
            // Types 1 to 3 each pick a picture; any other type leaves the layout's own image.
            if (mInitBean.getType() == 1) {
                pic.setImageResource(R.drawable.bg_restore_wechat_step_tip1);
            }
            if (mInitBean.getType() == 2) {
                pic.setImageResource(R.drawable.bg_restore_wechat_step_tip2);
            }

            if (mInitBean.getType() == 3) {
                pic.setImageResource(R.drawable.bg_restore_wechat_step_tip3);
            }
            // An empty or null title or message hides its view rather than leaving a blank line.
            if (TextUtils.isEmpty(mInitBean.getTitle())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(mInitBean.getTitle());
            }
            if (TextUtils.isEmpty(mInitBean.getMessage())) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(mInitBean.getMessage());

                // Long messages read better start-aligned: a 41-character message is
                // start-aligned, while a 40-character one is centred.
                if (mInitBean.getMessage().length() > 40) {
                    tvMessage.setGravity(Gravity.START);
                } else {
                    tvMessage.setGravity(Gravity.CENTER);
                }
            }
            tvGoon.setText(mInitBean.getConfirm());
        }
    }

    @Override
    public void initEvent() {
        // Bound at creation, so setOnExitListenerClickListener must be called before the first
        // show. A confirm listener takes the button over, also while showing. Without either the
        // button only dismisses.
        tvGoon.setOnClickListener(onExitListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        } : onExitListener);
        if (onGoonListener != null) {
            tvGoon.setOnClickListener(onGoonListener);
        }
    }

    @Override
    public void initView() {
        tvTitle = (TextView) getmView().findViewById(R.id.dialog_title);
        tvMessage = (TextView) getmView().findViewById(R.id.dialog_msg);
        tvGoon = (TextView) getmView().findViewById(R.id.goon);
        pic = (ImageView) getmView().findViewById(R.id.pic);
    }

    /**
     * If the views already exist, initEvent runs again so the button is rebound at once. Before
     * creation, the listener is only stored and is picked up during creation.
     */
    public void setOnConfirmClickListener(View.OnClickListener onConfirmListener) {
        this.onGoonListener = onConfirmListener;
        if (tvGoon != null) {
            initEvent();
        }
    }

    public void setOnExitListenerClickListener(View.OnClickListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    /**
     * The manager and tag are unused; the dialog shows itself directly.
     */
    public void show(FragmentManager manager, String tag) {
        show();
    }

    public void showDilaog(FragmentManager manager, String tag) {
        show();
    }

    private InitBean mInitBean;

    /**
     * Before creation the bean is only stored, and initData picks it up during creation.
     */
    public void initData(InitBean tipBean) {
        this.mInitBean = tipBean;
        if (tvTitle != null) {
            initData();
        }
    }

    /**
     * type picks the picture, title and message show only when non-empty, and confirm becomes the
     * button text.
     */
    public static class InitBean {

        private String title;
        private String message;
        private String confirm;
        private int type;


        public InitBean(int type, String title, String message, String confirm) {
            this.type = type;
            this.title = title;
            this.message = message;
            this.confirm = confirm;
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

        public int getType() {
            return type;
        }
    }
}
