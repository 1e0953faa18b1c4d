/*
 * Notice dialog showing an export email address, in a mode chosen by type. Type 1 asks the user to
 * confirm exporting to the address and offers an edit icon and cancel. Any other type is a "set
 * successfully" notice with edit and cancel hidden. Confirm and edit each forward to the matching
 * listener method and then dismiss. The tvKeFu link opens a contact channel through
 * OpenWeChatCorpUtils, and cancel only dismisses.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;

/**
 * 描述 导出邮箱确认/设置成功提示
 */

public class SetExportEmailTipDialog extends WillBaseDialog {

    private TextView tvTitle;
    private TextView tvEmail;
    private TextView tvCancel;
    private TextView tvConfirm;
    private ImageView ivEdit;
    private TextView tvKeFu;

    /**
     * 1 selects the confirm-before-export mode. Every other value selects the success-notice mode.
     */
    private int type;
    private String email;

    public interface OnEditEmailClickListener {
        void onConfirmEmail();

        void onEditEmail();
    }

    private OnEditEmailClickListener OnEditEmailClickListener;

    public SetExportEmailTipDialog(Context context, int type, String email, OnEditEmailClickListener listener) {
        super(context);
        this.type = type;
        this.email = email;
        this.OnEditEmailClickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_export_email_success;
    }

    @Override
    public void initData() {
        tvEmail.setText(email);
        // In type 1, tvCancel's visibility is not touched, so it keeps whatever the layout gives
        // it.
        if (type == 1) {
            tvTitle.setText("确定导出数据至以下邮箱");
            tvConfirm.setText("确定");
            ivEdit.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("邮箱设置成功");
            tvConfirm.setText("知道了");
            ivEdit.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnEditEmailClickListener != null) {
                    // Confirm fires onConfirmEmail in both modes. The listener must know which
                    // type it opened to tell a confirm from an acknowledged notice.
                    OnEditEmailClickListener.onConfirmEmail();
                }
                dismiss();
            }
        });
        tvKeFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contact channel with the CORP_COMMON target and then dismisses. This
                // path does not involve the listener.
                OpenWeChatCorpUtils.openWeChatCorp(getContext(), OpenWeChatCorpUtils.CORP_COMMON);
                dismiss();
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnEditEmailClickListener != null) {
                    OnEditEmailClickListener.onEditEmail();
                }
                // The dialog is dismissed even when no listener is set, so the edit icon always
                // closes it.
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        tvTitle = (TextView) getmView().findViewById(R.id.tvTitle);
        tvEmail = (TextView) getmView().findViewById(R.id.tvEmail);
        tvCancel = (TextView) getmView().findViewById(R.id.tvCancel);
        tvConfirm = (TextView) getmView().findViewById(R.id.tvConfirm);
        ivEdit = (ImageView) getmView().findViewById(R.id.ivEdit);
        tvKeFu = (TextView) getmView().findViewById(R.id.tvKeFu);
        // setFlags replaces the paint's whole flag set rather than adding to it, so underline
        // becomes the only flag on this text's paint.
        tvKeFu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }
}
