/*
 * Shows a non-cancelable message dialog with an exit button and an optional confirm button. Its
 * texts come from values stored by the four-argument initData. initView reads the stored type to
 * decide whether confirm is shown, so that call must come before the view is built, while the text
 * can still be changed afterwards. The no-argument constructor attaches the dialog to the latest
 * activity from ActivityUtils.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.WillLogger;

public class TreadmillStateDialog extends WillBaseDialog {
    private TextView tvMessage;
    private TextView tvGoon;
    private TextView tvExit;

    private View.OnClickListener onGoonListener;
    private View.OnClickListener onExitListener;
    /**
     * Only the value 1 makes the confirm button visible; any other value, including the default 0,
     * hides it.
     */
    private int type;
    private String msgStr,cancelStr,confirmStr;

    public TreadmillStateDialog() {
        super(ActivityUtils.getLatestActivity());
    }

    public TreadmillStateDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dialog_treadmill_state;
    }

    @Override
    public void initData() {
        tvMessage.setText(msgStr);
        tvExit.setText(cancelStr);
        tvGoon.setText(confirmStr);
    }

    @Override
    public void initEvent() {
        // Unlike exit, confirm has no dismiss fallback: it runs exactly the listener that was set.
        tvGoon.setOnClickListener(onGoonListener);
        tvExit.setOnClickListener(onExitListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onExitListener);
    }

    @Override
    public void initView() {
        tvMessage = getmView().findViewById(R.id.dialog_msg);
        tvGoon = getmView().findViewById(R.id.goon);
        tvExit = getmView().findViewById(R.id.exit);
        if (type == 1){
            tvGoon.setVisibility(View.VISIBLE);
        }else{
            tvGoon.setVisibility(View.GONE);
        }
    }

    public void setOnConfirmClickListener(View.OnClickListener onClickListener) {
        onGoonListener = onClickListener;
    }

    public void setOnExitListenerClickListener(View.OnClickListener onClickListener) {
        onExitListener = onClickListener;
    }

    public void initData(int type,String msgStr,String cancelStr,String confirmStr){
        this.type = type;
        this.msgStr = msgStr;
        this.cancelStr = cancelStr;
        this.confirmStr = confirmStr;
        // tvMessage is null until initView has run, so before that the values are only stored and
        // left for the no-argument initData to apply.
        if (tvMessage != null){
            initData();
        }

    }

    public TextView getTvMessage() {
        return tvMessage;
    }

    public TextView getTvGoon() {
        return tvGoon;
    }

    public TextView getTvExit() {
        return tvExit;
    }

    public void show(FragmentManager fragmentManager, String s) {
        show();
    }

    /**
     * Any exception from show() is caught, printed and logged instead of propagating; both
     * FragmentManager variants ignore their arguments.
     */
    public void showDilaog(FragmentManager fragmentManager, String s){
        try {
            show();
        }catch (Exception e){
            e.printStackTrace();
            WillLogger.e(TreadmillStateDialog.class.getSimpleName(),"跑步机跑步提示弹框失败");
        }
    }
}
