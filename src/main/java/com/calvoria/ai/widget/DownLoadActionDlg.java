/*
 * Bottom-sheet prompt that asks the user to download resources or a map and reports download
 * progress. initData picks the title and text based on whether totalSize is positive, and
 * initEvent binds close and download to the caller's listeners or to plain dismissal. changeView
 * hides the download row and shows the second one, while setMaxProgress and setDownloadProgress
 * update the bar and text. Listeners must be set before initEvent runs, since it reads them only
 * then.
 */
package com.calvoria.ai.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

/**
 * 下载对话框
 */

public class DownLoadActionDlg extends WillBaseDialog implements View.OnClickListener {


    private TextView title;
    private TextView content;
    private ImageView close;
    private ProgressBar downloadProgress;
    private LinearLayout llDownLoad2;
    private LinearLayout llDownLoad;
    private View.OnClickListener onLeftListener;
    private View.OnClickListener onRightListener;
    /**
     * A positive size selects the sized wording here and percentage text during progress; zero or
     * negative selects the generic map wording.
     */
    private long totalSize;

    public DownLoadActionDlg(Context context, long totalSize) {
        super(context);
        this.totalSize = totalSize;
    }

    @Override
    public int getLayoutId() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dlg_download_action;
    }

    @Override
    public void initData() {
        if (totalSize > 0) {
            title.setText("需要下载资源");
            // Divides by 1024 before the mb label; 2048 becomes 2.0 and is passed to
            // NumberUtils.formatOneDecimalDown.
            content.setText("资源大小约" + NumberUtils.formatOneDecimalDown(totalSize / 1024f) + "mb，建议在wifi环境下载");
        } else {
            title.setText("当前地图需要下载");
            content.setText("建议在wifi环境下载");
        }

    }

    @Override
    public void initEvent() {
        // Falls back to plain dismissal when no listener was set; a caller's listener replaces
        // that fallback, so it must dismiss the dialog itself if it needs to.
        close.setOnClickListener(onLeftListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onLeftListener);
        llDownLoad.setOnClickListener(onRightListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onRightListener);
    }

    @Override
    public void initView() {
        title = (TextView) getmView().findViewById(R.id.title);
        content = (TextView) getmView().findViewById(R.id.content);
        close = (ImageView) getmView().findViewById(R.id.close);
        downloadProgress = (ProgressBar) getmView().findViewById(R.id.downloadProgress);
        llDownLoad = (LinearLayout) getmView().findViewById(R.id.llDownLoad);
        llDownLoad2 = (LinearLayout) getmView().findViewById(R.id.llDownLoad2);

    }

    public void setDownloadProgress(int p) {
        // The null check skips calls made before initView has found the views.
        if (downloadProgress != null) {
            downloadProgress.setProgress(p);
            if (totalSize > 0) {
                content.setText("当前进度" + p + "%");
            } else {
                content.setText("正在下载中，请耐心等待哦");
            }
        }
    }

    /**
     * Ignored before initView, like setDownloadProgress.
     */
    public void setMaxProgress(int max) {
        if (downloadProgress != null) {
            downloadProgress.setMax(max);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Takes effect only when called before initEvent reads it.
     */
    public void setOnCloseClickListener(View.OnClickListener onLeftListener) {
        this.onLeftListener = onLeftListener;
    }

    public void setOnDownloadClickListener(View.OnClickListener onRightListener) {
        this.onRightListener = onRightListener;
    }

    /**
     * Needs initView to have run first, since both rows are looked up there.
     */
    public void changeView() {
        llDownLoad.setVisibility(View.GONE);
        llDownLoad2.setVisibility(View.VISIBLE);
    }
}
