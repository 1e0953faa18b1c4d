/*
 * Shows a bottom-sheet dialog that lists the sign-in entries passed to the constructor and offers
 * a single sign button. initData hands the list to a NewTodaySignAdapter, which relies on initView
 * having already found rvList. The sign button only forwards the click to an OnSignClickListener
 * and never dismisses, so the caller decides when to close the dialog.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.UserSignListBean;
import com.calvoria.zbase.widget.dialog.adapter.NewTodaySignAdapter;

import java.util.List;

public class TodaySignBottomDialog extends WillBaseDialog {
    private RecyclerView rvList;
    private TextView tvSign;
    /**
     * Stored as given; the adapter receives it only when initData runs.
     */
    private List<UserSignListBean> datas;
    private OnSignClickListener onSignClickListener;
    public TodaySignBottomDialog(Context context,List<UserSignListBean> datas) {
        super(context);
        this.datas = datas;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_today_sign_bottom;
    }

    @Override
    public void initData() {
        RecyclerArrayAdapter<UserSignListBean> adapter = new NewTodaySignAdapter(getContext());
        rvList.setAdapter(adapter);
        adapter.addAll(datas);
    }

    @Override
    public void initEvent() {
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the button does nothing and the dialog stays open.
                if(onSignClickListener != null){
                    onSignClickListener.onSignClick();
                }
            }
        });
    }

    @Override
    public void initView() {
        tvSign = getmView().findViewById(R.id.tvSign);
        rvList = getmView().findViewById(R.id.rvList);
    }

    public void setOnSignListener(OnSignClickListener onSignClickListener){
        this.onSignClickListener = onSignClickListener;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Callback for the sign button; it takes no arguments, so any sign state must come from the
     * caller.
     */
    public interface OnSignClickListener{
        void onSignClick();
    }
}
