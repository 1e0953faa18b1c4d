/*
 * Shows the current month's sign-in days in a full-width grid with seven columns. The constructor
 * keeps the list of day entries, and initData pads the front of that list with blank entries so
 * that day 1 falls under its weekday column, then hands the list to VipSignAdapter. The share icon
 * runs the listener from setOnShareClickListener, or dismisses when there is none, and the close
 * icon always dismisses.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.VipSignDaysBean;
import com.calvoria.zbase.widget.dialog.adapter.VipSignAdapter;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class RungroupVipSignDialog extends WillBaseDialog {

    private ImageView ivClose;

    private ImageView ivShare;

    private RecyclerView rvDate;

    private VipSignAdapter mVipSignAdapter;

    // 已签到天数
    private List<VipSignDaysBean> signDays;

    // 分享
    private android.view.View.OnClickListener onShareClickListener;

    /**
     * The list is kept by reference, and initData inserts into it, so the caller's list grows by
     * the padding entries.
     */
    public RungroupVipSignDialog(@NonNull Context context,List<VipSignDaysBean> signDays) {
        super(context);
        this.signDays = signDays;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rungroup_vip_sign;
    }

    @Override
    public void initData() {

        // Seven columns give one column per weekday, so each row of the grid is one week.
        rvDate.setLayoutManager(new GridLayoutManager(getContext(),7));
        mVipSignAdapter = new VipSignAdapter(getContext());
        rvDate.setAdapter(mVipSignAdapter);

        // 本月1号是星期几，在前面补上对应数量的空位
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08"));//获取东八区时间
        // Moves the calendar to day 1 of the current month in the GMT+08 zone.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, so week is the number of blank
        // cells before day 1 in a grid whose first column is Sunday. For example, a month starting
        // on a Wednesday gives 4 - 1 = 3 blanks, and one starting on Sunday gives 0.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(week > 0) {
            for(int k = 0; k < week; k++) {
                VipSignDaysBean bean = new VipSignDaysBean();
                // Inserting at index 0 each time puts every blank ahead of the real days, and a
                // bean built with no arguments serves as an empty cell.
                signDays.add(0, bean);
            }
        }
        // 将日期数据更新至适配器
        mVipSignAdapter.addAll(signDays);
    }

    @Override
    public void initEvent() {

        // The share listener is read at initEvent time, so setOnShareClickListener has to be
        // called before then.
        ivShare.setOnClickListener(onShareClickListener == null ? new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                RungroupVipSignDialog.this.dismiss();
            }
        } : onShareClickListener);
        ivClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                RungroupVipSignDialog.this.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        ivShare = getmView().findViewById(R.id.ivShare);
        rvDate = getmView().findViewById(R.id.rvDate);
    }

    /**
     * 设置分享点击事件
     * @param onClickListener
     */
    public void setOnShareClickListener(android.view.View.OnClickListener onClickListener) {
        onShareClickListener = onClickListener;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
