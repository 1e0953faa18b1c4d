/*
 * Shows an unopened red packet with an id given to the constructor, an optional title, an open
 * image and a close image. Tapping open hands the id to the ClickRedPacketOpen callback and then
 * dismisses, and tapping close just dismisses. The back key cannot cancel it.
 */
package com.calvoria.zbase.widget.dialog;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillDialog;

/**
 * 描述：红包信息
 */
@SuppressLint("ValidFragment")
public class RedPacketSingleDialog extends WillDialog implements View.OnClickListener {

    private ImageView mIvOpen, mIvDeleteRedPacket;
    private TextView mTvTitle;
    private String title;
    private int packet_id;
    /**
     * Supplied at construction, and when it is null the open image does nothing, not even dismiss.
     */
    private ClickRedPacketOpen clickRedPacketOpen;

    public RedPacketSingleDialog(int id, ClickRedPacketOpen clickRedPacketOpen) {
        this.packet_id = id;
        setCancelable(false);
        this.clickRedPacketOpen = clickRedPacketOpen;
    }

    @Override
    public float getDialogHeight() {
        // The height is fixed at 400 dp converted to pixels, with the full screen width.
        return SizeUtils.dp2px(400);
    }

    @Override
    public float getDialogWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_treadmill_red_packet;
    }

    @Override
    public void initData() {
        // An empty or unset title keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void initEvent() {
        mIvOpen.setOnClickListener(this);
        mIvDeleteRedPacket.setOnClickListener(this);
    }


    /**
     * Has to be called before initData runs for the title to appear.
     */
    public void initRedPacketData(String title) {
        this.title = title;
    }

    @Override
    public void initView() {
        mIvOpen = (ImageView) getmView().findViewById(R.id.iv_open_red_packet);
        mIvDeleteRedPacket = (ImageView) getmView().findViewById(R.id.iv_delete_red_packet);
        mTvTitle = (TextView) getmView().findViewById(R.id.tv_red_title);
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }


    @Override
    public void onClick(View v) {
        if (v == mIvOpen) {
            if (clickRedPacketOpen != null) {
                // The callback runs before dismiss, and only when one exists.
                clickRedPacketOpen.onClick(packet_id);
                dismiss();
            }

        } else if (v == mIvDeleteRedPacket) {
            dismiss();
        }

    }

    public interface ClickRedPacketOpen {
        void onClick(int id);
    }
}
