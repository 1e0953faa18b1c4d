/*
 * Shows a countdown in hour, minute and second fields and unlocks a button that opens a web page
 * once the count reaches zero. The constructor fixes three instants with the time utilities:
 * start, end and nextStart, where nextStart is derived from start. initData starts a one-second
 * interval timer, and each tick passes the remaining milliseconds to updateUI. updateUI writes the
 * digits and sets flg when it sees "00:00:00". onClick reads flg to decide whether to open the
 * link. onStop cancels the timer.
 */
package com.calvoria.zbase.widget.dialog.activerewarddialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.RxTimerUtil;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class PunchClockWaiteDialog extends WillBaseDialog implements View.OnClickListener {

    public Context mContext;

    public TextView see;
    public TextView hour;
    public TextView minute;
    public TextView second;
    public ImageView close;

    public String link;

    //开始时间点 结束时间点 下一次开始时间点
    public long start, end, nextStart;
    /**
     * Set only by updateUI when the formatted countdown is exactly "00:00:00". It is never
     * cleared, so once a zero has been shown the see button keeps opening the link.
     */
    public boolean flg;

    /**
     * The three instants are computed once here, not on each tick, so a dialog left open keeps the
     * same targets. Back and outside touches are disabled, so the close and see views are the only
     * ways out.
     */
    public PunchClockWaiteDialog(Context context, String link) {
        super(context);
        mContext = context;
        this.link = link;
        start = TimeUtils.getTimeFromCustom(5, 0, 0, 0);
        end = TimeUtils.getTimeFromCustom(8, 0, 0, 0);
        nextStart = TimeChaneUtils.startTimeOfDay(start, 1);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void assignViews() {
        RelativeLayout parent = (RelativeLayout) getmView().findViewById(R.id.rl_parent);
        see = (TextView) getmView().findViewById(R.id.see);
        hour = (TextView) getmView().findViewById(R.id.hour);
        minute = (TextView) getmView().findViewById(R.id.minute);
        second = (TextView) getmView().findViewById(R.id.second);
        close = (ImageView) getmView().findViewById(R.id.close);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dlg_punch_clock_waite;
    }

    @Override
    public void initData() {
        see.setText("去看看其他任务吧");
        // Every 1000 ms, one branch is chosen by where the current time falls. Before start, it
        // counts down to start. Inside [start, end] or after end, it counts down to nextStart.
        RxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                try {
                    long currentTime = System.currentTimeMillis();

                    if (currentTime < start) {
                        updateUI(start - currentTime);
                    }

                    if (currentTime > end) {
                        updateUI(nextStart - currentTime);
                    }

                    if (start <= currentTime && currentTime <= end) {
                        updateUI(nextStart - currentTime);
                    }

                } catch (Exception e) {
                    // Any exception in a tick is caught and logged under this tag, including one
                    // from updateUI's cast or split, so a bad tick is not rethrown from the timer
                    // callback.
                    WillLogger.e("早起打卡弹框", "" + e.getMessage());
                }

            }
        });
    }


    /**
     * Needs initView to have assigned hour, minute, second and see. Otherwise the first tick
     * throws and is only logged.
     */
    private void updateUI(long lastTime) {
        String s = TimeUtils.formatLongToTimeStr(lastTime);
        // Indexes 0 to 2 assume the formatter returns at least three colon-separated parts. With
        // fewer, an ArrayIndexOutOfBoundsException goes to the catch in initData.
        String[] split = s.split(":");
        hour.setText(split[0]);
        minute.setText(split[1]);
        second.setText(split[2]);
        // The cast needs mContext to be an Activity. It runs after the digits are written but
        // before the zero check below.
        WillLogger.d("早起打卡倒计时", ((Activity)mContext).getClass().getSimpleName() + " " + PunchClockWaiteDialog.class.getSimpleName());

        if (s.equals("00:00:00")) {
            flg = true;
            see.setText("去打卡");
        }
    }


    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        see.setOnClickListener(this);
    }

    @Override
    public void initView() {
        assignViews();
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {
        // Every click closes the dialog first, whichever view was hit.
        dismiss();
        // Only the see view opens the page, and only after the countdown has shown zero and a
        // non-empty link was passed in.
        if (v == see && flg && !TextUtils.isEmpty(link)) {
            WebViewActivity.startFromInside(mContext, link, "", "");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mContext != null){
            // Stops the interval started in initData. RxTimerUtil.cancel takes no argument, so it
            // acts on whatever timer that utility currently holds.
            RxTimerUtil.cancel();
        }
    }
}
