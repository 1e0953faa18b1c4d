/*
 * Bottom-anchored, full-width action sheet for one WeekActiveBean, offering stop, resume, delete,
 * view-detail, edit and cancel actions. initData uses period_status to decide which of the stop,
 * resume and delete rows are visible. A single onClick maps each tapped view to the matching
 * OnStatusClickListener method with the same bean, then closes the sheet.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.WeekActiveBean;

/**
 * 7日变现活动弹窗
 */
public class OperateWeekActiveDialog extends WillBaseDialog implements View.OnClickListener {
    private TextView tvDetail,tvEdit,tvCancel;

    /**
     * Must be non-null, because initData reads period_status from it without a check.
     */
    private final WeekActiveBean weekActiveBean;
    private final OnStatusClickListener mOnStatusClickListener;
    private LinearLayout llStop,llResume,llDelete;

    public OperateWeekActiveDialog(Context context, WeekActiveBean weekActiveBean, OnStatusClickListener mOnStatusClickListener) {
        super(context);
        this.weekActiveBean = weekActiveBean;
        this.mOnStatusClickListener = mOnStatusClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_operate_week_active;
    }

    @Override
    public void initData() {
        // Status 1 shows only the stop row. Any other value, such as 0 or 2, hides stop and shows
        // resume and delete together.
        if(weekActiveBean.period_status==1){
            llStop.setVisibility(View.VISIBLE);
            llResume.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
        }else{
            llStop.setVisibility(View.GONE);
            llResume.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        llStop.setOnClickListener(this);
        llResume.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        llStop = (LinearLayout) getmView().findViewById(R.id.llStop);
        llResume = (LinearLayout) getmView().findViewById(R.id.llResume);
        llDelete = (LinearLayout) getmView().findViewById(R.id.llDelete);
        tvDetail = (TextView) getmView().findViewById(R.id.tvDetail);
        tvEdit = (TextView) getmView().findViewById(R.id.tvEdit);
        tvCancel = (TextView) getmView().findViewById(R.id.tvCancel);
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onClick(View v) {
        // With a null listener, every tap, including tvCancel, only dismisses. The checks are
        // separate ifs, but a view matches at most one of them, so each tap produces at most one
        // callback.
        if(mOnStatusClickListener!=null){
            if(v==llStop){
                mOnStatusClickListener.stop(weekActiveBean);
            }
            if(v==llResume){
                mOnStatusClickListener.resume(weekActiveBean);
            }
            if(v==llDelete){
                mOnStatusClickListener.delete(weekActiveBean);
            }
            if(v==tvDetail){
                mOnStatusClickListener.see(weekActiveBean);
            }
            if(v==tvEdit){
                mOnStatusClickListener.edit(weekActiveBean);
            }
        }
        // Runs after the callback for every button, so the listener is invoked while the dialog is
        // still showing.
        dismiss();
    }

    /**
     * Every method receives the bean the dialog was built with; cancel has no method here.
     */
    public interface OnStatusClickListener{
        void stop(WeekActiveBean weekActiveBean);
        void resume(WeekActiveBean weekActiveBean);
        void delete(WeekActiveBean weekActiveBean);
        void edit(WeekActiveBean weekActiveBean);
        void see(WeekActiveBean weekActiveBean);
    }
}
