/*
 * Confirms closing a club-type group. initData fills the title and three consequence lines with
 * the current group's type name. It then starts a five-second countdown that keeps the confirm
 * button disabled until the countdown ends. initView must run before initData, because initData
 * writes to the views it looks up, and onStop cancels the countdown. Each button dismisses the
 * dialog unless a listener was set before initEvent runs; in that case the listener takes the
 * place of the dismiss.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RunGroupDetailBean;

public class CloseClubTipDialog extends WillBaseDialog {

    private TextView tvTitle;
    private TextView tip;
    private TextView tip1;
    private TextView tip2;
    private TextView tip3;
    private TextView tvGoon;
    private TextView tvExit;
    private TextView tvMessage;
    /**
     * Kept so onStop can cancel it; set back to null once cancelled.
     */
    private CountDownTimer mTimer;
    private View.OnClickListener onGoonListener;
    private View.OnClickListener onExitListener;

    public CloseClubTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_close_club_tip;
    }

    @Override
    public void initData() {
        // With no current group info, every line below uses the generic club wording; otherwise
        // each line uses the group's own type name.
        RunGroupDetailBean runGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        String club_type_name= "俱乐部";
        if(runGroupDetailBean!=null){
            club_type_name = runGroupDetailBean.club_type_name;
        }
        tvTitle.setText("关闭"+club_type_name);
        tip1.setText("•  无法访问"+club_type_name+"主页");
        tip2.setText("•  无法加入、关注此"+club_type_name);
        tip3.setText("•  "+club_type_name+"历史活动数据180天后自动清除");
        tip.setText("以上数据均无法恢复，确定要关闭"+club_type_name+"吗？");

        // Runs for five seconds in total and ticks once per second.
        mTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so adding 1 rounds the remaining seconds up: 4990 ms
                // shows 5s and 990 ms shows 1s, so the label never reads 0s.
                int time = (int) (millisUntilFinished / 1000) + 1;
                tvGoon.setText("确认关闭(" + time+"s)");
                // Disabled on every tick, so confirm can't be pressed while the countdown runs.
                tvGoon.setEnabled(false);
                tvGoon.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Only after the full five seconds does the label lose its counter and the button
                // become pressable.
                tvGoon.setText("确认关闭");
                tvGoon.setEnabled(true);
                tvGoon.setClickable(true);
            }
        };
        mTimer.start();

    }

    @Override
    public void initView() {
        tvTitle = getmView().findViewById(R.id.dialog_title);
        tvMessage = getmView().findViewById(R.id.dialog_msg);
        tip = getmView().findViewById(R.id.tip);
        tip1 = getmView().findViewById(R.id.tip1);
        tip2 = getmView().findViewById(R.id.tip2);
        tip3 = getmView().findViewById(R.id.tip3);
        tvGoon = getmView().findViewById(R.id.goon);
        tvExit = getmView().findViewById(R.id.exit);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling stops further ticks and the onFinish call, so no timer callback touches the
        // views after the dialog stops.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void initEvent() {
        // The listener is chosen once, here; setting one after initEvent leaves the default
        // dismiss on the button. When a listener is supplied, the dismiss fallback isn't applied.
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


    /**
     * Takes effect only if called before initEvent runs.
     */
    public void setOnConfirmClickListener(View.OnClickListener onClickListener) {
        onGoonListener = onClickListener;
    }

    public void setOnExitListenerClickListener(View.OnClickListener onClickListener) {
        onExitListener = onClickListener;
    }
}
