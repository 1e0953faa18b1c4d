/*
 * Lets the user rename a club photo album in a dialog whose text box starts with the current name.
 * Confirm trims the input and refuses empty text with a toast, leaving the dialog open. Otherwise
 * it hands the new name to the listener and closes the dialog.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastUtil;

public class EditClubPhotoNameDialog extends WillBaseDialog {

    /**
     * Starts as the name passed in and is overwritten with the trimmed input each time confirm is
     * tapped.
     */
    private String name;
    private EditText etName;
    private TextView tvConfirm;
    private ImageView ivClose;
    private OnEditNameListener mOnEditNameListener;

    public EditClubPhotoNameDialog(Context context, String name, OnEditNameListener onEditNameListener) {
        super(context);
        this.name = name;
        this.mOnEditNameListener = onEditNameListener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_club_edit_photo_name;
    }

    @Override
    public void initData() {
        etName.setText(name);

    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means "  Trip  " is passed on as "Trip", while input made only of
                // spaces becomes empty and is rejected.
                name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请输入相册名称");
                    return;
                }
                if (mOnEditNameListener != null) {
                    // The keyboard is hidden only when a listener exists; without one the dialog
                    // still closes.
                    KeyboardUtils.hideSoftInput(etName);
                    mOnEditNameListener.onEditName(name);

                }
                dismiss();
            }
        });


    }

    @Override
    public void initView() {
        etName = getmView().findViewById(R.id.etName);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
        ivClose = getmView().findViewById(R.id.ivClose);
    }

    public interface OnEditNameListener {
        void onEditName(String name);
    }

}
