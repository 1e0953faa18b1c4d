/*
 * Bottom, full-width dialog offering three create actions. The club and company buttons dismiss
 * the dialog and start a target activity through WillUriRouter, named by its class-name string.
 * The activity button adds up count across the list passed in. A positive total calls the listener
 * and dismisses; a zero total shows a toast and reveals the tip row, leaving the dialog open.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MyJoinListBean;
import com.calvoria.zbase.data.StartEmptyCompanyActivity;
import com.calvoria.zbase.data.StartJoinQuDongActivity;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.List;

/**
 * 描述 创建俱乐部，创建单位，创建活动
 */

public class ShowCreateDialog extends WillBaseDialog implements View.OnClickListener {

    /**
     * Stored but not used by the click handling, which calls getContext() instead.
     */
    private Context context;
    private ImageView ivClose;
    private ImageView ivCreateClub;
    private ImageView ivCreateCompany;
    private ImageView ivCreateActive;
    private LinearLayout llTip;

    public interface OnCreateActiveClick {
        void onCreateActiveClick();
    }

    /**
     * Must be non-null before the create-activity button is tapped, since onClick iterates it
     * directly. An empty list totals 0 and shows the tip.
     */
    private List<MyJoinListBean> myJoinListBeanList;
    private OnCreateActiveClick mOnCreateActiveClick;

    public ShowCreateDialog(Context context, List<MyJoinListBean> myJoinListBeanList, OnCreateActiveClick mOnCreateActiveClick) {
        super(context);
        this.context = context;
        this.myJoinListBeanList = myJoinListBeanList;
        this.mOnCreateActiveClick = mOnCreateActiveClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_show_create_dialog;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(this);
        ivCreateClub.setOnClickListener(this);
        ivCreateCompany.setOnClickListener(this);
        ivCreateActive.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivClose = (ImageView) getmView().findViewById(R.id.ivClose);
        ivCreateClub = (ImageView) getmView().findViewById(R.id.ivCreateClub);
        ivCreateCompany = (ImageView) getmView().findViewById(R.id.ivCreateCompany);
        ivCreateActive = (ImageView) getmView().findViewById(R.id.ivCreateActive);
        llTip = (LinearLayout) getmView().findViewById(R.id.llTip);
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            dismiss();
        }
        if (v == ivCreateClub) {
            dismiss();
            // The dialog is dismissed before the target activity is started.
            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.JoinQuDongActivity", new StartJoinQuDongActivity());
        }
        if (v == ivCreateCompany) {
            dismiss();
            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.EmptyCompanyActivity", new StartEmptyCompanyActivity());
        }
        if (v == ivCreateActive) {
            int count = 0;
            // Example: entries with count 0 and 2 total 2, so the listener is called. Two entries
            // with count 0 total 0 and show the tip instead.
            for (MyJoinListBean myJoinListBean : myJoinListBeanList) {
                count = count + myJoinListBean.count;
            }
            if (count > 0) {
                // With a positive total but no listener, nothing happens and the dialog stays
                // open.
                if (mOnCreateActiveClick != null) {
                    mOnCreateActiveClick.onCreateActiveClick();
                    dismiss();
                }
            }else {
                ToastUtil.showLong("创建俱乐部或单位/学校后才能发起活动哦~");
                // The tip stays visible for the rest of this dialog's life. Nothing in this class
                // hides it again.
                llTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int setDialogWidth() {
        // MATCH_PARENT makes the dialog span the screen width, paired with the bottom gravity
        // above.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
