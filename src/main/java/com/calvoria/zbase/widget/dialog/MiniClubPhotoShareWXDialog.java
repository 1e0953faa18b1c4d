/*
 * A centred dialog that previews a bitmap passed in by the caller and offers two share actions
 * plus a close button. The constructor stores the bitmap, the group count and the listener.
 * initView finds the views and clips the image to a rounded outline. initData then fills them, so
 * it needs initView to have run first. Every tap is routed to at most one callback, and then the
 * dialog dismisses itself.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.MyViewOutlineProvider;

public class MiniClubPhotoShareWXDialog extends WillBaseDialog implements View.OnClickListener {

    private ImageView ivBtn, ivClose, ivPic;
    private TextView tvWx;

    private Bitmap bmp;
    /**
     * Count shown in the second button's label; it also decides whether that button is visible.
     */
    private int wechat_group_num;

    private OnExportSelectListener mOnExportSelectListener;

    public MiniClubPhotoShareWXDialog(@NonNull Context context, Bitmap bmp, int wechat_group_num, OnExportSelectListener onExportSelectListener) {
        super(context);
        this.bmp = bmp;
        this.wechat_group_num = wechat_group_num;
        mOnExportSelectListener = onExportSelectListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_miniclub_photo_share_wx;
    }

    @Override
    public void initData() {
        // The image is given rounded corners and a border in the bitmap itself, on top of the view
        // clipping set up in initView.
        ivPic.setImageBitmap(BitmapUtils.addRoundedCornersAndBorder(bmp, 8, 2));
        tvWx.setText("一键分享至关联微信群(" + wechat_group_num + ")");
        // The label is always built, but a count of zero or below hides the button. For example, 3
        // shows the text with (3) in it, while 0 removes the button from the layout.
        if (wechat_group_num > 0) tvWx.setVisibility(View.VISIBLE);
        else tvWx.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {
        ivBtn.setOnClickListener(this);
        tvWx.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivPic = getmView().findViewById(R.id.ivPic);
        ivClose = getmView().findViewById(R.id.ivClose);
        ivBtn = getmView().findViewById(R.id.ivBtn);
        tvWx = getmView().findViewById(R.id.tvWx);

        // The 8dp radius is converted to pixels before it reaches the outline provider, and
        // clipping only takes effect because setClipToOutline is enabled on the next line.
        ivPic.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8)));
        ivPic.setClipToOutline(true);
    }

    @Override
    public void onClick(View view) {
        // ivClose triggers no callback; it only falls through to dismiss, as every other tap does.
        if (mOnExportSelectListener != null) {
            if (view == ivBtn) mOnExportSelectListener.onShareWXClick();
            if (view == tvWx) mOnExportSelectListener.onSendWXClick();
        }
        dismiss();
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    public interface OnExportSelectListener {
        void onShareWXClick();

        void onSendWXClick();
    }
}
