/*
 * A bottom share sheet with four share options and a close icon. Its width is set to the screen
 * width in pixels rather than MATCH_PARENT. initView finds the five views, initEvent points all of
 * them at this dialog, and onClick maps the tapped view to one OnShareTypeSelectListener method
 * before closing.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ScreenUtils;

public class MiniClubShareSelectDialog extends WillBaseDialog implements View.OnClickListener {

    private ImageView ivClose;
    private TextView wx, pic, qrcode, link;
    private OnShareTypeSelectListener mOnShareTypeSelectListener;

    public MiniClubShareSelectDialog(@NonNull Context context, OnShareTypeSelectListener onShareTypeSelectListener) {
        super(context);
        mOnShareTypeSelectListener = onShareTypeSelectListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_miniclub_share_select;
    }

    @Override
    public void initEvent() {
        wx.setOnClickListener(this);
        pic.setOnClickListener(this);
        qrcode.setOnClickListener(this);
        link.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        wx = getmView().findViewById(R.id.wx);
        pic = getmView().findViewById(R.id.pic);
        qrcode = getmView().findViewById(R.id.qrcode);
        link = getmView().findViewById(R.id.link);
    }

    /**
     * Each of the four options maps to exactly one callback, and a null listener is skipped.
     * ivClose matches none of the checks, and every path ends in dismiss.
     */
    @Override
    public void onClick(View view) {
        if (view == wx) {
            if (mOnShareTypeSelectListener != null) mOnShareTypeSelectListener.shareMiniProgram();
        }
        if (view == pic) {
            if (mOnShareTypeSelectListener != null) mOnShareTypeSelectListener.sharePic();
        }
        if (view == qrcode) {
            if (mOnShareTypeSelectListener != null) mOnShareTypeSelectListener.shareQrcode();
        }
        if (view == link) {
            if (mOnShareTypeSelectListener != null) mOnShareTypeSelectListener.shareLink();
        }
        dismiss();
    }

    @Override
    public int setDialogWidth() {
        // The screen width is returned in pixels, unlike the MATCH_PARENT constant used by the
        // other bottom sheets.
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public void initData() {

    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    public interface OnShareTypeSelectListener {
        void shareMiniProgram();

        void shareLink();

        void shareQrcode();

        void sharePic();
    }
}
