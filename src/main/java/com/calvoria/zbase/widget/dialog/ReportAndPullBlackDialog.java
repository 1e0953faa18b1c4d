/*
 * Bottom sheet offering report, pull-black and cancel, all handled in one onClick.
 * setPullBlackText chooses the pull-black label before initData runs. The report and pull-black
 * buttons each dismiss and then tell the OnReportClickListener, if one is set, which of them was
 * tapped.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.calvoria.zbase.R;

/**
 * 举报和拉黑对话框
 */

public class ReportAndPullBlackDialog extends WillDialogFragment implements View.OnClickListener{

    private Button btn_cancel;
    private Button btn_pull_black;
    private Button btn_report;



    private OnReportClickListener reportClickListener;

    /**
     * Only 0 picks pull_black_text, and any other value, such as 1 or 2, picks un_pull_black_text,
     * which is the reverse test from PullBlackDialog.
     */
    private int mIsBlack = 0;

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_report_pull_black;
    }

    @Override
    public void initData() {

        if(mIsBlack == 0){
            btn_pull_black.setText(getString(R.string.pull_black_text));
        }else{
            btn_pull_black.setText(getString(R.string.un_pull_black_text));
        }
    }

    @Override
    public void initEvent() {
        btn_pull_black.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_report.setOnClickListener(this);
    }

    @Override
    public void initView() {
        btn_pull_black = (Button)getmView().findViewById(R.id.btn_pull_black);
        btn_cancel = (Button)getmView().findViewById(R.id.btn_cancel);
        btn_report = (Button)getmView().findViewById(R.id.btn_report);

    }

    public void setOnReportListener(OnReportClickListener listener){
        this.reportClickListener = listener;
    }

    /**
     * Read once in initData, so a later call does not change a label that is already shown.
     */
    public void setPullBlackText(int isBlack){
        mIsBlack = isBlack;
    }

    @Override
    public void onClick(View v) {
        // Every button dismisses first, and the callbacks run afterwards and only when a listener
        // is set. The pull-black callback is the same whichever label is shown.
        if(v == btn_cancel){
            dismiss();
        }else if(v == btn_pull_black){
            dismiss();
            if(reportClickListener != null) reportClickListener.onPullBlackClick();
        }else if(v == btn_report){
            dismiss();
            if (reportClickListener != null) reportClickListener.onReportClick();
        }

    }


    public interface OnReportClickListener{
        void onPullBlackClick();
        void onReportClick();
    }

}
