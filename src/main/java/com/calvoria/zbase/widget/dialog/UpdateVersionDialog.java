/*
 * Shows an app-update prompt and then runs the download and install steps inside the same dialog.
 * The caller must pass version data with setData before the dialog is created, because initData
 * reads it only during creation. The status field chooses between a single forced-update button
 * and an optional update/cancel pair. Clicks are reported through OnUpdateClickListener. As the
 * download proceeds, the caller calls downloadAppUI, updateProgress and showInstall in that order.
 * The force button is reused for install, and its current label decides which callback a click
 * fires.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.AppVersionBean;

public class UpdateVersionDialog extends WillBaseDialog implements View.OnClickListener {

    private TextView mTvCancel;

    private TextView mTvUpdate;

    /**
     * Serves both the forced update action and, after showInstall, the install action; onClick
     * tells the two apart by the button's current text.
     */
    private TextView tv_force_update;


    private TextView mTvContent;
    private LinearLayout mRlProgress;
    private RelativeLayout rl_update;
    private TextView mTvProgress;

    private OnUpdateClickListener onUpdateClickListener;

    private AppVersionBean appVersionBean;

    private ProgressBar mProgress;


    public UpdateVersionDialog(Context context) {
        super(context);
    }

    /**
     * Called once a download begins. It hides both button areas so nothing can be clicked again,
     * then resets the progress row to zero.
     */
    public void downloadAppUI() {
        rl_update.setVisibility(View.GONE);
        tv_force_update.setVisibility(View.GONE);
        showProgress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_version;
    }

    @Override
    public void initData() {
        setCanceledOnTouchOutside(false);
        // Without data, every view keeps the layout's defaults.
        if (appVersionBean != null) {
            int status = appVersionBean.status;
            // Status 1 is a forced update: only the single button shows, and setCancelable(false)
            // also stops the back key. Status 2 shows the cancel/update pair. Any other status
            // leaves the layout's default visibility.
            if (status == 1) {
                rl_update.setVisibility(View.GONE);
                tv_force_update.setVisibility(View.VISIBLE);
                setCancelable(false);
            } else if (status == 2) {
                rl_update.setVisibility(View.VISIBLE);
                tv_force_update.setVisibility(View.GONE);
            }

            mTvContent.setText(appVersionBean.mark);
        }
    }

    @Override
    public void initEvent() {
        mTvUpdate.setOnClickListener(this);
        tv_force_update.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        View view = getmView();
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvUpdate = (TextView) view.findViewById(R.id.tv_update);
        tv_force_update = (TextView) view.findViewById(R.id.tv_force_update);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mRlProgress = (LinearLayout) view.findViewById(R.id.rl_progress);
        rl_update = (RelativeLayout) view.findViewById(R.id.rl_update);
        mTvProgress = (TextView) view.findViewById(R.id.tv_progress);
        mProgress = (ProgressBar) view.findViewById(R.id.progress);
        // Lets long release notes scroll inside the content view instead of stretching the dialog.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // Cancel dismisses first and only then notifies, so the listener always sees a closed
        // dialog.
        if (v == mTvCancel) {
            //忽略版本更新
            dismiss();
            if (onUpdateClickListener != null) {
                onUpdateClickListener.onCancel();
            }

        } else if (v == mTvUpdate) {
            if (onUpdateClickListener != null) {
                onUpdateClickListener.onUpdateClick();
                // Once an update starts, the dialog can no longer be backed out of. Without a
                // listener nothing happens and the dialog stays cancelable.
                setCancelable(false);
            }

        } else if (v == tv_force_update) {
            if (onUpdateClickListener != null) {
                String string = tv_force_update.getText().toString();
                // The label set by showInstall routes to onInstallClick, and the now_update_text
                // label routes to onUpdateClick; any other text does nothing.
                if (string.equals("安装")) {
                    onUpdateClickListener.onInstallClick();
                } else if (string.equals(getContext().getResources().getString(R.string.now_update_text))) {
                    onUpdateClickListener.onUpdateClick();
                }
            }
        }
    }

    public void setData(AppVersionBean appVersionBean) {
        this.appVersionBean = appVersionBean;
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }


    /**
     * Swaps the progress row for the single button relabelled for install, so the next click on
     * that button takes the install branch of onClick.
     */
    public void showInstall() {
        mRlProgress.setVisibility(View.GONE);
        rl_update.setVisibility(View.GONE);
        tv_force_update.setVisibility(View.VISIBLE);
        tv_force_update.setText("安装");
    }

    public interface OnUpdateClickListener {
        void onCancel();

        void onUpdateClick();

        void onInstallClick();
    }


    public void showProgress() {
        mRlProgress.setVisibility(View.VISIBLE);
        mTvProgress.setText("准备下载...");
        mProgress.setProgress(0);
    }

    /**
     * count is a percentage: for example, 45 puts 45% in the label and sets the bar's progress to
     * 45.
     */
    public void updateProgress(int count) {
        mTvProgress.setText("下载中....  已下载 " + count + "%");
        mProgress.setProgress(count);
    }

}
