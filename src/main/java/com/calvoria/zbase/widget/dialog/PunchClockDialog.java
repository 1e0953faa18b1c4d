/*
 * Shows the result of a clock-in, choosing its text and view visibility from two ints set
 * beforehand. setSuccessData or setFailedData stores type, state and, for a failure, the money
 * text. initData then takes the tip words and time window from type, picks the title, tip and
 * button labels from state, and writes them into the views found by initView. initEvent wires
 * confirm to the caller's listener, and cancel to the caller's listener or, when there is none, to
 * a plain dismiss.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.StringUtils;

/**
 * 描述：打卡对话框
 */
public class PunchClockDialog extends WillDialogFragment {

    private TextView mConfirm, mCancel, mTvTitle, mClockTime, mClockTip, mClockMoney, mYuan;
    /**
     * initEvent captures this, so it has to be set before then.
     */
    private View.OnClickListener onConfirmListener;
    private View.OnClickListener onCancelListener;

    private ImageView mIvSuccess;


    //1晨型 其他为夜型
    private int type;
    //1成功 其他为失败
    private int state;
    /**
     * Only setFailedData fills this and the success branch blanks it, so on failure a value never
     * set stays null and the money view shows empty text.
     */
    private String clockMoney;
    private String title;
    private String clockTime;
    private String clockTip;
    /**
     * Together with clockTipStr2 these are the arguments for the clock_tip format, and both are
     * set from type in initData.
     */
    private String clockTipStr1;
    private String clockTipStr2;
    private String cancel;
    private String confirm;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_punch_clock;
    }

    @Override
    public void initData() {
        // Type 1 fills the tip with "早起" and "9" and shows 5:00-8:00; any other type uses
        // "不熬夜" and "23" and shows 20:00-23:00.
        if (type == 1) {
            clockTipStr1 = "早起";
            clockTipStr2 = "9";
            clockTime = "5:00-8:00";
        } else {
            clockTipStr1 = "不熬夜";
            clockTipStr2 = "23";
            clockTime = "20:00-23:00";
        }

        // Only 1 means success, so state 0 and state 2 both take the failure branch, which shows
        // the money and unit views and hides the success image.
        if (state == 1) {
            title = getString(R.string.clock_success);
            clockTip = StringUtils.format(R.string.clock_tip, clockTipStr1, clockTipStr2);
            // Clears any money text left by an earlier setFailedData call, since the money view is
            // hidden in this branch.
            clockMoney = "";
            cancel = getString(R.string.see_again);
            confirm = getString(R.string.continue_txt);
            mIvSuccess.setVisibility(View.VISIBLE);
            mClockMoney.setVisibility(View.GONE);
            mYuan.setVisibility(View.GONE);
        } else {
            title = getString(R.string.clock_failed);
            // The failure tip is a fixed string without the type words, so clockTipStr1 and
            // clockTipStr2 are not used on this path.
            clockTip = getString(R.string.clock_tip_failed);
            cancel = getString(R.string.give_up);
            confirm = getString(R.string.go_to);
            mIvSuccess.setVisibility(View.GONE);
            mClockMoney.setVisibility(View.VISIBLE);
            mYuan.setVisibility(View.VISIBLE);

        }
        mTvTitle.setText(title);
        // Formats clock_time with the window chosen above, so type 1 gives 5:00-8:00 and any other
        // type gives 20:00-23:00.
        mClockTime.setText(StringUtils.format(R.string.clock_time, clockTime));
        mClockTip.setText(clockTip);
        mClockMoney.setText(clockMoney);
        mCancel.setText(cancel);
        mConfirm.setText(confirm);
    }

    @Override
    public void initEvent() {
        // A null confirm listener leaves the confirm view with no handler, so it neither acts nor
        // dismisses.
        mConfirm.setOnClickListener(onConfirmListener);
        // Falls back to a dismiss-only listener when setOnCancelClickListener was not called
        // before this point.
        mCancel.setOnClickListener(onCancelListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onCancelListener);
    }

    @Override
    public void initView() {
        mIvSuccess = (ImageView) getmView().findViewById(R.id.iv_success);
        mTvTitle = (TextView) getmView().findViewById(R.id.tv_title);
        mClockTime = (TextView) getmView().findViewById(R.id.clock_time);
        mClockTip = (TextView) getmView().findViewById(R.id.clock_tip);
        mClockMoney = (TextView) getmView().findViewById(R.id.clock_money);
        mYuan = (TextView) getmView().findViewById(R.id.yuan);
        mCancel = (TextView) getmView().findViewById(R.id.cancel);
        mConfirm = (TextView) getmView().findViewById(R.id.confirm);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        onConfirmListener = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        onCancelListener = listener;
    }


    /**
     * Only a state of 1 counts as success, whatever the method name says.
     */
    public void setSuccessData(int type, int state) {
        this.type = type;
        this.state = state;
    }

    /**
     * The money appears next to the unit view as given, and only when state is not 1.
     */
    public void setFailedData(int type, int state, String money) {
        this.type = type;
        this.state = state;
        this.clockMoney = money;
    }

}
