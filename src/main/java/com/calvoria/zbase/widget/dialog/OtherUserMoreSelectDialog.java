/*
 * Bottom-anchored menu for another user's profile, with share, report, a block toggle and cancel.
 * The caller sets the block state with setIsBlack and the callback with setOnReportClickListener.
 * initData then picks the toggle's label from that state. onClick forwards each of the three
 * action buttons to the callback and then dismisses.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;

//个人中心，更多弹窗
public class OtherUserMoreSelectDialog extends WillDialogFragment implements View.OnClickListener{

    private TextView mBtnshare;
    private TextView mbtnReport;
    private TextView mBtnPullBlack;
    private TextView mBtnCancel;
    private OnSelectListener mListener;
    /**
     * Block state: 0 means not blocked and any other value means blocked. It is read once in
     * initData, so set it before that runs.
     */
    private int  mIsBlack;

    /**
     * One callback per action button; cancel has no callback.
     */
    public interface OnSelectListener{
        void onShare();
        void onReport();
        void onPullBlack();
    }

    @Override
    public void initView() {
        mBtnshare=getmView().findViewById(R.id.btn_share);
        mbtnReport=getmView().findViewById(R.id.btn_report);
        mBtnPullBlack=getmView().findViewById(R.id.brn_pull_black);
        mBtnCancel=getmView().findViewById(R.id.btn_cancel);
    }

    @Override
    public void initData() {
        //判断是否拉黑
        if (mIsBlack == 0){
            mBtnPullBlack.setText(getString(R.string.pull_black_text));
        }else {
            mBtnPullBlack.setText(getString(R.string.un_pull_black_text));
        }
    }

    @Override
    public void initEvent() {
        mBtnshare.setOnClickListener(this);
        mbtnReport.setOnClickListener(this);
        mBtnPullBlack.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_other;
    }

    @Override
    public float getDialogWidth() {
        // On a 1080 px wide screen this gives 972 px.
        return mScreenWidth*0.9f;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onClick(View v) {
        if(v==mBtnshare){
            mListener.onShare();
            dismiss();
        }else if(v==mbtnReport){
            mListener.onReport();
            dismiss();
        }else if (v==mBtnPullBlack){
            mListener.onPullBlack();
            dismiss();
        }else if(v==mBtnCancel){
            dismiss();
        }
    }

    /**
     * The listener set here receives all three action callbacks: share, report and block.
     */
    public void setOnReportClickListener(OnSelectListener listener){
        mListener = listener;
    }

    public void setIsBlack(int isBlack){
        this.mIsBlack = isBlack;
    }
}
