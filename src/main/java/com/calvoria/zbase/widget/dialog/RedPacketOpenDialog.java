/*
 * Shows an opened red packet with its amount, a hint line and a link to the wallet screen. The
 * amount, in hundredths, and a hint mode come from the constructor or initRedPacket before
 * initData runs. initData formats the amount to two decimals and either reveals the hint view or
 * writes a fixed sentence into it. The close image dismisses, and the underlined wallet text
 * dismisses and then routes to the wallet activity by its class name.
 */
package com.calvoria.zbase.widget.dialog;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.data.StartMyWalletActivity;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillDialog;
import com.calvoria.zbase.utils.WillUriRouter;

/**
 * 描述：红包信息
 */
@SuppressLint("ValidFragment")
public class RedPacketOpenDialog extends WillDialog implements View.OnClickListener {

    private ImageView mIvDeleteRedPacket;
    private TextView mMyWallet;
    private TextView mTvAmount;
    //红包金额
    private int amount = 0;
    private TextView mTvShowHint25min;
    //显示特定语言提示
    private int mShowHint = -1;

    public RedPacketOpenDialog() {
        this(-1);
    }

    public RedPacketOpenDialog(int showTip) {
        // The back key cannot cancel it, so the user closes it through the two click targets.
        setCancelable(false);
        this.mShowHint = showTip;
    }


    @Override
    public float getDialogHeight() {
        // The height is fixed at 392 dp converted to pixels, while the width follows the full
        // screen width.
        return SizeUtils.dp2px(392);
    }

    @Override
    public float getDialogWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_treadmill_red_packet_open;
    }

    @Override
    public void initData() {
        // setFlags replaces every paint flag with the underline flag alone, so any flags the paint
        // already had are dropped.
        mMyWallet.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        if (amount != 0) {
            // For example 1234 becomes 12.34 and 5 becomes 0.05, and String.format uses the
            // default locale, so the decimal separator can vary.
            mTvAmount.setText(String.format("%.2f", amount / 100.0));
        }
        if (mShowHint == 1) {
            mTvShowHint25min.setVisibility(View.VISIBLE);
        } else {
            mTvShowHint25min.setText("坚持每一天，养成好习惯");
        }

    }

    @Override
    public void initEvent() {
        mIvDeleteRedPacket.setOnClickListener(this);
        mMyWallet.setOnClickListener(this);
    }

    /**
     * Leaves the hint mode from the constructor unchanged.
     */
    public void initRedPacket(int amount) {
        this.amount = amount;
    }

    public void initRedPacket(int amount, int showHint) {
        this.amount = amount;
        this.mShowHint = showHint;

    }

    @Override
    public void initView() {
        mIvDeleteRedPacket = (ImageView) getmView().findViewById(R.id.iv_delete_red_open_packet);
        mMyWallet = (TextView) getmView().findViewById(R.id.tv_red_packet_my_wallet);
        mTvShowHint25min = (TextView) getmView().findViewById(R.id.tv_show_hint_25min);
        mTvAmount = (TextView) getmView().findViewById(R.id.tv_red_packet_money);
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }


    @Override
    public void onClick(View v) {
        if (v == mIvDeleteRedPacket) {
            dismiss();
        } else if (v == mMyWallet) {
            dismiss();
            // Dismisses first and then routes by a fully qualified class-name string, so renaming
            // or moving that activity breaks the route without a compile error.
            WillUriRouter.startAct(this, "com.calvoria.will.mine.wallet.MyWalletActivity", new StartMyWalletActivity());

        }

    }
}
