/*
 * Bottom-anchored, full-width sheet that shows a contact phone number and a WeChat id passed in at
 * construction. initView binds the rows, initData writes the two strings into them, and initEvent
 * routes the phone row, the WeChat row and the cancel label to a single onClick. Tapping the phone
 * row hands the number to OpenSystemPhone. Tapping the WeChat row copies the id to the clipboard
 * with a confirmation message. Any of the three taps then dismisses the sheet.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.OpenSystemPhone;

public class ConnectUsDialog extends WillBaseDialog implements View.OnClickListener{

    private LinearLayout llConnectUs;
    private LinearLayout llWechat;
    private TextView tvPhone;
    private TextView tvWechat;
    private TextView tvCancel;

    private String phone;
    private String wechat;


    public ConnectUsDialog(Context context,String phone,String wechat) {
        super(context);
        this.phone = phone;
        this.wechat = wechat;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_connect_us;
    }

    @Override
    public void initData() {
        tvPhone.setText(phone);
        tvWechat.setText(wechat);
    }

    @Override
    public void initEvent() {
        llConnectUs.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        llConnectUs = (LinearLayout) getmView().findViewById(R.id.llConnectUs);
        llWechat = (LinearLayout) getmView().findViewById(R.id.llWechat);
        tvPhone = (TextView) getmView().findViewById(R.id.tvPhone);
        tvWechat = (TextView) getmView().findViewById(R.id.tvWechat);
        tvCancel = (TextView) getmView().findViewById(R.id.tvCancel);
    }

    /**
     * The two checks are separate ifs and the dismiss sits outside both, so the cancel label,
     * which matches neither, only closes the dialog.
     */
    @Override
    public void onClick(View view) {
        if (view == llConnectUs) {
            OpenSystemPhone.open(getContext(), phone);
        }
        if (view == llWechat) {
            CopyUtils.copyTextToClipBoard(getContext(), wechat, "复制成功");
        }
        this.dismiss();
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    public interface OnEnvChangeClickListener {
        void onEvnChanged(String env);
    }
}
