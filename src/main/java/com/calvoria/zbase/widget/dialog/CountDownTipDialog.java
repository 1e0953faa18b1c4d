/*
 * Prompt dialog whose confirm button stays disabled during a five-second countdown. Its texts come
 * from an InitBean passed to initData(InitBean). That method applies the bean at once when the
 * views are already bound, or else stores it for the no-argument initData. The no-argument
 * initData fills the labels and starts a CountDownTimer that rewrites the confirm label each
 * second and enables it on finish; onStop cancels that timer. Click listeners supplied by the
 * caller replace the default dismiss behaviour and must be set before initEvent runs.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.ScreenUtils;

public class CountDownTipDialog extends WillBaseDialog {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tip;
    private TextView tvGoon;
    private TextView tvExit;
    /**
     * Supplies all label texts; while it is null initData leaves the views untouched and starts no
     * timer.
     */
    private InitBean mInitBean;
    private View.OnClickListener onGoonListener;
    private View.OnClickListener onExitListener;
    private CountDownTimer mTimer;
    public CountDownTipDialog() {
        super(ActivityUtils.getLatestActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_count_down_tip;
    }

    @Override
    public void initData() {
        if (mInitBean == null)
            return;
        tvTitle.setText(mInitBean.getTitle());
        tvMessage.setText(mInitBean.getMessage());
        tip.setText(mInitBean.getTip());
        tvExit.setText(mInitBean.getCancel());

        // Cancelling the previous timer keeps a second initData call from running two countdowns
        // that both write to the confirm label.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long l) {
                // Integer division truncates, so the +1 rounds the display up: 4998 ms left gives
                // 4 + 1 = 5 and the label shows the confirm text with (5s); the last tick shows
                // (1s) before onFinish restores the plain text.
                int s = (int) (l / 1000)+1;
                tvGoon.setText(mInitBean.getConfirm()+"("+s+"s)");
                tvGoon.setEnabled(false);
                tvGoon.setClickable(false);
            }
            @Override
            public void onFinish() {
                tvGoon.setText(mInitBean.getConfirm());
                tvGoon.setEnabled(true);
                tvGoon.setClickable(true);
            }
        };
        mTimer.start();
    }

    @Override
    public void initEvent() {
        // The default listener only dismisses; a listener from setOnConfirmClickListener replaces
        // it entirely, so it must dismiss the dialog itself when that is wanted.
        tvGoon.setOnClickListener(onGoonListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onGoonListener);
        tvExit.setOnClickListener(onExitListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onExitListener);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) getmView().findViewById(R.id.dialog_title);
        tvMessage = (TextView) getmView().findViewById(R.id.dialog_msg);
        tip = (TextView) getmView().findViewById(R.id.tip);
        tvGoon = (TextView) getmView().findViewById(R.id.goon);
        tvExit = (TextView) getmView().findViewById(R.id.exit);
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setOnConfirmClickListener(View.OnClickListener onGoonListener) {
        this.onGoonListener = onGoonListener;
    }

    public void setOnExitListenerClickListener(View.OnClickListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    public CountDownTipDialog(Context context) {
        super(context);
    }

    @Override
    public int setDialogWidth() {
        // 85% of the screen width, e.g. a 1080 px screen gives 918 px.
        return (int) (ScreenUtils.getScreenWidth() * 0.85);
    }


    public void initData(InitBean data) {
        mInitBean = data;
        // A non-null tvTitle shows that initView has run; before that the bean is only stored and
        // gets applied when initData is called without arguments.
        if (tvTitle != null) {
            initData();
        }
    }

    public static class InitBean {
        private String title;
        private String message;
        private String tip;
        private String confirm;
        private String cancel;

        public InitBean(String title, String message, String tip, String confirm, String cancel) {
            this.title = title;
            this.message = message;
            this.tip = tip;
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

        public String getTip() {
            return tip;
        }

        public String getTitle() {
            return title;
        }
    }
}
