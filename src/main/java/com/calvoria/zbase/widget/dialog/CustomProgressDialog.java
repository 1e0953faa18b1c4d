/*
 * Loading indicator that wraps a plain Dialog instead of subclassing one. createLoadingDialog
 * inflates the layout, sets the message, starts the image animation and creates a non-cancelable
 * Dialog with the loading style. Every other method acts on that Dialog or on the message view,
 * and does nothing until createLoadingDialog has been called.
 */
package com.calvoria.zbase.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class CustomProgressDialog {
    private Dialog mDialog;
    private TextView tvMsg;

    /**
     * 得到自定义的进度条
     */
    public void createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_loading_progress, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v
                .findViewById(R.id.layout_progress);// 加载布局
        ImageView spaceshipImage = (ImageView) v
                .findViewById(R.id.progress_img);
        tvMsg = (TextView) v
                .findViewById(R.id.msg_tv);
        tvMsg.setText(msg);// 设置加载信息

        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.load_progress_animation);
        spaceshipImage.startAnimation(hyperspaceJumpAnimation); // 开始动画

        // Each call creates a new Dialog and replaces the one held in mDialog, so show and dismiss
        // act only on the latest one.
        mDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        mDialog.setCancelable(false);
        // Only the layout_progress container from the inflated view becomes the content, stretched
        // to match the window in both directions.
        mDialog.setContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局

    }


    public void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    public void setCancelable(boolean flag) {
        if (mDialog != null)
            mDialog.setCancelable(flag);
    }

    public void setCanceledOnTouchOutside(boolean flag) {
        if (mDialog != null)
            mDialog.setCanceledOnTouchOutside(flag);
    }

    public void setMsg(String msg){
        if(tvMsg == null)
            return;
        // A message view that was set to GONE is shown again so the new text appears.
        if(tvMsg.getVisibility() == View.GONE){
            tvMsg.setVisibility(View.VISIBLE);
        }
        tvMsg.setText(msg);
    }

    public void show() {
        if (mDialog != null)
            mDialog.show();
    }
}
