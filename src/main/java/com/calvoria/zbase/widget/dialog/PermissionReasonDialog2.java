/*
 * Fixed explanation of the fitness-activity permission, built on WillBaseDialog, with a continue
 * button and an exit button whose click handlers the caller supplies. Both listeners must be set
 * before initEvent runs. initEvent passes the field values to the buttons at that moment, so later
 * setter calls do not reach them.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ScreenUtils;

public class PermissionReasonDialog2 extends WillBaseDialog {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView confirm;
    private TextView exit;
    private ImageView close;
    private ImageView pic;

    /**
     * May be null, which leaves the button without a handler.
     */
    private View.OnClickListener onGoonListener;//继续
    private View.OnClickListener onExitListener;//退出

    public PermissionReasonDialog2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_reason2;
    }

    @Override
    public void initData() {
        pic.setImageResource(R.drawable.icon_permission_body);
        tvTitle.setText("开启健身运动权限");
        tvMessage.setText("用于记录步数数据，且只有在使用功能时才会获取您的健身运动信息");
    }

    @Override
    public void initEvent() {
        confirm.setOnClickListener(onGoonListener);
        exit.setOnClickListener(onExitListener);
    }

    @Override
    public void initView() {
        // Back presses and outside taps do not close this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.dialog_title);
        tvMessage = findViewById(R.id.dialog_msg);
        pic = findViewById(R.id.pic);
        confirm = getmView().findViewById(R.id.confirm);
        exit = getmView().findViewById(R.id.exit);
        close = getmView().findViewById(R.id.close);
    }

    @Override
    public int setDialogWidth() {
        // 75% of the screen width, for example 810 px on a 1080 px screen.
        return (int)(0.75 * ScreenUtils.getScreenWidth());
    }

    /**
     * 设置确定按钮的点击事件
     * @param listener
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // Only takes effect if called before initEvent.
        this.onGoonListener = listener;
    }
    /**
     * 设置退出按钮的点击事件
     * @param listener
     */
    public void setOnExitListenerClickListener(View.OnClickListener listener) {
        // Same rule as the confirm listener: call it before initEvent.
        this.onExitListener = listener;
    }
}
